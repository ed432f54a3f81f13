package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class FacebookUtils {
    /**
     * Native ads cached by unit id. Entries persist until a failed load or releaseAll.
     */
    public static Map<String, NativeAd> nativeAdMap = new HashMap<>();
    /**
     * 加载对应的facebook原生广告，已存在的则复用
     * <P>加载成功时可通过 localBroadcast 告知页面更新</P>
     */
    public static void loadFacebookNativeAd(final Context context, final String facebook_ad_unit_id, final boolean isBroadcast) {
        if(TextUtils.isEmpty(facebook_ad_unit_id)){
            return;
        }
        // Only the first call for an id creates and loads an ad. Later calls return at once, until
        // an onError drops that entry so that the next call loads again.
        NativeAd nativeAd = nativeAdMap.get(facebook_ad_unit_id);
        if (nativeAd == null) {
            final NativeAd fbNativeAd = new NativeAd(context, facebook_ad_unit_id);
            nativeAdMap.put(facebook_ad_unit_id, fbNativeAd);
            fbNativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    nativeAdMap.remove(facebook_ad_unit_id);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (isBroadcast) {
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
                        // This action differs from AdmobUtils.ACTION_AD_LOADED, so receivers must
                        // register this exact string.
                        Intent intent = new Intent("com.bralerix.plugin.ad_load_success");
                        localBroadcastManager.sendBroadcast(intent);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

            });
            fbNativeAd.loadAd();
        }

    }

    /**
     * Clearing drops the references only; no ad is destroyed here.
     */
    public static void releaseAll(){
        if (nativeAdMap != null && !nativeAdMap.isEmpty()){
            nativeAdMap.clear();
        }
    }

}
