/*
 * Shows the router's shared PPT view inside this fragment's layout, together with a pen menu, an
 * H5 PPT touch-mode toggle and a bottom menu. init takes pptView from routerViewModel.ppt, and
 * initView styles it, points the base class's brush fields at views in the binding and posts the
 * PPT as the maximized item. Two forever-observers on the router's full-screen and max-screen
 * LiveData move switchable views into pptContainer. They then recompute pen-menu and bottom-menu
 * visibility. The observers are added in observeActions and removed in onDestroyView.
 */
package com.baijiayun.liveuiee

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.ppt.BasePPTFragment
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.isLiveEETemplate2
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData
import com.baijiayun.liveuiee.databinding.BjyEeFragmentPptBinding

class LiveEEPPTFragment : BasePPTFragment() {

    /**
     * Set only by showH5PPTAuth; together with pptViewModel.isEnableDrawing it decides whether the
     * pen menu may be shown.
     */
    private var hasH5PPTAuth = false
    private val switch2FullScreenObserver by lazy {
        // The pair holds whether full screen is on and which switchable is affected.
        Observer<Pair<Boolean, Switchable?>?> { data ->
            data?.run {
                updateToolbarVisible()
                // 全屏时将对应视图加入 pptContainer
                if (first && !routerViewModel.isLiveEETemplate2()) {
                    second?.let {
                        it.removeSwitchableFromParent()
                        binding.pptContainer.addView(it.view, -1, -1)
                    }
                }
                checkWarmingUpVideoPlaying()
            }
        }
    }

    /**
     * 最大化切到主视图
     */
    private val switch2MaxScreenObserver by lazy {
        Observer<Switchable?> { data ->
            data?.run {
                // Detached before reinsertion so addView does not fail on a view that already has
                // a parent.
                removeSwitchableFromParent()
                // 找到全屏点击前最上层子项，菜单之前的位置
                val lastIndex =
                    routerViewModel.switch2FullScreen.value?.let { pair -> if (pair.first) (pair.second?.positionInParent ?: 0) - 1 else -1 }?:-1
                LPLogger.d("LPSpeakQueueViewModel", "addView pptContainer, id:$identity--type:$switchableType---index:$lastIndex")
                // Example: if full screen is on and its switchable has positionInParent 3,
                // lastIndex is 2, so this view goes just below it; with no full screen, no value
                // or a null position the result is -1 and the view is appended on top.
                if (lastIndex < 0){
                    binding.pptContainer.addView(view, -1, -1)
                }else{
                    binding.pptContainer.addView(view, lastIndex, FrameLayout.LayoutParams(-1, -1))
                }

                // The pen menu shows only when the maximized item is the PPT and drawing is
                // allowed by either the drawing flag or H5 PPT auth.
                if (itemType == SpeakItemType.PPT && (pptViewModel.isEnableDrawing || hasH5PPTAuth)){
                    binding.llPenMenu.visibility = View.VISIBLE
                }else{
                    binding.llPenMenu.visibility = View.GONE
                }
                checkStudentDrawingIcon()
                // Only a MainItem is written back as the router's main video item.
                if (switchableType == SwitchableType.MainItem){
                    //重新对主视图进行赋值
                    routerViewModel.mainVideoItem = this
                }

                checkWarmingUpVideoPlaying()
            }
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: BjyEeFragmentPptBinding get() = _binding!!

    private var _binding: BjyEeFragmentPptBinding? = null

    override fun getLayoutId() = R.layout.bjy_ee_fragment_ppt

    override fun getBleIcon() = binding.writingboardBleIcon

    override fun getBleProgress() = binding.writingboardBleProgress

    override fun initView() {
        pptView.apply {
            setPPTBackground(ColorDrawable(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_room_bg_color)))
            start()
            hidePageView()
        }

        // The value is written only when it is not already true, so observers are not notified
        // again with the same value.
        if (routerViewModel.registerSyncPPTVideo.value != true) {
            routerViewModel.registerSyncPPTVideo.value = true
        }

        // Binds the base class's brush fields to this layout's views; initBrushMenu runs only
        // after all of them are set.
        pptMenuLayout = binding.menuContainer
        brushDragLayout = binding.llPenMenu
        eraserCheckImageView = binding.ciPenClear
        doodleBrushCheckImageView = binding.ciPen
        markBrushCheckImageView = binding.ciMark
        graphBrushCheckImageView = binding.ciGraph
        selectBrushCheckImageView = binding.ciSelect
        wordBrushCheckImageView = binding.ciWord
        laserBrushCheckImageView = binding.ciLaser
        eraserAllImageView = binding.ciClearAll
        initBrushMenu()

        // observeForever delivers the latest value when an observer is added, so the PPT reaches
        // pptContainer through the max-screen observer in either call order.
        routerViewModel.switch2MaxScreen.value = routerViewModel.ppt

        binding.ivPPTAuth.setOnClickListener {
            // While a broadcast is active, the toggle is refused with a toast and its state is
            // left unchanged.
            if (routerViewModel.broadcastStatus.value == true) {
                showToastMessage(getString(R.string.bjy_live_broadcast_operate_tip))
                return@setOnClickListener
            }
            // Calls clearLastCheckDrawItem with false before flipping the toggle.
            clearLastCheckDrawItem(false)
            binding.ivPPTAuth.isChecked = !binding.ivPPTAuth.isChecked
            binding.ivPPTAuth.background = if (binding.ivPPTAuth.isChecked) contextReference.getDrawable(R.drawable.live_tool_bar_check_layer_bg) else null
            // Checked selects PPTTouchMode, unchecked returns to Normal.
            val mode = if (binding.ivPPTAuth.isChecked) LPConstants.PPTEditMode.PPTTouchMode else LPConstants.PPTEditMode.Normal
            pptViewModel.changeDrawingStatus(ShapeChangeData(mode))
        }
    }

    override fun init(view: View) {
        super.init(view)
        // Reuses the router's single PPT instance, which the observers move between containers.
        pptView = routerViewModel.ppt
    }

    override fun observeActions() {
        super.observeActions()
        // observeForever is not tied to a lifecycle, so both observers must be removed in
        // onDestroyView.
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        routerViewModel.switch2MaxScreen.observeForever(switch2MaxScreenObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            BjyEeFragmentPptBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
        routerViewModel.switch2MaxScreen.removeObserver(switch2MaxScreenObserver)
    }

    override fun showBottomMenu() {
        super.showBottomMenu()
        // rightContainer is changed only when warming-up video is enabled.
        if (routerViewModel.liveRoom.speakQueueVM.run { enableWarmingUpVideo() }){
            binding.rightContainer.visibility = View.VISIBLE
        }
    }

    override fun hideBottomMenu() {
        super.hideBottomMenu()
        if (routerViewModel.liveRoom.speakQueueVM.run { enableWarmingUpVideo() }){
            binding.rightContainer.visibility = View.GONE
        }
    }

    override fun enableAllToolbarItem(enable: Boolean) {
        super.enableAllToolbarItem(enable)
        // The cast requires the pen menu's parent to be a ConstraintLayout; it is pinned 72dp from
        // the top and 12dp from the end.
        val lp = brushDragLayout.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = 72.dp
        lp.marginEnd = 12.dp
        updateToolbarVisible()
    }

    override fun hidePPTDrawBtn() {
        super.hidePPTDrawBtn()
        showToastMessage(getString(R.string.live_student_no_auth_drawing))
    }

    override fun showPPTDrawBtn() {
        super.showPPTDrawBtn()
        showToastMessage(getString(R.string.live_student_auth_drawing))
    }

    /**
     * 判断是否显示画笔工具栏
     */
    private fun updateToolbarVisible() {
        // Visible when drawing is allowed and either the PPT is maximized while this fragment is
        // not full screen, or the PPT itself is in full screen; otherwise gone.
        val visible = if (hasH5PPTAuth || pptViewModel.isEnableDrawing){
            // pptview处于最大化且非全屏，或处于全屏时显示画笔工具栏
            val hide = routerViewModel.ppt.switchableStatus == SwitchableStatus.MaxScreen && !isFullScreen() || routerViewModel.ppt.isInFullScreen()
            if (hide) View.VISIBLE else View.GONE
        }else{
            View.GONE
        }
        binding.llPenMenu.visibility = visible
        checkStudentDrawingIcon()
    }

    /**
     * 预热视频启用时隐藏底部菜单，否则显示
     */
    private fun checkWarmingUpVideoPlaying() {
        // With warming-up video enabled the bottom menu is hidden, otherwise it is shown.
        if (enableWarmingUpVideo()){
            hideBottomMenu()
        }else{
            showBottomMenu()
        }
    }

    private fun checkStudentDrawingIcon(){
        // Only students are affected: all drawing tools follow isEnableDrawing, and other roles
        // keep their current visibility.
        if(routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            val visibility = if(pptViewModel.isEnableDrawing) View.VISIBLE else View.GONE
            selectBrushCheckImageView.visibility = visibility
            binding.ciPenContainer.visibility = visibility
            binding.ciGraphContainer.visibility = visibility
            binding.ciWordContainer.visibility = visibility
            binding.ciMarkContainer.visibility = visibility
            eraserCheckImageView.visibility = visibility
            laserBrushCheckImageView.visibility = visibility
        }
    }

    override fun showH5PPTAuth(hasAuth: Boolean?) {
        // A null argument is treated as no auth.
        hasH5PPTAuth = hasAuth ?: false
        // Admin users keep their toolbar; only the button, mode and toasts for non-admins change
        // here.
        if (!routerViewModel.liveRoom.isAdmin) {
            // Losing auth resets the edit mode to Normal and clears the toggle, so touch mode
            // cannot stay active.
            if (hasAuth != true) {
                pptViewModel.changeDrawingStatus(ShapeChangeData(LPConstants.PPTEditMode.Normal))
                binding.ivPPTAuth.isChecked = false
                binding.ivPPTAuth.background = null
            }
            binding.ivPPTAuth.visibility = if (hasAuth == true) View.VISIBLE else View.GONE
            updateToolbarVisible()
            val tip = if (hasAuth == true) R.string.live_h5_ppt_auth_confirm_tip else R.string.live_h5_ppt_auth_cancel_tip
            // The first call only arms the flag without a toast, so the initial auth state is
            // applied silently and later changes are announced.
            if (showToastCache) {
                showToastMessage(getString(tip))
            } else {
                showToastCache = true
            }
        }
    }

    private var showToastCache = false

    companion object {
        /**
         * Exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance() = LiveEEPPTFragment()
    }
}
