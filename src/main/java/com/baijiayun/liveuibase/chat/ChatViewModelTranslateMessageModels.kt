/*
 * Creates a new empty ConcurrentHashMap per call, with string keys and LPMessageTranslateModel
 * values.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageTranslateModel
import java.util.concurrent.ConcurrentHashMap

internal object ChatViewModelTranslateMessageModels : () -> ConcurrentHashMap<String, LPMessageTranslateModel> {
    override fun invoke(): ConcurrentHashMap<String, LPMessageTranslateModel> {
        return ConcurrentHashMap()
    }
}
