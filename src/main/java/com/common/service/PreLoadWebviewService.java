/*
 * Preloads one web page in an off-screen WebView and stops itself once the page has loaded.
 * onCreate builds the WebView with a client that logs navigations and lets the WebView follow them
 * itself; onStartCommand loads the "extra_url" extra; onPageFinished calls stopSelf, and onDestroy
 * then destroys the WebView.
 */
package com.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.common.util.ServiceUtils;

public class PreLoadWebviewService extends Service {
  private WebView webView;

  /**
   * Started service only; binding is not supported.
   */
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();

    ServiceUtils.setup(this, 11);

    webView = new WebView(getApplicationContext());
    webView.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    webView.setWebViewClient(new WebViewClient() {
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(PreLoadWebviewService.class.getSimpleName(), "Override load_url: " + url);
        // Returning false lets the WebView load the URL itself, so redirects are followed during
        // the preload.
        return false;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // WebResourceRequest.getUrl exists only from Lollipop, so the URL is logged only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Log.d(PreLoadWebviewService.class.getSimpleName(),
              "Override real load_url: " + request.getUrl());
        }
        return false;
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(PreLoadWebviewService.class.getSimpleName(), "onPageFinished: " + url);
        // the page is preloaded, the service is no longer needed
        stopSelf();
      }
    });
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // Intents without "extra_url" start no load.
    if (intent != null && intent.hasExtra("extra_url")) {
      String url = intent.getStringExtra("extra_url");
      Log.d(PreLoadWebviewService.class.getSimpleName(), "before load_url: " + url);
      webView.loadUrl(url);
    }

    return super.onStartCommand(intent, flags, startId);
  }

  @Override public void onDestroy() {
    // The WebView is destroyed before the service finishes its own teardown.
    webView.destroy();
    super.onDestroy();
  }
}
