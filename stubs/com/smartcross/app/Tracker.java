package com.smartcross.app;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the SmartCross analytics (no analytics service here): writes each event to the log.
 */
public class Tracker {

    public static void onEvent(Context context, String category, String action) {
        onEvent(context, category, action, null);
    }

    public static void onEvent(Context context, String category, String action, Map<String, String> params) {
        Log.i("Tracker", category + " " + action + (params == null ? "" : " " + params));
    }
}
