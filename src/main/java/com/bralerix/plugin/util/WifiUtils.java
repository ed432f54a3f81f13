/*
 * Switches Wi-Fi on or off through the system WifiManager.
 */
package com.bralerix.plugin.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUtils {

    /**
     * Turns Wi-Fi on or off through WifiManager.
     */
    public static void setWifiEnabled(Context context, boolean enabled) {
        // The application context avoids tying the system service to a short-lived activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // From Android 10, apps targeting it get false here and Wi-Fi does not change.
        wifiManager.setWifiEnabled(enabled);
    }
}
