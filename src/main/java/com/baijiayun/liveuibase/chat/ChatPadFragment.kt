/*
 * Builds the chat panel. init wires the list, pull-to-refresh and buttons; initSuccess, run once
 * the room is entered, subscribes the shared ChatViewModel and observes its LiveData to redraw the
 * list, reminders, sticky messages and quote. The panel and the message input share the host
 * activity's ChatViewModel and routerViewModel, so a change one makes, such as a private chat user
 * or a quoted message, reaches the other. Most taps post to routerViewModel instead of opening
 * views themselves.
 */
package com.baijiayun.liveuibase.chat

import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.view.View
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2
import com.baijiayun.liveuibase.utils.isUserAdmin

/**
 * The chat panel: the room's messages (or the private chat's), the sticky messages above them,
 * the new-message and someone-@-you reminders, the quoted message, the private chat bar and the
 * input bar that opens the message input.
 */
class ChatPadFragment : BasePadFragment() {
    lateinit var binding: FragmentPadChatListBinding
    /**
     * ChatViewModel.of hands back the activity's single instance, the same one the message input
     * gets.
     */
    val chatViewModel by lazy { ChatViewModel.of(requireActivity(), routerViewModel) }
    val messageAdapter by lazy { ChatMessageAdapter(contextReference, chatViewModel, routerViewModel) }
    /** Set once the first messages were scrolled to. */
    var isInit = false
    /** Whether every sticky message is shown, not only the first. */
    var isDetail = false
    private val stickyItems = ArrayList<StickyItemLinearLayout>()

    override fun getLayoutId() = R.layout.fragment_pad_chat_list

    override fun init(view: View) {
        binding = FragmentPadChatListBinding.bind(view)
        binding.chatRecyclerView.layoutManager = LinearLayoutWrapManager2(contextReference)
        binding.chatRecyclerView.adapter = messageAdapter
        // Only private chat has older pages to pull; in room mode the spinner stops at once.
        binding.refreshLayout.setOnRefreshListener {
            if (chatViewModel.isPrivateChatMode) {
                chatViewModel.loadMorePrivateMessages()
            } else {
                binding.refreshLayout.isRefreshing = false
            }
        }
        // An empty text opens the message input with nothing typed in it.
        binding.chatSendMessageTv.setOnClickListener { routerViewModel.actionShowSendMessageFragment.value = "" }
        binding.chatMessageReminder.setOnClickListener {
            // Scrolls to the newest message; hiding the reminder then resets the unread count.
            NotifyDataSetChangeObserver(this).scrollToLatestMessage(this)
            showMessageReminder(false)
        }
        binding.bjyBaseSomeoneAtYouContainer.setOnClickListener {
            chatViewModel.someoneAtYou.value?.let { binding.chatRecyclerView.scrollToPosition(indexOf(it)) }
            // Clearing the value clears the reminder for that message.
            chatViewModel.someoneAtYou.value = null
        }
        binding.chatPrivateStart.setOnClickListener {
            // A private chat with the first teacher or assistant in the room.
            routerViewModel.liveRoom.onlineUserVM.privateUser.firstOrNull { it.isUserAdmin() }?.let {
                routerViewModel.privateChatUser.value = it
                routerViewModel.actionShowSendMessageFragment.value = ""
            } ?: showToastMessage(getString(R.string.bjy_base_chat_no_teacher))
        }
        // Null ends private mode; the view model rebuilds and redraws the room's list.
        binding.chatPrivateEnd.setOnClickListener { routerViewModel.privateChatUser.value = null }
        binding.layoutReference.closeIv.setOnClickListener { routerViewModel.referenceModel.value = null }
        binding.layoutReference.root.visibility = View.GONE
    }

    /**
     * Searches every shown position linearly by id. A message that is not found gives the last
     * position: with 5 messages the answer is 4, and with none it is -1.
     */
    private fun indexOf(message: com.baijiayun.livecore.models.imodels.IMessageModel): Int {
        for (i in 0 until chatViewModel.count) {
            if (chatViewModel.getMessage(i).id == message.id) return i
        }
        return chatViewModel.count - 1
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observe(viewLifecycleOwner, NavigateToMainObserver(this)())
    }

    /** The room is entered: the chat starts listening. */
    fun initSuccess() {
        // subscribe runs only once per view model, so a later call only attaches this view's
        // observers.
        chatViewModel.subscribe()
        chatViewModel.notifyDataSetChange.observe(viewLifecycleOwner, NotifyDataSetChangeObserver(this)())
        chatViewModel.notifyItemChange.observe(viewLifecycleOwner, NotifyItemChangeObserver(this)())
        chatViewModel.notifyItemInsert.observe(viewLifecycleOwner, NotifyItemInsertObserver(this)())
        chatViewModel.showMessageReminder.observe(viewLifecycleOwner) { showMessageReminder(it == true) }
        chatViewModel.someoneAtYou.observe(viewLifecycleOwner) { AtUserVisibility(binding)(it) }
        chatViewModel.referenceModel.observe(viewLifecycleOwner) { it?.let { ReferenceSender(chatViewModel, this)(it) } }
        chatViewModel.showToastMessage.observe(viewLifecycleOwner) { showToastMessage(it) }
        chatViewModel.showBigChatPicture.observe(viewLifecycleOwner) {
            it?.let { url -> showDialogFragment(ChatPictureViewFragment.newInstance(arrayListOf(url))) }
        }
        chatViewModel.stickyList.observe(viewLifecycleOwner) { updateSticky(it) }
        chatViewModel.stickyOutOf3.observe(viewLifecycleOwner) { showStickyWarning() }
        routerViewModel.referenceModel.observe(viewLifecycleOwner) { ReferenceVisibility(binding.layoutReference, this)(it) }
        routerViewModel.privateChatUser.observe(viewLifecycleOwner) {
            binding.chatPrivateStatusTv.visibility = if (it == null) View.GONE else View.VISIBLE
            binding.chatPrivateEnd.visibility = binding.chatPrivateStatusTv.visibility
            binding.chatPrivateStatusTv.text = it?.let { user -> getString(R.string.private_chat) + user.name }
        }
        // Decided once here: the button shows only if the room allows private chat and the user is
        // not a teacher or assistant.
        binding.chatPrivateStart.visibility =
            if (routerViewModel.liveRoom.chatVM.canWhisper() && !routerViewModel.liveRoom.isTeacherOrAssistant) View.VISIBLE else View.GONE
    }

    fun showMessageReminder(show: Boolean) {
        if (!show) {
            // The count resets before the text is set, so a hidden reminder starts again from 0.
            chatViewModel.receivedNewMsgNum = 0
        }
        binding.chatMessageReminder.visibility = if (show) View.VISIBLE else View.GONE
        binding.chatMessageReminder.text = getString(R.string.live_chat_new_message_tip, chatViewModel.receivedNewMsgNum)
    }

    /** The quote as the list shows it. */
    fun getReferenceContent(referenceModel: LPMessageReferenceModel): SpannableStringBuilder {
        return if (referenceModel.messageType == LPConstants.MessageType.Reward) {
            messageAdapter.getRewardText(referenceModel, binding.layoutReference.contentTv)
        } else {
            // A quote without content shows as empty text.
            messageAdapter.getMixText(referenceModel.content ?: "", binding.layoutReference.contentTv)
        }
    }

    /** Shows every sticky message, or only the first. */
    fun setChatStickyState(detail: Boolean) {
        isDetail = detail
        stickyItems.forEach { it.updateLayoutForDetail(detail) }
    }

    private fun updateSticky(messages: List<com.baijiayun.livecore.models.imodels.IMessageModel>?) {
        // Every sticky change rebuilds all items from scratch, keeping the current detail state.
        binding.fragmentChatStickyContainer.removeAllViews()
        stickyItems.clear()
        messages?.forEachIndexed { index, message ->
            val item = StickyItemLinearLayout(contextReference, index)
                .initListener(StickyItemListenerImpl(index, this, message as com.baijiayun.livecore.models.LPMessageModel))
                .initValue(message.from.name, message, message.messageType == LPConstants.MessageType.Image)
                .setCancelStickyVisibility(routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant)
            item.setStickyCount(messages.size)
            item.updateLayoutForDetail(isDetail)
            stickyItems.add(item)
            binding.fragmentChatStickyContainer.addView(item.getContentView())
        }
        // With no sticky messages left, the next ones start collapsed.
        if (messages.isNullOrEmpty()) {
            isDetail = false
        }
    }

    private fun showStickyWarning() {
        // Each warning restarts fully visible and fades out over 2000 ms.
        binding.fragmentChatStickyOutOf3.visibility = View.VISIBLE
        binding.fragmentChatStickyOutOf3.alpha = 1f
        ObjectAnimator.ofFloat(binding.fragmentChatStickyOutOf3, "alpha", 1f, 0f).apply {
            duration = 2000
            addListener(StickyWarningAnimListener(binding))
            start()
        }
    }
}
