/*
 * Predicate matching messages by id or sender number; for example, ids ["m1"] and numbers ["7"]
 * accept message "m2" sent by "7".
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

internal class ChatViewModelSubscribeFilter8(
    private val ids: ArrayList<String>, private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(model: IMessageModel): Boolean {
        return ids.contains(model.id) || numbers.contains(model.from.number)
    }
}
