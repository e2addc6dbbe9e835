/*
 * When invoked with no arguments, this asks the live room to request a class switch.
 */
package com.baijiayun.liveuiee

internal class SwitchClassAction(private val activity: LiveEERoomActivity) : () -> Unit {
    override fun invoke() {
        activity.routerViewModel.liveRoom.requestSwitchClass()
    }
}
