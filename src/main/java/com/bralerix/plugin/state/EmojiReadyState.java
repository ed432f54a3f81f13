/*
 * The installed state: action and the static startKeyboard both open the keyboard app's launcher
 * activity.
 */
package com.bralerix.plugin.state;

import android.content.Context;
import android.content.Intent;

import com.kikatech.theme.ThemeManager;

/**
 * The keyboard is installed: activating starts it.
 */
public class EmojiReadyState extends State {

    @Override
    public void action(Context context) {
        startKeyboard(context);
    }

    public static void startKeyboard(Context context) {
        String packageName = ThemeManager.getInstance().getKeyboardInfo(context).getPackageName();
        // Null when the package is not installed or has no launcher activity; then nothing
        // happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets a context that is not an Activity, such as a service or the
            // Application, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
