/*
 * Applies the id-or-sender-number test to uploading image models: a hit in either list accepts the
 * model, and each contains call scans its list in order.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

internal class ChatViewModelSubscribeFilterUploadingModel(
    private val ids: ArrayList<String>, private val numbers: ArrayList<String>
) : (UploadingImageModel) -> Boolean {
    override fun invoke(model: UploadingImageModel): Boolean {
        return ids.contains(model.id) || numbers.contains(model.from.number)
    }
}
