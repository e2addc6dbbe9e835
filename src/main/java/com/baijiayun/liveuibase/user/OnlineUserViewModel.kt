package com.baijiayun.liveuibase.user

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Who is in the room, for the online user list and the users tab: the room's online users, after
 * each user that comes or goes.
 */
class OnlineUserViewModel(val liveRoom: LiveRoom) : BaseViewModel() {
    val onlineUserList = MutableLiveData<List<IUserModel>>()
    private var subscribed = false

    override fun subscribe() {
        if (subscribed) {
            return
        }
        subscribed = true
        onlineUserList.value = liveRoom.onlineUserVM.onlineUserList
        compositeDisposable.add(liveRoom.onlineUserVM.observableOfOnlineUser.observeOn(AndroidSchedulers.mainThread())
            .subscribe { onlineUserList.value = it })
    }

    /** The live-show user list: the list changed or loaded more. */
    val notifyUserList = MutableLiveData<Unit>()

    fun getCount() = liveRoom.onlineUserVM.onlineUserList.size

    fun getUser(position: Int): IUserModel? = liveRoom.onlineUserVM.onlineUserList.getOrNull(position)

    /** The room sends its whole list at once: there is no more to load, which the list is told. */
    fun loadMore() {
        notifyUserList.value = Unit
    }
}
