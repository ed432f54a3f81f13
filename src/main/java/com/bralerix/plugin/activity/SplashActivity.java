/*
 * Chooses at launch between the one-time install guide and the splash ad. Both paths end in
 * openTheme, which starts the theme page and finishes this screen.
 */
package com.bralerix.plugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.bralerix.plugin.activities.BaseActivity;
import com.bralerix.plugin.ad.AdSlots;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.utils.AdmobUtils;
import com.kikatech.theme.ThemeManager;

/**
 * Shows the install guide once while the keyboard is missing, else the splash ad, then opens the
 * theme page with skip_splash=true.
 */
@PageStats.PageName(name = "page_splash") public class SplashActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The guide shows only when it was never marked done and the keyboard status is 1, which
    // ImeStateManager treats as missing.
    if (InstallGuideManager.getInstance().shouldShowGuide(this)
        && ThemeManager.getInstance().getKeyboardInfo(this).getStatus() == 1) {
      // Marks the guide done before showing it, so later launches take the ad branch even if this
      // one is left early.
      InstallGuideManager.getInstance().onGuideShown(this);
      InstallGuideManager.getInstance().showInstallDialog(this,
          new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
              // The theme page opens only when the dialog goes away, whether by either button or
              // by cancelling.
              openTheme();
            }
          });
    } else {
      AdmobUtils.show(getString(AdSlots.Slot.Splash.adUnitId));
      openTheme();
    }
    // Runs in both branches; finish() in openTheme does not end onCreate early.
    onPageCreated();
  }

  private void openTheme() {
    startActivity(new Intent(this, ThemeActivity.class).putExtra("skip_splash", true));
    finish();
  }
}
