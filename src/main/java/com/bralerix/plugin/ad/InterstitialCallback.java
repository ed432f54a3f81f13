package com.bralerix.plugin.ad;

/**
 * Told how an interstitial went.
 */
public class InterstitialCallback extends AdCallback {
}
