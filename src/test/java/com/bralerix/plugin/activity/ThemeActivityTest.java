/*
 * Robolectric tests of ThemeActivity: the activate button, banner, recommend list, install dialog,
 * interstitials on resume, the splash hand-off, back handling and activity results. open marks the
 * install guide as shown and builds the activity in two steps, so the ad-load receiver is
 * registered between postCreate and resume and catches the first activation interstitial load.
 * resumeAgain pauses, resumes and idles the looper so posted work and broadcasts land before the
 * assertions. The "noAd" preference turns ads off within a test, and Device.reset clears static ad
 * state after each test.
 */
package com.bralerix.plugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.Device;
import com.bralerix.plugin.R;
import com.bralerix.plugin.ad.AdSlots;
import com.bralerix.plugin.cleaner.CleanerManager;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.utils.AdmobUtils;
import com.google.android.gms.ads.AdView;

import net.afpro.util.pref.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ThemeActivity> controller;
    private ThemeActivity activity;
    private List<String> adLoads;

    @After
    public void reset() {
        Device.reset();
    }

    /** Opens the page with the install guide done, counting the activation interstitial's loads. */
    private ThemeActivity open(Intent intent) {
        InstallGuideManager.getInstance().onGuideShown(app);
        // Stops short of resume so countAdLoads can register first. A load broadcast from the
        // resume would otherwise be missed.
        controller = Robolectric.buildActivity(ThemeActivity.class, intent).create().start().postCreate(null);
        adLoads = Device.countAdLoads(app.getString(AdSlots.Slot.Ins_active.adUnitId));
        activity = controller.resume().visible().get();
        return activity;
    }

    private void resumeAgain() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void openShowsButtonBannerItemsGuideAndLock() {
        open(null);
        TextView active = activity.findViewById(R.id.btn_active);
        assertEquals(app.getString(R.string.activate_theme), active.getText());
        assertEquals(app.getColor(R.color.active_text_color), active.getCurrentTextColor());
        assertEquals(R.drawable.btn_active, shadowOf(active.getBackground()).getCreatedFromResId());
        FrameLayout adContainer = activity.findViewById(R.id.ad_container);
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.theme_item_recommend)).getAdapter().getItemCount());
        assertEquals("5", ShadowToast.getTextOfLatestToast());
        // With the guide marked shown in open, no guide view is present in the layout.
        assertNull(activity.findViewById(R.id.guide));
        ImageView lock = activity.findViewById(R.id.promotion_locker);
        assertTrue(((AnimationDrawable) lock.getDrawable()).isRunning());

        PrefUtils.putBoolean(app, "noAd", true);
        // Sets noAd and opens a second page. That page's ad container is hidden.
        assertEquals(View.GONE, open(null).findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void activateIsAppliedAfterTheResume() {
        Device.installKeyboard();
        open(null);
        click(R.id.btn_active);
        // The click only queues the launch, and it happens on the next resume.
        assertNull(Device.nextStarted());
        resumeAgain();
        assertEquals(Device.KEYBOARD, Device.nextStarted().getComponent().getPackageName());
    }

    @Test
    public void previewWithKeyboardMissingOpensItsStorePage() {
        open(null);
        click(R.id.iv_preview);
        // With ads on, the store page opens only after the following resume. With noAd set, the
        // click opens it at once.
        resumeAgain();
        assertEquals("market://details?id=" + Device.KEYBOARD, Device.nextStarted().getDataString());
        PrefUtils.putBoolean(app, "noAd", true);
        click(R.id.iv_preview);
        assertEquals("market://details?id=" + Device.KEYBOARD, Device.nextStarted().getDataString());
    }

    @Test
    public void activateWithKeyboardMissingShowsTheInstallDialog() {
        open(null);
        click(R.id.btn_active);
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.tap_to_install_kika), shadowOf(dialog).getMessage());
        // The positive button opens the store and dismisses the dialog. The negative button below
        // only dismisses it and starts nothing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=" + Device.KEYBOARD, Device.nextStarted().getDataString());
        assertFalse(dialog.isShowing());
        click(R.id.btn_active);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog().isShowing());
        assertNull(Device.nextStarted());
    }

    @Test
    public void keyboardBecomingCurrentClosesTheInstallDialog() {
        open(null);
        click(R.id.btn_active);
        Device.installKeyboard();
        // Makes the keyboard the default input method, so the resume that follows is expected to
        // dismiss the install dialog opened before.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, Device.KEYBOARD + "/.Ime");
        resumeAgain();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void moreThemesOpensTheKeyboardOrTheDeveloperPage() {
        open(null);
        click(R.id.more_theme);
        // Without the keyboard installed the developer page opens. Once it is installed, the same
        // button launches the keyboard with key_source set to "theme".
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", Device.nextStartedUri().toString());
        Device.installKeyboard();
        click(R.id.more_theme);
        Intent keyboard = Device.nextStarted();
        assertEquals(Device.KEYBOARD, keyboard.getComponent().getPackageName());
        assertEquals("theme", keyboard.getStringExtra("key_source"));
    }

    @Test
    public void interstitialShowsOnResumeButNotOnTheNext() {
        open(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first resume loads once, the second is skipped and the third loads again, so loads
        // alternate from resume to resume.
        assertEquals(1, adLoads.size());
        resumeAgain();
        assertEquals(1, adLoads.size());
        resumeAgain();
        assertEquals(2, adLoads.size());
        // After the cleaner's OPTIMIZE_AD_SHOW event, the next resume, which would otherwise load,
        // adds nothing.
        CleanerManager.getInstance().notifyEvent(CleanerManager.Event.OPTIMIZE_AD_SHOW);
        resumeAgain();
        assertEquals(2, adLoads.size());
    }

    @Test
    public void readySplashAdGoesToSplashUnlessSkipped() {
        Device.installKeyboard();
        InstallGuideManager.getInstance().onGuideShown(app);
        // With a splash ad preloaded and the activation unit released, the resume is expected to
        // start SplashActivity and finish the page.
        AdManager.getInstance().preloadAd(null);
        controller = Robolectric.buildActivity(ThemeActivity.class).create().start().postCreate(null);
        AdmobUtils.release(app.getString(AdSlots.Slot.Ins_active.adUnitId));
        ThemeActivity page = controller.resume().get();
        Intent splash = Device.nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // the splash ad shows; closing it starts the keyboard, then the page opens without a splash
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // The splash is expected to start both the page again, flagged skip_splash, and the
        // keyboard.
        Intent back = Device.nextStarted();
        assertTrue(back.getBooleanExtra("skip_splash", false));
        assertEquals(Device.KEYBOARD, Device.nextStarted().getComponent().getPackageName());
        // A fresh preload makes a splash ad ready again, yet the skip_splash intent keeps the page
        // open.
        AdManager.getInstance().preloadAd(null);
        assertFalse(Robolectric.buildActivity(ThemeActivity.class, back).setup().get().isFinishing());
    }

    @Test
    public void dueGuideShowsOnceInSplashWithoutLoop() {
        // With the guide not yet marked shown, the page finishes at once and hands off to
        // SplashActivity, which shows the install dialog.
        ThemeActivity page = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertTrue(page.isFinishing());
        Intent splash = Device.nextStarted();
        Activity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.tap_to_install_kika), shadowOf(dialog).getMessage());
        // Dismissing the dialog finishes the splash and starts the page again. That page stays
        // open, so page and splash do not keep starting each other.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splashActivity.isFinishing());
        Intent back = Device.nextStarted();
        assertEquals(ThemeActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(ThemeActivity.class, back).setup().get().isFinishing());
    }

    @Test
    public void smartCrossIntentShowsTheAlert() {
        open(new Intent().putExtra("openType", "SmartCross").putExtra("data", "{\"title\":\"Promoted\"}"));
        assertEquals("Promoted", shadowOf(dialog()).getTitle());
    }

    @Test
    public void localPushShowsThePendingAdOnTheNextResume() {
        open(null);
        // A local-push intent makes the next resume load, although that resume would otherwise be
        // the skipped one and leave the count at 1.
        controller.newIntent(new Intent().putExtra("IS_LOCAL_PUSH", true));
        resumeAgain();
        assertEquals(2, adLoads.size());
    }

    @Test
    public void backShowsTheInstallDialogOnceWhileTheKeyboardIsMissing() {
        open(null);
        // The first back shows the install dialog and keeps the page. The second back finishes it
        // and logs back_click.
        activity.onBackPressed();
        assertTrue(dialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(Device.logged("back_click"));
    }

    @Test
    public void backClosesAtOnceWithNoAd() {
        // With noAd set, back finishes at once and no dialog is ever made.
        PrefUtils.putBoolean(app, "noAd", true);
        open(null).onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(dialog());
    }

    @Test
    public void promotionLockOpensThePromotionPage() {
        open(null);
        click(R.id.promotion_locker);
        assertEquals(app.getString(R.string.promotion_url), Device.nextStartedUri().toString());
        ImageView lock = activity.findViewById(R.id.promotion_locker);
        // After the tap, the lock shows the static promotion icon instead of the running
        // animation.
        assertEquals(R.drawable.promotion_icon, shadowOf(lock.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void activityResultsLaunchTheKeyboardOrLogTheError() {
        Device.installKeyboard();
        open(null);
        resumeAgain();
        // Request code 102 with result 2 launches the keyboard. The resume after it would
        // otherwise load (count 2) but stays at 1.
        activity.onActivityResult(102, 2, null);
        assertEquals(Device.KEYBOARD, Device.nextStarted().getComponent().getPackageName());
        resumeAgain();
        assertEquals(1, adLoads.size());
        // Request 2001 cancelled with a validation_error extra logs that text under the
        // AddStickerPackActivity tag.
        activity.onActivityResult(2001, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "bad"));
        assertEquals("Validation failed:bad", ShadowLog.getLogsForTag("AddStickerPackActivity").get(0).msg);
    }
}
