package com.bralerix.plugin.activities;

import android.app.Activity;

import com.bralerix.plugin.activity.PageStats;
import com.common.analytics.EventTracker;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends Activity {

    /**
     * Logs the page named by the PageStats.PageName annotation of the screen, if it has one.
     */
    protected void onPageCreated() {
        PageStats.PageName page = getClass().getAnnotation(PageStats.PageName.class);
        if (page != null) {
            EventTracker.logItemEvent(this, "page_show", page.name());
        }
    }
}
