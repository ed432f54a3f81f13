/*
 * Wraps Tracker.onEvent. Two methods fix the category to "theme", and one of those attaches the
 * item as a one-entry map under the key "item". The third passes any category, action and
 * parameter map through unchanged.
 */
package com.common.analytics;

import android.content.Context;

import com.bralerix.stats.Stats;
import com.smartcross.app.Tracker;

import java.util.Collections;

/**
 * The theme page's events, reported through Tracker under the category "theme".
 */
public class EventTracker {

  public static void logEvent(Context context, String event) {
    Tracker.onEvent(context, "theme", event);
  }

  public static void logItemEvent(Context context, String event, String item) {
    Tracker.onEvent(context, "theme", event, Collections.singletonMap("item", item));
  }

  public static void logEventWithParams(Context context, String category, String action,
      Stats.Params params) {
    Tracker.onEvent(context, category, action, params);
  }
}
