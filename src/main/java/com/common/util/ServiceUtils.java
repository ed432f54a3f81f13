package com.common.util;

import android.app.Service;
import android.os.Build;
import android.webkit.WebView;

public class ServiceUtils {

  /**
   * Gives the WebViews of the service's process a data directory of their own, named by the id, so
   * that they do not share the main process's. Must run before the process's first WebView.
   */
  public static void setup(Service service, int id) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        WebView.setDataDirectorySuffix(service.getClass().getSimpleName() + id);
      } catch (IllegalStateException e) {
        // a WebView of this process already runs, on the directory it was given first
      }
    }
  }
}
