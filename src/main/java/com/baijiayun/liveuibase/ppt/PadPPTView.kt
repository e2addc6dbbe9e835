package com.baijiayun.liveuibase.ppt

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The room's courseware view and the place it is in: maximised, or in the main video place while
 * a speaker is maximised.
 */
class PadPPTView(context: Context) : PPTView(context), Switchable {
    /** The courseware closes because an external camera takes its place. */
    var isClosingByExtCamera = false
    private var pptStatus = SwitchableStatus.None
    private var fullScreen = false
    private val router by lazy { ViewModelProvider(context as FragmentActivity)[RouterViewModel::class.java] }

    fun getPptStatus() = pptStatus

    /** Back to the maximised place (a speaker took the main video place). */
    override fun switchToMaxScreen() {
        switch2MaxScreenLocal()
    }

    /** Back to the maximised place, for this user only. */
    fun switch2MaxScreenLocal() {
        pptStatus = SwitchableStatus.MaxScreen
    }

    override val view: View
        get() = this
    override val switchableType = SwitchableType.PPT
    override val itemType = SpeakItemType.PPT
    override val identity = "PPT"
    override val isPlaceholderItem = false
    override val switchableStatus: SwitchableStatus
        get() = pptStatus

    override fun setSwitchableStatus(status: SwitchableStatus) {
        pptStatus = status
    }

    override fun isInFullScreen() = fullScreen

    override fun switchToFullScreen(isFullScreen: Boolean) {
        fullScreen = isFullScreen
        router.switch2FullScreen.value = isFullScreen to this
    }

    override fun switchToMainScreen() {
        router.switch2MainVideo.value = this
    }

    override fun switchToSpeakList() {
        router.switch2SpeakList.value = this
    }

    /** Whether the room has courseware pages besides the blank first page. */
    val isHavePPT get() = pageCount > 1

    /** The stand-in room serves plain pages: no animated or H5 courseware. */
    fun didRoomContainsAnimPPT() = false

    fun didRoomContainsH5PPT() = false

    /** The view type asked for; none, as there is no animated courseware to switch to. */
    val targetPPTViewType: LPConstants.PPTViewType? = null

    /** Switching to or from animated courseware fails without any. */
    fun setAnimPPTEnable(enable: Boolean) = didRoomContainsAnimPPT()

    /** Whether the page's remarks show (the settings' remark switch). */
    var isRemarksEnable = false
}
