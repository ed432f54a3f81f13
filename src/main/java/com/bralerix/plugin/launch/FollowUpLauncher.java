package com.bralerix.plugin.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kikatech.theme.ThemeManager;

/**
 * Opens the keyboard app after a flow that returned to the theme page.
 */
public class FollowUpLauncher {
  private final Context context;

  public FollowUpLauncher(Context context) {
    this.context = context;
  }

  /**
   * Starts the keyboard, with the extras if any; returns false when it is not installed.
   */
  public boolean launch(Activity activity, Bundle extras) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(
        ThemeManager.getInstance().getKeyboardInfo(context).getPackageName());
    if (intent == null) {
      return false;
    }
    if (extras != null) {
      intent.putExtras(extras);
    }
    activity.startActivity(intent);
    return true;
  }
}
