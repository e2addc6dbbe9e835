package com.baijiayun.liveuiee

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorDialog
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.livecore.models.LPBranchHallListInfo
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.chat.DiscussionFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.toolbox.ToolboxWindow
import com.baijiayun.liveuibase.widgets.dialog.CDNSwitchDialog
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuiee.common.CommonModel
import com.baijiayun.liveuiee.common.LiveEECommonDialog
import com.baijiayun.liveuiee.databinding.BjyEeActivityLiveRoomBinding
import com.baijiayun.liveuiee.spealist.LiveEESpeakFragment
import com.baijiayun.liveuiee.menu.pptmanage.PPTManagerWindow
import com.baijiayun.liveuiee.menu.announcement.LiveEEAnnouncementWindow
import com.baijiayun.liveuibase.announcement.AnnouncementPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The host of the enterprise template's rooms: the main video, the speaker strip, the courseware pane in the
 * interaction container (it goes to the full-screen container and back), the discussion and the
 * toolbar.
 */
class LiveEERoomActivity : LiveRoomActivity() {
    lateinit var binding: BjyEeActivityLiveRoomBinding
    /** The screen mirror dialog, made on the first open of the more menu's projection entry. */
    var screenMirrorDialog: ScreenMirrorDialog? = null

    /** The mirror dialog's QR scan starts from this activity (ZxingUtils.startScan); its result goes on to the dialog. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        screenMirrorDialog?.onActivityResult(requestCode, resultCode, data)
        pptManagerWindow?.onActivityResult(requestCode, resultCode, data)
    }
    /** The courseware pane: the interactive tabs, whose PPT tab holds the room's PPT view. */
    val pptContainer: FrameLayout by lazy { FrameLayout(this).apply { id = R.id.activity_live_ee_ppt_container } }

    override fun setContentView() {
        binding = BjyEeActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        routerViewModel.isLiveEE = true
        msgWallTextView = binding.msgWallTv
        routerViewModel.isClassStarted.observe(this) { showClassTime(it == true) }
        routerViewModel.action2Discussion.observe(this) {
            binding.discussionFragmentContainer.visibility = if (it == false) View.GONE else View.VISIBLE
        }
        routerViewModel.switch2FullScreen.observe(this, FullScreenObserverFactory(this)())
        routerViewModel.action2MenuDialog.observe(this) { if (it == true) showMoreMenu() }
        routerViewModel.action2Share.observe(this) { if (it != null) showShareDialog() }
        binding.moreItemIv.setOnClickListener { routerViewModel.action2MenuDialog.value = true }
        routerViewModel.actionShowPPTManager.observe(this) { if (it == true) showPPTManagerWindow() else dismissPPTManagerWindow() }
        routerViewModel.notifyPPTPageCurrent.observe(this) { it?.let { page -> routerViewModel.ppt.gotoPage(page) } }
    }

    /** The command lottery's bubble over the toolbar. */
    override val commandLotteryBubble get() = binding.lotteryCommandBubbleView

    /**
     * The discussion (the room's chat) sits in its container; its exit button closes it. The main
     * video panel, the courseware pane and the toolbar sit in their own.
     */
    override fun navigateToMain() {
        if (supportFragmentManager.findFragmentById(binding.discussionFragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.discussionFragmentContainer.id, DiscussionFragment(DiscussionFragmentAction(this))).commit()
        }
        if (supportFragmentManager.findFragmentById(binding.mainVideoFragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.mainVideoFragmentContainer.id, LiveEEMainVideoFragment.newInstance()).commit()
        }
        if (pptContainer.parent == null) {
            binding.interactionFragmentContainer.addView(pptContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        routerViewModel.ppt.attachLiveRoom(routerViewModel.liveRoom)
        // the interactive tabs (the PPT pane first) in pptContainer; its PPT pane holds the PPT view
        if (supportFragmentManager.findFragmentById(pptContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(pptContainer.id, LiveEEInteractiveFragment.newInstance()).commit()
        }
        branchHallDisposable?.dispose()
        branchHallDisposable = routerViewModel.liveRoom.liveEEVM.observableOfBranchHallInfoList
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showBranchHall(it) }
        if (supportFragmentManager.findFragmentById(binding.speakContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.speakContainer.id, LiveEESpeakFragment.newInstance()).commit()
        }
        if (supportFragmentManager.findFragmentById(binding.toolsFragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.toolsFragmentContainer.id, LiveEEToolsFragment.newInstance()).commit()
        }
    }

    private var branchHallDisposable: Disposable? = null

    /**
     * The branch hall over the room when the room has branch halls; a card of another hall enters
     * that room in this host.
     */
    private fun showBranchHall(list: List<LPBranchHallListInfo>) {
        if (list.none { !it.list.isNullOrEmpty() }) {
            return
        }
        val fragment = BranchHallFragment.newInstance(routerViewModel.liveRoom.roomInfo.roomId.toString())
        fragment.branchHallInfoList = ArrayList(list)
        fragment.setItemClickListener(BranchHallEnterAction(this))
        supportFragmentManager.beginTransaction().replace(binding.branchHallFragmentContainer.id, fragment).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        classTimer?.dispose()
        branchHallDisposable?.dispose()
        super.onDestroy()
    }

    /** The toolbox window while it shows. */
    var toolboxWindow: LiveEEToolboxWindow? = null

    /**
     * The toolbox window over the room, once; its close icon closes it, and an entry closes it and
     * opens its window: roll call the teacher's roll-call window, web page the shared web page. The
     * answerer, timer, lottery and responder windows are not in the build: their entries do nothing.
     */
    fun showToolboxWindow() {
        if (toolboxWindow != null) {
            return
        }
        val window = LiveEEToolboxWindow(this)
        toolboxWindow = window
        window.setWindowCloseListener(object : LiveEEToolboxWindow.WindowCloseListener {
            override fun onCloseWindow() = dismissToolboxWindow()
        })
        window.setClickListener(object : ToolboxWindow.OnClickListener {
            override fun onAnswererClick() {}
            override fun onTimerClick() {}
            override fun onLotteryClick() {}
            override fun onResponderClick() {}
            override fun onRollCallClick() {
                dismissToolboxWindow()
                routerViewModel.showRollCall.value = -1 to null
            }
            override fun onWebPageClick() {
                dismissToolboxWindow()
                openBrowserWindow(true)
            }
        })
        findViewById<ViewGroup>(android.R.id.content)!!.addView(window.view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun dismissToolboxWindow() {
        val window = toolboxWindow ?: return
        toolboxWindow = null
        window.view.removeViewFromParent()
        window.onDestroy()
    }

    /**
     * The share grid: the host app's share channels (its LPShareListener); a tapped channel goes
     * back to that listener through ShareClickListener.
     */
    fun showShareDialog() {
        val listener = CallbackManager.getInstance().shareListener ?: return
        val channels = ArrayList(listener.setShareList().map { CommonModel(it.shareType?.ordinal, it.shareIconRes, it.shareIconText) })
        showDialogFragment(LiveEECommonDialog.newInstance(channels, getString(R.string.live_share_window_title)).apply {
            commonClickListener = ShareClickListener(listener, this@LiveEERoomActivity)
        })
    }

    /**
     * The more menu: share (when the host app gives share channels), settings, the cloud recording (teachers and assistants), the line (CDN)
     * switch, projection, report and exit. MoreDialogListCallback handles all but the line switch.
     */
    fun showMoreMenu() {
        val liveRoom = routerViewModel.liveRoom
        val items = mutableListOf<String>()
        if (CallbackManager.getInstance().shareListener != null) {
            items += getString(R.string.live_share_window_title)
        }
        items += getString(R.string.bjy_base_setting_title)
        if (liveRoom.isTeacherOrAssistant) {
            items += getString(if (liveRoom.isCloudRecording) R.string.bjy_base_cloud_recording else R.string.bjy_base_cloud_record)
        }
        items += getString(R.string.bjy_live_cdn_switch)
        items += getString(R.string.bjy_base_projection)
        if (!liveRoom.isTeacherOrAssistant) {
            items += getString(R.string.bjy_base_chat_report)
        }
        items += getString(R.string.bjy_base_window_loading_exit)
        ThemeMaterialDialogBuilder(this)
            .items(items)
            .itemsCallback { dialog, view, position, text ->
                if (text.toString() == getString(R.string.bjy_live_cdn_switch)) {
                    dialog.dismiss()
                    showDialogFragment(CDNSwitchDialog().apply {
                        setCount(liveRoom.roomInfo.cdnCount)
                        setIndex(liveRoom.player.cdnIndex)
                        setItemClickListener(CdnSwitchClickListener(this@LiveEERoomActivity))
                    })
                } else {
                    MoreDialogListCallback(this).onSelection(dialog, view, position, text)
                }
            }
            .show()
    }

    /** The class time on the toolbar, and the timer that ticks it. */
    val menuTimeTv get() = binding.roomTimeTv
    private var classTimer: Disposable? = null

    /** While the class is on, the toolbar shows how long it has gone, each second (StartTimerCountAction). */
    private fun showClassTime(started: Boolean) {
        classTimer?.dispose()
        if (!started) {
            return
        }
        val startTime = routerViewModel.liveRoom.roomInfo.classStartTime
        val action = StartTimerCountAction(if (startTime > 0) (System.currentTimeMillis() - startTime) / 1000 else 0, this)
        classTimer = io.reactivex.Observable.interval(0, 1, java.util.concurrent.TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { action(it) }
    }

    /** The courseware manager while it shows. */
    var pptManagerWindow: PPTManagerWindow? = null

    /** The courseware manager over the room, once (the router's actionShowPPTManager true). */
    fun showPPTManagerWindow() {
        if (pptManagerWindow != null) {
            return
        }
        val window = PPTManagerWindow(this, supportFragmentManager)
        pptManagerWindow = window
        findViewById<ViewGroup>(android.R.id.content)!!.addView(window.view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        window.show()
    }

    fun dismissPPTManagerWindow() {
        val window = pptManagerWindow ?: return
        pptManagerWindow = null
        window.onDestroy()
        window.view.removeViewFromParent()
    }

    /**
     * The announcement window over the room, once; it closes through onDismissAnnouncement. No
     * toolbar, menu or router action of the enterprise room opens it.
     */
    fun showAnnouncementWindow() {
        if (announcementWindow != null) {
            return
        }
        val window = LiveEEAnnouncementWindow(this, supportFragmentManager)
        announcementWindow = window
        findViewById<ViewGroup>(android.R.id.content)!!.addView(window.view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        window.setPresenter(AnnouncementPresenter(window, routerViewModel))
    }
}
