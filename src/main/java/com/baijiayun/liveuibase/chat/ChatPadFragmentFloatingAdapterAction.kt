/*
 * Zero-argument callback that asks the router view model to open the discussion view by posting
 * true.
 */
package com.baijiayun.liveuibase.chat

class ChatPadFragmentFloatingAdapterAction internal constructor(private val fragment: ChatPadFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.routerViewModel.action2Discussion.value = true
    }
}
