/*
 * Creates a new MessageSendFragment through its newInstance method each time the object is
 * invoked.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment

/**
 * Factory for MessageSendFragment.
 */
internal object MessageSendFragmentFactory : () -> MessageSendFragment {
    override fun invoke(): MessageSendFragment = MessageSendFragment.newInstance()
}
