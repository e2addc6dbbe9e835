package com.baijiayun.liveshow.ui.chat

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The live-show room's chat list: the room's messages as the chat view model gives them, how many
 * came since the user last looked at the end, and whether the last one was this user's.
 */
class ChatViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    enum class MsgType { None, Me, Other }

    private val messages = ArrayList<IMessageModel>()
    val notifyDataSetChange = MutableLiveData<Unit>()
    val notifyItemInsert = MutableLiveData<Int>()
    var receivedNewMsgNum = 0
    var receiveMsgType = MsgType.None
    private var subscribed = false

    /** "[key]" and "[name]" of each emoji, to its picture. */
    val expressions: Map<String, String> by lazy {
        val map = HashMap<String, String>()
        routerViewModel.liveRoom.expressions.forEach {
            map["[" + it.key + "]"] = it.url
            map["[" + it.name + "]"] = it.url
        }
        map
    }

    val count get() = messages.size

    fun getMessage(position: Int): IMessageModel = messages[position]

    /** Once per view model, however many panels show it. */
    override fun subscribe() {
        if (subscribed) {
            return
        }
        subscribed = true
        val chatVM = routerViewModel.liveRoom.chatVM
        messages.addAll(chatVM.messageList)
        notifyDataSetChange.value = Unit
        compositeDisposable.add(chatVM.observableOfReceiveMessage.observeOn(AndroidSchedulers.mainThread()).subscribe { message ->
            if (messages.none { it.id == message.id }) {
                messages.add(message)
            }
            val isMine = message.from.userId == routerViewModel.liveRoom.currentUser.userId
            receiveMsgType = if (isMine) MsgType.Me else MsgType.Other
            if (!isMine) {
                receivedNewMsgNum++
            }
            notifyDataSetChange.value = Unit
        })
        compositeDisposable.add(chatVM.observableOfNotifyDataChange.observeOn(AndroidSchedulers.mainThread()).subscribe {
            messages.clear()
            messages.addAll(it)
            notifyDataSetChange.value = Unit
        })
    }
}
