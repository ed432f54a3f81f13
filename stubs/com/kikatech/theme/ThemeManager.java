package com.kikatech.theme;

import android.content.Context;

/**
 * Stand-in for the keyboard's theme SDK: reads the keyboard app's state from this device.
 */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public KeyboardInfo getKeyboardInfo(Context context) {
        return new KeyboardInfo(context);
    }
}
