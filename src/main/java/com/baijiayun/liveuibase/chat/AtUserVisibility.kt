/*
 * Callback that toggles the someone-at-you banner from a nullable message.
 */
package com.baijiayun.liveuibase.chat

import android.view.View

import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

class AtUserVisibility internal constructor(private val binding: FragmentPadChatListBinding) : Function1<IMessageModel?, Unit> {
    override fun invoke(model: IMessageModel?) {
        // A null message means no pending mention, so the container is set to GONE and takes no
        // layout space.
        binding.bjyBaseSomeoneAtYouContainer.visibility = if (model == null) View.GONE else View.VISIBLE
    }
}
