/*
 * Accepts an LPMessageModel when its id is listed in ids or its sender number is in numbers;
 * numbers is consulted only when the id misses.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageModel

internal class ChatViewModelSubscribeRemovedFilter(
    private val ids: ArrayList<String>, private val numbers: ArrayList<String>
) : (LPMessageModel) -> Boolean {
    override fun invoke(model: LPMessageModel): Boolean {
        return ids.contains(model.id) || numbers.contains(model.from.number)
    }
}
