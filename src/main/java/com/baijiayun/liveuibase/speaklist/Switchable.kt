package com.baijiayun.liveuibase.speaklist

import android.view.View

/**
 * A view that moves between the room's places (main video, maximised, speaker list).
 */
interface Switchable {
    /**
     * The view that moves; null when it has none yet.
     */
    val view: View?
    val switchableType: SwitchableType
}
