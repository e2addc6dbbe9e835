/*
 * Puts a notification on its own channel and promotes the service to the foreground, but only if
 * the app is in the foreground when a start command arrives. If the app is not in the foreground,
 * it returns START_NOT_STICKY without promoting, so the system does not recreate the service after
 * killing it. On API 33 and above, promotion goes through
 * ForegroundServiceCompat.startBackgroundForeground. Otherwise startForeground is called with ID
 * 101. onDestroy removes the notification along with the foreground state.
 */
package com.baijiayun.livebase.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.baijiayun.bjyutils.PackageInfoUtils
import com.baijiayun.bjyutils.kt.isAppForeground
import com.baijiayun.livebase.R
import compat.ForegroundServiceCompat

/**
 * 前台Service，仅在应用处于前台时启动
 */
class BackgroundService : Service() {

  companion object {
    /**
     * This differs from the IDs used by ScreenshotService (100) and ScreenShareService (102), so
     * their notifications do not replace each other.
     */
    private const val NOTIFICATION_ID = 101
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onDestroy() {
    super.onDestroy()
    stopForeground(true)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (!isAppForeground(this)) {
      return Service.START_NOT_STICKY;
    }
    val notification = createNotification()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // From TIRAMISU on, promotion is handed to ForegroundServiceCompat, and NOTIFICATION_ID is
      // not passed.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ForegroundServiceCompat.startBackgroundForeground(this, notification)
      } else {
        startForeground(NOTIFICATION_ID, notification)
      }
    }
    return super.onStartCommand(intent, flags, startId)
  }

  private fun createNotification(): Notification {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel must exist before the O+ builder refers to it by ID; creating a channel that
    // already exists does not add a duplicate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //创建NotificationChannel
      val notificationChannel = NotificationChannel(
          "bjy_base_background",
          "bjy_base_background_name",
          NotificationManager.IMPORTANCE_HIGH
      ).apply {
        description = "bjy_base_background"
        enableVibration(false)
      }
      notificationManager.createNotificationChannel(notificationChannel)
    }
    val notificationBuilder: NotificationCompat.Builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder = NotificationCompat.Builder(this, "bjy_base_background")
    } else {
      // Below O there are no channels, so the builder is made without a channel ID.
      notificationBuilder = NotificationCompat.Builder(this)
    }
    notificationBuilder.setContentTitle(PackageInfoUtils.getAppName(this@BackgroundService))
    // Without a content intent, tapping the notification opens nothing.
    notificationBuilder.setContentIntent(null)
    notificationBuilder.setSmallIcon(R.drawable.bjy_base_ic_launcher)
    notificationBuilder.setWhen(System.currentTimeMillis())
    return notificationBuilder.build()
  }
}
