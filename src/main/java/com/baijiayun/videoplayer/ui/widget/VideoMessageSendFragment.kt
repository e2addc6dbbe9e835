package com.baijiayun.videoplayer.ui.widget

import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.videoplayer.ui.R

class VideoMessageSendFragment : BaseMessageSendFragment() {

    private var list: List<LPExpressionModel?>? = null

    companion object {
        fun newInstance(showEmoji: Boolean? = null) =
                VideoMessageSendFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("SHOW_EMOJI", showEmoji ?: false)
                    }
                }
    }

    override fun getLayoutId() = R.layout.bjy_pb_dialog_message_send

    override val emojiIcon get() = contextReference.getDrawable(R.drawable.bjy_icon_comment_expression)

    override val keyboardIcon get() = contextReference.getDrawable(R.drawable.bjy_icon_comment_keyboard)

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvSend = `$`.id(R.id.tvSend).view() as TextView
        etMsgSend = `$`.id(R.id.etMsgSend).view() as EditText
        ivChatEmoji = `$`.id(R.id.chat_ic_emoji).view() as ImageView
        emojiContainer = `$`.id(R.id.dialog_message_send_emoji).view() as FrameLayout?
    }

    override fun getTextWatcher() = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            tvSend.isEnabled = !s.isNullOrEmpty()
            s?.let {
                if (s.length >= 140)
                    showToast(getString(R.string.bjy_player_chat_input_text_beyond_tips, 140))
            }
        }
    }

    override val emojiList get() = list

    override fun setEmojiList(list: List<LPExpressionModel?>?) {
        this.list = list
    }
}
