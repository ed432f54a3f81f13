package com.bralerix.plugin.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bralerix.plugin.R;
import com.bralerix.plugin.utils.AppUtils;
import com.kikatech.theme.ThemeManager;

import net.afpro.util.pref.PrefUtils;

/**
 * The guide that asks to install the keyboard: due until it was shown once or the keyboard was
 * activated.
 */
public class InstallGuideManager {
  private static final String PREF_GUIDE_DONE = "install_guide_done";
  private static final InstallGuideManager INSTANCE = new InstallGuideManager();

  public static InstallGuideManager getInstance() {
    return INSTANCE;
  }

  public boolean shouldShowGuide(Context context) {
    return !PrefUtils.getBoolean(context, PREF_GUIDE_DONE, false);
  }

  public void onGuideShown(Context context) {
    PrefUtils.putBoolean(context, PREF_GUIDE_DONE, true);
  }

  public void onKeyboardActivated(Context context) {
    PrefUtils.putBoolean(context, PREF_GUIDE_DONE, true);
  }

  /**
   * This version always offers the install dialog.
   */
  public boolean isInstallDialogEnabled() {
    return true;
  }

  /**
   * Shows the message with a Get it now button (getIt) and a close button (close); the buttons
   * leave dismissing to their listeners.
   */
  public Dialog showInstallDialog(Activity activity, DialogInterface.OnShowListener onShow,
      DialogInterface.OnDismissListener onDismiss, DialogInterface.OnCancelListener onCancel,
      View.OnClickListener getIt, View.OnClickListener close, int message) {
    AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
        .setPositiveButton(R.string.get_it_now, null)
        .setNegativeButton(R.string.close, null)
        .setOnDismissListener(onDismiss)
        .setOnCancelListener(onCancel)
        .create();
    dialog.setOnShowListener(onShow);
    dialog.show();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(getIt);
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(close);
    return dialog;
  }

  /**
   * The install dialog with the usual buttons: Get it now opens the keyboard's store page, and
   * both buttons close it.
   */
  public Dialog showInstallDialog(final Activity activity,
      DialogInterface.OnDismissListener onDismiss) {
    final String keyboard = ThemeManager.getInstance().getKeyboardInfo(activity).getPackageName();
    final Dialog[] dialog = new Dialog[1];
    dialog[0] = showInstallDialog(activity, null, onDismiss, null, new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppUtils.gotoGooglePlay(activity, keyboard);
        dialog[0].dismiss();
      }
    }, new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog[0].dismiss();
      }
    }, R.string.tap_to_install_kika);
    return dialog[0];
  }
}
