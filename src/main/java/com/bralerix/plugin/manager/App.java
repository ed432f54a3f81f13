package com.bralerix.plugin.manager;

import android.app.Application;

/**
 * The Application; getInstance() hands it to code that has no context of its own.
 */
public class App extends Application {
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
