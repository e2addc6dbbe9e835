package com.baijiayun.liveuibase.widgets

import android.webkit.JavascriptInterface

/**
 * The object a web page of the room reaches as window.bjlapp: each message the page posts (a JSON
 * text) goes to [onMessage].
 */
class JSObj(private val onMessage: (String?) -> Unit) {
    @JavascriptInterface
    fun postMessage(data: String?) {
        onMessage(data)
    }
}
