/*
 * Keeps the chat panel's lists in step with the room's chat view model. rebuild copies the room's
 * messages into the room list and sorts the private ones into a pool keyed by the other user; the
 * private list is that pool's entry for routerViewModel.privateChatUser. subscribe, run once,
 * connects the room's streams to these lists and to LiveData such as notifyDataSetChange, which
 * panels observe to redraw. Pictures wait in a queue that uploads one at a time from the head, and
 * in room mode they are listed after the shown messages. Sticky, recall, translation and page
 * requests go to the room, whose answers come back through the same streams.
 */
package com.baijiayun.liveuibase.chat

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.livecore.models.LPMessageRevoke
import com.baijiayun.livecore.models.LPMessageTranslateModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * What the chat panel shows: the room's messages, or in private-chat mode those with the private
 * chat user, and the pictures being sent; new-message counting, the sticky messages, references,
 * recall and translation, all from the room's chat view model.
 */
class ChatViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * Records whose message arrived last: Me, Other, or None before any has arrived.
     */
    enum class MsgType { None, Me, Other }

    companion object {
        /** The host's one chat view model, shared by its chat panels and its message input. */
        fun of(activity: androidx.fragment.app.FragmentActivity, routerViewModel: RouterViewModel =
            ViewModelProvider(activity)[RouterViewModel::class.java]): ChatViewModel =
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatViewModel(routerViewModel) as T
            })[ChatViewModel::class.java]
    }

    private var subscribed = false

    private val liveRoom get() = routerViewModel.liveRoom
    private val chatMessageFilterList by lazy(ChatViewModelChatMessageFilterList)
    private val privateChatMessageFilterList by lazy(ChatViewModelPrivateChatMessageFilterList)
    /**
     * Private messages grouped by the other user's id.
     */
    private val privateChatMessagePool by lazy(ChatViewModelPrivateChatMessagePool)
    /**
     * The last page pulled and whether more pages exist, per peer, both filled from pull results.
     */
    private val privateChatMessagePageMap by lazy(ChatViewModelPrivateChatMessagePageMap)
    private val privateChatMessagePageHasMoreMap by lazy(ChatViewModelPrivateChatMessagePageHasMoreMap)
    private val imageMessageUploadingQueue by lazy(ChatViewModelImageMessageUploadingQueue)
    private val translateMessageModels by lazy(ChatViewModelTranslateMessageModels)

    val notifyDataSetChange = MutableLiveData<Unit>()
    val notifyItemChange = MutableLiveData<Int>()
    val notifyItemInsert = MutableLiveData<Int>()
    val showMessageReminder = MutableLiveData<Boolean>()
    val showBigChatPicture = MutableLiveData<String>()
    val referenceModel = MutableLiveData<LPMessageReferenceModel>()
    /** The newest message that mentions the user, null once seen. */
    val someoneAtYou = MutableLiveData<IMessageModel?>()
    val stickyList = MutableLiveData<List<IMessageModel>>()
    /** A fourth sticky message was refused. */
    val stickyOutOf3 = MutableLiveData<Unit>()

    var receivedNewMsgNum = 0
    var receiveMsgType = MsgType.None
    var languageTranslateTo = ""
    /** The user is banned from the chat on their own. */
    var isSelfForbidden = false

    /**
     * Each expression answers to both its key and its name in brackets, each giving its url. The
     * map is built on first use from the room, so it needs the room entered.
     */
    val expressions: Map<String, String> by lazy {
        val map = HashMap<String, String>()
        liveRoom.expressions.forEach {
            map["[" + it.key + "]"] = it.url
            map["[" + it.name + "]"] = it.url
        }
        map
    }

    val isPrivateChatMode get() = routerViewModel.privateChatUser.value != null

    /**
     * Uploading pictures count only in room mode: 10 messages and 2 uploads give 12 there, but 10
     * in private mode.
     */
    val count get() = getShownList().size + (if (isPrivateChatMode) 0 else imageMessageUploadingQueue.size)

    /** Once per view model, however many panels show it. */
    override fun subscribe() {
        if (subscribed) {
            return
        }
        // Set before the streams attach, so a second panel never subscribes twice.
        subscribed = true
        rebuild()
        compositeDisposable.add(liveRoom.chatVM.observableOfReceiveMessage.observeOn(AndroidSchedulers.mainThread()).subscribe {
            onReceive(it)
        })
        compositeDisposable.add(liveRoom.chatVM.observableOfNotifyDataChange.observeOn(AndroidSchedulers.mainThread()).subscribe {
            rebuild()
            notifyDataSetChange.value = Unit
        })
        compositeDisposable.add(liveRoom.chatVM.observableOfMsgRevoke.observeOn(AndroidSchedulers.mainThread()).subscribe {
            onRevoke(it)
        })
        compositeDisposable.add(liveRoom.chatVM.observableOfMessagePull.observeOn(AndroidSchedulers.mainThread()).subscribe {
            it.peer?.let { peer ->
                privateChatMessagePageMap[peer] = it.page
                privateChatMessagePageHasMoreMap[peer] = it.hasMore
            }
        })
        compositeDisposable.add(liveRoom.chatVM.observableOfStickyMessages.observeOn(AndroidSchedulers.mainThread()).subscribe {
            stickyList.value = it
        })
        compositeDisposable.add(liveRoom.chatVM.observableOfMessageTranslate.observeOn(AndroidSchedulers.mainThread()).subscribe {
            onTranslate(it)
        })
        // observeForever has no lifecycle owner, so onCleared removes the observer.
        routerViewModel.privateChatUser.observeForever(privateChatUserObserver)
    }

    private val privateChatUserObserver = androidx.lifecycle.Observer<IUserModel?> {
        // Switching the private chat user swaps which list is shown.
        rebuild()
        notifyDataSetChange.value = Unit
    }

    override fun onCleared() {
        routerViewModel.privateChatUser.removeObserver(privateChatUserObserver)
        super.onCleared()
    }

    /** The room's list and the private pool again from the room's chat. */
    private fun rebuild() {
        chatMessageFilterList.clear()
        chatMessageFilterList.addAll(liveRoom.chatVM.messageList)
        privateChatMessagePool.clear()
        // Messages are sorted by peer, so both sides of a private chat share one pool.
        chatMessageFilterList.filter { it.isPrivateChat }.forEach { poolOf(peerOf(it)).add(it) }
        rebuildPrivateList()
    }

    private fun rebuildPrivateList() {
        privateChatMessageFilterList.clear()
        routerViewModel.privateChatUser.value?.let { privateChatMessageFilterList.addAll(poolOf(it.userId)) }
    }

    private fun poolOf(peer: String) = privateChatMessagePool.getOrPut(peer) { ArrayList() }

    /** The other user of a private message. */
    private fun peerOf(message: IMessageModel) =
        if (message.from.userId == liveRoom.currentUser.userId) message.to else message.from.userId

    private fun getShownList(): List<IMessageModel> = if (isPrivateChatMode) privateChatMessageFilterList else chatMessageFilterList

    /** The shown messages, then the pictures still uploading. */
    fun getMessage(position: Int): IMessageModel {
        val shown = getShownList()
        // Positions past the shown list index the upload queue in order: with 10 shown, position
        // 11 is the second picture.
        return if (position < shown.size) shown[position] else imageMessageUploadingQueue.toList()[position - shown.size]
    }

    private fun onReceive(message: IMessageModel) {
        // A rebuild from the room's list may have taken the message in already.
        if (chatMessageFilterList.none { it.id == message.id }) {
            chatMessageFilterList.add(message)
            if (message.isPrivateChat) {
                poolOf(peerOf(message)).add(message)
                rebuildPrivateList()
            }
        }
        val isMine = message.from.userId == liveRoom.currentUser.userId
        receiveMsgType = if (isMine) MsgType.Me else MsgType.Other
        // Own messages neither add to the unread count nor raise the mention reminder.
        if (!isMine) {
            receivedNewMsgNum++
            if (message.atUserList?.any { it.number == "all" || it.number == liveRoom.currentUser.number } == true) {
                someoneAtYou.value = message
            }
        }
        notifyDataSetChange.value = Unit
    }

    private fun onRevoke(revoke: LPMessageRevoke) {
        val ids = ArrayList<String>()
        revoke.messageId?.let { ids.add(it) }
        revoke.ids?.let { ids.addAll(it) }
        // A missing list of user numbers counts as none.
        val numbers = revoke.userNumbers ?: ArrayList()
        if (!ChatViewModelSubscribeRevokeFilter(revoke)) {
            return
        }
        chatMessageFilterList.removeAll(ChatViewModelSubscribeFilter5(ids, numbers))
        privateChatMessageFilterList.removeAll(ChatViewModelSubscribeFilter6(ids, numbers))
        privateChatMessagePool.values.forEach { it.removeAll(ChatViewModelSubscribeFilter8(ids, numbers)) }
        // The mention reminder clears if its message was among those removed.
        someoneAtYou.value?.let { if (ChatViewModelSubscribeFilter9(ids, numbers)(it)) someoneAtYou.value = null }
        notifyDataSetChange.value = Unit
    }

    /** The message menu: 1 offers recall (the user's own message), 2 delete (a teacher's or assistant's right), 0 neither. */
    fun getRecallStatus(model: IMessageModel): Int {
        // A picture still uploading offers no menu.
        if (model is UploadingImageModel) {
            return 0
        }
        return when {
            // Own messages are checked first, so a teacher's own message offers recall, not
            // delete.
            model.from.userId == liveRoom.currentUser.userId -> 1
            liveRoom.isTeacherOrAssistant -> 2
            else -> 0
        }
    }

    fun reCallMessage(model: IMessageModel) {
        liveRoom.chatVM.requestMsgRevoke(model.id)
    }

    fun containsMessageInSticky(model: IMessageModel) = stickyList.value?.any { it.id == model.id } == true

    /** At most three messages stick; a fourth is refused with a warning. */
    fun addSticky(model: IMessageModel) {
        // Checked against the list the room last sent, so a sticky request still pending is not
        // counted.
        if ((stickyList.value?.size ?: 0) >= 3) {
            stickyOutOf3.value = Unit
            return
        }
        // stickyList changes only when the room sends the new list back.
        liveRoom.chatVM.requestStickyMessage(model.id, true)
    }

    fun cancelSticky(model: IMessageModel) {
        liveRoom.chatVM.requestStickyMessage(model.id, false)
    }

    fun translateMessage(text: String, messageId: String, from: String, to: String) {
        liveRoom.chatVM.requestTranslateMessage(messageId, text, from, to)
    }

    private fun onTranslate(model: LPMessageTranslateModel) {
        // Stored even when code reports a failure; in that case the toast shows msg.
        translateMessageModels[model.messageId] = model
        if (model.code != 0) {
            showToastMessage.value = model.msg
        }
        // A result is matched by sender id plus timestamp, so for it to reach a row, that key must
        // be the messageId sent to translateMessage: user "42" at time 5000 gives "425000".
        val position = getShownList().indexOfFirst { translateKey(it) == model.messageId }
        if (position >= 0) {
            notifyItemChange.value = position
        }
    }

    private fun translateKey(model: IMessageModel) = model.from.userId + model.timestamp.time

    fun getTranslateResult(position: Int): String? {
        // Uploading pictures and other rows that are not LPMessageModel have no translation.
        val model = getMessage(position) as? LPMessageModel ?: return null
        return translateMessageModels[translateKey(model)]?.result
    }

    fun removeTranslateResult(model: IMessageModel) {
        translateMessageModels.remove(translateKey(model))
    }

    /** The private chat user's older messages, a page further back. */
    fun loadMorePrivateMessages() {
        val peer = routerViewModel.privateChatUser.value?.userId ?: return
        // When a peer is known to have no more pages, nothing is pulled and the list just redraws;
        // an unknown peer counts as having more.
        if (privateChatMessagePageHasMoreMap[peer] == false) {
            notifyDataSetChange.value = Unit
            return
        }
        // With no page recorded yet, page 0 is requested; after page 2, page 3 is requested.
        liveRoom.chatVM.requestMessagePull(peer, (privateChatMessagePageMap[peer] ?: -1) + 1)
    }

    /** Whether the user may start a private chat with a teacher while the chat is banned. */
    fun canWhisperTeacherInForbidAllMode() = liveRoom.chatVM.canWhisper()

    /**
     * Sends a picture: it shows while it uploads, then goes out as an image message; a failed
     * upload stays in the list and a tap tries it again.
     */
    fun sendImageMessage(path: String) {
        // The picture goes to the private chat user of the moment, or to the room when there is
        // none.
        val model = UploadingImageModel(path, liveRoom.currentUser, routerViewModel.privateChatUser.value)
        // Checked before offering: if the head is already uploading, the new picture waits and the
        // chain started by that upload reaches it.
        val busy = imageMessageUploadingQueue.peek()?.status == UploadingImageModel.STATUS_UPLOADING
        imageMessageUploadingQueue.offer(model)
        notifyDataSetChange.value = Unit
        if (!busy) continueUploadQueue()
    }

    fun continueUploadQueue() {
        val model = imageMessageUploadingQueue.peek() ?: return
        // Always works on the head, which stays queued and listed until its upload succeeds.
        model.status = UploadingImageModel.STATUS_UPLOADING
        compositeDisposable.add(liveRoom.chatVM.requestUploadImage(model.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url ->
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // inJustDecodeBounds reads only the size, which the image message needs.
                BitmapFactory.decodeFile(model.url, options)
                imageMessageUploadingQueue.remove(model)
                liveRoom.chatVM.sendImageMessage(model.toUser, url, options.outWidth, options.outHeight)
                // The next picture starts only after this one is sent, so uploads run one at a
                // time.
                continueUploadQueue()
            }, ChatViewModelContinueUploadQueue(model, this)))
    }
}
