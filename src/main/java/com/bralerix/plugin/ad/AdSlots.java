package com.bralerix.plugin.ad;

import com.bralerix.plugin.R;

public class AdSlots {

  /**
   * The ad placements of the theme page, each with its ad unit; callers pass the ordinal.
   */
  public enum Slot {
    Banner_main(R.string.banner_ad_unit_id),
    Banner_main_default(R.string.banner_ad_unit_id),
    Ins_active(R.string.banner_ad_unit_id),
    Native_Theme_Apply(R.string.facebook_ad_unit_id),
    Native_Theme_Apply_Default(R.string.facebook_ad_unit_id),
    Splash(R.string.banner_ad_unit_id_interstitial);

    public final int adUnitId;

    Slot(int adUnitId) {
      this.adUnitId = adUnitId;
    }
  }
}
