/*
 * Creates an empty LinkedBlockingQueue of uploading image models; every call builds a new queue,
 * so separate calls never return the same instance.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel
import java.util.concurrent.LinkedBlockingQueue

internal object ChatViewModelImageMessageUploadingQueue : () -> LinkedBlockingQueue<UploadingImageModel> {
    override fun invoke(): LinkedBlockingQueue<UploadingImageModel> {
        return LinkedBlockingQueue()
    }
}
