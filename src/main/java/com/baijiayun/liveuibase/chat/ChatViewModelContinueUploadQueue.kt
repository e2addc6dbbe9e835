package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

// On upload failure, resets the model's status and asks the list to refresh.
internal class ChatViewModelContinueUploadQueue(private val model: UploadingImageModel, private val viewModel: ChatViewModel) :
    (Throwable) -> Unit {
    /**
     * The throwable is never read; every failure sets the same status and refresh.
     */
    override fun invoke(throwable: Throwable) {
        model.status = 1
        viewModel.notifyDataSetChange.postValue(Unit)
    }
}
