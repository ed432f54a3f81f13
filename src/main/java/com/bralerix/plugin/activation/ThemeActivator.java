package com.bralerix.plugin.activation;

import android.app.Activity;

import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.state.State;
import com.kikatech.theme.ThemeManager;

/**
 * Activates the theme in two steps: activate() reads the keyboard's state and returns it as
 * pending, applyPending() then runs the state's action (the store page, or the keyboard).
 */
public class ThemeActivator {
  /** The keyboard is missing; applying opens its store page. */
  public static final int PENDING_INSTALL = 142;
  /** The keyboard is installed; applying starts it. */
  public static final int PENDING_APPLY = 144;

  private Activity activity;
  private State state;

  public int activate(Activity activity) {
    this.activity = activity;
    state = ImeStateManager.getInstance().getState(activity);
    return ThemeManager.getInstance().getKeyboardInfo(activity).getStatus() == 1 ? PENDING_INSTALL
        : PENDING_APPLY;
  }

  public void applyPending() {
    state.action(activity);
  }
}
