/*
 * Accepts a message whose id appears in ids or whose sender number appears in numbers; with both
 * lists empty, nothing matches.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

internal class ChatViewModelSubscribeFilter5(
    private val ids: ArrayList<String>, private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(model: IMessageModel): Boolean {
        return ids.contains(model.id) || numbers.contains(model.from.number)
    }
}
