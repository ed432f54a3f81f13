package com.kika.pluto.controller;

import android.view.View;

import com.xinmei.adsdk.nativeads.ADFactory;
import com.xinmei.adsdk.nativeads.NativeAd;
import com.xinmei.adsdk.nativeads.NativeAdListener;

/**
 * Stand-in for the Koala ad SDK (no ad service here): a native load fills at once with a blank
 * ad, from the FB strategy when the setting names a Facebook unit; registering a view does nothing.
 */
public class KoalaADAgent {

    public static void loadNativeAd(ADFactory.ADRequestSetting setting, NativeAdListener.RequestAdListener listener) {
        String facebookId = setting.getFacebookAdUnitId();
        listener.onSuccess(new NativeAd(facebookId != null && !facebookId.isEmpty() ? "FB" : "Koala"));
    }

    public static void registerNativeAdView(NativeAd nativeAd, View view, NativeAdListener.NativeAdClickedListener listener) {
    }

    public static void unregisterNativeAdView(NativeAd nativeAd) {
    }
}
