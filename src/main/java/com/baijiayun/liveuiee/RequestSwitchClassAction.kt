/*
 * Callable that asks the live room to switch class when invoked.
 */
package com.baijiayun.liveuiee

class RequestSwitchClassAction(private val activity: LiveEERoomActivity) : () -> Unit {
    override operator fun invoke() {
        activity.routerViewModel.liveRoom.requestSwitchClass()
    }

}
