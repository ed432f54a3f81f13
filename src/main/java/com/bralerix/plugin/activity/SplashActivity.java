package com.bralerix.plugin.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralerix.plugin.R;
import com.bralerix.plugin.activities.BaseActivity;
import com.bralerix.plugin.ad.AdSlots;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.AppUtils;
import com.kikatech.theme.KeyboardInfo;
import com.kikatech.theme.ThemeManager;

/**
 * Shows the install guide once while the keyboard is missing, else the splash ad, then opens the
 * theme page with skip_splash=true.
 */
@PageStats.PageName(name = "page_splash") public class SplashActivity extends BaseActivity {
  private Dialog dialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final KeyboardInfo info = ThemeManager.getInstance().getKeyboardInfo(this);
    if (InstallGuideManager.getInstance().shouldShowGuide(this) && info.getStatus() == 1) {
      InstallGuideManager.getInstance().onGuideShown(this);
      dialog = InstallGuideManager.getInstance().showInstallDialog(this, null,
          new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialogInterface) {
              openTheme();
            }
          }, null, new View.OnClickListener() {
            @Override public void onClick(View v) {
              AppUtils.gotoGooglePlay(SplashActivity.this, info.getPackageName());
              dialog.dismiss();
            }
          }, new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
            }
          }, R.string.tap_to_install_kika);
    } else {
      AdmobUtils.show(getString(AdSlots.Slot.Splash.adUnitId));
      openTheme();
    }
    onPageCreated();
  }

  private void openTheme() {
    startActivity(new Intent(this, ThemeActivity.class).putExtra("skip_splash", true));
    finish();
  }
}
