/*
 * Shows or hides the quoted-message bar from a nullable pair of reference model and rendered
 * content. It keeps the private-chat-with-teacher button's enabled state in step with the bar.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.view.View

import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutMessageReferenceBinding

class ReferenceVisibility internal constructor(private val binding: BjyBaseLayoutMessageReferenceBinding, private val fragment: ChatPadFragment) : Function1<Pair<LPMessageReferenceModel, SpannableStringBuilder?>?, Unit> {
    override fun invoke(entry: Pair<LPMessageReferenceModel, SpannableStringBuilder?>?) {
        val model = entry?.first as LPMessageReferenceModel?
        if (model == null) {
            // The button is enabled only when the user is not personally forbidden, and chat is
            // either not globally forbidden or whispering the teacher is allowed in forbid-all
            // mode.
            binding.root.visibility = View.GONE

            // 无引用消息时，按禁言状态决定私聊老师按钮是否可用
            fragment.binding.chatPrivateStart.isEnabled = (!fragment.chatViewModel.isSelfForbidden &&
                    (!fragment.routerViewModel.liveRoom.chatVM.isChatForbidden() ||
                            fragment.chatViewModel.canWhisperTeacherInForbidAllMode()))
        } else {
            binding.root.setVisibility(View.VISIBLE)
            binding.nameTv.text = (entry?.first as LPMessageReferenceModel?)?.from?.name ?: ""
            // Null name or content falls back to an empty string, so text left from an earlier
            // reference is cleared.
            binding.contentTv.text = entry?.second as SpannableStringBuilder? ?: ""

            //引用消息或者私聊老师后，禁用私聊老师按钮
            fragment.binding.chatPrivateStart.isEnabled = false
        }
    }
}
