/*
 * Constructs an OnlineUserViewModel from the live room of the fragment's router view model; each
 * call creates a new instance.
 */
package com.baijiayun.liveuibase.panel

import com.baijiayun.liveuibase.user.OnlineUserViewModel

internal class InteractiveFragmentOnlineUserViewModel(private val fragment: InteractiveFragment) :
    () -> OnlineUserViewModel {
    override fun invoke(): OnlineUserViewModel {
        return OnlineUserViewModel(fragment.routerViewModel.liveRoom)
    }
}
