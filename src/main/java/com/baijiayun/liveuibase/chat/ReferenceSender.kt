package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageReferenceModel

class ReferenceSender(
        private val viewModel: ChatViewModel,
        private val fragment: ChatPadFragment
) : Function1<LPMessageReferenceModel, Unit> {
    override fun invoke(referenceModel: LPMessageReferenceModel) {
        // Publishes the reference together with the fragment's rendered content as one Pair.
        viewModel.routerViewModel.referenceModel.value = Pair(referenceModel, fragment.getReferenceContent(referenceModel))
    }
}
