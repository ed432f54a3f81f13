/*
 * Keeps one interstitial ad per unit id in a shared static map, loads and shows those ads, and
 * reports load results as local broadcasts. init must run first for a unit id: it creates or
 * reuses the map entry and attaches the listener. requestNewInterstitial and show look the id up
 * and do nothing if it is absent. After an ad is closed, the listener requests the next one, so a
 * unit refills itself after each showing.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bralerix.plugin.R;

import java.util.HashMap;
import java.util.Map;

/**
 * AdmobUtils
 * admob 一些工具方法
 */
public class AdmobUtils {
    /**
     * Static and shared by every caller, keyed by unit id; only init adds entries and only release
     * removes them.
     */
    public static Map<String, InterstitialAd> interstitialAdMap = new HashMap<>();
    /**
     * Actions of the local broadcasts that init's listener sends, but only when isBroadCast was
     * true.
     */
    public static final String ACTION_AD_LOADED = "ad_loaded";
    public static final String ACTION_AD_FAILED_TO_LOAD = "ad_failed_to_load";


    /**
     * 提前准备交错广告，可通过广播告知加载结果
     *
     * @param context
     * @param ad_unit_id
     * @param isBroadCast 是否发广播出去
     */
    public static void init(final Context context, final String ad_unit_id, final boolean isBroadCast) {
        if (context == null) {
            return;
        }
        InterstitialAd interstitialAd ;
        // Repeated init calls for one id reuse the same ad object; init itself never starts a
        // load.
        if (!interstitialAdMap.containsKey(ad_unit_id)) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ad_unit_id);
            interstitialAdMap.put(ad_unit_id,interstitialAd);
        }else {
            interstitialAd = interstitialAdMap.get(ad_unit_id);
        }

        // Each init call installs a fresh listener, so the context and isBroadCast of the latest
        // call are the ones used.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(isBroadCast){
                    broadcast(context, ACTION_AD_LOADED);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if(isBroadCast){
                    broadcast(context, ACTION_AD_FAILED_TO_LOAD);
                }
            }

            @Override
            public void onAdClosed() {
                //广告关闭后就重新去加载下一个广告
                AdmobUtils.requestNewInterstitial(ad_unit_id);
                //如果关闭了开屏广告,则发起键盘
                if (!"emoji".equals("theme") && ad_unit_id.equals(context.getString(R.string.banner_ad_unit_id_interstitial))) {
                    AppUtils.startKeyboard(context);
                }
            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    public static void requestNewInterstitial(String ad_unit_id) {
        InterstitialAd interstitialAd = interstitialAdMap.get(ad_unit_id);
        // Skips the request while a loaded ad is waiting, so repeated calls don't replace a ready
        // ad.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * 根据ad_unit_id取交错广告并显示
     *
     * @param ad_unit_id
     */
    public static void show(String ad_unit_id) {
        InterstitialAd interstitialAd = interstitialAdMap.get(ad_unit_id);
        // Nothing happens if the unit was never initialised or its ad hasn't loaded yet.
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    public static void show(InterstitialAd interstitialAd) {
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    /**
     * 释放该广告位
     * @param ad_unit_id
     */
    public static void release(String ad_unit_id) {
        InterstitialAd interstitialAd = interstitialAdMap.get(ad_unit_id);
        // Only the map entry is dropped, so a later init for the same id builds a new ad object.
        if(interstitialAd != null){
            interstitialAdMap.remove(ad_unit_id);
        }
    }

    private static void broadcast(Context context, String action) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(new Intent(action));
    }
}
