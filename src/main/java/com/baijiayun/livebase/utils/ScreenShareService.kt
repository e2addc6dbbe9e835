/*
 * Promotes the service to the foreground under a notification, each time a start command arrives.
 * It does this without first checking whether the app is in the foreground. On API 33 and above,
 * promotion goes through ForegroundServiceCompat.startScreenShareForeground; otherwise
 * startForeground is called with ID 102. The notification uses its own "bjy_base_screen_share"
 * channel, which is created on O and above before the builder refers to it. onDestroy removes the
 * notification along with the foreground state. The service only provides a foreground state and
 * does no work of its own.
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
import com.baijiayun.livebase.R
import compat.ForegroundServiceCompat

class ScreenShareService : Service() {

  companion object {
    /**
     * This is kept apart from the IDs 100 and 101 of the other services, so both notifications can
     * be shown at once.
     */
    private const val NOTIFICATION_ID = 102
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onDestroy() {
    super.onDestroy()
    stopForeground(true)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val notification = createNotification()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On TIRAMISU and later, ForegroundServiceCompat chooses how to promote, and NOTIFICATION_ID
      // is not used.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ForegroundServiceCompat.startScreenShareForeground(this, notification)
      } else {
        startForeground(NOTIFICATION_ID, notification)
      }
    }
    return super.onStartCommand(intent, flags, startId)
  }

  private fun createNotification(): Notification {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel must be registered before the O+ builder refers to "bjy_base_screen_share";
    // registering it again on a later start does no harm.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //创建NotificationChannel
      val notificationChannel = NotificationChannel(
        "bjy_base_screen_share",
        "bjy_base_screen_share_name",
        NotificationManager.IMPORTANCE_HIGH
      ).apply {
        description = "bjy_base_screen_share"
        enableVibration(false)
      }
      notificationManager.createNotificationChannel(notificationChannel)
    }
    val notificationBuilder: NotificationCompat.Builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder = NotificationCompat.Builder(this, "bjy_base_screen_share")
    } else {
      notificationBuilder = NotificationCompat.Builder(this)
    }
    notificationBuilder.setContentTitle(PackageInfoUtils.getAppName(this@ScreenShareService))
    // With a null content intent, tapping the notification does nothing.
    notificationBuilder.setContentIntent(null)
    notificationBuilder.setSmallIcon(R.drawable.bjy_base_ic_launcher)
    notificationBuilder.setWhen(System.currentTimeMillis())
    return notificationBuilder.build()
  }
}
