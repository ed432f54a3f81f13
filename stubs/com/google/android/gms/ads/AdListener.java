package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (no ad service here): callbacks that do nothing by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
