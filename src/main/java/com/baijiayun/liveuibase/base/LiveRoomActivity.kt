package com.baijiayun.liveuibase.base

import android.os.Bundle
import android.view.ViewGroup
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

/**
 * The host of the rooms: enters the room, then (NavigateToMainObserverFactory) starts the room's
 * view model, shows the template's screens and observes the room: the class start, toasts, the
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
        routerViewModel.actionExit.observe(this) { showExitDialog() }
        liveRoomViewModel.loginConflict.observe(this) { onLoginConflict(it) }
        routerViewModel.action2Setting.observe(this) { showSettingWindow() }
        routerViewModel.actionAttachLocalVideo.observe(this) {
            if (it) routerViewModel.liveRoom.recorder.attachVideo() else routerViewModel.liveRoom.recorder.detachVideo()
        }
        routerViewModel.actionAttachLocalAudio.observe(this) {
            if (it) routerViewModel.liveRoom.recorder.attachAudio() else routerViewModel.liveRoom.recorder.detachAudio()
        }
        liveRoomViewModel.kickOut.observe(this, KickOutObserverFactory(this)())
        liveRoomViewModel.roomServerLoss.observe(this) { handleLaunchError(it) }
        routerViewModel.notifyPresenterChange.observe(this) { if (presenterItem?.identity != it.first) removePresenterItem() }
        routerViewModel.notifyRemotePlayableChanged.observe(this) { onPresenterMedia(it) }
        observeLiveShowPanels()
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

    private fun showLiveShowPanel(fragment: Fragment) {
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
}
