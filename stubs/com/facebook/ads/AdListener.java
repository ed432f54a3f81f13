package com.facebook.ads;

/**
 * Stand-in for the ad SDK's listener (no ad service here).
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
