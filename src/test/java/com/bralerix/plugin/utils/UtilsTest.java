/*
 * Robolectric tests for the AdmobUtils, FacebookUtils and AppUtils helpers, each checking a helper
 * through what it leaves behind: local broadcasts gathered by listen(), intents read back from
 * Device, the latest toast, and the static ad maps. Local broadcasts arrive only once the main
 * looper is idled, so tests that count them idle it first. Device is reset after every test, and
 * JUnit makes a fresh instance per test, so the broadcasts list starts empty each time.
 */
package com.bralerix.plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.plugin.Device;
import com.bralerix.plugin.R;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> broadcasts = new ArrayList<>();

    private void listen(String action) {
        // Registers on the app-wide LocalBroadcastManager, so any helper sending that action
        // through it is seen here.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the action is kept, in arrival order, so assertions compare plain action
                // lists.
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(action));
    }

    @After
    public void clear() {
        Device.reset();
    }

    @Test
    public void admobInterstitialLoadsShowsAndReleases() {
        listen(AdmobUtils.ACTION_AD_LOADED);
        String id = "admob-test";
        // Showing an id before init must neither throw nor broadcast, since the list later holds
        // only the loads that follow.
        AdmobUtils.show(id);
        AdmobUtils.init(app, id, true);
        // init alone does not load the ad; loading waits for requestNewInterstitial.
        assertFalse(AdmobUtils.interstitialAdMap.get(id).isLoaded());
        AdmobUtils.requestNewInterstitial(id);
        // LocalBroadcastManager posts delivery to the main looper, so without this idle the list
        // stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(AdmobUtils.ACTION_AD_LOADED), broadcasts);
        InterstitialAd ad = AdmobUtils.interstitialAdMap.get(id);
        assertTrue(ad.isLoaded());
        // The InterstitialAd here reports opened then closed at once and marks itself not loaded,
        // so closing happens inside this call.
        AdmobUtils.show(id);
        shadowOf(Looper.getMainLooper()).idle();
        // closing the ad loads the next one; closing any ad but the start one starts nothing
        assertEquals(2, broadcasts.size());
        assertNull(Device.nextStarted());
        // release drops the id from the map, not just the ad.
        AdmobUtils.release(id);
        assertFalse(AdmobUtils.interstitialAdMap.containsKey(id));
    }

    @Test
    public void closingTheStartInterstitialStartsTheKeyboard() {
        Device.installKeyboard();
        // The id from the banner_ad_unit_id_interstitial resource is the start interstitial whose
        // close launches the keyboard.
        String id = app.getString(R.string.banner_ad_unit_id_interstitial);
        AdmobUtils.init(app, id, false);
        AdmobUtils.requestNewInterstitial(id);
        AdmobUtils.show(id);
        Intent started = Device.nextStarted();
        assertEquals(Device.KEYBOARD, started.getComponent().getPackageName());
        // The flag is required because the start comes from the application context, not an
        // Activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void facebookNativeAdLoadsOncePerIdUntilALoadFails() {
        listen("com.bralerix.plugin.ad_load_success");
        // An empty id adds no entry and starts no load.
        FacebookUtils.loadFacebookNativeAd(app, "", true);
        assertTrue(FacebookUtils.nativeAdMap.isEmpty());
        FacebookUtils.loadFacebookNativeAd(app, "fb", true);
        NativeAd ad = FacebookUtils.nativeAdMap.get("fb");
        // A second call with the same id keeps the existing ad, so only one success broadcast
        // arrives.
        FacebookUtils.loadFacebookNativeAd(app, "fb", true);
        assertSame(ad, FacebookUtils.nativeAdMap.get("fb"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts.size());
        // The NativeAd here only ever reports success, so its listener is taken by reflection to
        // inject an error.
        AdListener listener = ReflectionHelpers.getField(ad, "mListener");
        listener.onError(ad, new AdError());
        // After the error the id's ad is replaced with a new one instead of reused.
        FacebookUtils.loadFacebookNativeAd(app, "fb", true);
        assertNotSame(ad, FacebookUtils.nativeAdMap.get("fb"));
        FacebookUtils.releaseAll();
        assertTrue(FacebookUtils.nativeAdMap.isEmpty());
    }

    @Test
    public void packageQueries() {
        Device.installKeyboard();
        assertTrue(AppUtils.isPackageInstalled(app, Device.KEYBOARD));
        assertFalse(AppUtils.isPackageInstalled(app, "missing.app"));
        // A package that is absent gives version 0 rather than throwing, and its name is null.
        assertEquals(7, AppUtils.getPackageVersion(app, Device.KEYBOARD));
        assertEquals(0, AppUtils.getPackageVersion(app, "missing.app"));
        assertEquals(Device.KEYBOARD + " app", AppUtils.getApplicationName(app, Device.KEYBOARD));
        assertNull(AppUtils.getApplicationName(app, "missing.app"));
    }

    @Test
    public void imeActivatedOnlyWhenCurrent() {
        InputMethodInfo keyboard = new InputMethodInfo(Device.KEYBOARD, "Ime", "Keyboard", null);
        InputMethodInfo other = new InputMethodInfo("other.ime", "Ime", "Other", null);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both input methods are listed, so being installed or listed is not enough; only the
        // DEFAULT_INPUT_METHOD setting decides.
        shadowOf(imm).setInputMethodInfoList(java.util.Arrays.asList(keyboard, other));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, other.getId());
        assertFalse(AppUtils.isImeActivated(app, Device.KEYBOARD));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.getId());
        assertTrue(AppUtils.isImeActivated(app, Device.KEYBOARD));
    }

    @Test
    public void gotoGooglePlayToastsThenOpensAnyViewerThenTheStore() {
        // With activity checking on, startActivity throws when nothing resolves the intent, so the
        // first call finds no market app, starts nothing and shows the no_market toast.
        shadowOf(app).checkActivities(true);
        AppUtils.gotoGooglePlay(app, "a.b");
        assertNull(Device.nextStarted());
        assertEquals(app.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
        Device.installViewer("other.market", "market");
        AppUtils.gotoGooglePlay(app, "a.b");
        Intent viewer = Device.nextStarted();
        assertEquals("market://details?id=a.b", viewer.getDataString());
        assertNull(viewer.getPackage());
        // Once com.android.vending handles market links, the intent is aimed at that package.
        Device.installViewer("com.android.vending", "market");
        AppUtils.gotoGooglePlay(app, "a.b");
        assertEquals("com.android.vending", Device.nextStarted().getPackage());
    }

    @Test
    public void browserLinksOpenTheUrl() {
        Device.installViewer("a.browser", "https");
        // An https link is opened as given through a browser.
        AppUtils.startGooglePlayOrByBrowser(app, "https://x.y/z");
        assertEquals("https://x.y/z", Device.nextStartedUri().toString());
        AppUtils.openBrowser(app, "https://x.y/w");
        assertEquals("https://x.y/w", Device.nextStartedUri().toString());
        // A scheme no app handles starts nothing and must not throw.
        AppUtils.openBrowser(app, "nothing://opens");
        assertNull(Device.nextStarted());
    }
}
