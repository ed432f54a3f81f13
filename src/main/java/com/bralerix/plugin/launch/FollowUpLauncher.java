package com.bralerix.plugin.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.utils.AppUtils;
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
   * Starts the keyboard; returns false when it is not installed. This version hands on no extras.
   */
  public boolean launch(Activity activity, Bundle extras) {
    if (!AppUtils.isPackageInstalled(context,
        ThemeManager.getInstance().getKeyboardInfo(context).getPackageName())) {
      return false;
    }
    EmojiReadyState.startKeyboard(activity);
    return true;
  }
}
