package com.bralerix.plugin.manager;

import com.bralerix.plugin.activation.ThemeActivator;
import com.bralerix.plugin.request.model.Item;

public class ActivatorFactory {

  /**
   * An activator for the theme; null stands for this app's own theme, the only one it activates.
   */
  public static ThemeActivator create(Item theme) {
    return new ThemeActivator();
  }
}
