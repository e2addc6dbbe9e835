package com.baijiayun.liveuibase.ppt

import android.content.Context
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.speaklist.SwitchableStatus

/**
 * The room's courseware view and the place it is in: maximised, or in the main video place while
 * a speaker is maximised.
 */
class PadPPTView(context: Context) : PPTView(context) {
    /** The courseware closes because an external camera takes its place. */
    var isClosingByExtCamera = false
    private var pptStatus = SwitchableStatus.None

    fun getPptStatus() = pptStatus

    /** Back to the maximised place (a speaker took the main video place). */
    fun switchToMaxScreen() {
        switch2MaxScreenLocal()
    }

    /** Back to the maximised place, for this user only. */
    fun switch2MaxScreenLocal() {
        pptStatus = SwitchableStatus.MaxScreen
    }
}
