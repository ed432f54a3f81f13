package com.bralerix.plugin.state;

import android.content.Context;

import com.bralerix.plugin.utils.AppUtils;

/**
 * The keyboard is missing: activating opens its store page.
 */
public class EmptyState extends State {
    private final String mPackageName;

    public EmptyState(String packageName) {
        mPackageName = packageName;
    }

    @Override
    public void action(Context context) {
        AppUtils.gotoGooglePlay(context, mPackageName);
    }
}
