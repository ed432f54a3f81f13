package com.bralerix.plugin.ad;

/**
 * Told how an ad load went; every callback does nothing unless overridden.
 */
public class AdCallback {
  public void onAdLoaded() {
  }

  public void onAdFailed() {
  }

  public void onAdClicked() {
  }

  public void onAdOpened() {
  }

  public void onAdFinished(boolean completed) {
  }

  public void onAdImpression() {
  }
}
