package net.afpro.util.pref;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for the preference helper library: booleans in the default SharedPreferences.
 */
public class PrefUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
