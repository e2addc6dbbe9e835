/*
 * Returns true for a message whose id is in ids or whose from.number is in numbers; numbers is
 * checked only when the id misses.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

internal class ChatViewModelSubscribeFilter9(
    private val ids: ArrayList<String>, private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(model: IMessageModel): Boolean {
        return ids.contains(model.id) || numbers.contains(model.from.number)
    }
}
