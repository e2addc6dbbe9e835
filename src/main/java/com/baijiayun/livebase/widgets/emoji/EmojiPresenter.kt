package com.baijiayun.livebase.widgets.emoji

import com.baijiayun.livebase.base.BasePresenter

/**
 * Hands the emoji list to its panel, in pages of [EmojiFragment.PAGE_SIZE].
 */
class EmojiPresenter(private val view: EmojiFragment, private val emojiList: List<IExpressionModel?>?) : BasePresenter {

    override fun subscribe() {
        view.showEmojiPages(emojiList.orEmpty().chunked(EmojiFragment.PAGE_SIZE))
    }

    override fun unSubscribe() {
    }

    override fun destroy() {
    }
}
