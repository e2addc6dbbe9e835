package com.baijiayun.liveuibase.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.announcement.AnnouncementWindow
import com.baijiayun.liveuibase.ascamera.AsCameraListener
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.panel.InteractiveFragment
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.panel.BaseMainVideoFragment
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.speaklist.BaseSwitchItem
import com.baijiayun.liveuibase.speaklist.Playable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.item.LocalItem
import com.baijiayun.liveuibase.speaklist.item.RemoteItem
import com.baijiayun.liveuibase.viewmodel.LiveRoomViewModel
import androidx.fragment.app.Fragment
import com.baijiayun.liveuibase.liveshow.coupon.CouponListFragment
import com.baijiayun.liveuibase.liveshow.reward.RewardListFragment
import com.baijiayun.liveuibase.liveshow.reward.RewardTaskListFragment
import com.baijiayun.liveuibase.liveshow.shop.ShopFragment
import com.baijiayun.liveuibase.widgets.setting.SettingWindow
import com.baijiayun.livecore.listener.OnPhoneRollCallListener
import com.baijiayun.livecore.models.LPPKStatusModel
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.liveuibase.toolbox.pk.PKWindow
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView
import com.baijiayun.livecore.models.LPCommandLotteryModel
import com.baijiayun.liveuibase.toolbox.browser.BrowserWindow
import com.baijiayun.liveuibase.toolbox.browser.Tuple
import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.liveuibase.toolbox.rollcall.AdminRollCallWindow
import com.baijiayun.liveuibase.toolbox.questionanswer.QADetailFragment
import com.baijiayun.liveuibase.toolbox.questionanswer.QAInteractiveWindow
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallDialogPresenter
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallWindow
import com.baijiayun.liveuibase.utils.rollCallStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The host of the rooms: enters the room, then (NavigateToMainObserverFactory) starts the room's
 * view model, shows the template's screens and observes the room: the class start and end, toasts, the
 * exit dialog on back or on the router's exit action, a login of the same user elsewhere, a
 * kick-out and a lost connection (the error panel).
 */
abstract class LiveRoomActivity : LiveRoomBaseActivity(), AsCameraListener {
    val liveRoomViewModel: LiveRoomViewModel by lazy { getViewModel { LiveRoomViewModel(routerViewModel) } }
    /** This user ended the class from the exit dialog. */
    var isSelfEnd = false
    private val exitDialogForStudent by lazy(ExitDialogForStudentFactory(this))
    private val exitDialogForTeacher by lazy(ExitDialogForTeacherFactory(this))
    private var observing = false
    /** The settings window on screen, if any; its exit takes it off. */
    private var settingWindow: SettingWindow? = null
    /** The announcement window on screen, if any; it closes through onDismissAnnouncement. */
    var announcementWindow: AnnouncementWindow? = null
    /** The error panel shows for a lost connection. */
    private var reconnect = false
    private val errorModel by lazy { getViewModel { ErrorViewModel() } }
    /** The presenter's item in the main video while they publish. */
    private var presenterItem: BaseSwitchItem? = null
    /** The teacher's roll-call window on screen, if any; the student's, with what drives it. */
    var adminRollCallWindow: AdminRollCallWindow? = null
    private var rollCallWindow: RollCallWindow? = null
    private var rollCallPresenter: RollCallDialogPresenter? = null
    /** Seconds left of the roll call going on, or of the cool-down after it. */
    var rollCallTime = 0
    val ROLL_CALL_CD_TIME = 60
    /** The last roll call's answers. */
    var lpRoomRollCallResultModel: LPRoomRollCallResultModel? = null
    private var rollCallTimer: Disposable? = null
    /** The PK window on screen, if any. */
    private var pkWindow: PKWindow? = null
    /** The shared web page window on screen, if any; the teacher's dialog that confirms closing it. */
    var browserWindow: BrowserWindow? = null
    var closeBrowserDialog: CommonDialog? = null
    /** When the web page window was last asked to open. */
    var repositionWebpageTime = 0L
    /** The Q&A window on screen, if any. */
    private var qaInteractiveWindow: QAInteractiveWindow? = null
    /** The pending withdrawals of speak invitations, by invited user id. */
    val timeOutDisposes = HashMap<String, Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        routerViewModel.ppt = PadPPTView(this)
        routerViewModel.actionNavigateToMain.observe(this, NavigateToMainObserverFactory(this)())
        enterRoom()
    }

    /** The template's layout; the triple template's by default. */
    open fun setContentView() {
        setContentView(R.layout.bjy_base_activity_live_room)
    }

    /** Subscribes the room's view model to the room just entered. */
    fun initLiveRoom() {
        liveRoomViewModel.subscribe()
    }

    /** Shows the template's screens once the room is entered: the triple template's interaction panel. */
    open fun navigateToMain() {
        if (supportFragmentManager.findFragmentById(R.id.activity_live_room_chat_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.activity_live_room_chat_container, InteractiveFragment()).commit()
        }
        if (supportFragmentManager.findFragmentById(R.id.activity_live_room_main_video_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.activity_live_room_main_video_container, BaseMainVideoFragment.newInstance()).commit()
        }
    }

    /** Observes the room's actions; once, as re-entering keeps the same LiveData. */
    open fun observeSuccess() {
        if (observing) {
            return
        }
        observing = true
        liveRoomViewModel.showToastMessage.observe(this, LiveRoomActivityToastObserver(this)())
        routerViewModel.classStart.observe(this, ClassStartObserverProvider(this)())
        routerViewModel.classEnd.observe(this, ClassEndObserverProvider(this)())
        routerViewModel.actionExit.observe(this) { showExitDialog() }
        liveRoomViewModel.loginConflict.observe(this) { onLoginConflict(it) }
        routerViewModel.action2Setting.observe(this) { showSettingWindow() }
        routerViewModel.actionAttachLocalVideo.observe(this) {
            if (it) routerViewModel.liveRoom.recorder.attachVideo() else routerViewModel.liveRoom.recorder.detachVideo()
        }
        routerViewModel.actionAttachLocalAudio.observe(this) {
            if (it) routerViewModel.liveRoom.recorder.attachAudio() else routerViewModel.liveRoom.recorder.detachAudio()
        }
        routerViewModel.actionAttachLocalAVideo.observe(this) {
            routerViewModel.actionAttachLocalAudio.value = it
            routerViewModel.actionAttachLocalVideo.value = it
        }
        routerViewModel.actionAttachLocalVideoAndAudio.observe(this) {
            routerViewModel.actionAttachLocalVideo.value = it.first
            routerViewModel.actionAttachLocalAudio.value = it.second
        }
        liveRoomViewModel.kickOut.observe(this, KickOutObserverFactory(this)())
        liveRoomViewModel.roomServerLoss.observe(this) { handleLaunchError(it) }
        routerViewModel.notifyPresenterChange.observe(this) { if (presenterItem?.identity != it.first) removePresenterItem() }
        routerViewModel.notifyRemotePlayableChanged.observe(this) { onPresenterMedia(it) }
        routerViewModel.showRollCall.observe(this, LiveRoomActivityShowRollCallObserver(this)())
        routerViewModel.dismissRollCall.observe(this, DismissRollCallObserverProvider(this)())
        routerViewModel.actionRollCallResult.observe(this, RollCallResultObserverFactory(this)())
        liveRoomViewModel.pkStatus.observe(this) { showPKWindow(it) }
        liveRoomViewModel.pkVoteChange.observe(this) { pkWindow?.changePKVoteCount(it) }
        routerViewModel.actionShowQAInteractiveFragment.observe(this) { showQAInteractiveWindow() }
        routerViewModel.action2Lottery.observe(this) {
            endCommandLottery()
            showLotteryFragment()
        }
        routerViewModel.actionCommandLotteryStart.observe(this) { it?.let { showCommandLotteryBubble(it) } }
        liveRoomViewModel.webPageInfo.observe(this) {
            // Students see the page the teacher publishes; teachers and assistants work in their own window.
            if (!routerViewModel.liveRoom.isTeacherOrAssistant && it.actionType == 0) {
                openBrowserWindow(it.isOpenStatus)
            }
        }
        observeLiveShowPanels()
        routerViewModel.actionMsgWallState.observe(this) { MsgWallMessageHandler(this)(it) }
        routerViewModel.actionAttentionDetection.observe(this, ReportObserverFactory(this)())
        routerViewModel.actionScreenShot.observe(this) { requestScreenCapture() }
        routerViewModel.timeOutStart.observe(this, LiveRoomActivityTimeOutObserver(this)())
        routerViewModel.actionShowPiP.observe(this) { (show, view) ->
            if (show) {
                (pipHelper ?: com.baijiayun.liveuibase.toolbox.pip.PiPHelper(this, routerViewModel).also { pipHelper = it }).show(view)
            } else {
                pipHelper?.dismiss()
            }
        }
        routerViewModel.action2Report.observe(this) { showReportDialog(it) }
    }

    /** Where the toolbox windows open: over the whole room, unless the template's layout has a layer for them. */
    open val toolboxWindowLayer: ViewGroup get() = findViewById(android.R.id.content)!!

    /** The class ended: the room's countdown view shows. */
    fun showLiveCountDownView() {
        findViewById<View>(R.id.activity_live_countdown_view)?.visibility = View.VISIBLE
    }

    /** Asks the room for the playback status of the class this user ended; its global view model keeps the answer. */
    fun requestPlaybackProcessStatus() {
        routerViewModel.liveRoom.globalVM.requestPlaybackProcessStatus()
    }

    /** Shows a toolbox window over the room. */
    private fun addWindow(view: View) {
        toolboxWindowLayer.addView(view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    private fun removeWindow(window: BaseWindow) {
        (window.view.parent as? ViewGroup)?.removeView(window.view)
        window.onDestroy()
    }

    /** A student's roll call: the window counts the seconds to answer down. */
    fun showRollCallDlg(time: Int, rollCall: OnPhoneRollCallListener.RollCall?) {
        rollCall ?: return
        dismissRollCallDlg()
        val window = RollCallWindow(this)
        rollCallWindow = window
        rollCallPresenter = RollCallDialogPresenter(window, time, rollCall)
        addWindow(window.view)
    }

    fun dismissRollCallDlg() {
        rollCallPresenter?.destroy()
        rollCallPresenter = null
        rollCallWindow?.let { removeWindow(it) }
        rollCallWindow = null
    }

    /**
     * The teacher's roll-call window: a roll call that started (its seconds) counts down in it; -1
     * opens it as it stands.
     */
    fun showAdminRollCall(rollCall: Pair<Int, OnPhoneRollCallListener.RollCall?>) {
        if (rollCall.first != -1) {
            rollCallStatus = RollCallStatus.Going
            rollCallTime = rollCall.first
            startRollCallTimer()
        }
        showAdminRollCallDlg(rollCallTime, lpRoomRollCallResultModel)
    }

    fun showAdminRollCallDlg(time: Int, model: LPRoomRollCallResultModel?) {
        val window = adminRollCallWindow
        if (window == null) {
            adminRollCallWindow = AdminRollCallWindow(this).also {
                it.duration = time
                it.setRollCallResultModel(model)
                addWindow(it.view)
                it.init()
            }
        } else {
            window.duration = time
            window.setRollCallResultModel(model)
            window.showRollCallState(rollCallStatus, time)
        }
    }

    fun dismissAdminRollCallDlg() {
        val window = adminRollCallWindow ?: return
        adminRollCallWindow = null
        removeWindow(window)
    }

    /** Counts the roll call, then its cool-down, down to 0 each second; the teacher's window shows it. */
    fun startRollCallTimer() {
        rollCallTimer?.dispose()
        rollCallTimer = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (rollCallTime > 0) {
                rollCallTime--
            }
            adminRollCallWindow?.setRollCallCountDown(rollCallTime, rollCallStatus == RollCallStatus.Going)
            if (rollCallTime == 0) {
                rollCallTimer?.dispose()
                if (rollCallStatus == RollCallStatus.CoolDown) {
                    rollCallStatus = RollCallStatus.End
                }
            }
        }
    }

    override fun onDestroy() {
        commandLotteryHandler.removeCallbacksAndMessages(null)
        pipHelper?.destroy()
        rollCallTimer?.dispose()
        dismissRollCallDlg()
        openBrowserWindow(false)
        onDismissQAInteractive()
        super.onDestroy()
    }

    /** Opens the Q&A window (the toolbar's Q&A button), once. */
    fun showQAInteractiveWindow() {
        if (qaInteractiveWindow != null) {
            return
        }
        qaInteractiveWindow = QAInteractiveWindow(this, supportFragmentManager, this).also {
            addWindow(it.view)
            it.setViewMode(routerViewModel)
        }
    }

    override fun onDismissQAInteractive() {
        val window = qaInteractiveWindow ?: return
        qaInteractiveWindow = null
        // The window's pages live in this host's fragment manager; they go with the window, so that
        // the next window gets pages of its own.
        val pages = supportFragmentManager.fragments.filterIsInstance<QADetailFragment>()
        if (pages.isNotEmpty() && !supportFragmentManager.isDestroyed) {
            supportFragmentManager.beginTransaction().apply { pages.forEach { remove(it) } }.commitNowAllowingStateLoss()
        }
        removeWindow(window)
    }

    override fun onDismissRollCall(isAdmin: Boolean) {
        routerViewModel.dismissRollCall.value = isAdmin
    }

    /** Opens the shared web page window (the toolbox's web page entry, or a published page), or closes it (false). */
    fun openBrowserWindow(open: Boolean) {
        if (!open) {
            browserWindow?.let { removeWindow(it) }
            browserWindow = null
            return
        }
        if (browserWindow == null) {
            browserWindow = BrowserWindow(this).also {
                it.setBrowserChangeListener(LiveRoomBrowserChangeListener(this))
                addWindow(it.view)
            }
        }
    }

    /** The teacher closes the published page: it is taken back from the room, and the window closes. */
    fun closeBrowserWindow() {
        routerViewModel.liveRoom.toolBoxVM.webPageInfo?.takeIf { it.isOpenStatus }?.let {
            it.status = 0
            it.actionType = 0
            routerViewModel.liveRoom.toolBoxVM.requestOpenWebPage(it)
        }
        openBrowserWindow(false)
    }

    /** The teacher published or took back the page in this window: it stays in front. */
    fun addWebpage(browserWindow: BrowserWindow) {
        browserWindow.view.bringToFront()
    }

    /** The teacher moved or scaled the page window: the room's others are told by broadcast. */
    fun repositionWebpage(tuple: Tuple) {
        routerViewModel.liveRoom.sendBroadcast("webpage_reposition", tuple, true)
    }

    fun maximizeBrowser(browserWindow: BrowserWindow) {
        browserWindow.maximize()
    }

    /** The page window is maximised for everyone (true) or back (false). */
    fun maxWebpage(browserWindow: BrowserWindow, max: Boolean) {
        if (!max) {
            browserWindow.layoutParamsSmall?.let { browserWindow.view.layoutParams = it }
        }
        routerViewModel.liveRoom.sendBroadcast("webpage_max", mapOf("id" to browserWindow.id, "max" to max), true)
    }

    /** The page window fills the screen for this user. */
    fun fullWebpage(browserWindow: BrowserWindow) {
        browserWindow.view.bringToFront()
    }

    fun resetFullWebPage(browserWindow: BrowserWindow) {
        browserWindow.view.requestLayout()
    }

    /** The PK the room runs: its window opens on the first state and follows each one. */
    private fun showPKWindow(model: LPPKStatusModel) {
        val window = pkWindow ?: PKWindow(this).also {
            pkWindow = it
            it.setOnCloseListener { closePKWindow() }
            addWindow(it.view)
        }
        window.changeState(model)
    }

    private fun closePKWindow() {
        pkWindow?.let { removeWindow(it) }
        pkWindow = null
    }

    /**
     * The presenter's media: while they publish, their item (this user's own, or a remote one)
     * takes the main video; when they stop, the main video panel shows its placeholder again.
     */
    private fun onPresenterMedia(media: IMediaModel) {
        if (!routerViewModel.liveRoom.speakQueueVM.isPresenterUser(media.user)) {
            return
        }
        if (!media.isAudioOn && !media.isVideoOn) {
            removePresenterItem()
            return
        }
        val item = presenterItem ?: (if (media.user.userId == routerViewModel.liveRoom.currentUser.userId) {
            LocalItem(findViewById(android.R.id.content)!!, routerViewModel)
        } else {
            RemoteItem(findViewById(android.R.id.content)!!, media, routerViewModel)
        }).also {
            presenterItem = it
            it.setSwitchableStatus(SwitchableStatus.MainVideo)
            routerViewModel.switch2MainVideo.value = it
        }
        (item as? RemoteItem)?.refreshMedia(media) ?: (item as Playable).refreshPlayable()
    }

    private fun removePresenterItem() {
        presenterItem?.let {
            presenterItem = null
            (it as Playable).stopStreaming()
            routerViewModel.removeMainVideo.value = it
        }
    }

    /** Shows the settings window over the room, unless it is on screen. */
    fun showSettingWindow() {
        if (settingWindow?.view?.parent != null) {
            return
        }
        settingWindow = SettingWindow(this, supportFragmentManager).also {
            findViewById<ViewGroup>(android.R.id.content)!!.addView(it.view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /** The live-selling panels open and close over the room as they ask the router. */
    private fun observeLiveShowPanels() {
        routerViewModel.action2ProductList.observe(this) { products ->
            showLiveShowPanel(ShopFragment().apply { arguments = Bundle().apply { putSerializable(ShopFragment.PRODUCT_LIST, products) } })
        }
        routerViewModel.action2CouponList.observe(this) { showLiveShowPanel(CouponListFragment.newInstance(if (it) 0 else 1)) }
        routerViewModel.action2RewardList.observe(this) { showLiveShowPanel(RewardListFragment.newInstance()) }
        routerViewModel.action2RewardTaskList.observe(this) { showLiveShowPanel(RewardTaskListFragment.newInstance()) }
        routerViewModel.actionCloseShopFragment.observe(this) { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        routerViewModel.actionCloseFragmentWithAnim.observe(this) { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        routerViewModel.actionShowToast.observe(this) { showMessage(it) }
    }

    /** Where the lottery window plays: over the whole room, unless the template's layout has a place for it. */
    open val lotteryContainerId: Int get() = android.R.id.content

    /**
     * A student's lottery window, on the draw the router holds; a newer draw replaces an open one
     * (at once, as the same draw may come from more than one of the room's view models).
     */
    private fun showLotteryFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filterIsInstance<LotteryFragment>().forEach { transaction.remove(it) }
        transaction.add(lotteryContainerId, LotteryFragment()).commitNowAllowingStateLoss()
    }

    /** The template's command lottery bubble, if its layout has one. */
    open val commandLotteryBubble: LotteryCommandBubbleView? get() = null

    /** Ticks the command lottery's countdown, a second at a time. */
    private val commandLotteryHandler = Handler(Looper.getMainLooper())

    /**
     * A student's command lottery bubble: the command and the seconds until the draw. Tapping the
     * command sends it in the chat, which takes part in the draw; the command then goes and the
     * countdown stays until the draw.
     */
    private fun showCommandLotteryBubble(lottery: LPCommandLotteryModel) {
        val bubble = commandLotteryBubble ?: return
        commandLotteryHandler.removeCallbacksAndMessages(null)
        bubble.setCommandText(lottery.command)
        bubble.setBubbleContainerVisible(true)
        bubble.setCountdownContainerVisible(true)
        bubble.setBubbleClickListener {
            routerViewModel.liveRoom.chatVM.sendMessage(it, null, null)
            bubble.setBubbleContainerVisible(false)
        }
        bubble.visibility = View.VISIBLE
        tickCommandLottery(lottery.duration)
    }

    private fun tickCommandLottery(secondsLeft: Int) {
        if (secondsLeft <= 0) {
            endCommandLottery()
            return
        }
        commandLotteryBubble?.setCountdownText(getString(R.string.bjy_base_lottery_command_countdown, secondsLeft))
        commandLotteryHandler.postDelayed({ tickCommandLottery(secondsLeft - 1) }, 1000)
    }

    /** The draw came or the time is up: the bubble goes. */
    private fun endCommandLottery() {
        commandLotteryHandler.removeCallbacksAndMessages(null)
        commandLotteryBubble?.let {
            it.setBubbleClickListener(null)
            it.visibility = View.GONE
        }
    }

    /** A live-selling panel over the room; a template may give it a place of its own. */
    protected open fun showLiveShowPanel(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    fun showMessage(message: String) {
        ToastCompat.showToast(this, message)
    }

    /** The class has started: everyone is told. */
    fun onClassStart() {
        showMessage(getString(R.string.bjy_base_class_start))
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        dialogFragment.show(supportFragmentManager, dialogFragment.javaClass.simpleName)
    }

    /** Teachers and assistants may end the class on the way out; others only leave or stay. */
    fun showExitDialog() {
        if (routerViewModel.liveRoom.isTeacherOrAssistant) {
            exitDialogForTeacher.show()
        } else {
            exitDialogForStudent.show()
        }
    }

    /**
     * The same user logged in elsewhere: the app's conflict listener decides, else the default
     * login-conflict dialog; leaving goes through finish.
     */
    private fun onLoginConflict(endType: LPConstants.LPEndType) {
        if (CallbackManager.getInstance().enterRoomConflictListener == null) {
            CallbackManager.getInstance().addDefaultLoginConflictCallback(applicationContext)
        }
        CallbackManager.getInstance().enterRoomConflictListener.onConflict(this, endType) { finish() }
    }

    /** Leaves the room this host is in; a kicked user is out of it on the server already. */
    fun release() {
        routerViewModel.liveRoom.quitRoom().subscribe({}, {})
    }

    /**
     * Shows the error panel in the error container: a lost connection offers to reconnect (enter
     * again) or exit, any other error (a kick-out) only to leave.
     */
    fun handleLaunchError(e: LPError) {
        reconnect = e.code == LPError.CODE_ERROR_ROOMSERVER_LOSE_CONNECTION
        if (reconnect) {
            errorModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, getString(R.string.base_error_lose_connection),
                getString(R.string.base_error_reconnect), getString(R.string.base_error_exit))
        } else {
            errorModel.init(ErrorFragment.ErrorType.ERROR_HANDLE_FINISH, getString(R.string.base_error_kick_out),
                getString(R.string.base_error_ok), getString(R.string.base_error_exit))
        }
        supportFragmentManager.beginTransaction().replace(R.id.activity_live_room_pad_room_error_container, ErrorFragment()).commit()
    }

    override fun reEnterRoom(checkUnique: Boolean, quitRoom: Boolean) {
        dismissErrorDlg()
        doReEnterRoom(quitRoom)
    }

    override fun isReconnect() = reconnect

    override fun dismissErrorDlg() {
        supportFragmentManager.findFragmentById(R.id.activity_live_room_pad_room_error_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onDismissAnnouncement() {
        announcementWindow?.let {
            (it.view.parent as? ViewGroup)?.removeView(it.view)
            it.onDestroy()
        }
        announcementWindow = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (routerViewModel.actionNavigateToMain.value == true) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /** The template's message wall tip, if it has one; and the timer that hides it. */
    var msgWallTextView: android.widget.TextView? = null
    var disposeOfMsgWall: Disposable? = null

    /** The toolbar's screenshot: Android asks the user to let the app capture the screen. */
    private fun requestScreenCapture() {
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as android.media.projection.MediaProjectionManager
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE)
    }

    /** A granted capture starts the screenshot service with it (CaptureScreenCallback). */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE && resultCode == RESULT_OK) {
            CaptureScreenCallback(resultCode, data, this)(true)
        }
        pipHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /** The main video's picture-in-picture window, made on its first use. */
    private var pipHelper: com.baijiayun.liveuibase.toolbox.pip.PiPHelper? = null

    /**
     * Leaving the app for another: with the settings' automatic picture-in-picture on (the
     * default), the main video goes on in a floating window.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (startingOwnActivity) {
            startingOwnActivity = false
            return
        }
        val video = routerViewModel.mainVideoItem?.view ?: return
        if (com.tencent.mmkv.MMKV.mmkvWithID("pip").decodeBool("pip", true)) {
            routerViewModel.actionShowPiP.value = true to video
        }
    }

    /** The room opened a screen of the app or of Android (a scan, the capture prompt): no leave of the app. */
    private var startingOwnActivity = false

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: android.content.Intent, requestCode: Int, options: Bundle?) {
        startingOwnActivity = true
        super.startActivityForResult(intent, requestCode, options)
    }

    /** Back in the room: the floating window gives the video back. */
    override fun onResume() {
        super.onResume()
        startingOwnActivity = false
        if (routerViewModel.isInPiP()) {
            routerViewModel.actionShowPiP.value = false to findViewById<View>(android.R.id.content)!!
        }
    }

    /** The report being sent (LiveRoomActivityReportSubmitListener); its answer's handler disposes it. */
    var disposableOfReport: Disposable? = null
    internal val reportSuccessCallback = ReportSubmitSuccessHandler(this)
    internal val reportErrorCallback = ReportSubmitFailHandler(this)

    /**
     * The report dialog of a chat message (the chat's menu); its submit sends the report. A null
     * message (the enterprise more menu's report) names nothing to report: no dialog.
     */
    fun showReportDialog(message: com.baijiayun.livecore.models.imodels.IMessageModel?) {
        message ?: return
        val dialog = com.baijiayun.liveuibase.widgets.dialog.ReportDialog(this)
        dialog.setReportSubmitListener(LiveRoomActivityReportSubmitListener(this, message, dialog))
        dialog.show()
    }

    companion object {
        const val REQUEST_CODE_SCREEN_CAPTURE = 0x5C
    }
}
