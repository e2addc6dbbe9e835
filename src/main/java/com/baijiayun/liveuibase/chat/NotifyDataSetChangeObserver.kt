/*
 * Builds a Unit observer that handles a full chat-list refresh. It stops the pull-to-refresh
 * spinner and decides whether to follow new messages to the bottom. It then resets the received
 * message type and shows a new-message reminder when it is not following. Finally it rebuilds the
 * adapter, scrolls if needed and toggles the empty-list hint. On the first non-empty refresh it
 * schedules one more posted scroll.
 */
package com.baijiayun.liveuibase.chat

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2

class NotifyDataSetChangeObserver(
        private val fragment: ChatPadFragment
) : Function0<Observer<Unit>> {
    override fun invoke(): Observer<Unit> {
        return Observer { onChanged(fragment, it) }
    }

    /**
     * The wrap manager is scrolled with scrollToPositionWithOffset and a zero offset, and any
     * other manager is scrolled with a smooth scroll.
     */
    fun scrollToLatestMessage(fragment: ChatPadFragment) {
        if (fragment.binding.chatRecyclerView.layoutManager is LinearLayoutWrapManager2) {
            (fragment.binding.chatRecyclerView.layoutManager as LinearLayoutWrapManager2).scrollToPositionWithOffset(
                    fragment.messageAdapter.itemCount - 1, 0)
        } else {
            fragment.binding.chatRecyclerView.smoothScrollToPosition(fragment.messageAdapter.itemCount - 1)
        }
    }


    fun onChanged(fragment: ChatPadFragment, o: Unit) {
        fragment.binding.refreshLayout.isRefreshing = false
        // 新消息数量
        val newMsgNum = fragment.chatViewModel.receivedNewMsgNum
        val needScrollToLatestMessage = if (fragment.chatViewModel.receiveMsgType == ChatViewModel.MsgType.Me) {
            // 用户发的消息，滚动到最底部
            true
        } else {
            // 非用户发的消息，如果原本已经滚动到了最底部，则滚动到最底部
            val layoutManager = fragment.binding.chatRecyclerView.layoutManager as LinearLayoutManager?
            val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
            // The list counts as at the bottom when the last visible position is within the final
            // two of count. For example, with count 10, a last visible position of 8 follows new
            // messages and 7 does not. It also needs newMsgNum above zero.
            if (lastVisibleItem >= fragment.chatViewModel.count - 2 && newMsgNum > 0) {
                true
            } else {
                false
            }
        }
        // 重置消息状态
        fragment.chatViewModel.receiveMsgType = ChatViewModel.MsgType.None

        // 如果现在没有滚动到最底部，但是有新消息，提示新消息信息
        if (!needScrollToLatestMessage && fragment.chatViewModel.receivedNewMsgNum > 0) {
            fragment.showMessageReminder(true)
        }
        // 刷新列表
        fragment.messageAdapter.notifyDataSetChanged()

        // 滚动到最新的一条消息
        if (needScrollToLatestMessage && fragment.messageAdapter.itemCount > 0) {
            // The itemCount > 0 guard keeps itemCount - 1 from going negative here.
            if (fragment.binding.chatRecyclerView.layoutManager is LinearLayoutWrapManager2) {
                (fragment.binding.chatRecyclerView.layoutManager as LinearLayoutWrapManager2).scrollToPositionWithOffset(
                        fragment.messageAdapter.itemCount - 1, 0)
            } else {
                fragment.binding.chatRecyclerView.smoothScrollToPosition(fragment.messageAdapter.itemCount - 1)
            }
        }
        // 如果有消息了，则隐藏提示
        fragment.binding.chatNoMessageTv.visibility = if (fragment.chatViewModel.count > 0) View.GONE else View.VISIBLE

        // isInit limits this extra scroll to once. Posting defers it until the RecyclerView has
        // laid out the rows just notified.
        if (!fragment.isInit && fragment.messageAdapter.itemCount != 0) {
            fragment.isInit = true
            fragment.binding.chatRecyclerView.post { scrollToLatestMessage(fragment) }
        }
    }
}
