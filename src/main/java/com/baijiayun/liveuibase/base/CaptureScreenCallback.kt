/*
 * Callback that passes the screen-capture permission result to ScreenshotService and then starts
 * that service from the owner activity.
 */
package com.baijiayun.liveuibase.base

import android.content.Intent
import com.baijiayun.livebase.utils.ScreenshotService
import com.baijiayun.livebase.utils.ScreenshotUtil

/**
 * 保存录屏授权结果并启动截屏服务
 */
class CaptureScreenCallback(private val resultCode: Int, private val data: Intent?, private val owner: LiveRoomActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The result code and intent are stored on ScreenshotService before the service is
        // started.
        with(ScreenshotService) {
            this.resultCode = this@CaptureScreenCallback.resultCode
            this.data = this@CaptureScreenCallback.data
        }
        ScreenshotUtil.startService(owner)
    }
}
