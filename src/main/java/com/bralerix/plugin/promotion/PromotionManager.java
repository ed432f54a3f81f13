package com.bralerix.plugin.promotion;

import com.bralerix.plugin.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.utils.AppUtils;

public class PromotionManager {

  /**
   * Opens the promotion page in the browser.
   */
  public static void openPromotion() {
    AppUtils.openBrowser(App.getInstance(), App.getInstance().getString(R.string.promotion_url));
  }
}
