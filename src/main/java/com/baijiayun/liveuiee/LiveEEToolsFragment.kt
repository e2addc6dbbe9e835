/*
 * Builds and drives the bottom tool bar of a live classroom screen: toolbox, Q&A, full-screen,
 * camera and mic toggles, the speak-apply button with its countdown, the hands-up counter, the
 * start-class button, the floating chat entry and bonus points. init sets visibility from the
 * user's role and the room type and wires click handlers, and observeActions registers
 * forever-observers on the shared routerViewModel. When actionNavigateToMain emits a non-null
 * value, observeSuccess creates the activity-scoped ToolsViewModel and attaches LiveData observers
 * from both view models, each of which toggles views through the binding. toolsViewModel is
 * lateinit and assigned only in observeSuccess, so code that reads it depends on that step having
 * run. onDestroyView undoes the forever registrations, drops the binding and dismisses any open
 * dialogs.
 */
package com.baijiayun.liveuiee

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.kt.canShowDialog
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.chat.floating.FloatingChatFullScreenAdapter
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.toolbox.ToolboxWindow
import com.baijiayun.liveuibase.toolbox.bonuspoints.BonusPointsPopupWindow
import com.baijiayun.liveuibase.utils.closeAllSpeakers
import com.baijiayun.liveuibase.utils.enableRollCall
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.isLiveEETemplate2
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuiee.databinding.BjyEeFragmentToolsBinding
import com.baijiayun.liveuiee.handuplist.LiveEEHandsUpListFragment
import java.util.concurrent.TimeUnit

class LiveEEToolsFragment : BasePadFragment() {

    /**
     * Obtained from the hosting activity's ViewModelProvider, so any other component asking that
     * activity's provider for ToolsViewModel receives this same instance.
     */
    private lateinit var toolsViewModel: ToolsViewModel

    /**
     * Kept so a repeated invite can be ignored, a close request (index 0) can dismiss it, and
     * onDestroyView can take it off screen.
     */
    private var speakInviteDlg: MaterialDialog? = null
    /**
     * Held so a new force-speak notice replaces the old one instead of stacking, and so
     * onDestroyView can dismiss it.
     */
    private var forceSpeakDlg: MaterialDialog? = null

    private var _binding: BjyEeFragmentToolsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is set to null
     * throws a NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Set to true the first time the chat tab is shown; only after that does
     * updateWhenFullScreenChange touch the containers' bottom margins, and nothing in this class
     * sets it back to false.
     */
    private var isFirstChatMargin = false
    /**
     * Remembers that the bottom menu was hidden for a warm-up video, so checkWarmingUpVideoPlaying
     * restores the menu only after it actually hid it.
     */
    private var isWarmingUpVideoPlaying = false
    /**
     * Lazy so the room template is read once, on first use in init, and reused by
     * updateWhenFullScreenChange.
     */
    private val isLiveWall by lazy { routerViewModel.liveRoom.templateType == LPConstants.TemplateType.LIVE_WALL }

    /**
     * Lazy so requireView() is read on the first click, after layout, and the list gets half the
     * fragment's height; for an 800 px tall view that is 400. The value is fixed from then on,
     * even if the view is later resized.
     */
    private val handsUpListFragment by lazy {
        LiveEEHandsUpListFragment(
            requireView().height / 2
        )
    }

    /**
     * Only a non-null emission starts observeSuccess; a null value from actionNavigateToMain is
     * ignored.
     */
    private val navigateToMainObserver by lazy {
        Observer<Any?> {
            if (it != null) {
                observeSuccess()
            }
        }
    }

    private val floatingChatFullScreenAdapter by lazy {
        FloatingChatFullScreenAdapter(contextReference, routerViewModel.liveRoom)
    }

    private val switch2FullScreenObserver by lazy {
        // The pair's first element equal to true means full screen; a null pair or any other first
        // value is treated as leaving full screen.
        Observer<Pair<*, *>?> {
            updateWhenFullScreenChange(it?.first == true)
            updateFloatChatVisible()
        }
    }

    private val switch2MaxScreenObserver by lazy {
        // The switched item itself is not used; any change just triggers a recheck of the floating
        // chat visibility.
        Observer<Switchable?> {
            updateFloatChatVisible()
        }
    }

    private var disposableOfBonusPointsTimer: io.reactivex.disposables.Disposable? = null
    private var bonusPointPopupWindow: BonusPointsPopupWindow? = null

    companion object {
        fun newInstance(): LiveEEToolsFragment {
            return LiveEEToolsFragment()
        }
    }

    // region life cycle
    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_fragment_tools
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = BjyEeFragmentToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init(view: View) {
        super.init(view)
        with(binding) {
            // Role-based default for the toolbox button; showTeacherMenu later narrows it to
            // whether any toolbox tool is enabled.
            menuToolboxIv.visibility = if (routerViewModel.liveRoom.isTeacherOrAssistant) View.VISIBLE else View.GONE
            // Live-wall and second-template rooms start with the full-screen button hidden;
            // updateWhenFullScreenChange shows it there only while in full screen.
            if (isLiveWall || routerViewModel.isLiveEETemplate2()) {
                fullScreenIv.visibility = View.GONE
            }
            menuQaIv.visibility = if (enableQaBtn()) View.VISIBLE else View.GONE
            if (liveHideStudentCamera()) {
                tvVideo.visibility = View.GONE
            }
            // Teachers and assistants never get the speak-apply wrapper; students never get the
            // hands-up counter and image, and keep the wrapper only when the room allows students
            // to raise hands.
            when (routerViewModel.liveRoom.currentUser.type) {
                LPConstants.LPUserType.Teacher -> rlSpeakWrapper.visibility = View.GONE
                LPConstants.LPUserType.Assistant -> rlSpeakWrapper.visibility = View.GONE
                else -> {
                    tvHandsUpCount.visibility = View.GONE
                    ivHandsUpImg.visibility = View.GONE
                    if (!routerViewModel.liveRoom.hasStudentRaise()) {
                        rlSpeakWrapper.visibility = View.GONE
                    }
                }
            }
            // Mock and push-type live rooms hide the speak wrapper for every role, overriding the
            // role rule above.
            if (routerViewModel.liveRoom.roomInfo.isMockLive || routerViewModel.liveRoom.roomInfo.isPushLive) {
                rlSpeakWrapper.visibility = View.GONE
            }
            observeClicks()

            // Bonus-point events are moved to the main thread because updateBonusPoints touches
            // views; the subscription sits in compositeDisposable alongside the click streams.
            compositeDisposable.add(
                routerViewModel.liveRoom.toolBoxVM.observableOfBonusPointsAdd
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { t -> updateBonusPoints(this@LiveEEToolsFragment, t) }
            )
        }
    }

    override fun observeActions() {
        super.observeActions()
        // These observers are lazy singletons, so the same instances passed to observeForever here
        // are the ones passed to removeObserver in onDestroyView; creating a new Observer at either
        // call would leave the registration in place.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        routerViewModel.switch2MaxScreen.observeForever(switch2MaxScreenObserver)
    }

    /**
     * Forever-observers are not tied to any lifecycle, so they must be removed here; otherwise
     * they would keep firing into handlers that read binding after it has been nulled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it.window)
        }
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
        routerViewModel.switch2MaxScreen.removeObserver(switch2MaxScreenObserver)
        // Nulled only after the observers are removed, so no registered callback can still reach
        // binding.
        _binding = null

        // Both dialogs are dismissed so none stays on screen after the view that opened it is
        // gone.
        speakInviteDlg?.run {
            if (isShowing) {
                dismiss()
            }
        }

        forceSpeakDlg?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }
// endregion

// region subscribe viewModel
    fun observeSuccess() {
        activity?.run {
            // The factory lambda runs only when the activity has no ToolsViewModel yet; otherwise
            // the existing instance is returned and routerViewModel is not passed again.
            toolsViewModel = ViewModelProvider(this, BaseViewModelFactory<ToolsViewModel> { ToolsViewModel(routerViewModel) })[ToolsViewModel::class.java]
        }
        toolsViewModel.subscribe()
        observeToolsViewModel()
        observeRouterViewModel()
        // Applied after init's role rules, so an industryType of 1 hides the speak wrapper no
        // matter what init decided.
        if (routerViewModel.liveRoom.partnerConfig.industryType == 1) {
            binding.rlSpeakWrapper.visibility = View.GONE
        }

        // The take-everyone-off-stage button appears only for a teacher whose partner config
        // enables turning off all active users; every other case hides it.
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher &&
            routerViewModel.liveRoom.partnerConfig.enableTurnOffAllActiveUsers
        ) {
            binding.downSeatIv.visibility = View.VISIBLE
        } else {
            binding.downSeatIv.visibility = View.GONE
        }
    }

    private fun observeRouterViewModel() {
        // These observers use the fragment itself as lifecycle owner, so they stay active until
        // the fragment, not its view, is destroyed.
        routerViewModel.interactiveIndex.observe(this) { entry ->
            entry?.run { showBottomContainerVisibility(entry) }
        }

        routerViewModel.isClassStarted
            .observe(this) {
                // Once class starts the start button goes away; students in Single, SmallGroup or
                // OneOnOne rooms who are not auditing also lose the speak wrapper, since those
                // room types count as auto-speak.
                if (it == true) {
                    binding.btStartClass.visibility = View.GONE
                    if (isAutoSpeak() && routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student && !routerViewModel.liveRoom.isAudition) {
                        showAutoSpeak()
                    }
                } else {
                    // Before class starts the start button shows only for users who
                    // enableStartClass allows.
                    binding.btStartClass.visibility =
                        if (routerViewModel.liveRoom.enableStartClass()) View.VISIBLE else View.GONE
                }
            }

        routerViewModel.classEnd.observe(this) {
            // Any non-null class-end value shows a toast built from the class-end string placed
            // into the base message template.
            if (it != null) showToastMessage(getString(com.baijiayun.liveuibase.R.string.live_message_le, getString(com.baijiayun.livecore.R.string.lp_override_class_end)))
        }

        // The Q&A dot is wired only when the Q&A button exists, and it stays hidden while the Q&A
        // panel is open even if new questions arrive.
        if (enableQaBtn()) {
            routerViewModel.hasNewQa.observe(this) { hasNewQa ->
                binding.qaTip.visibility = if (hasNewQa == true && !routerViewModel.isQaOpen) View.VISIBLE else View.GONE
            }
        }

        routerViewModel.showRollCall.observe(this) {
            it?.run {
                // A first element of -1 is ignored; any other value lights the toolbox tip, but
                // only if roll call is enabled for this room.
                if ((it.first as Int) != -1) {
                    if (routerViewModel.liveRoom.enableRollCall()) {
                        binding.toolboxTip.visibility = View.VISIBLE
                    }
                }
            }
        }

        routerViewModel.dismissRollCall.observe(this) {
            // Only a false value clears the tip, and only for teachers and assistants.
            if (it == false) {
                if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                    binding.toolboxTip.visibility = View.GONE
                }
            }
        }

        routerViewModel.showFloatChat.observe(this) {
            // true recomputes visibility from full-screen state and config, so it may still stay
            // hidden; false hides both floating views at once.
            if (it) {
                updateFloatChatVisible()
            } else {
                binding.floatingRecycler.visibility = View.GONE
                binding.floatingTv.visibility = View.GONE
            }
        }
        routerViewModel.notifyForbidChat.observe(this) { it?.run { showForbidChatState(it) } }
    }

    private fun observeToolsViewModel() {
        toolsViewModel.showToastMessage.observe(this) { showToastMessage(getString(it)) }
        toolsViewModel.showTeacherMenu.observe(this) { showTeacherMenu() }
        toolsViewModel.showStudentMenu.observe(this) { showStudentMenu() }
        toolsViewModel.showSpeakApplyCanceled.observe(this) { showSpeakApplyCanceled() }
        toolsViewModel.showAutoSpeak.observe(this) { showAutoSpeak() }
        toolsViewModel.showSpeakInviteDlg.observe(this) { showSpeakInviteDlg(it) }
        toolsViewModel.setAudition.observe(this) { setAudition() }
        toolsViewModel.showVideoStatus.observe(this) { showVideoStatus(it) }
        toolsViewModel.showAudioStatus.observe(this) { showAudioStatus(it) }
        // Turning speaker mode off also clears isActiveUserAdd, which onAudioToggled reads to
        // decide whether a student must request the mic first.
        toolsViewModel.enableSpeakerMode.observe(this) { enable ->
            if (enable) {
                enableSpeakerMode()
            } else {
                toolsViewModel.routerViewModel.isActiveUserAdd = false
                disableSpeakerMode()
            }
        }

        toolsViewModel.showForceSpeakDenyByServer.observe(this) { showForceSpeakDenyByServer() }
        toolsViewModel.showSpeakClosedByServer.observe(this) { showSpeakClosedByServer() }
        toolsViewModel.showSpeakApplyAgreed.observe(this) { showSpeakApplyAgreed() }
        toolsViewModel.showSpeakApplyDisagreed.observe(this) { showSpeakApplyDisagreed() }
        toolsViewModel.showForceSpeak.observe(this) { showForceSpeak() }
        toolsViewModel.showSpeakClosedByTeacher.observe(this) { showSpeakClosedByTeacher() }
        toolsViewModel.showSpeakApplyCountDown.observe(this) {
            // The pair is cast to Int values and passed in order as total and remaining.
            showSpeakApplyCountDown(it.first as Int, it.second as Int)
        }
        toolsViewModel.showForceSpeakDlg.observe(this) { showForceSpeakDlg(it) }
        toolsViewModel.hasRead.observe(this) {
            // Once the list has been read only the number is hidden; the hand image stays so the
            // list can be reopened.
            if (it) {
                binding.tvHandsUpCount.visibility = View.GONE
                return@observe
            }
            // Assumes handsUpList already holds a non-null list whenever hasRead changes; an empty
            // list hides both the image and the count.
            if (toolsViewModel.handsUpList.value!!.isEmpty()) {
                binding.ivHandsUpImg.visibility = View.GONE
                binding.tvHandsUpCount.visibility = View.GONE
                return@observe
            }
            binding.ivHandsUpImg.visibility = View.VISIBLE
            binding.tvHandsUpCount.visibility = View.VISIBLE
            // 举手人数超过 99 时显示省略号
            binding.tvHandsUpCount.text = if (toolsViewModel.handsUpList.value!!.size > 99) {
                "\u00b7\u00b7\u00b7"
            } else {
                "${toolsViewModel.handsUpList.value!!.size}"
            }
        }
    }
// endregion

// region update ui
    fun updateAVButtonVisibility() {
        with(binding) {
            // Any of warm-up video, full screen or mock/push live hides both buttons; otherwise
            // they are shown only when speaker mode is on, and left as they are when it is off.
            if (enableWarmingUpVideo() || isFullScreen() || isMockOrPushLive()) {
                tvVideo.visibility = View.GONE
                tvAudio.visibility = View.GONE
            } else {
                if (toolsViewModel.enableSpeakerMode.value == true) {
                    tvVideo.visibility = View.VISIBLE
                    tvAudio.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showBottomContainerVisibility(entry: Pair<*, *>) {
        // Second-template rooms decide by the tab name in entry.second, other rooms by the index
        // in entry.first, where only index 0 shows the containers. Example: (0, "chat") shows them
        // and fixes the chat margin, while (2, anything) hides them.
        if (routerViewModel.isLiveEETemplate2()) {
            when (entry.second) {
                "chat" -> {
                    binding.leftContainer.visibility = View.VISIBLE
                    binding.rightContainer.visibility = View.VISIBLE
                    isFirstChatMargin = true
                    // Called after isFirstChatMargin is set so the 60 dp bottom margin is applied
                    // right away for the non-full-screen layout.
                    updateWhenFullScreenChange(false)
                }
                else -> {
                    binding.leftContainer.visibility = View.GONE
                    binding.rightContainer.visibility = View.GONE
                }
            }
        } else {
            when (entry.first as Int) {
                0 -> {
                    binding.leftContainer.visibility = View.VISIBLE
                    binding.rightContainer.visibility = View.VISIBLE
                    if ("chat" == entry.second) {
                        isFirstChatMargin = true
                        updateWhenFullScreenChange(false)
                    }
                }
                else -> {
                    binding.leftContainer.visibility = View.GONE
                    binding.rightContainer.visibility = View.GONE
                }
            }
        }
        // 暖场视频播放时隐藏底部菜单
        checkWarmingUpVideoPlaying()
    }

    private fun showTeacherMenu() {
        with(binding) {
            // Replaces init's role-only rule: the toolbox shows only if at least one of its tools
            // is enabled.
            menuToolboxIv.visibility = if (checkToolboxCanUse()) View.VISIBLE else View.GONE
            tvSpeakApply.visibility = View.GONE
        }
    }

    private fun showStudentMenu() {
        binding.tvSpeakApply.visibility = View.VISIBLE
    }

    private fun showSpeakApplyCanceled() {
        with(binding) {
            // Re-enables the button so the student can apply again, and hides the countdown ring.
            tvSpeakApply.isEnabled = true
            tvSpeakApply.isChecked = false
            tvCountDown.visibility = View.INVISIBLE
        }
    }

    private fun showAutoSpeak() {
        binding.rlSpeakWrapper.visibility = View.GONE
    }

    private fun showSpeakInviteDlg(index: Int) {
        // Index 0 is a request to close the invite: an open invite is dismissed and no new dialog
        // is built.
        if (index == 0) {
            speakInviteDlg?.run {
                if (isShowing) {
                    dismiss()
                }
            }
            return
        }
        speakInviteDlg?.run {
            // A second invite while one is already showing is dropped, so the user never sees two
            // invite dialogs.
            if (isShowing) return
        }
        context?.let {
            speakInviteDlg = ThemeMaterialDialogBuilder(it).apply {
                content(com.baijiayun.liveuibase.R.string.live_invite_speak_tip)
                positiveText(getString(com.baijiayun.liveuibase.R.string.live_agree))
                negativeText(getString(com.baijiayun.liveuibase.R.string.live_disagree))
                // Not cancelable, so the invite can only be closed by agreeing or declining, each
                // of which reports a choice to toolsViewModel.
                cancelable(false)
                onPositive { dialog, _ ->
                    toolsViewModel.onSpeakInvite(1)
                    dialog.dismiss()
                    // Agreeing also leaves full screen so the normal layout with the speaker's
                    // video returns.
                    routerViewModel.exitFullScreen()
                }
                onNegative { dialog, _ ->
                    toolsViewModel.onSpeakInvite(0)
                    dialog.dismiss()
                }
            }.build()
            // Checked after building because the fragment may no longer be able to show dialogs;
            // the built dialog is still stored either way.
            if (canShowDialog(this)) {
                speakInviteDlg?.show()
            }
        }
    }

    private fun setAudition() {
        with(binding) {
            tvAudio.visibility = View.GONE
            tvVideo.visibility = View.GONE
        }
    }

    private fun showVideoStatus(isOpen: Boolean) {
        // The checked state mirrors the reported camera state, and a toast confirms the change.
        binding.tvVideo.isChecked = isOpen
        showToastMessage(getString(if (isOpen) R.string.live_camera_on else R.string.live_camera_off))
    }

    private fun showAudioStatus(isOpen: Boolean) {
        binding.tvAudio.isChecked = isOpen
        showToastMessage(getString(if (isOpen) R.string.live_mic_on else R.string.live_mic_off))
    }

    private fun showForceSpeakDenyByServer() {
        showToastMessage(getString(R.string.live_force_speak_closed_by_server))
        with(binding) {
            tvSpeakApply.isChecked = false
            tvCountDown.visibility = View.INVISIBLE
        }
    }

    private fun showSpeakApplyAgreed() {
        with(binding) {
            showToastMessage(getString(R.string.live_media_speak_apply_agree))
            tvSpeakApply.isChecked = true
            tvCountDown.visibility = View.INVISIBLE
        }
    }

    private fun showSpeakApplyDisagreed() {
        with(binding) {
            tvSpeakApply.isEnabled = true
            tvSpeakApply.isChecked = false
            showToastMessage(getString(R.string.live_media_speak_apply_disagree))
            tvCountDown.visibility = View.INVISIBLE
        }
    }

    private fun showForceSpeak() {
        with(binding) {
            tvSpeakApply.isChecked = true
            tvCountDown.visibility = View.INVISIBLE
        }
    }

    private fun showSpeakClosedByTeacher() {
        with(binding) {
            tvSpeakApply.isChecked = false
            tvCountDown.visibility = View.INVISIBLE
        }
    }

    private fun showSpeakClosedByServer() {
        showToastMessage(getString(R.string.live_media_speak_closed_by_server))
        with(binding) {
            tvSpeakApply.isChecked = false
            tvCountDown.visibility = View.INVISIBLE
        }
    }

    fun showSpeakApplyCountDown(total: Int, left: Int) {
        with(binding) {
            tvCountDown.visibility = View.VISIBLE
            // The ring gets total divided by remaining, as a Float. Example: total 30 and left 10
            // give 3.0; left 0 gives Infinity rather than throwing, because the division is in
            // Float.
            tvCountDown.setRatio(total.toFloat() / left)
        }
    }

    private fun showForceSpeakDlg(stringRes: Int) {
        // Bails out before leaving full screen, so nothing changes when a dialog cannot be shown.
        if (!canShowDialog(this)) return
        // Full screen is exited first so the notice appears over the normal layout.
        routerViewModel.exitFullScreen()
        forceSpeakDlg?.run {
            if (isShowing) {
                dismiss()
            }
        }
        context?.let {
            forceSpeakDlg = ThemeMaterialDialogBuilder(it).apply {
                content(stringRes)
                positiveText(getString(R.string.live_i_got_it))
                onPositive { dialog, _ -> dialog.dismiss() }
                // Unlike the invite dialog, this notice can be closed by touching outside it,
                // since no answer is needed.
                canceledOnTouchOutside(true)
            }.build()
            if (canShowDialog(this)) {
                forceSpeakDlg?.show()
            }
        }
    }

    // endregion

// region util
    fun checkToolboxCanUse(): Boolean {
        // True when any tool in the enable array is on; an empty array yields false, which hides
        // the toolbox in showTeacherMenu.
        return ToolboxWindow.getEnableArray(routerViewModel.liveRoom, routerViewModel.isLiveEE).any { it }
    }

    /**
     * 暖场视频播放时隐藏底部菜单，播放结束后恢复
     */
    fun checkWarmingUpVideoPlaying() {
        // While warm-up video is enabled the menu is hidden and the flag is set; the first call
        // after it turns off clears the flag and shows the menu once, and later calls do nothing.
        if (enableWarmingUpVideo()) {
            isWarmingUpVideoPlaying = true
            hideBottomMenu()
        } else if (isWarmingUpVideoPlaying) {
            isWarmingUpVideoPlaying = false
            showBottomMenu()
        }
    }

    private fun hideBottomMenu() {
        // Re-checks the speak queue's own warm-up flag, so the containers are hidden only when
        // that queue reports warm-up video enabled.
        if (!routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            return
        }
        with(binding) {
            leftContainer.visibility = View.GONE
            rightContainer.visibility = View.GONE
        }
    }

    private fun showBottomMenu() {
        if (!routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            return
        }
        binding.leftContainer.visibility = View.VISIBLE
        binding.rightContainer.visibility = View.VISIBLE
    }

    fun isShowChatFloat(): Boolean {
        // Floating chat is allowed only when the partner config's auto-video-fullscreen option is
        // set.
        return routerViewModel.liveRoom.partnerConfig.isEnableAutoVideoFullscreen
    }

    private fun enableSpeakerMode() {
        // A liveHideStudentCamera value of 1 keeps the camera button hidden; the mic button is
        // shown regardless.
        if (routerViewModel.liveRoom.partnerConfig.liveHideStudentCamera != 1) {
            binding.tvVideo.visibility = View.VISIBLE
        }
        binding.tvAudio.visibility = View.VISIBLE
    }

    private fun disableSpeakerMode() {
        with(binding) {
            tvVideo.visibility = View.GONE
            tvAudio.visibility = View.GONE
        }
    }

    private fun updateFloatChatVisible() {
        // First pass: visible only when floating chat is allowed and the screen is in full screen.
        binding.floatingRecycler.visibility = if (isShowChatFloat() && isFullScreen()) View.VISIBLE else View.GONE
        binding.floatingTv.visibility = if (isShowChatFloat() && isFullScreen()) View.VISIBLE else View.GONE

        // Second pass overrides the first: an explicit false from showFloatChat hides both views,
        // as does an enabled warm-up video before class starts. A null showFloatChat value does
        // not count as false.
        if (routerViewModel.showFloatChat.value == false ||
            (routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo() && !routerViewModel.liveRoom.isClassStarted)) {
            binding.floatingRecycler.visibility = View.GONE
            binding.floatingTv.visibility = View.GONE
        }
    }

    fun updateWhenFullScreenChange(fullScreen: Boolean) {
        with(binding) {
            if (isLiveWall || routerViewModel.isLiveEETemplate2()) {
                // For live-wall and second-template rooms the button is visible only in full
                // screen, matching the hidden default set in init.
                fullScreenIv.visibility = if (fullScreen) View.VISIBLE else View.GONE
            }
            if (isFirstChatMargin) {
                // Example: outside full screen both containers get a 60 dp bottom margin, in full
                // screen 0; nothing changes until the chat tab has been shown once.
                val height = getDp(60)
                var params = leftContainer.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = if (fullScreen) 0 else height
                leftContainer.layoutParams = params
                params = rightContainer.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = if (fullScreen) 0 else height
                rightContainer.layoutParams = params
            }
        }
    }

    private fun marginBottom(view: View, enlarge: Boolean) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = getDp(if (enlarge) 44 else 12)
        view.layoutParams = params
    }

    private fun getChatEnterTip(): String {
        // An empty or null tab title falls back to the default input hint; otherwise the title is
        // inserted into the formatted hint.
        return if (TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.messageTabTitle)) {
            getString(com.baijiayun.liveuibase.R.string.live_input_chat)
        } else {
            getString(com.baijiayun.liveuibase.R.string.live_input_chat_1, routerViewModel.liveRoom.partnerConfig.messageTabTitle)
        }
    }

    private fun showForbidChatState(isForbid: Boolean) {
        // When the secret-message option governs forbidding, this handler leaves the entry
        // untouched.
        if (routerViewModel.liveRoom.partnerConfig.useSecretMsgSendForbid) return
        // A forbidden state disables the entry so the click handler cannot open the send-message
        // screen, and swaps in the forbidden hint.
        binding.floatingTv.isEnabled = !isForbid
        binding.floatingTv.text = if (isForbid) getString(com.baijiayun.liveuibase.R.string.live_chat_enter_forbid_tip) else getChatEnterTip()
    }

    private fun isAutoSpeak(): Boolean {
        val roomType = routerViewModel.liveRoom.roomInfo.roomType
        // Single, SmallGroup and OneOnOne rooms are treated as auto-speak; any other room type
        // returns false.
        return LPConstants.LPRoomType.Single == roomType || LPConstants.LPRoomType.SmallGroup == roomType || LPConstants.LPRoomType.OneOnOne == roomType
    }

    private fun observeClicks() {
        with(binding) {
            // Does nothing when nobody is on stage; otherwise asks for confirmation before closing
            // every active speaker.
            downSeatIv.setOnClickListener { view ->
                val speakers = routerViewModel.liveRoom.speakQueueVM.activeUserList
                if (speakers.isNullOrEmpty()) return@setOnClickListener
                ThemeMaterialDialogBuilder(view.context).apply {
                    content(getString(com.baijiayun.liveuibase.R.string.bjy_base_turn_off_users))
                    positiveText(getString(com.baijiayun.liveuibase.R.string.base_confirm))
                    positiveColorRes(com.baijiayun.liveuibase.R.color.base_theme_live_product)
                    onPositive { _, _ -> routerViewModel.liveRoom.speakQueueVM.closeAllSpeakers() }
                    negativeText(getString(com.baijiayun.liveuibase.R.string.base_cancel))
                    onNegative { dialog, _ -> dialog.dismiss() }
                    cancelable(false)
                    show()
                }
            }
            menuToolboxIv.setOnClickListener {
                (activity as LiveEERoomActivity).showToolboxWindow()
            }
            btStartClass.setOnClickListener {
                routerViewModel.liveRoom.requestClassStart()
            }
            ivHandsUpImg.setOnClickListener {
                // Opening the list also marks it read, which hides the number through the hasRead
                // observer.
                showDialogFragment(handsUpListFragment)
                toolsViewModel.hasRead.setValue(true)
            }
            fullScreenIv.setOnClickListener {
                // Leaving full screen uses the switchable stored with the current full-screen pair
                // and returns to portrait; with no stored switchable nothing changes, not even the
                // orientation.
                if (isFullScreen()) {
                    routerViewModel.switch2FullScreen.value?.second?.let { switchable ->
                        (switchable as Switchable).switchToFullScreen(false)
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                } else {
                    // Entering full screen prefers the item shown in the max-screen slot and falls
                    // back to the main video item, then forces landscape.
                    if (routerViewModel.switch2MaxScreen.value == null) {
                        routerViewModel.mainVideoItem?.switchToFullScreen(true)
                    } else {
                        routerViewModel.switch2MaxScreen.value?.switchToFullScreen(true)
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            menuQaIv.setOnClickListener {
                // Opening the Q&A panel clears the new-question flag, which hides the tip dot.
                routerViewModel.actionShowQAInteractiveFragment.setValue(Unit)
                routerViewModel.hasNewQa.setValue(false)
            }
            compositeDisposable.add(
                RxUtils.clicks(tvVideo)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { onVideoToggled() }
            )
            compositeDisposable.add(
                RxUtils.clicks(tvAudio)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { onAudioToggled() }
            )
            compositeDisposable.add(
                RxUtils.clicks(tvSpeakApply)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { onSpeakApplyClicked() }
            )
            // Menu and screenshot clicks use a shorter 400 ms window, since they only fire UI
            // actions.
            compositeDisposable.add(
                RxUtils.clicks(menuExpandIv)
                    .throttleFirst(400, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { routerViewModel.action2MenuDialog.setValue(true) }
            )
            screenShotIv.visibility =
                if (routerViewModel.disableScreenshot()) View.GONE else View.VISIBLE
            compositeDisposable.add(
                RxUtils.clicks(screenShotIv)
                    .throttleFirst(400, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { routerViewModel.actionScreenShot.setValue(Unit) }
            )
            floatingTv.setOnClickListener {
                // An empty string opens the send-message screen without pre-filled text.
                routerViewModel.actionShowSendMessageFragment.setValue("")
            }
        }
    }

    /**
     * Checks run in order and the first that fails shows its toast and stops: follow-reading,
     * camera permission for non-admins, class not started, broadcasting, then frequent clicks.
     */
    private fun onVideoToggled() {
        if (routerViewModel.isFollowReading) {
            showToastMessage(getString(R.string.bjy_base_camera_permission_deny_follow))
            return
        }
        if (!routerViewModel.liveRoom.isAdmin() && !routerViewModel.liveRoom.partnerConfig.enableStudentCamera) {
            showToastMessage(getString(R.string.bjy_base_camera_permission_deny_tips))
            return
        }
        if (routerViewModel.isClassStarted.value != true) {
            showToastMessage(getString(R.string.pad_class_start_tip))
            return
        }
        if (routerViewModel.broadcastStatus.value == true) {
            showToastMessage(getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
            return
        }
        if (routerViewModel.liveRoom.recorder.isScreenSharing()) {
            // While screen sharing, the tap closes the screen share instead of changing the
            // camera, with no toast.
            routerViewModel.actionCloseScreenShare.setValue(Unit)
            return
        }
        if (!clickableCheck()) {
            showToastMessage(getString(R.string.live_frequent_error))
            return
        }
        toolsViewModel.changeVideo()
    }

    /**
     * Same gate order as the camera toggle, without the camera-permission step and without the
     * screen-share step.
     */
    private fun onAudioToggled() {
        if (routerViewModel.isFollowReading) {
            showToastMessage(getString(R.string.bjy_base_mic_permission_deny_follow))
            return
        }
        if (routerViewModel.isClassStarted.value != true) {
            showToastMessage(getString(R.string.pad_class_start_tip))
            return
        }
        if (routerViewModel.broadcastStatus.value == true) {
            showToastMessage(getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
            return
        }
        if (!clickableCheck()) {
            showToastMessage(getString(R.string.live_frequent_error))
            return
        }
        // 学生未开麦时需先申请开麦
        if (routerViewModel.isActiveUserAdd &&
            routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student &&
            routerViewModel.liveRoom.partnerConfig.enableTipOnOffStageMic &&
            !routerViewModel.liveRoom.recorder.isAudioAttached
        ) {
            showToastMessage(getString(R.string.bjy_base_request_open_mic_please_wait))
            routerViewModel.liveRoom.speakQueueVM.requestMicApply()
            return
        }
        toolsViewModel.changeAudio()
    }

    private fun onSpeakApplyClicked() {
        // Follow-reading blocks the tap only while speakApplyStatus is 2; any other status lets
        // the checks below continue.
        if (routerViewModel.isFollowReading && routerViewModel.speakApplyStatus.value == 2) {
            showToastMessage(getString(R.string.bjy_base_stage_permission_deny_follow))
            return
        }
        if (routerViewModel.isClassStarted.value != true) {
            showToastMessage(getString(R.string.live_hand_up_error))
            return
        }
        // This gate asks liveRoom.isBroadcasting() directly, while the camera and mic toggles read
        // routerViewModel.broadcastStatus.
        if (routerViewModel.liveRoom.isBroadcasting()) {
            showToastMessage(getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
            return
        }
        if (!clickableCheck()) {
            showToastMessage(getString(R.string.live_frequent_error))
            return
        }
        toolsViewModel.speakApply()
    }

    private fun updateBonusPoints(
        fragment: LiveEEToolsFragment,
        bonusPoints: Int
    ) {
        // fragment is always this instance at the single call site, so run only changes the
        // receiver; the bonus view is re-initialized and shown, and the popup is updated only when
        // one already exists.
        fragment.run {
            binding.rlBonusPoints.init(bonusPoints)
            binding.rlBonusPoints.showDialog()
            if (bonusPointPopupWindow != null) {
                bonusPointPopupWindow!!.add(bonusPoints)
            }
        }
    }
    // endregion

}
