/*
 * Removes the owner's rob button from its container when invoked, and does nothing when the
 * container is null.
 */
package com.baijiayun.liveuibase.base

/**
 * 延时取消抢答按钮
 */
class ResponderDelayCallback(private val owner: LiveRoomActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        owner.responderButtonContainer?.removeView(owner.responderRobButton)
    }
}
