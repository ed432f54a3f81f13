/*
 * A singleton holding one Handler bound to the main looper, so code on any thread can post work to
 * the UI thread.
 */
package com.bralerix.plugin.kika.common.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands out the handler of the main thread.
 */
public class ThreadService {
    private static final ThreadService INSTANCE = new ThreadService();
    /**
     * Built when the class loads; getMainLooper works from any thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ThreadService getInstance() {
        return INSTANCE;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }
}
