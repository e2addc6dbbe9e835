package com.baijiayun.liveuibase.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.showToastMessage
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A panel of a room host: its view comes from getLayoutId, and it shares the host's
 * RouterViewModel. init and then observeActions run once the view is made; what a panel adds to
 * compositeDisposable is disposed when its view goes.
 */
abstract class BasePadFragment : Fragment() {
    lateinit var routerViewModel: RouterViewModel
    lateinit var contextReference: Context
    val compositeDisposable = CompositeDisposable()

    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextReference = context
        routerViewModel = ViewModelProvider(requireActivity())[RouterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        observeActions()
    }

    open fun init(view: View) {}

    open fun observeActions() {}

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Shown by the host activity; an empty or null message shows nothing.
     */
    fun showToastMessage(message: String?) {
        activity?.showToastMessage(message.orEmpty())
    }

    fun showDialogFragment(dialogFragment: BaseDialogFragment) {
        activity?.let { dialogFragment.show(it.supportFragmentManager, dialogFragment.javaClass.simpleName) }
    }

    /** Attaches this user's microphone and camera; the host publishes them. */
    fun attachLocalAVideo() {
        routerViewModel.actionAttachLocalAudio.value = true
        routerViewModel.actionAttachLocalVideo.value = true
    }

    /**
     * Adds the fragment to a container of this panel's view.
     */
    fun addFragment(containerId: Int, fragment: Fragment) {
        childFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    private var lastClickTime = 0L

    /** false for a click within half a second of the last one that passed. */
    fun clickableCheck(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < 500) {
            return false
        }
        lastClickTime = now
        return true
    }

    /** Whether a warming-up video plays now: before class, when the room has one. */
    fun enableWarmingUpVideo() =
        routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo() && !routerViewModel.liveRoom.isClassStarted

    /** Whether an item holds the full screen. */
    fun isFullScreen() = routerViewModel.switch2FullScreen.value?.first == true

    /** Whether students have no camera button (partner config). */
    fun liveHideStudentCamera() =
        !routerViewModel.liveRoom.isTeacherOrAssistant && routerViewModel.liveRoom.partnerConfig.liveHideStudentCamera == 1

    /** Whether the toolbar offers Q&A: the room's feature tabs name "qa". */
    fun enableQaBtn() = routerViewModel.liveRoom.partnerConfig.liveFeatureTabs.split(",").contains("qa")

    fun isMockOrPushLive() = routerViewModel.liveRoom.roomInfo.isMockLive || routerViewModel.liveRoom.roomInfo.isPushLive

    /** Disposes what a panel subscribes when the panel is destroyed. */
    val scopeProvider: com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider by lazy {
        com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    }
}
