/*
 * When invoked with no arguments, this sets the router view model's discussion action value to
 * false.
 */
package com.baijiayun.liveuiee

/**
 * @describe 将讨论区 action 重置为 false
 */
internal class ResetDiscussionAction(
        private val activity: LiveEERoomActivity
) : () -> Unit {
    override fun invoke() {
        activity.routerViewModel.action2Discussion.value = false
    }
}
