/*
 * Builds a new empty map from string keys to Boolean flags per call.
 */
package com.baijiayun.liveuibase.chat

import java.util.HashMap

internal object ChatViewModelPrivateChatMessagePageHasMoreMap : () -> HashMap<String, Boolean> {
    override fun invoke(): HashMap<String, Boolean> {
        return HashMap()
    }
}
