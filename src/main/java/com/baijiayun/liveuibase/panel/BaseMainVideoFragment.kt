/*
 * Runs the main-screen area of a live room: a video container holds the main speaker item or a PPT
 * view, and a placeholder container shows a status item when no main video is present. Input
 * arrives as LiveData events on the router view model. Switch and remove events go through
 * addSwitchable and removeSwitchable, while presenter changes, class start and class end rewrite
 * the placeholder's icon, text and name. In discuss mode, or when isLiveEETemplate2NotLiveWall is
 * true, items are sent to switch2SpeakList instead of being added to the main containers.
 * routerViewModel.mainVideoItem, hasInitLocal and isMainVideoExist are shared by these paths. init
 * must run before observeActions, and every observeForever registration must be undone in
 * onDestroyView.
 */
package com.baijiayun.liveuibase.panel

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.speaklist.PlaceholderItem
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.utils.isInDiscussMode
import com.baijiayun.liveuibase.utils.isLiveEETemplate2NotLiveWall
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent

/**
 * 当前发言者在主屏显示的界面
 * */
open class BaseMainVideoFragment : BasePadFragment() {

    companion object {
        fun newInstance(): BaseMainVideoFragment {
            return BaseMainVideoFragment()
        }
    }

    /**
     * Makes sure attachLocalAVideo runs only once per class, whether notifyPresenterChange or
     * isClassStarted gets there first; showClassEnd clears it so the next class start attaches
     * again.
     */
    private var hasInitLocal = false
    private val TAG = "LPSpeakQueueViewModel"
    /**
     * Set when a MainItem is added and cleared on any removal; in template mode it stops the
     * placeholder from taking mainVideoItem while a real main video is shown.
     */
    private var isMainVideoExist = false

    override fun getLayoutId(): Int = R.layout.bjy_base_fragment_pad_main_video

    /**
     * The lookup runs on first access and goes through requireView, so it must not be read before
     * the fragment's view exists.
     */
    val videoContainer: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.videoContainer)!!
    }
    val placeholderContainer: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.placeHolderContainer)!!
    }

    private val liveRoom: LiveRoom by lazy {
        routerViewModel.liveRoom
    }

    /**
     * Assigned in init; observeActions, onDestroyView and the status methods read it and would
     * throw if init had not run.
     */
    lateinit var placeholderItem: PlaceholderItem

    /**
     * Created lazily, so the same instance is passed to observeForever and later to
     * removeObserver; a new lambda each time could never be removed. Only a true value triggers
     * initSuccess.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }

    private val removeMainVideoObserver: Observer<Switchable> by lazy {
        Observer<Switchable> {
            if (it != null) {
                removeSwitchable(it)
            }
        }
    }
    /**
     * The item is detached from its current parent first because an Android View can have only one
     * parent, and addView would otherwise throw.
     */
    private val switch2MainVideoObserver: Observer<Switchable> by lazy {
        Observer<Switchable> {
            if (it != null) {
                it.removeSwitchableFromParent()
                addSwitchable(it)
            }
        }
    }
    /**
     * showClassEnd does nothing if the room still reports the class as started.
     */
    private val classEndObserver: Observer<Unit> by lazy {
        Observer<Unit> {
            showClassEnd()
        }
    }
    /**
     * If no main item is recorded, the placeholder is the one sent to full screen.
     */
    private val autoSwitch2FullScreen: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it) {
                (routerViewModel.mainVideoItem ?: placeholderItem).switchToFullScreen(true)
            }
        }
    }

    /**
     * addSwitchable takes the placeholder branch, so outside template mode the placeholder is
     * placed only if the video container is empty or holds a PPTView.
     */
    override fun init(view: View) {
        super.init(view)
        placeholderItem = PlaceholderItem(placeholderContainer, routerViewModel)
        addSwitchable(placeholderItem)

    }

    /**
     * 判断placeholder显示隐藏
     */
    private fun hidePlaceholder(): Boolean {
        // In discuss mode the placeholder is hidden unless the speaker count is known to be zero:
        // null or 3 hides it, 0 shows it. In template mode it shows only while its status is
        // SpeakList. Otherwise it is always shown.
        return if (isInDiscussMode(routerViewModel)) {
            val count = routerViewModel.speakListCount.value
            count == null || count != 0
        } else if (routerViewModel.isLiveEETemplate2NotLiveWall()) {
            placeholderItem.switchableStatus != SwitchableStatus.SpeakList
        } else {
            false
        }
    }

    /**
     * Called on each true value of actionNavigateToMain and registers the class-state observers.
     */
    open fun initSuccess() {
        routerViewModel.notifyPresenterChange.observe(viewLifecycleOwner) {
            LPLogger.d(TAG, "notifyPresenterChange " + it.first + ",isPresenter:" + isPresenter())
            if (routerViewModel.isClassStarted.value == true && isPresenter() && !hasInitLocal) {
                hasInitLocal = true
                attachLocalAVideo()
            }
            if (isPresenter()) {
                showLocalStatus()
            } else {
                // An empty first value means there is no presenter. It passes dismiss=true, which
                // shows the leave icon, clears the name and resets the main views.
                showRemoteStatus(it.first.isEmpty())
            }
        }
        routerViewModel.isClassStarted.observe(this, Observer {
            if (it == null) return@Observer
            LPLogger.d(TAG, "class start:$it,isPresenter:" + isPresenter())
            if (it == true) {
                if (isPresenter() && !hasInitLocal) {
                    hasInitLocal = true
                    attachLocalAVideo()
                }
            }
        })

        // 主屏视图被重置时，改为显示占位视图
        routerViewModel.resetMainVideoItem.observe(this, Observer {
            if (it == null) return@Observer
            // The placeholder view is then forced into its container whatever the video container
            // holds, unlike the conditional placement inside addSwitchable.
            addSwitchable(placeholderItem)
            placeholderContainer.removeAllViews()
            placeholderContainer.addView(placeholderItem.view)
            routerViewModel.mainVideoItem = placeholderItem
            placeholderContainer.visibility = if (hidePlaceholder()) View.GONE else View.VISIBLE
        })



        // These are not tied to a lifecycle, so each one stays registered until onDestroyView
        // removes it.
        routerViewModel.classEnd.observeForever(classEndObserver)
        routerViewModel.switch2MainVideo.observeForever(switch2MainVideoObserver)
        routerViewModel.removeMainVideo.observeForever(removeMainVideoObserver)
        routerViewModel.actionAutoMainVideo2FullScreen.observeForever(autoSwitch2FullScreen)

    }

    override fun observeActions() {
        placeholderItem.view.apply {
            findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text =
                getString(R.string.base_live_leave_room_teacher)
        }
        // The other observers wait until this event fires true and initSuccess runs.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * This undoes the observers added with observeForever in initSuccess and observeActions. The placeholder is
     * released as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        placeholderItem.onRemove()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        routerViewModel.classEnd.removeObserver(classEndObserver)
        routerViewModel.removeMainVideo.removeObserver(removeMainVideoObserver)
        routerViewModel.switch2MainVideo.removeObserver(switch2MainVideoObserver)
        routerViewModel.actionAutoMainVideo2FullScreen.removeObserver(autoSwitch2FullScreen)
    }

    /**
     * True only when the room's current user is the one the speak queue treats as presenter.
     */
    private fun isPresenter(): Boolean {
        return routerViewModel.liveRoom.speakQueueVM.isPresenterUser(routerViewModel.liveRoom.currentUser)
    }

    /**
     * The placeholder is handled separately from real items. It becomes mainVideoItem only where
     * it can be seen, and placeholder visibility is recomputed on every path.
     */
    open fun addSwitchable(switchable: Switchable) {
        if (switchable.isPlaceholderItem) {
            LPLogger.d(
                    TAG,
                    "mainVideo addView placeholderContainer ,id:" + switchable.identity + "--type:" + switchable.switchableType
            )
            if (routerViewModel.isLiveEETemplate2NotLiveWall()) {
                if (!isMainVideoExist) {
                    routerViewModel.mainVideoItem = switchable
                    switchable.removeSwitchableFromParent()
                    routerViewModel.switch2SpeakList.value = switchable
                }
            } else {
                // If the video container holds some other view, neither branch matches, and the
                // placeholder is neither placed nor recorded as mainVideoItem.
                when {
                    videoContainer.childCount == 0 -> {
                        routerViewModel.mainVideoItem = switchable
                        placeholderContainer.removeAllViews()
                        placeholderContainer.addView(switchable.view)
                    }
                    videoContainer.getChildAt(0) is PPTView -> {
                        routerViewModel.mainVideoItem = switchable
                        placeholderContainer.removeAllViews()
                        placeholderContainer.addView(switchable.view)
                    }
                }
            }
            placeholderContainer.visibility = if (hidePlaceholder()) View.GONE else View.VISIBLE
            return
        }
        LPLogger.d(
                TAG,
                "mainVideo id:" + switchable.identity + "--type:" + switchable.switchableType
        )

        // Only main items and PPT can occupy the main area; every other type is ignored.
        if (switchable.switchableType != SwitchableType.MainItem && switchable.switchableType != SwitchableType.PPT) return

        // This check happens before removeAllViews detaches the PPT. A detached PPT is then asked
        // to go to max screen, unless it is closing because of an external camera.
        val hasPPTView = (0 until videoContainer.childCount).any { videoContainer.getChildAt(it) is PPTView }
        videoContainer.removeAllViews()
        if (hasPPTView){
            if(!routerViewModel.ppt.isClosingByExtCamera){
                routerViewModel.ppt.switchToMaxScreen()
            }
        }
        LPLogger.d(
                TAG,
                "addView mainContainer ,id:" + switchable.identity + "--type:" + switchable.switchableType
        )
        // A PPT never becomes mainVideoItem and does not change isMainVideoExist.
        if (switchable.switchableType == SwitchableType.MainItem) {
            routerViewModel.mainVideoItem = switchable
            isMainVideoExist = true
        }

        // On these two paths the video container stays empty after removeAllViews, because the
        // item is shown in the speak list instead.
        if (isInDiscussMode(routerViewModel)) {//讨论模式下显示到发言列表中
            routerViewModel.switch2SpeakList.value = switchable
        } else if (routerViewModel.isLiveEETemplate2NotLiveWall()) {
            routerViewModel.switch2SpeakList.value = switchable
        } else {
            // The view fills the container in both directions.
            videoContainer.addView(switchable.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // A PPT always hides the placeholder, and a MainItem hides it only when hidePlaceholder
        // says so.
        placeholderContainer.visibility =
                if (switchable.switchableType == SwitchableType.MainItem && !hidePlaceholder()) View.VISIBLE else View.GONE

    }

    /**
     * The placeholder is never removed. For any other item the code detaches it, leaves full
     * screen and then picks what fills the main area. With an empty video container the removed
     * item's own status decides: MainVideo hands over to the placeholder, MaxScreen returns the
     * PPT to max screen. With a non-empty container the PPT's status decides.
     */
    open fun removeSwitchable(switchable: Switchable) {
        if (switchable.isPlaceholderItem) return
        switchable.removeSwitchableFromParent()
        if (switchable.isInFullScreen()) {
            switchable.switchToFullScreen(false)
        }
        isMainVideoExist = false
        if (videoContainer.childCount == 0) {
            when (switchable.switchableStatus) {
                SwitchableStatus.MainVideo -> {
                    placeholderItem.replaceVideoSync(switchable)
                    // mainVideoItem is updated before showPresenterLeave, so any resetViews it
                    // triggers finds the placeholder and stops instead of removing again.
                    routerViewModel.mainVideoItem = placeholderItem
                    showPresenterLeave()
                }
                SwitchableStatus.MaxScreen -> {
                    routerViewModel.ppt.switch2MaxScreenLocal()
                }
                else -> {
                    LPLogger.e(TAG, "removeSwitch error")
                }
            }
        } else {
            when (routerViewModel.ppt.getPptStatus()) {
                SwitchableStatus.MainVideo -> {
                    placeholderItem.replaceVideoSync(switchable)
                    routerViewModel.mainVideoItem = placeholderItem
                    showPresenterLeave()
                }
                SwitchableStatus.SpeakList -> {
                    if (switchable.switchableStatus == SwitchableStatus.MaxScreen) {
                        routerViewModel.ppt.switch2MaxScreenLocal()
                    }
                }
                else -> {
                    LPLogger.e(TAG, "removeSwitch error")
                }
            }
        }
        // This reset comes last because both when blocks above read the item's previous status.
        switchable.setSwitchableStatus(SwitchableStatus.None)

    }

    /**
     * Removes whatever real item holds the main area. A null or placeholder item leaves things
     * unchanged. An item that is also a LifecycleObserver is unregistered from this fragment's
     * lifecycle.
     */
    private fun resetViews() {

        val item = routerViewModel.mainVideoItem

        //移出当前视图
        if (item?.isPlaceholderItem != true) {
            routerViewModel.mainVideoItem?.let {
                removeSwitchable(it)
                // it is the item captured before removeSwitchable may have set mainVideoItem to
                // the placeholder.
                val observer = (it as? LifecycleObserver) ?: return
                lifecycle.removeObserver(observer)
            }
        }
    }

    /**
     * Shows the camera-off style state through showRemoteStatus(false) and clears the main area.
     * hasInitLocal is reset so that a later class start attaches local media again.
     */
    internal fun showClassEnd() {//下课：移除已有的视图

        if (routerViewModel.liveRoom.isClassStarted) {
            return
        }
        showRemoteStatus(false)
        resetViews()
        hasInitLocal = false
    }

    @SuppressLint("SetTextI18n")
    private fun showLocalStatus() {
        val item = placeholderItem
        item.view.apply {
            findViewById<ImageView>(R.id.item_status_placeholder_iv)!!.setImageResource(
                    R.drawable.base_ic_video_camera_mute
            )
            findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text =
                    getString(R.string.pad_camera_closed)
            // The label is the default teacher hint, or the custom label in parentheses; user u
            // with custom label L displays as "u(L)".
            val hintText = if (TextUtils.isEmpty(liveRoom.customizeTeacherLabel)) {
                getString(R.string.live_teacher_hint)
            } else {
                "(${liveRoom.customizeTeacherLabel})"
            }
            findViewById<TextView>(R.id.item_local_speaker_name)!!.text = liveRoom.currentUser.name + hintText
            visibility = View.VISIBLE
        }
    }

    /**
     * 判断当前主讲是否还在线
     */
    private fun showPresenterLeave() {
        // An empty presenter id gives the leave state with views reset. Otherwise showClassEnd
        // runs, which returns at once while the class is started.
        if (TextUtils.isEmpty(routerViewModel.liveRoom.speakQueueVM.presenter)) {
            showRemoteStatus(true, true)
        } else {
            showClassEnd()
        }
    }

    /**
     * dismiss, or a presenterLeave of exactly true, selects the leave icon; otherwise the
     * camera-mute icon is shown. The text depends on enableShowNewTipsClassEnd and, when that is
     * on, on whether the class has started. With the flag off, only the non-leave path shows the
     * camera-closed text.
     */
    private fun showRemoteStatus(dismiss: Boolean, presenterLeave: Boolean? = false) {
        val item = placeholderItem
        if (dismiss || presenterLeave == true) {
            item.view.apply {
                findViewById<ImageView>(R.id.item_status_placeholder_iv)!!.setImageResource(
                        R.drawable.base_ic_video_leave
                )
                if (routerViewModel.liveRoom.partnerConfig.enableShowNewTipsClassEnd) {
                    val isClassStart = routerViewModel.liveRoom.isClassStarted
                    if (isClassStart) {
                        findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text = getString(R.string.base_live_leave_room_teacher_class_start)
                    } else {
                        findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text = getString(R.string.base_live_leave_room_teacher)
                    }
                } else {
                    findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text = getString(R.string.base_live_leave_room_teacher)
                }
            }
        } else {
            item.view.apply {
                findViewById<ImageView>(R.id.item_status_placeholder_iv)!!.setImageResource(
                        R.drawable.base_ic_video_camera_mute
                )
                if (routerViewModel.liveRoom.partnerConfig.enableShowNewTipsClassEnd) {
                    val isClassStart = routerViewModel.liveRoom.isClassStarted
                    if (isClassStart) {
                        findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text = getString(R.string.base_live_leave_room_teacher_class_start)
                    } else {
                        findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text = getString(R.string.base_live_leave_room_teacher)
                    }
                } else {
                    findViewById<TextView>(R.id.item_status_placeholder_tv)!!.text = getString(R.string.pad_camera_closed)
                }
            }
        }


        // A Teacher gets the teacher label. An Assistant gets the assistant label, falling back to
        // the teacher hint string. Any other user type gets no label.
        val presenter = liveRoom.presenterUser
        val presenterName = if (presenter != null) {
            var customizeLabel: String? = ""
            if (presenter.type == LPConstants.LPUserType.Teacher) {
                customizeLabel = if (TextUtils.isEmpty(liveRoom.customizeTeacherLabel)) {
                    context?.getString(R.string.live_teacher_hint)
                } else {
                    "(${liveRoom.customizeTeacherLabel})"
                }
            }

            if (presenter.type == LPConstants.LPUserType.Assistant) {
                customizeLabel = if (TextUtils.isEmpty(liveRoom.customizeAssistantLabel)) {
                    context?.getString(R.string.live_teacher_hint)
                } else {
                    "(${liveRoom.customizeAssistantLabel})"
                }
            }
            presenter.name + customizeLabel
        } else ""
        item.view.findViewById<TextView>(R.id.item_local_speaker_name)!!.text =
                if (liveRoom.presenterUser == null) "" else presenterName
        item.view.visibility = View.VISIBLE
        item.view.findViewById<TextView>(R.id.item_local_speaker_name)!!.visibility = View.VISIBLE
        // On the dismiss path the name just written is cleared again and the main item is removed,
        // so the name stays visible only when dismiss is false.
        if (dismiss) {
            item.view.findViewById<TextView>(R.id.item_local_speaker_name)!!.text = ""
            resetViews()
            return
        }
    }

}
