/*
 * Adapts one pinned message row to the sticky-list callbacks. Content clicks, unpinning and text
 * rendering are forwarded to the fragment, its chat view model and its message adapter.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.widget.TextView

import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.imodels.IMessageModel

class StickyItemListenerImpl(
        private val index: Int,
        private val fragment: ChatPadFragment,
        private val messageModel: LPMessageModel
) : StickyItemLinearLayout.StickyItemListener {
    override fun onContentClick() {
        // Only the item at index 0 opens the sticky detail state, and only while isDetail is
        // false.
        if (index == 0 && !fragment.isDetail) {
            fragment.setChatStickyState(true)
        }
    }

    override fun onCancelSticky() {
        fragment.chatViewModel.cancelSticky(messageModel)
    }

    override fun onGetRewardText(item: IMessageModel, content: TextView): SpannableStringBuilder? {
        return fragment.messageAdapter.getRewardText(item, content)
    }

    override fun onGetMixText(content: CharSequence, messageView: TextView): SpannableStringBuilder {
        return fragment.messageAdapter.getMixText(content.toString(), messageView)
    }
}
