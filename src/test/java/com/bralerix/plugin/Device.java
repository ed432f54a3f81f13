/*
 * Static helpers for Robolectric tests that shape the fake package manager, watch what the app
 * logs and starts, and clear global state. install registers a package with a Main activity taking
 * a filter, and installKeyboard and installViewer build on it. countAdLoads and logged observe
 * broadcasts and log lines, and nextStarted takes started activities off Robolectric's record.
 * reset is run after tests so static maps and flags do not carry into the next test in the same
 * process.
 */
package com.bralerix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.bralerix.plugin.activities.MainActivity;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.FacebookUtils;
import com.bralerix.plugin.utils.KoalaAdUtils;
import com.kikatech.theme.KeyboardInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the Robolectric device: the keyboard app, and apps that open links.
 */
public final class Device {
    public static final String KEYBOARD = KeyboardInfo.PACKAGE_NAME;

    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs the package with an activity that takes the filter. */
    public static void install(String packageName, IntentFilter filter) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 7;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName + " app";
        pm().installPackage(info);
        // The activity is named after the package, so an intent resolved through the filter
        // reports a component in that package, which the tests check via
        // getComponent().getPackageName().
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        pm().addActivityIfNotPresent(component);
        pm().addIntentFilterForActivity(component, filter);
    }

    public static void installKeyboard() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        install(KEYBOARD, filter);
    }

    /** Installs an app that views links of the scheme; startActivity then fails for any other. */
    public static void installViewer(String packageName, String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        install(packageName, filter);
        // With checkActivities on, Robolectric throws from startActivity when no installed
        // activity resolves the intent, instead of just recording it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Whether an event that Tracker logged holds the text. */
    public static boolean logged(String text) {
        // Matches a substring of every message logged under the tag, so an event name matches any
        // line that contains it, parameters included.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the interstitial of the unit broadcast its loads; each show reloads it. */
    public static List<String> countAdLoads(String adUnitId) {
        final List<String> loads = new ArrayList<>();
        // The ad is initialised for the unit before the receiver registers. The returned list
        // fills as broadcasts are delivered on the main looper, so callers read its size after
        // idling the looper.
        AdmobUtils.init(RuntimeEnvironment.getApplication(), adUnitId, true);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loads.add(intent.getAction());
            }
        }, new IntentFilter(AdmobUtils.ACTION_AD_LOADED));
        return loads;
    }

    /** Clears the process-wide state that outlives a test. */
    public static void reset() {
        AdmobUtils.interstitialAdMap.clear();
        FacebookUtils.releaseAll();
        KoalaAdUtils.mNativeAdMap.clear();
        MainActivity.backTime = 0;
    }

    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields a different start and
        // null once none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Uri nextStartedUri() {
        Intent intent = nextStarted();
        // Returns null when nothing was started, so tests can assert that no start happened
        // without a null check of their own.
        return intent == null ? null : intent.getData();
    }
}
