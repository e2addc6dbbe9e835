/*
 * Relays the web page dialog's show and close events to the global custom page listener, skipping
 * it when unset.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.tencent.smtt.sdk.WebView

/**
 * Callback for the custom web page dialog.
 */
class CustomWebPageCallback(
    private val url: String,
    private val activity: LiveRoomActivity
) : CustomWebPageDialogFragment.Callback {

    override fun onShow(view: WebView, position: String) {
        val listener = CallbackManager.getInstance().customPageListener
        listener?.onOpenCustomPage(view, position)
    }

    override fun onClose(view: WebView) {
        val listener = CallbackManager.getInstance().customPageListener
        listener?.onCloseCustomPage(view, url)
        // The router's close-webpage action is signalled only after the listener has seen the
        // closing view; postValue delivers it on the main thread.
        activity.routerViewModel.actionCloseWebpage.postValue("")
    }
}
