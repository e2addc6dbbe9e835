/*
 * Forwards live-room SDK events into shared RouterViewModel fields and one-shot actions, so that
 * the live-show UI can observe them from the main thread. Gift special effects go through a small
 * queue: a gift is shown at once only when nothing is playing, and later ones wait until the UI
 * calls giftAnimationEnd. subscribe must run after routerViewModel.liveRoom is ready. Two
 * subscriptions are held in compositeDisposable, and the rest are disposed by AutoDispose with
 * this view model's scope.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardDataModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers


import com.uber.autodispose.AutoDispose

class LiveShowRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * The head of this queue is the gift currently animating, and the entries behind it are
     * waiting. The second argument makes waiting threads get served in FIFO order.
     */
    private val showGiftsBlockingQueue = ArrayBlockingQueue<LPLiveRewardConfigModel>(10, true)

    /**
     * The gift is always offered after the empty check, so the gift that was sent right away stays
     * at the head until giftAnimationEnd removes it. For example, A arrives on an empty queue: it
     * is sent, and the queue becomes [A]. B arrives: the queue becomes [A, B] and nothing is sent.
     */
    private fun addToShowReward(liveRewardConfigModel: LPLiveRewardConfigModel) {
        if (showGiftsBlockingQueue.isEmpty()) {
            LPLogger.e("reward", "empty first launch")
            routerViewModel.actionLiveGiftSend.setValue(liveRewardConfigModel)
        }
        LPLogger.d("reward", "add to  blockingQueue ${liveRewardConfigModel.imgUrl}")
        // The queue holds at most 10 gifts, so offer drops the gift while 10 are already
        // waiting.
        showGiftsBlockingQueue.offer(liveRewardConfigModel)
    }

    /**
     * Only messages whose data has isFloat equal to 1 produce a floating gift, built from the gift
     * image and the sender's name. Messages with null data are ignored.
     */
    private fun receiveGiftMessage(iMessageModel: IMessageModel) {
        iMessageModel.data?.let {
            if (it.isFloat == 1) {
                routerViewModel.actionMessageGift.setValue(LPLiveRewardConfigModel(it.giftImg, true, iMessageModel.from.name))
            }
        }
    }

    /**
     * When the config is closed, only the amount list is cleared and minSetupMoney keeps its old
     * value. In both branches, observers are notified afterwards.
     */
    private fun updateCashConfig(cashRewardConfigModel: LPRewardDataModel<String>) {
        if (!cashRewardConfigModel.isOpen) {
            routerViewModel.cashModels.clear()
        } else {
            // This stores the configs list object itself, replacing the previous list instead of
            // refilling it.
            routerViewModel.cashModels = cashRewardConfigModel.configs as ArrayList<String>
            routerViewModel.minSetupMoney = cashRewardConfigModel.minMoney
        }
        routerViewModel.notifyCashConfigChange.setValue(Unit)
    }

    /**
     * The list is rebuilt from scratch each time and keeps only entries marked isShow. A closed
     * config leaves it empty.
     */
    private fun updateGiftConfig(giftList: LPRewardDataModel<LPLiveRewardConfigModel>) {
        routerViewModel.giftModels.clear()
        if (giftList.isOpen) {
            giftList.configs.forEach {
                if (it.isShow) {
                    routerViewModel.giftModels.add(it)
                }
            }
        }
        routerViewModel.notifyGiftConfigChange.setValue(Unit)
    }

    /**
     * Continuing the example above, A ends: poll removes A, and peek finds B, which is sent but
     * stays at the head. If this is called while the queue is empty, both poll and peek return
     * null and only the log line runs.
     */
    fun giftAnimationEnd() {
        // 队首为正在播放的礼物，播放结束后移除，并展示下一个
        showGiftsBlockingQueue.poll()
        val next = showGiftsBlockingQueue.peek()
        if (next != null) {
            routerViewModel.actionLiveGiftSend.setValue(next)
            LPLogger.d("reward", "giftAnimationEnd next ${next.imgUrl}")
        } else {
            LPLogger.e("reward", "giftAnimationEnd next empty")
        }
    }

    override fun subscribe() {
        // 上麦申请未被同意时提示上麦人数已满
        if (routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.isGroupTeacherOrAssistant) {
            // Only a teacher or assistant outside a group role hears apply results. A refused
            // application shows the "speakers full" toast.
            compositeDisposable.add(routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApplyResResult
                .subscribe {
                    if (!it!!.isApplyAgreed) {
                        routerViewModel.actionShowToastRes.setValue(com.baijiayun.liveuibase.R.string.live_speaker_is_full_tip)
                    }
                })
        }

        // For anyone but the teacher, a server media deny resets the speak status to 0. It then
        // stops local publishing before telling observers that local video is off.
        if (routerViewModel.liveRoom.currentUser.type != LPConstants.LPUserType.Teacher) {
            compositeDisposable.add(routerViewModel.liveRoom.speakQueueVM.observableOfMediaDeny
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    LPLogger.d("media publish deny: " + it.mediaId)
                    routerViewModel.actionShowToastRes.setValue(com.baijiayun.liveuibase.R.string.live_force_speak_closed_by_server)
                    routerViewModel.speakApplyStatus.setValue(0)
                    routerViewModel.liveRoom.recorder.stopPublishing()
                    routerViewModel.notifyLocalVideoChanged.setValue(false)
                })
        }

        // observeOn puts the empty check and the offer in addToShowReward on the main thread, one
        // event at a time.
        routerViewModel.liveRoom.liveShowVM.observableOfSpecialEffectsDisplay
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                addToShowReward(it)
            }

        routerViewModel.liveRoom.liveShowVM.observableOfProductVisible
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.actionProductVisible.setValue(it)
            }

        routerViewModel.liveRoom.onlineUserVM.observableOfKickOut
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.actionKickOut.setValue(it)
            }

        routerViewModel.liveRoom.observableOfClassStart
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.isClassStarted.setValue(true)
            }

        routerViewModel.liveRoom.observableOfClassEnd
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.isClassStarted.setValue(false)
                routerViewModel.classEnd.setValue(Unit)
            }

        // The user-in event wraps the user in a model, while the user-out event below delivers the
        // user directly. That is why the two filters read the type differently.
        routerViewModel.liveRoom.onlineUserVM.observableOfUserIn
            .filter({ userInModel ->
                userInModel.user.type == LPConstants.LPUserType.Teacher })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                routerViewModel.teacherIn.setValue(Pair(true, it.user)) })

        routerViewModel.liveRoom.onlineUserVM.observableOfUserOut
            .filter({ userModel -> userModel.type == LPConstants.LPUserType.Teacher })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                routerViewModel.teacherIn.setValue(Pair(false, it))
            })

        // A null count is treated as 0. So the first application sets it to 1, and later ones add
        // 1 each, for example 1 becomes 2.
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApply
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (routerViewModel.speakApplyCount.value == null) {
                    routerViewModel.speakApplyCount.setValue(1)
                } else {
                    routerViewModel.speakApplyCount.setValue(routerViewModel.speakApplyCount.value!! + 1)
                }
                routerViewModel.updateTeacherSpeakButton.setValue(Unit)
            }

        // The count is only lowered while it is above 0, so a deny at 0 leaves it at 0. The
        // teacher's button is refreshed either way.
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakApplyDeny
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if ((routerViewModel.speakApplyCount.value ?: 0) > 0) {
                    routerViewModel.speakApplyCount.setValue(routerViewModel.speakApplyCount.value!! - 1)
                }
                routerViewModel.updateTeacherSpeakButton.setValue(Unit)
            }

        // Invites addressed to other users are ignored. An invite value of 1 shows the dialog, and
        // any other value hides it.
        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakInvite
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (routerViewModel.liveRoom.currentUser.userId == it.to) {
                    routerViewModel.showSpeakInviteDlg.setValue(it.invite == 1)
                }
            }

        // Lottery events reach only students. The user-type check runs on the main thread because
        // it comes after observeOn.
        routerViewModel.liveRoom.toolBoxVM.observableOfLottery.observeOn(AndroidSchedulers.mainThread())
            .filter { routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.action2Lottery.setValue(it)
            }

        routerViewModel.liveRoom.toolBoxVM.observableOfCommandLotteryStart
            .observeOn(AndroidSchedulers.mainThread())
            .filter({ routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student })
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.actionCommandLotteryStart.setValue(it)
            }

        routerViewModel.liveRoom.observableOfRedPacket.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                routerViewModel.showRedPacketFragment.setValue(Pair(true, it))
            })

        // Only reward-type chat messages whose data type is "reward-gift" reach
        // receiveGiftMessage.
        routerViewModel.liveRoom.chatVM.observableOfReceiveMessage
            .observeOn(AndroidSchedulers.mainThread())
            .filter({
                it.messageType == LPConstants.MessageType.Reward &&
                        it.data.type == "reward-gift"
            })
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ receiveGiftMessage(it) })

        // The cash and gift parts are applied independently, and only when present. Viewers who
        // are neither teacher nor assistant also get a general reward-config notification.
        routerViewModel.liveRoom.liveShowVM.observableOfRewardConfigUpdate
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { rewardConfig ->
                rewardConfig.cashRewardModel?.let {
                    updateCashConfig(it)
                }

                rewardConfig.giftRewardModel?.let {
                    updateGiftConfig(it)
                }

                if (!routerViewModel.liveRoom.isTeacherOrAssistant) {
                    routerViewModel.notifyRewardConfigChange.setValue(Unit)
                }
            }

        // Seeds the count from the current total so the UI has a value before the first count
        // event arrives.
        routerViewModel.userCount.setValue(routerViewModel.liveRoom.onlineUserVM.allCount)
        routerViewModel.liveRoom.onlineUserVM.observableOfOnLineUserCount
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.userCount.setValue(it)
            }

        // Bursts of online-user changes are reduced to at most one recount per second, keeping the
        // last event. The recount reads allCount rather than the emitted value.
        routerViewModel.liveRoom.onlineUserVM.observableOfOnlineUser
            .throttleLast(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                routerViewModel.userCount.setValue(routerViewModel.liveRoom.onlineUserVM.allCount)
            }
    }
}
