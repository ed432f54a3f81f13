package com.bralerix.plugin.backpress;

import android.app.Activity;
import android.app.Dialog;

import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.utils.AppUtils;

/**
 * Between start() and release(), takes the first back press while the keyboard is missing and
 * shows the install dialog instead.
 */
public class BackPressHandler {
  private final Activity activity;
  private boolean started;
  private boolean handled;
  private Dialog dialog;

  public BackPressHandler(Activity activity) {
    this.activity = activity;
  }

  public void start() {
    started = true;
  }

  /**
   * Returns whether the press was consumed.
   */
  public boolean handleBackPress(String keyboardPackage) {
    if (!started || handled || AppUtils.isPackageInstalled(activity, keyboardPackage)) {
      return false;
    }
    handled = true;
    dialog = InstallGuideManager.getInstance().showInstallDialog(activity, null);
    return true;
  }

  public void release() {
    started = false;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
