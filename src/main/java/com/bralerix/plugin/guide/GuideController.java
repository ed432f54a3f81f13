package com.bralerix.plugin.guide;

import android.support.v7.widget.ViewStubCompat;

/**
 * Shows the activation guide that the stub holds.
 */
public class GuideController {
  public void show(ViewStubCompat stub) {
    stub.inflate();
  }
}
