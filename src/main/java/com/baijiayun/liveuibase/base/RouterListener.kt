package com.baijiayun.liveuibase.base

import androidx.lifecycle.LifecycleOwner
import com.baijiayun.livecore.context.LiveRoom

/**
 * What a room host offers the views and windows inside it; the host is their lifecycle.
 */
interface RouterListener : LifecycleOwner {
    /** The announcement window asks to be closed. */
    fun onDismissAnnouncement()

    /** The room the host is in. */
    val liveRoom: LiveRoom

    /** A roll-call window asks to be closed: the teacher's (true) or the student's (false). */
    fun onDismissRollCall(isAdmin: Boolean)

    /** The Q&A window asks to be closed. */
    fun onDismissQAInteractive()
}
