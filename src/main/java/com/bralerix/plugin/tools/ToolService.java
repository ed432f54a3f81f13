/*
 * Switches Wi-Fi or mobile data on or off, as a started Android service that matches each intent's
 * action string against the names of the nested NetworkAction enum. Wi-Fi goes through WifiUtils,
 * and mobile data through a reflective call on the connectivity service. After a switch, the new
 * state is recorded in the NetworkSwitchManager singleton: for mobile data only when the
 * reflective call reports success, for Wi-Fi unconditionally.
 */
package com.bralerix.plugin.tools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.bralerix.plugin.util.WifiUtils;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.NetworkSwitchManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToolService extends Service {
    public ToolService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an action matching no enum name, falls through without changing
        // anything.
        if (intent != null) {
            if (NetworkAction.MOBILE_DATA_OFF.name().equals(intent.getAction())) {
                // The manager is updated only when the call returns true, so a failed reflective
                // call leaves its recorded mobile data state as it was.
                if (setMobileData(false)) {
                    NetworkSwitchManager.getInstance().setMobileDataEnabled(false);
                }
            } else if (NetworkAction.MOBILE_DATA_ON.name().equals(intent.getAction())) {
                if (setMobileData(true)) {
                    NetworkSwitchManager.getInstance().setMobileDataEnabled(true);
                }
            } else if (NetworkAction.WIFI_OFF.name().equals(intent.getAction())) {
                turnWifiOff();
                NetworkSwitchManager.getInstance().setWifiEnabled(false);
            } else if (NetworkAction.WIFI_ON.name().equals(intent.getAction())) {
                turnWifiOn();
                NetworkSwitchManager.getInstance().setWifiEnabled(true);
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported, so only startService intents drive this service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void turnWifiOff() {
        WifiUtils.setWifiEnabled(App.getInstance(), false);
    }

    private void turnWifiOn() {
        WifiUtils.setWifiEnabled(App.getInstance(), true);
    }

    //ON & OFF Network Data
    private boolean setMobileData(boolean enable) {
        // Reaches the private mService field of the system ConnectivityManager and calls its
        // setMobileDataEnabled by reflection. Any exception, such as a missing field or method, is
        // caught, and the method returns false.
        try {
            ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getDeclaredField and getDeclaredMethod search only the concrete runtime class, not
            // its superclasses, so members inherited from a parent class are not found and the
            // method returns false.
            Class connectivityManagerClass = Class.forName(cm.getClass().getName());
            Field connectivityManagerField = connectivityManagerClass.getDeclaredField("mService");
            connectivityManagerField.setAccessible(true);
            Object connectivityService = connectivityManagerField.get(cm);
            Class connectivityServiceClass = Class.forName(connectivityService.getClass().getName());
            Method setMobileDataEnabledMethod = connectivityServiceClass.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(connectivityService, enable);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Callers pass one of these names, via name(), as the intent action; the match is exact and
     * case-sensitive.
     */
    public enum NetworkAction {
        WIFI_ON,
        WIFI_OFF,
        MOBILE_DATA_ON,
        MOBILE_DATA_OFF
    }
}
