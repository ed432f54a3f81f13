package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's native ad (no ad service here): a load fills at once with a blank ad.
 */
public class NativeAd implements Ad {
    private AdListener mListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (mListener != null) {
            mListener.onAdLoaded(this);
        }
    }
}
