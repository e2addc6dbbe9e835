/*
 * Adapts the shared interactive panel: it decides which tabs exist and which fragments fill them,
 * then hides the tab bar while the room is full screen. initView edits liveFeatureTabs and sets
 * interactiveIndex before super.initView, so the base builds from the adjusted list. The
 * full-screen observer is registered with observeForever and so is removed in onDestroyView.
 */
package com.baijiayun.liveuiee

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.chat.ChatPadFragment
import com.baijiayun.liveuibase.panel.InteractiveFragment
import com.baijiayun.liveuibase.toolbox.questionanswer.QAInteractiveFragment
import com.baijiayun.liveuibase.utils.isLiveEETemplate2

class LiveEEInteractiveFragment : InteractiveFragment() {

    companion object {
        fun newInstance(): LiveEEInteractiveFragment {
            return LiveEEInteractiveFragment()
        }
    }

    /**
     * Lazy so that the same instance is registered and later removed.
     */
    private val switch2FullScreenObserver: Observer<Pair<Boolean, Any?>?> by lazy {
        Observer<Pair<Boolean, Any?>?> { result ->
            result?.let {
                val isFullScreen = it.first
                tabLayout.visibility = if (isFullScreen) View.GONE else View.VISIBLE
                // 全屏时切回第一页，退出全屏时恢复之前的页
                if (!routerViewModel.isLiveEETemplate2()) {
                    if (isFullScreen) {
                        // Remembers the page shown before going full screen, e.g. page 2 is saved,
                        // page 0 is shown, and page 2 is restored on exit.
                        currentItem = viewPager.currentItem
                        if (currentItem != 0) {
                            viewPager.setCurrentItem(0)
                        }
                    } else if (viewPager.currentItem != currentItem) {
                        viewPager.setCurrentItem(currentItem)
                    }
                }
            }
        }
    }
    private var currentItem = 0

    override fun getFragmentByTag(tag: String): Fragment? {
        if (tag == "ppt") {
            return LiveEEPPTFragment.newInstance()
        }
        // Students and visitors get ChatPadFragment only when the partner config distinguishes
        // chat identity; other chat cases fall through to the base.
        if (tag == "chat" && isCurrentStudentOrVisitor &&
            routerViewModel.liveRoom.partnerConfig.distinguishChatIdentity) {
            return ChatPadFragment()
        }
        if(tag == "answer"){
            return QAInteractiveFragment.newInstance()
        }
        return super.getFragmentByTag(tag)
    }

    override fun initView() {
        viewPager.setCanScroll(false)
        // ppt goes first except in LIVE_WALL rooms.
        if (routerViewModel.liveRoom.templateType != LPConstants.TemplateType.LIVE_WALL) {
            liveFeatureTabs.add(0, "ppt")
        }
        if (routerViewModel.liveRoom.partnerConfig.industryType == 1 && routerViewModel.liveRoom.liveEEVM.graphicConfig.status == 1) {
            liveFeatureTabs.add("graphic_live")
        }
        // Template 2 removes ppt again and keeps answer only when enableLiveQuestionAnswer equals
        // 1.
        if(routerViewModel.isLiveEETemplate2()){
           // 移除ppt
        if (routerViewModel.liveRoom.partnerConfig.enableLiveQuestionAnswer!=1) {
                liveFeatureTabs.remove("answer")
            }
            liveFeatureTabs.remove("ppt")
        }
        if (liveFeatureTabs.isNotEmpty()) {
            // Selects the first tab, paired with its index 0.
            routerViewModel.interactiveIndex.value = (0 to liveFeatureTabs[0])
        }
        super.initView()
        tabLayout.layoutParams.height = resources.getDimension(R.dimen.live_ee_interactive_tab_item_height).toInt()
        viewPager.offscreenPageLimit = 2
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        routerViewModel.switch2MaxScreen.observe(this) {
            it?.let {
                // Any non-null value refreshes the ppt tab label.
                pptOrVideoTv?.text = getStringByTag("ppt")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
    }
}
