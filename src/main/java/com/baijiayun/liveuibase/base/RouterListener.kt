package com.baijiayun.liveuibase.base

import androidx.lifecycle.LifecycleOwner

/**
 * What a room host offers the views and windows inside it; the host is their lifecycle.
 */
interface RouterListener : LifecycleOwner {
    /** The announcement window asks to be closed. */
    fun onDismissAnnouncement()
}
