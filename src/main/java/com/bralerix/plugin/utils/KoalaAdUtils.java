package com.bralerix.plugin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.ads.InterstitialAd;
import com.kika.pluto.controller.KoalaADAgent;
import com.xinmei.adsdk.nativeads.ADFactory;
import com.xinmei.adsdk.nativeads.NativeAd;
import com.xinmei.adsdk.nativeads.NativeAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The Koala ad placements: native ads cached by oid, and the interstitial of the home screen.
 */
public class KoalaAdUtils {
    public static final String OID_NATIVE_1 = "native_homepage";
    public static final String OID_NATIVE_2 = "native_exit";
    public static final String OID_INS_1 = "interstitial_homepage";
    public static final String OID_BANNER_1 = "banner_homepage";

    public static Map<String, NativeAd> mNativeAdMap = new HashMap<>();

    /**
     * Loads the native ad of the oid once; on success it is cached and
     * "com.bralerix.plugin.ad_load_success" is broadcast locally.
     */
    public static void loadNativeAd(final Context context, final String oid, String facebookId) {
        if (mNativeAdMap.containsKey(oid)) {
            return;
        }
        ADFactory.ADRequestSetting setting = ADFactory.getADRequestSetting().setOid(oid).setFacebookAdUnitId(facebookId);
        KoalaADAgent.loadNativeAd(setting, new NativeAdListener.RequestAdListener() {
            @Override
            public void onSuccess(NativeAd nativeAd) {
                mNativeAdMap.put(oid, nativeAd);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.bralerix.plugin.ad_load_success"));
            }

            @Override
            public void onFailure(String msg, int errorCode) {
            }
        });
    }

    /**
     * Shows the admob interstitial when one is loaded; returns whether it showed.
     */
    public static boolean showInterstitialAd(Activity activity, String oid, String admobId, String facebookId) {
        InterstitialAd interstitialAd = AdmobUtils.interstitialAdMap.get(admobId);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            AdmobUtils.show(interstitialAd);
            return true;
        }
        return false;
    }
}
