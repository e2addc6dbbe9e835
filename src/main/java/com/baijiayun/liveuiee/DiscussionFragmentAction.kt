/*
 * Callable that sets the router's discussion flag to false when invoked.
 */
package com.baijiayun.liveuiee

class DiscussionFragmentAction(private val activity: LiveEERoomActivity) : () -> Unit {
    override operator fun invoke() {
        activity.routerViewModel.action2Discussion.value = false
    }
}
