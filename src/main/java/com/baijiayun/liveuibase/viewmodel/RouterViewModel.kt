package com.baijiayun.liveuibase.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.text.SpannableStringBuilder
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.OnPhoneRollCallListener
import com.baijiayun.livecore.models.LPCommandLotteryModel
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel
import com.baijiayun.livecore.models.roomresponse.LPWatchRewardModel
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData

/**
 * What a room host's screens share: the room, and the actions between them.
 */
class RouterViewModel : ViewModel() {
    lateinit var liveRoom: LiveRoom
    var isLiveEE = false
    /** true once the room is entered; the screens start from there. */
    val actionNavigateToMain = MutableLiveData<Boolean>()
    /** Open the settings window. */
    val action2Setting = MutableLiveData<Unit>()
    /** Attach (true) or detach (false) the local camera. */
    val actionAttachLocalVideo = MutableLiveData<Boolean>()
    /** Attach (true) or detach (false) the local microphone. */
    val actionAttachLocalAudio = MutableLiveData<Boolean>()
    /** Before class: whether the teacher's camera preview is on. */
    val shouldAttachVideo = MutableLiveData<Boolean>()
    val shouldAttachVideoValue get() = shouldAttachVideo.value == true
    /** The user numbers that take part in the follow-read that started; empty when it ended. */
    val notifyFollowReadStart = MutableLiveData<List<String>>()
    /** Whether this user takes part in the follow-read now. */
    val isFollowReading get() = notifyFollowReadStart.value?.contains(liveRoom.currentUser.number) == true
    /** The class started (true). */
    val classStart = MutableLiveData<Boolean>()
    /** This user was kicked out of the room. */
    val kickOut = MutableLiveData<Unit>()
    /** Leave the room: the host asks through its exit dialog. */
    val actionExit = MutableLiveData<Unit>()
    /** Opens the message input; the value is the text it starts with. */
    val actionShowSendMessageFragment = MutableLiveData<String>()
    /** A user to mention in the open input, and the user picked in the @ list. */
    val atUser = MutableLiveData<IUserModel?>()
    val chooseAtUser = MutableLiveData<IUserModel?>()
    /** The user of the private chat; null chats with the room. */
    val privateChatUser = MutableLiveData<IUserModel?>()
    /** The message the next one quotes, with its text as the chat shows it. */
    val referenceModel = MutableLiveData<Pair<LPMessageReferenceModel, SpannableStringBuilder?>?>()
    /** Shows (true) or closes (false) the discussion panel. */
    val action2Discussion = MutableLiveData<Boolean>()
    /** A chat message to report. */
    val action2Report = MutableLiveData<IMessageModel?>()
    /** true while a broadcast is on; students may not draw then. */
    val broadcastStatus = MutableLiveData<Boolean>()
    /** The student's speak apply: 0 none, 1 applying, 2 accepted. */
    val speakApplyStatus = MutableLiveData<Int>()
    /** Whether this user mirrors the screen to a cast receiver now. */
    val isScreenMirror = MutableLiveData<Boolean>()
    /** Whether the teacher has let this student draw. */
    var isGetDrawingAuth = false
    /** The presenter's user id (empty: nobody presents) and their media, on each change. */
    val notifyPresenterChange = MutableLiveData<Pair<String, IMediaModel?>>()
    /** A user's media changed: they started, changed or stopped publishing. */
    val notifyRemotePlayableChanged = MutableLiveData<IMediaModel>()
    /** Whether the class is on; false after it ended. */
    val isClassStarted = MutableLiveData<Boolean>()
    val classEnd = MutableLiveData<Unit>()
    /** The main video place goes back to its placeholder. */
    val resetMainVideoItem = MutableLiveData<Unit>()
    /** What the main video place shows now. */
    var mainVideoItem: Switchable? = null
    /** An item to show in, or take out of, the main video place. */
    val switch2MainVideo = MutableLiveData<Switchable>()
    val removeMainVideo = MutableLiveData<Switchable>()
    /** An item for the speaker list, and the maximised place. */
    val switch2SpeakList = MutableLiveData<Switchable>()
    val switch2MaxScreen = MutableLiveData<Switchable?>()
    /** An item takes (true) or gives back (false) the full screen. */
    val switch2FullScreen = MutableLiveData<Pair<Boolean, Switchable?>?>()
    /** The main video goes full screen. */
    val actionAutoMainVideo2FullScreen = MutableLiveData<Boolean>()
    /** How many items the speaker list holds. */
    val speakListCount = MutableLiveData<Int>()
    /** The courseware view. */
    lateinit var ppt: PadPPTView
    /** The courseware and the main video change places for everyone (true); the PPT part sends it. */
    val actionPPTVideoSwitch = MutableLiveData<Boolean>()

    /** A roll call to show: its seconds and the answer (-1 and no answer: the toolbox opens the teacher's window). */
    val showRollCall = MutableLiveData<Pair<Int, OnPhoneRollCallListener.RollCall?>>()
    /** Close the teacher's roll-call window (true) or the student's (false). */
    val dismissRollCall = MutableLiveData<Boolean?>()
    /** Who answered the roll call that ended and who did not. */
    val actionRollCallResult = MutableLiveData<LPRoomRollCallResultModel>()
    /** Whether the room sells products (the live-show panels take their live-show look). */
    var isSupportLiveShow = false
    /** Closes the product shelf, or another live-selling panel with its animation. */
    val actionCloseShopFragment = MutableLiveData<Fragment>()
    val actionCloseFragmentWithAnim = MutableLiveData<Fragment>()
    /** Opens the coupon list; true opens it on the coupons still to claim. */
    val action2CouponList = MutableLiveData<Boolean>()
    /** Opens the product shelf, on these products when given. */
    val action2ProductList = MutableLiveData<LPResSellProductModel?>()
    /** Opens the reward list and the reward task list. */
    val action2RewardList = MutableLiveData<Boolean>()
    val action2RewardTaskList = MutableLiveData<Boolean>()
    /** A reward just earned, for the reward dialog. */
    val showRewardDialog = MutableLiveData<LPWatchRewardModel?>()
    /** Seconds this user has watched, for the reward tasks. */
    val viewDurationData = MutableLiveData<Long>()
    /** The reward tasks known so far. */
    val watchRewardTaskList = ArrayList<LPWatchRewardModel>()
    /** A toast for the host to show. */
    val actionShowToast = MutableLiveData<String>()

    fun showToast(message: String) {
        actionShowToast.value = message
    }

    /** Open the Q&A window (the toolbar's Q&A button). */
    val actionShowQAInteractiveFragment = MutableLiveData<Unit>()
    /** A question or answer came that this user has not seen; and one that was published. */
    val hasNewQa = MutableLiveData<Boolean>()
    val hasNewQaPublished = MutableLiveData<Boolean>()
    /** Whether the Q&A window is open. */
    var isQaOpen = false
    /** A lottery the teacher drew, for a student: the lottery window opens on it. */
    val action2Lottery = MutableLiveData<LPLotteryResultModel?>()
    /** A command lottery the teacher started, for a student: the command bubble shows it. */
    val actionCommandLotteryStart = MutableLiveData<LPCommandLotteryModel?>()
    /** Show this user's own questions in the open Q&A window. */
    val action2MyQAList = MutableLiveData<Unit>()

    /** The Q&A window's tabs: a student's own questions (AllStatus) and the published ones; a teacher's to answer, to publish and published. */
    enum class QATabStatus { AllStatus, ToAnswer, ToPublish, Published }

    fun requestPPTVideoSwitch(switch: Boolean) {
        actionPPTVideoSwitch.value = switch
    }

    /** The enterprise template's interactive tab on screen: its index and tag. */
    val interactiveIndex = MutableLiveData<Pair<Int, String>>()
    /** Whether the floating chat may show over the full screen. */
    val showFloatChat = MutableLiveData<Boolean>()
    /** The chat ban of this user changed (true: banned). */
    val notifyForbidChat = MutableLiveData<Boolean>()
    /** A teacher took this student on stage. */
    var isActiveUserAdd = false
    /** Opens the room's more menu, shares the room, takes a screenshot, stops the screen share. */
    val action2MenuDialog = MutableLiveData<Boolean>()
    val action2Share = MutableLiveData<Unit>()
    val actionScreenShot = MutableLiveData<Unit>()
    val actionCloseScreenShare = MutableLiveData<Unit>()

    /** Whether the app forbids screenshots of the room. */
    fun disableScreenshot() = com.baijiayun.livecore.LiveSDK.enableScreenshot == false

    /** The item on the full screen, if any, goes back to its place. */
    fun exitFullScreen() {
        if (switch2FullScreen.value?.first == true) {
            switch2FullScreen.value?.second?.switchToFullScreen(false)
        }
    }

    /** A message put on the message wall (state 1) or taken off it (0). */
    val actionMsgWallState = MutableLiveData<com.baijiayun.livecore.models.LPMessageModel?>()
    /** The teacher checks whether the students attend: the host answers for this user. */
    val actionAttentionDetection = MutableLiveData<Unit>()

    /** Shows (true) the view in the picture-in-picture window, or puts it back (false). */
    val actionShowPiP = MutableLiveData<Pair<Boolean, android.view.View>>()
    /** The picture-in-picture window closed: the video takes its place's shape again. */
    val changeAspectRatio = MutableLiveData<Unit>()
    private var inPiP = false

    fun isInPiP() = inPiP

    fun setInPiP(inPiP: Boolean) {
        this.inPiP = inPiP
    }
    /** The courseware's drawing mode and tool, from the brush menu or the room (PPTViewModel). */
    val actionNavigateToPPTDrawing = MutableLiveData<ShapeChangeData>()
    val drawColorChange = MutableLiveData<ColorSelectData>()
    val drawWidthChange = MutableLiveData<WidthSelectData>()
    val drawGraphChange = MutableLiveData<BaseGraphMenuWindow.OnShapeChangeModel?>()
    val drawTextSizeChange = MutableLiveData<Int>()
    /** The courseware pane asks the room to keep the PPT and the main video in step. */
    val registerSyncPPTVideo = MutableLiveData<Boolean>()
    /** The raised hands as the speak queue has them. */
    val handsupList = MutableLiveData<List<IUserModel>>()
    /** Attaches (true) or detaches this user's microphone and camera together. */
    val actionAttachLocalAVideo = MutableLiveData<Boolean>()
    /** Attaches or detaches the camera (first) and the microphone (second). */
    val actionAttachLocalVideoAndAudio = MutableLiveData<Pair<Boolean, Boolean>>()

    /** A teacher or assistant may draw; a student once given the pen. */
    fun canStudentDraw() = liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant || isGetDrawingAuth
    /** Opens (true) or closes (false) the courseware manager. */
    val actionShowPPTManager = MutableLiveData<Boolean>()
    /** A page for the courseware to show to the room (the courseware manager plays a document). */
    val notifyPPTPageCurrent = MutableLiveData<Int>()
    /** The live-show room: a gift whose effect plays now (the queue's head), and a floating gift of a chat message. */
    val actionLiveGiftSend = MutableLiveData<com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel>()
    val actionMessageGift = MutableLiveData<com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel>()
    /** The cash amounts a viewer may reward, the least custom amount, and the gifts on offer; each change is told. */
    var cashModels = ArrayList<String>()
    var minSetupMoney = 0f
    val notifyCashConfigChange = MutableLiveData<Unit>()
    val giftModels = ArrayList<com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel>()
    val notifyGiftConfigChange = MutableLiveData<Unit>()
    val notifyRewardConfigChange = MutableLiveData<Unit>()
    /** Whether the product shelf shows; a kick-out of this user. */
    val actionProductVisible = MutableLiveData<Boolean>()
    val actionKickOut = MutableLiveData<com.baijiayun.livebase.context.LPError>()
    /** Whether the teacher is in the room, and who. */
    val teacherIn = MutableLiveData<Pair<Boolean, IUserModel?>>()
    /** Speak applies waiting for the teacher; the teacher's speak button follows them. */
    val speakApplyCount = MutableLiveData<Int>()
    val updateTeacherSpeakButton = MutableLiveData<Unit>()
    /** A teacher invites this user to speak (true) or takes the invitation back. */
    val showSpeakInviteDlg = MutableLiveData<Boolean>()
    /** A red packet to show (true) or close. */
    val showRedPacketFragment = MutableLiveData<Pair<Boolean, com.baijiayun.livecore.models.PublishRedPacketModel>>()
    /** How many are in the room. */
    val userCount = MutableLiveData<Int>()
    /** Start (true) or stop this user's camera and microphone. */
    val notifyLocalVideoChanged = MutableLiveData<Boolean>()
    /** A chat picture to save. */
    val showSavePicDialog = MutableLiveData<String>()
    /** A toast of this string resource for the host to show. */
    val actionShowToastRes = MutableLiveData<Int>()
    /** The live-show reward account: the bound phone and its token (both empty until bound). */
    var rewardPhone = ""
    var rewardToken = ""
    /** The cash amount picked before leaving for the phone bind or a recharge; the last reward sent, and when. */
    var lastCashSelected = -1
    var lastClickTimeMillis = 0L
    var lastOrderCode: String? = null
    /** A recharge order to pay with WeChat Pay. */
    val callUpWePay = MutableLiveData<com.baijiayun.livecore.models.livereward.LPRechargeOrderModel>()
    /** The users a teacher invited to speak, waiting for their answer; an invitation sent (true) or taken back. */
    val invitingUserIds = HashSet<String>()
    val timeOutStart = MutableLiveData<Pair<String, Boolean>>()
    /** The PPT view a PPT pane shows, once it is set up; the text of a text shape double-tapped on it. */
    val pptViewData = MutableLiveData<com.baijiayun.livecore.ppt.PPTView>()
    val editTextShape = MutableLiveData<String>()
    /**
     * Whether this user's camera and microphone are to be on (the live-show main video keeps them):
     * on until the room's speakers say otherwise, as for a teacher.
     */
    var isVideoOn = true
    var isAudioOn = true
    /** The camera and microphone states changed for the settings to show. */
    val settingCameraAndMicStatus = MutableLiveData<Unit>()
    /** The live-show speaking: a message on the answer to a raised hand, and 0 off or 2 speaking. */
    val speakMessage = MutableLiveData<String>()
    val speakStatus = MutableLiveData<Int>()
}
