package com.baijiayun.liveuibase.speaklist

import android.view.View
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * An item that moves between the room's places: it keeps its place and full-screen state, and a
 * click on its view opens its option dialog.
 */
abstract class BaseSwitchItem(val routerListener: RouterViewModel) : Switchable {
    var status = SwitchableStatus.None
    private var fullScreen = false

    override val switchableStatus: SwitchableStatus
        get() = status

    override fun setSwitchableStatus(status: SwitchableStatus) {
        this.status = status
    }

    fun registerClickEvent(view: View) {
        view.setOnClickListener { showOptionDialog() }
    }

    abstract fun showOptionDialog()

    override fun isInFullScreen() = fullScreen

    override fun switchToFullScreen(isFullScreen: Boolean) {
        fullScreen = isFullScreen
        routerListener.switch2FullScreen.value = isFullScreen to this
    }

    override fun switchToMainScreen() {
        routerListener.switch2MainVideo.value = this
    }

    override fun switchToMaxScreen() {
        routerListener.switch2MaxScreen.value = this
    }

    override fun switchToSpeakList() {
        routerListener.switch2SpeakList.value = this
    }

    /** The item and the courseware may change places while the courseware is maximised. */
    fun canSwitchPPTAndMainVideo() = routerListener.ppt.getPptStatus() == SwitchableStatus.MaxScreen

    /** This item takes the maximised place; the courseware there goes to the main video. */
    open fun switchPPTVideoSync() {
        routerListener.switch2MaxScreen.value = this
    }

    /** Takes the place of the item that left it. */
    fun replaceVideoSync(switchable: Switchable) {
        status = switchable.switchableStatus
    }
}
