package com.bralerix.plugin.manager;

import android.content.Context;

import com.bralerix.plugin.ad.AdCallback;
import com.bralerix.plugin.ad.AdSlots;
import com.bralerix.plugin.ad.InterstitialCallback;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.KoalaAdUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kika.pluto.controller.KoalaADAgent;
import com.xinmei.adsdk.nativeads.ADFactory;
import com.xinmei.adsdk.nativeads.NativeAd;
import com.xinmei.adsdk.nativeads.NativeAdListener;

/**
 * The theme page's ads by slot ordinal: banners on an AdView, interstitials through AdmobUtils,
 * native ads into KoalaAdUtils' cache. Interstitial loads report through isInterstitialReady and
 * isSplashAdReady, not through their callbacks.
 */
public class AdManager {
  private static final AdManager INSTANCE = new AdManager();

  public static AdManager getInstance() {
    return INSTANCE;
  }

  private static AdSlots.Slot slot(int ordinal) {
    return AdSlots.Slot.values()[ordinal];
  }

  private static String adUnitId(AdSlots.Slot slot) {
    return App.getInstance().getString(slot.adUnitId);
  }

  public void loadBanner(int slot, AdView adView, final AdCallback callback) {
    adView.setAdUnitId(adUnitId(slot(slot)));
    adView.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        callback.onAdLoaded();
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        callback.onAdFailed();
      }
    });
    adView.loadAd(new AdRequest.Builder().build());
  }

  public void loadInterstitial(int slot, InterstitialCallback callback) {
    String adUnitId = adUnitId(slot(slot));
    AdmobUtils.init(App.getInstance(), adUnitId, false);
    AdmobUtils.requestNewInterstitial(adUnitId);
  }

  /**
   * Loads the native ad of the slot into KoalaAdUtils.mNativeAdMap under the slot's name; a
   * failure goes to onAdFailed, where a caller may retry with another slot.
   */
  public void loadNativeAd(Context context, int slot, final AdCallback callback) {
    final String oid = slot(slot).name();
    ADFactory.ADRequestSetting setting = ADFactory.getADRequestSetting()
        .setOid(oid)
        .setFacebookAdUnitId(context.getString(slot(slot).adUnitId));
    KoalaADAgent.loadNativeAd(setting, new NativeAdListener.RequestAdListener() {
      @Override public void onSuccess(NativeAd nativeAd) {
        KoalaAdUtils.mNativeAdMap.put(oid, nativeAd);
        callback.onAdLoaded();
      }

      @Override public void onFailure(String msg, int errorCode) {
        callback.onAdFailed();
      }
    });
  }

  /**
   * Loads the splash ad, which a later resume of the theme page hands to SplashActivity.
   */
  public void preloadAd(AdCallback callback) {
    loadInterstitial(AdSlots.Slot.Splash.ordinal(), null);
  }

  private static boolean isLoaded(AdSlots.Slot slot) {
    InterstitialAd interstitialAd = AdmobUtils.interstitialAdMap.get(adUnitId(slot));
    return interstitialAd != null && interstitialAd.isLoaded();
  }

  public boolean isInterstitialReady() {
    return isLoaded(AdSlots.Slot.Ins_active);
  }

  public boolean isSplashAdReady() {
    return isLoaded(AdSlots.Slot.Splash);
  }

  /**
   * Shows the activation interstitial when it is loaded, else with preload starts loading it.
   * Returns whether it showed.
   */
  public boolean showInterstitial(InterstitialCallback callback, boolean preload) {
    boolean shown = KoalaAdUtils.showInterstitialAd(null, KoalaAdUtils.OID_INS_1,
        adUnitId(AdSlots.Slot.Ins_active), null);
    if (!shown && preload) {
      loadInterstitial(AdSlots.Slot.Ins_active.ordinal(), callback);
    }
    return shown;
  }

  /**
   * The ad of a deferred check, such as after the activation reminder: the activation
   * interstitial.
   */
  public boolean showPendingAd(InterstitialCallback callback, boolean preload) {
    return showInterstitial(callback, preload);
  }
}
