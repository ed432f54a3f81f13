/*
 * Robolectric tests of MainActivity: its recommend list, the activate and more-themes buttons,
 * native ad rows, the back-key exit dialog and interstitial timing. One ActivityController per
 * test drives the lifecycle. The helpers lay out the RecyclerView at a fixed size so its view
 * holders exist before rows are read. Device.reset runs after every test to clear the static ad
 * maps and the back timestamp, which otherwise leak across tests.
 */
package com.bralerix.plugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.Device;
import com.bralerix.plugin.R;
import com.bralerix.plugin.kika.NavigationActivity;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.KoalaAdUtils;
import com.xinmei.adsdk.nativeads.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh controller. open() must
     * run before reopen, list or row.
     */
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void reset() {
        Device.reset();
    }

    private MainActivity open() {
        // setup() runs create, start, postCreate, resume and visible, so the views exist and the
        // list is attached before rows are read.
        return controller.setup().get();
    }

    /** Leaves and comes back; restart() also starts the activity. */
    private void reopen() {
        controller.pause().stop().restart().resume();
    }

    private RecyclerView list(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_recommend);
        // Robolectric does no real layout pass, so the list is measured and laid out by hand. At
        // 4000 px tall every row stays on screen and findViewHolderForAdapterPosition finds them
        // all. 480 is the width the header test checks.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private View row(MainActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The theme names in the rows from the position on. */
    private List<String> themes(MainActivity activity, int from) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            ViewGroup theme = row(activity, i).findViewById(R.id.iv_recommend);
            // Takes child 1 of the theme view as its title TextView, so these tests depend on that
            // child order in the layout.
            names.add(((TextView) theme.getChildAt(1)).getText().toString());
        }
        return names;
    }

    private void back(MainActivity activity) {
        // Calls onKeyDown directly instead of dispatching, so only the activity's own key handling
        // runs.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void openShowsHeaderBannerAndThemes() {
        MainActivity activity = open();
        View header = row(activity, 0);
        assertEquals(app.getString(R.string.activate), ((TextView) header.findViewById(R.id.btn_active)).getText());
        assertEquals(View.VISIBLE, header.findViewById(R.id.koalaAd).getVisibility());
        assertEquals(480, header.getWidth());
        // Themes start at position 2 here. With no native ad held they start at 1, as
        // nativeAdArrivingTakesRowOne shows.
        assertEquals(java.util.Arrays.asList("Ocean", "Forest", "Sunset", "Berry"), themes(activity, 2));
    }

    @Test
    public void activateOpensTheStoreOrStartsTheKeyboard() {
        MainActivity activity = open();
        row(activity, 0).findViewById(R.id.btn_active).performClick();
        assertEquals("market://details?id=" + Device.KEYBOARD, Device.nextStarted().getDataString());
        assertTrue(Device.logged("active_click"));
        // The first tap, with no keyboard installed, opens its store page. After installing it and
        // reopening, the same button is expected to launch the keyboard itself.
        Device.installKeyboard();
        reopen();
        row(activity, 0).findViewById(R.id.btn_active).performClick();
        assertEquals(Device.KEYBOARD, Device.nextStarted().getComponent().getPackageName());
    }

    @Test
    public void moreThemesOpensNavigationAndShowsTheInterstitial() {
        MainActivity activity = open();
        List<String> loads = Device.countAdLoads(app.getString(R.string.banner_ad_unit_id_more));
        row(activity, 0).findViewById(R.id.btn_more_theme).performClick();
        // Idles the main looper so the load broadcast reaches the receiver before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads.size());
        Intent more = Device.nextStarted();
        assertEquals(NavigationActivity.class.getName(), more.getComponent().getClassName());

        // Feeds the started intent into a real NavigationActivity to follow the flow. Its content
        // root is expected to be the four-item grid.
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, more).setup().get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) navigation.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_recommend).performClick();
        assertEquals("market://details?id=com.bralerix.theme.sunset", Device.nextStarted().getDataString());
    }

    @Test
    public void tapOnThemeOpensItsStorePage() {
        MainActivity activity = open();
        row(activity, 3).findViewById(R.id.iv_recommend).performClick();
        // Row 3 is the second theme, Forest, because themes begin at row 2. The logged event
        // prints its parameter map after the event name.
        assertEquals("market://details?id=com.bralerix.theme.forest", Device.nextStarted().getDataString());
        assertTrue(Device.logged("guess_click {item_id=4}"));
    }

    @Test
    public void nativeAdArrivingTakesRowOne() {
        // Clearing the ad map first makes the list open without a native row, so themes start at
        // row 1.
        KoalaAdUtils.mNativeAdMap.clear();
        MainActivity activity = open();
        assertEquals(java.util.Arrays.asList("Ocean", "Forest", "Sunset", "Berry"), themes(activity, 1));
        KoalaAdUtils.mNativeAdMap.put(KoalaAdUtils.OID_NATIVE_1, new NativeAd("FB"));
        // Once the broadcast is delivered by idling, the list is expected to insert the ad at row
        // 1 and push the themes down to row 2.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.bralerix.plugin.ad_load_success"));
        shadowOf(Looper.getMainLooper()).idle();
        View ad = row(activity, 1);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_icon_fb).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_icon_ads).getVisibility());
        assertEquals(java.util.Arrays.asList("Ocean", "Forest", "Sunset", "Berry"), themes(activity, 2));
        // Row 2 now holds Ocean, so the tap must resolve the item by its current position and not
        // the one it was first bound at.
        row(activity, 2).findViewById(R.id.iv_recommend).performClick();
        assertEquals("market://details?id=com.bralerix.theme.ocean", Device.nextStarted().getDataString());
    }

    @Test
    public void backShowsTheExitAdWhoseButtonClosesWhileOtherKeysPassOn() {
        MainActivity activity = open();
        // Keys other than back return false, so the system still handles them.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        back(activity);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.native_ad_title));
        assertEquals(app.getString(R.string.call_to_action),
                ((TextView) dialog.findViewById(R.id.native_ad_call_to_action)).getText());
        // Back only shows the dialog. The activity finishes when the dialog's exit button is
        // clicked.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutAdClosesAndSecondBackCloses() {
        KoalaAdUtils.mNativeAdMap.clear();
        MainActivity activity = open();
        back(activity);
        assertTrue(activity.isFinishing());
        // The second MainActivity shares the static backTime left by the first. The test expects
        // its first back to close it as well.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(second);
        assertTrue(second.isFinishing());
    }

    @Test
    public void interstitialSkipsTheSmartCrossStartThenShowsOnEveryOtherStart() {
        // Counts the main banner unit's loads before opening, so the first load is caught.
        List<String> loads = Device.countAdLoads(app.getString(R.string.banner_ad_unit_id));
        open();
        controller.pause().stop();
        controller.newIntent(smartCross());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads.size());
        // Each reopen is one more start. Counts of 1, 2, 2, 3 mean a load on every second start
        // after the SmartCross one.
        for (int expected : new int[]{1, 2, 2, 3}) {
            reopen();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, loads.size());
        }
    }

    private Intent smartCross() {
        // The alert takes its title from the "title" field of the JSON in the data extra.
        return new Intent().putExtra("openType", "SmartCross").putExtra("data", "{\"title\":\"Promoted\"}");
    }

    @Test
    public void smartCrossOpenShowsThePromotedApp() {
        open();
        controller.newIntent(smartCross());
        // newIntent alone, with no restart, is enough for the alert to show.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Promoted", shadowOf(dialog).getTitle());
        assertTrue(Device.logged("smart_cross_open_homepage"));
    }
}
