/*
 * Keeps one process-wide list of listeners, and notifyEvent hands an event to each listener
 * registered at that moment.
 */
package com.bralerix.plugin.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when a cleaner screen shows.
 */
public class CleanerManager {
  private static final CleanerManager INSTANCE = new CleanerManager();
  /**
   * A plain list, so one listener added twice hears every event twice, and each remove drops only
   * one occurrence.
   */
  private final List<Listener> listeners = new ArrayList<>();

  public enum Event {
    OPTIMIZE_ACTIVITY_SHOW,
    OPTIMIZE_AD_SHOW
  }

  public interface Listener {
    void onEvent(Event event);
  }

  public static CleanerManager getInstance() {
    return INSTANCE;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  public void notifyEvent(Event event) {
    // Iterates a copy so a listener may add or remove listeners while being told; a listener added
    // now first hears the next event.
    for (Listener listener : new ArrayList<>(listeners)) {
      listener.onEvent(event);
    }
  }
}
