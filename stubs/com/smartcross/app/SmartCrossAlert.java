package com.smartcross.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.smartcross.app.model.SmartCrossData;

/**
 * Stand-in for the SmartCross SDK's alert (no promotion service here): shows the promoted app's
 * title in a plain dialog over the activity.
 */
public class SmartCrossAlert {

    public static void show(Activity activity, SmartCrossData data, View contentView) {
        new AlertDialog.Builder(activity).setTitle(data.title).show();
    }
}
