/*
 * Takes one screenshot each time a start command arrives, after promoting the service to the
 * foreground under its own notification. The capture reads the companion fields data and
 * resultCode, which are static state shared with whatever starts the service, so callers must set
 * them before starting it. On API 33 and above, promotion goes through
 * ForegroundServiceCompat.startScreenshotForeground; otherwise startForeground is called with ID
 * 100. The result is reported twice: by a toast and by a broadcast with the action
 * "com.bjy.ACTION_SCREENSHOT_FINISH" or "com.bjy.ACTION_SCREENSHOT_ERROR". onDestroy drops the
 * foreground state and its notification.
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
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.baijiayun.bjyutils.PackageInfoUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.R
import compat.ForegroundServiceCompat

class ScreenshotService : Service() {

  companion object {
    private const val NOTIFICATION_ID = 100
    /**
     * This is read on every start command and is never cleared here, so a later start reuses the
     * last value set; the default is null.
     */
    var data: Intent? = null
    /**
     * This is passed to ScreenshotUtil together with data, and the default is 0 until a caller
     * sets it.
     */
    var resultCode: Int = 0
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onDestroy() {
    super.onDestroy()
    stopForeground(true)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val notification = createNotification()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On TIRAMISU and later, ForegroundServiceCompat is given the notification but not
        // NOTIFICATION_ID.
        ForegroundServiceCompat.startScreenshotForeground(this, notification)
      } else {
        startForeground(NOTIFICATION_ID, notification)
      }
    }
    // The capture starts only after the promotion call has returned, so it runs while the service
    // holds its foreground state.
    screenshot()
    return super.onStartCommand(intent, flags, startId)
  }

  private fun createNotification(): Notification {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel must exist before the O+ builder refers to "bjy_base_screenshot".
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //创建NotificationChannel
      val notificationChannel = NotificationChannel(
        "bjy_base_screenshot",
        "bjy_base_screenshot_name",
        NotificationManager.IMPORTANCE_HIGH
      ).apply {
        description = "bjy_base_screenshot"
        enableVibration(false)
      }
      notificationManager.createNotificationChannel(notificationChannel)
    }
    val notificationBuilder: NotificationCompat.Builder
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder = NotificationCompat.Builder(this, "bjy_base_screenshot")
    } else {
      notificationBuilder = NotificationCompat.Builder(this)
    }
    notificationBuilder.setContentTitle(PackageInfoUtils.getAppName(this))
    notificationBuilder.setContentText(getString(R.string.bjy_base_screenshot))
    notificationBuilder.setContentIntent(null)
    notificationBuilder.setSmallIcon(R.drawable.base_ic_screen_share)
    notificationBuilder.setWhen(System.currentTimeMillis())
    return notificationBuilder.build()
  }

  private fun screenshot() {
    // A new ScreenshotUtil is built on each call from the current companion values, so changes to
    // data or resultCode take effect on the next start.
    ScreenshotUtil(this, resultCode, data).apply {
      setSaveToGallery(true)
      startScreenShot(object : ScreenshotUtil.OnShotListener {
        override fun onError() {
          ToastCompat.showToast(this@ScreenshotService, getString(R.string.bjy_base_screenshot_save_to_gallery_error), Toast.LENGTH_SHORT)
          // The error broadcast carries only its action, with no extras.
          sendBroadcast(Intent("com.bjy.ACTION_SCREENSHOT_ERROR"))
        }

        // The saved path is received here but not used; listeners get only the finish action and
        // no location.
        override fun onFinish(path: String) {
          ToastCompat.showToast(this@ScreenshotService, getString(R.string.bjy_base_screenshot_save_to_gallery), Toast.LENGTH_SHORT)
          sendBroadcast(Intent("com.bjy.ACTION_SCREENSHOT_FINISH"))
        }
      })
    }
  }
}
