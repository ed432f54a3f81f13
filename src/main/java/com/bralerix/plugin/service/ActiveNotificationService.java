/*
 * On each start, posts the activation reminder unless the stored theme_activated flag is true,
 * then stops itself. A tap opens ThemeActivity with IS_LOCAL_PUSH=true and removes the
 * notification. The static setActivated and dismiss let other code change the flag and cancel a
 * reminder already posted.
 */
package com.bralerix.plugin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bralerix.plugin.R;
import com.bralerix.plugin.activity.ThemeActivity;
import com.bralerix.plugin.manager.App;

import net.afpro.util.pref.PrefUtils;

/**
 * Posts the reminder to activate the theme, unless it was activated; a tap opens the theme page
 * with IS_LOCAL_PUSH=true.
 */
public class ActiveNotificationService extends Service {
  private static final String PREF_ACTIVATED = "theme_activated";
  private static final String CHANNEL_ID = "activation";
  /**
   * One fixed id, so each post replaces the previous reminder and dismiss cancels whichever is
   * showing.
   */
  private static final int NOTIFICATION_ID = 1;

  /**
   * Uses the Application context, so App.onCreate must have run; the flag is read on the next
   * start.
   */
  public static void setActivated(boolean activated) {
    PrefUtils.putBoolean(App.getInstance(), PREF_ACTIVATED, activated);
  }

  public static void dismiss() {
    notificationManager(App.getInstance()).cancel(NOTIFICATION_ID);
  }

  private static NotificationManager notificationManager(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (!PrefUtils.getBoolean(this, PREF_ACTIVATED, false)) {
      // NEW_TASK is needed because the activity starts from outside any existing task.
      Intent open = new Intent(this, ThemeActivity.class).putExtra("IS_LOCAL_PUSH", true)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Notification.Builder builder = new Notification.Builder(this);
      // Android 8.0 and later drop notifications without a channel; creating an existing channel
      // again does not duplicate it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager(this).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
            getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        builder = new Notification.Builder(this, CHANNEL_ID);
      }
      builder.setSmallIcon(R.drawable.promotion_icon)
          .setContentTitle(getString(R.string.activate_theme))
          .setAutoCancel(true)
          .setContentIntent(PendingIntent.getActivity(this, 0, open,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
      notificationManager(this).notify(NOTIFICATION_ID, builder.build());
    }
    // stopSelf(startId) stops only if no newer start arrived, so a later start command is not cut
    // short.
    stopSelf(startId);
    // Not restarted after being killed; GuardService starts it again.
    return START_NOT_STICKY;
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
