/*
 * Compile-time boolean constants; Java inlines such constants into any class that reads them, so
 * changing one means recompiling every reader.
 */
package com.bralerix.plugin;

/**
 * Switches of the theme page.
 */
public class AppConfig {
  public static final boolean KEEP_ALIVE_DISABLED = false;
  public static final boolean GUARD_SERVICE_ENABLED = true;
  public static final boolean DEFER_AD_CHECK = true;
  public static final boolean NATIVE_APPLY_AD = false;
}
