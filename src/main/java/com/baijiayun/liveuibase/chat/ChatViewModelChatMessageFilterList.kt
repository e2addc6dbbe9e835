/*
 * Supplies a fresh, empty message list; every invocation builds a new ArrayList.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

internal object ChatViewModelChatMessageFilterList : () -> ArrayList<IMessageModel> {
    override fun invoke(): ArrayList<IMessageModel> {
        return ArrayList()
    }
}
