/*
 * A sticky service whose every start command starts ActiveNotificationService, which posts the
 * activation reminder unless the theme was activated.
 */
package com.bralerix.plugin.keeplive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bralerix.plugin.service.ActiveNotificationService;

/**
 * A sticky service that keeps the activation reminder going.
 */
public class GuardService extends Service {

  public static void start(Context context) {
    context.startService(new Intent(context, GuardService.class));
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    startService(new Intent(this, ActiveNotificationService.class));
    // If the system kills this service it recreates it and calls this again, so the reminder
    // service is started once more.
    return START_STICKY;
  }

  @Override public IBinder onBind(Intent intent) {
    // Start-only: binding is refused.
    return null;
  }
}
