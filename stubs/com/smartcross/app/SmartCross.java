package com.smartcross.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Stand-in for the SmartCross SDK (no promotion service here): shows the promoted app's title in a
 * plain dialog over the activity.
 */
public class SmartCross {

    public static void show(Activity activity, Ad ad, View contentView) {
        new AlertDialog.Builder(activity).setTitle(ad.title).show();
    }
}
