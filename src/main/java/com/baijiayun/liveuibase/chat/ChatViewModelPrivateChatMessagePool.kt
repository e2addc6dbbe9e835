/*
 * Creates a new empty ConcurrentHashMap per call, mapping each string key to its own ArrayList of
 * message models.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel
import java.util.concurrent.ConcurrentHashMap

internal object ChatViewModelPrivateChatMessagePool : () -> ConcurrentHashMap<String, ArrayList<IMessageModel>> {
    override fun invoke(): ConcurrentHashMap<String, ArrayList<IMessageModel>> {
        return ConcurrentHashMap()
    }
}
