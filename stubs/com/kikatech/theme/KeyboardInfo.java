package com.kikatech.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the keyboard's theme SDK: the keyboard app and its status, 1 not installed,
 * 2 installed, 3 enabled as an input method, 4 the current input method.
 */
public class KeyboardInfo {
    public static final String PACKAGE_NAME = "com.kikatech.keyboard";

    private final Context mContext;

    KeyboardInfo(Context context) {
        mContext = context;
    }

    public String getPackageName() {
        return PACKAGE_NAME;
    }

    public int getStatus() {
        try {
            mContext.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        String current = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        if (current != null && current.startsWith(PACKAGE_NAME + "/")) {
            return 4;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (PACKAGE_NAME.equals(info.getPackageName())) {
                return 3;
            }
        }
        return 2;
    }
}
