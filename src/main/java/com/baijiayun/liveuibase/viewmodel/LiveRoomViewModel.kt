package com.baijiayun.liveuibase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.OnPhoneRollCallListener
import com.baijiayun.livecore.models.LPPKStatusModel
import com.baijiayun.livecore.models.LPVoteUserModel
import com.baijiayun.livecore.models.LPWebPageInfoModel
import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The room host's view model: it turns the entered room's streams into the host's and the
 * router's LiveData, on the main thread.
 */
class LiveRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    /** The room let this user go (kicked out). */
    val kickOut = MutableLiveData<LPError>()
    /** The room server's connection broke. */
    val roomServerLoss = MutableLiveData<LPError>()
    /** The same user logged in elsewhere, from this end type. */
    val loginConflict = MutableLiveData<LPConstants.LPEndType>()
    private var roomDisposables = CompositeDisposable()
    /** The PK's state as the room sends it, and its vote counts on each vote. */
    val pkStatus = MutableLiveData<LPPKStatusModel>()
    val pkVoteChange = MutableLiveData<List<LPVoteUserModel>>()
    /** The shared web page as the room has it now, then on each change. */
    val webPageInfo = MutableLiveData<LPWebPageInfoModel>()

    /** Subscribes to the room the router holds now, leaving the room subscribed before. */
    override fun subscribe() {
        roomDisposables.dispose()
        roomDisposables = CompositeDisposable()
        compositeDisposable.add(roomDisposables)
        val liveRoom = routerViewModel.liveRoom
        roomDisposables.add(liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread())
            .subscribe { routerViewModel.classStart.value = it })
        roomDisposables.add(liveRoom.observableOfKickOut.observeOn(AndroidSchedulers.mainThread())
            .subscribe { kickOut.value = it })
        roomDisposables.add(liveRoom.observableOfRoomServerLoss.observeOn(AndroidSchedulers.mainThread())
            .subscribe { roomServerLoss.value = it })
        roomDisposables.add(liveRoom.observableOfLoginConflict.observeOn(AndroidSchedulers.mainThread())
            .subscribe { loginConflict.value = it })
        // The speakers and the class as they are now, then each change.
        routerViewModel.isClassStarted.value = liveRoom.isClassStarted
        roomDisposables.add(liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread())
            .subscribe { routerViewModel.isClassStarted.value = true })
        roomDisposables.add(liveRoom.observableOfClassEnd.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                routerViewModel.isClassStarted.value = false
                routerViewModel.classEnd.value = Unit
            })
        val speakQueueVM = liveRoom.speakQueueVM
        notifyPresenterChange(speakQueueVM.presenter)
        roomDisposables.add(speakQueueVM.observableOfPresenterChange.observeOn(AndroidSchedulers.mainThread())
            .subscribe { notifyPresenterChange(it) })
        roomDisposables.add(speakQueueVM.observableOfMediaPublish.observeOn(AndroidSchedulers.mainThread())
            .subscribe { routerViewModel.notifyRemotePlayableChanged.value = it })
        subscribeToolBox(liveRoom)
        // The message wall, and the teacher's attention check for students.
        val onMsgWall = LiveRoomViewModelSubscribe54(routerViewModel)
        roomDisposables.add(liveRoom.chatVM.observableOfMsgWall.observeOn(AndroidSchedulers.mainThread())
            .subscribe { onMsgWall(it) })
        val isStudent = LiveRoomViewModelSubscribe15(routerViewModel)
        roomDisposables.add(liveRoom.toolBoxVM.observableOfAttentionDetection.observeOn(AndroidSchedulers.mainThread())
            .filter { isStudent(it) }.subscribe { routerViewModel.actionAttentionDetection.value = Unit })
    }

    /** The roll calls, the roll-call results and the PK of the room. */
    private fun subscribeToolBox(liveRoom: LiveRoom) {
        liveRoom.toolBoxVM.setOnRollCallListener(object : OnPhoneRollCallListener {
            override fun onRollCall(time: Int, rollCall: OnPhoneRollCallListener.RollCall) {
                routerViewModel.showRollCall.postValue(time to rollCall)
            }

            override fun onRollCallTimeOut() {
                routerViewModel.dismissRollCall.postValue(false)
            }
        })
        val onRollCallResult = LiveRoomViewModelSubscribe50(routerViewModel)
        roomDisposables.add(liveRoom.toolBoxVM.observableOfRollCallResult.observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRollCallResult(it) })
        roomDisposables.add(liveRoom.toolBoxVM.observableOfPKStatus.observeOn(AndroidSchedulers.mainThread())
            .subscribe { pkStatus.value = it })
        roomDisposables.add(liveRoom.toolBoxVM.observableOfPKVoteChange.observeOn(AndroidSchedulers.mainThread())
            .subscribe { pkVoteChange.value = it })
        liveRoom.toolBoxVM.webPageInfo?.let { webPageInfo.value = it }
        roomDisposables.add(liveRoom.toolBoxVM.observableOfWebPageInfo.observeOn(AndroidSchedulers.mainThread())
            .subscribe { webPageInfo.value = it })
        // A question changed or was asked: the Q&A button's and the published tab's dots.
        val onQuestionPub = LiveRoomViewModelSubscribe44(routerViewModel, this)
        roomDisposables.add(liveRoom.toolBoxVM.observableOfQuestionPub.observeOn(AndroidSchedulers.mainThread())
            .subscribe { onQuestionPub(it) })
        val onQuestionSend = LiveRoomViewModelSubscribe45(routerViewModel, this)
        roomDisposables.add(liveRoom.toolBoxVM.observableOfQuestionSendRes.observeOn(AndroidSchedulers.mainThread())
            .subscribe { onQuestionSend(it) })
        // A lottery the teacher drew opens the lottery window for students.
        val isStudent = LiveRoomViewModelSubscribe40(routerViewModel)
        val onLottery = LiveRoomViewModelSubscribe41(routerViewModel)
        roomDisposables.add(liveRoom.toolBoxVM.observableOfLottery.observeOn(AndroidSchedulers.mainThread())
            .filter { isStudent(it) }.subscribe { onLottery(it) })
        // A command lottery the teacher started shows its command bubble to students.
        val isStudentForCommand = LiveRoomViewModelSubscribe42(routerViewModel)
        val onCommandLottery = LiveRoomViewModelSubscribe43(routerViewModel)
        roomDisposables.add(liveRoom.toolBoxVM.observableOfCommandLotteryStart.observeOn(AndroidSchedulers.mainThread())
            .filter { isStudentForCommand(it) }.subscribe { onCommandLottery(it) })
    }

    /** The presenter and their media; the presenter's media is played again as it is now. */
    private fun notifyPresenterChange(presenter: String) {
        val media = routerViewModel.liveRoom.speakQueueVM.activeUserList.find { it.user.userId == presenter }
        routerViewModel.notifyPresenterChange.value = presenter to media
        media?.let { routerViewModel.notifyRemotePlayableChanged.value = it }
    }

    /** Starts the room's cloud recording, or stops it while it runs. */
    fun switchCloudRecord() {
        routerViewModel.liveRoom.requestCloudRecord(!routerViewModel.liveRoom.isCloudRecording)
    }
}
