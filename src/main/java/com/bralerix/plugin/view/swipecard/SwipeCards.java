package com.bralerix.plugin.view.swipecard;

import android.app.Activity;
import android.widget.Toast;

public class SwipeCards {

  /**
   * Shows how many cards there are to swipe.
   */
  public static void show(Activity activity, int count) {
    Toast.makeText(activity, String.valueOf(count), Toast.LENGTH_SHORT).show();
  }
}
