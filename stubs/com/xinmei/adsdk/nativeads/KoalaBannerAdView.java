package com.xinmei.adsdk.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Koala ad SDK's banner (no ad service here): a load fills at once with a blank
 * banner, the view's own background.
 */
public class KoalaBannerAdView extends FrameLayout {

    public KoalaBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBannerAd(ADFactory.ADRequestSetting setting, NativeAdListener.RequestBannerAdListener listener) {
        listener.onSuccess(this);
    }
}
