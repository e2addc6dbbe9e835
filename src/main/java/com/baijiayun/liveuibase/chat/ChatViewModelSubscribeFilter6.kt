/*
 * Tests one message against two lists: true if its id is listed in ids, or its sender's number in
 * numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

internal class ChatViewModelSubscribeFilter6(
    private val ids: ArrayList<String>, private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(model: IMessageModel): Boolean {
        return ids.contains(model.id) || numbers.contains(model.from.number)
    }
}
