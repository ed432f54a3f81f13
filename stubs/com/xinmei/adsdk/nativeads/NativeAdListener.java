package com.xinmei.adsdk.nativeads;

/**
 * Stand-in for the Koala ad SDK's listeners (no ad service here).
 */
public class NativeAdListener {

    public interface RequestAdListener {
        void onSuccess(NativeAd nativeAd);

        void onFailure(String msg, int errorCode);
    }

    public interface RequestBannerAdListener {
        void onSuccess(KoalaBannerAdView bannerAdView);

        void onFailure(String msg, int errorCode);
    }

    public interface NativeAdClickedListener {
        void onAdClicked(String s);

        void onAdOpened(String s);
    }
}
