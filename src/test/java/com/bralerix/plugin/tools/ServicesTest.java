/*
 * Robolectric tests of three background flows. ToolService switches Wi-Fi on and off from an
 * action name. PreLoadWebviewService loads a URL into its WebView and stops itself when the page
 * finishes. GuardService starts the reminder that ActiveNotificationService posts until the theme
 * is activated. NetworkSwitchManager is a singleton, so its stored Wi-Fi and mobile-data flags
 * persist across service instances and are checked next to the shadow WifiManager.
 */
package com.bralerix.plugin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.webkit.WebView;

import com.bralerix.plugin.keeplive.GuardService;
import com.bralerix.plugin.manager.NetworkSwitchManager;
import com.bralerix.plugin.service.ActiveNotificationService;
import com.common.service.PreLoadWebviewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final NetworkSwitchManager switches = NetworkSwitchManager.getInstance();

    private void start(String action) {
        // Each call builds a fresh ToolService, so state that persists between calls lives only in
        // the singleton and the shadow WifiManager.
        Robolectric.buildService(ToolService.class, new Intent(action)).create().startCommand(0, 1);
    }

    @Test
    public void toolServiceSwitchesWifiAndKeepsMobileDataWhenTheSwitchFails() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        start(ToolService.NetworkAction.WIFI_ON.name());
        // Both the system Wi-Fi state and the manager's stored flag must follow each action.
        assertTrue(wifi.isWifiEnabled());
        assertTrue(switches.isWifiEnabled());
        start(ToolService.NetworkAction.WIFI_OFF.name());
        assertFalse(wifi.isWifiEnabled());
        assertFalse(switches.isWifiEnabled());
        // This device has no hidden mobile-data switch, so the stored state stays as it was.
        switches.setMobileDataEnabled(true);
        start(ToolService.NetworkAction.MOBILE_DATA_OFF.name());
        assertTrue(switches.isMobileDataEnabled());
    }

    @Test
    public void toolServiceIgnoresUnknownAndMissingActions() {
        start(ToolService.NetworkAction.WIFI_ON.name());
        start("SOMETHING_ELSE");
        Robolectric.buildService(ToolService.class, null).create().startCommand(0, 2);
        // An unknown action and a null intent leave the earlier WIFI_ON state in place instead of
        // resetting it or throwing.
        assertTrue(switches.isWifiEnabled());
    }

    @Test
    public void preloadLoadsTheUrlAndStopsWhenThePageFinishes() {
        PreLoadWebviewService service = Robolectric.buildService(PreLoadWebviewService.class,
                new Intent().putExtra("extra_url", "https://example.org/page")).create().startCommand(0, 1).get();
        // The WebView is a private field, read by reflection so its shadow can report what it
        // loaded.
        WebView webView = ReflectionHelpers.getField(service, "webView");
        assertEquals("https://example.org/page", shadowOf(webView).getLastLoadedUrl());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Robolectric loads no pages, so the test calls the service's own client with
        // onPageFinished, and that call must make the service stop itself.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/page");
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void preloadWithoutUrlLoadsNothing() {
        PreLoadWebviewService service = Robolectric.buildService(PreLoadWebviewService.class, new Intent())
                .create().startCommand(0, 1).get();
        WebView webView = ReflectionHelpers.getField(service, "webView");
        // With no extra_url the service loads nothing and keeps running.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void guardServiceKeepsTheReminderUntilTheThemeIsActivated() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // START_STICKY asks the system to recreate the service after it is killed. Creating the
        // guard also starts the reminder service, whose intent is reused below.
        assertEquals(Service.START_STICKY, Robolectric.buildService(GuardService.class).create().get().onStartCommand(null, 0, 1));
        Intent reminder = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ActiveNotificationService.class, reminder).create().startCommand(0, 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The reminder's tap intent carries IS_LOCAL_PUSH, the flag ThemeActivityTest shows making
        // the next resume load an ad.
        assertTrue(shadowOf(notification.contentIntent).getSavedIntent().getBooleanExtra("IS_LOCAL_PUSH", false));
        ActiveNotificationService.dismiss();
        ActiveNotificationService.setActivated(true);
        // Once the reminder is dismissed and the theme marked activated, a new start posts no
        // notification.
        Robolectric.buildService(ActiveNotificationService.class, reminder).create().startCommand(0, 2);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
