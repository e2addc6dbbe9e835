/*
 * Keeps the app in the foreground while screen sharing. Each start command posts a high-importance
 * notification under a fixed id, and destroying the service leaves the foreground and removes that
 * notification. Binding is not supported, because onBind returns null.
 */
package com.baijiayun.liveuibase.toolbox.screenshare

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
import com.baijiayun.liveuibase.R

class ScreenShareService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun createNotification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; re-creating a channel with the same id on
        // each start does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    "bjy_base_screen_share",
                    "bjy_base_screen_share_name",
                    NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "bjy_base_screen_sharing"
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
        }
        // This must match the channel id created above; on older API levels the id is ignored.
        val builder = NotificationCompat.Builder(this, "bjy_base_screen_share")
        builder.setContentTitle(PackageInfoUtils.getAppName(this))
        builder.setContentText(getString(R.string.bjy_base_screen_sharing))
        // With no content intent, tapping the notification opens nothing.
        builder.setContentIntent(null)
        builder.setSmallIcon(R.drawable.base_ic_screen_share)
        builder.setWhen(System.currentTimeMillis())
        val notification = builder.build()
        return notification
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs on every start; reusing NOTIFICATION_ID replaces the existing notification
        // instead of adding another.
        startForeground(NOTIFICATION_ID, createNotification())
        return super.onStartCommand(intent, flags, startId)
    }


    companion object {
        const val NOTIFICATION_ID = 101
    }

}
