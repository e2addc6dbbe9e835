/*
 * Returns a new, empty list of message models each time it is invoked.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

internal object ChatViewModelPrivateChatMessageFilterList : () -> ArrayList<IMessageModel> {
    override fun invoke(): ArrayList<IMessageModel> {
        return ArrayList()
    }
}
