/*
 * Builds a new empty map from string keys to integer values per call.
 */
package com.baijiayun.liveuibase.chat

import java.util.HashMap

internal object ChatViewModelPrivateChatMessagePageMap : () -> HashMap<String, Int> {
    override fun invoke(): HashMap<String, Int> {
        return HashMap()
    }
}
