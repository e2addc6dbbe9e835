/*
 * Builds the observer that reacts to full-screen changes of the tools fragment; the observed pair
 * holds the full-screen flag first and the main item second. The shared controls are refreshed on
 * every change. Then the full-screen branch hides the toolbox button, shows the side containers
 * and attaches the floating chat list, while the other branch unsubscribes the chat and restores
 * the bottom container and toolbox button.
 */
package com.baijiayun.liveuiee

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.utils.isLiveEETemplate2
import app.util2.j_2

// <editor-fold defaultstate="collapsed" desc=" 全屏/退出全屏Handler ">
internal class FullScreenSwitchObserverProvider(private val fragment: LiveEEToolsFragment) :
    () -> Observer<Pair<*, *>?> {
    override fun invoke() = Observer<Pair<*, *>?> {
        // A null pair is ignored, so nothing at all is refreshed.
        it?.run {
            val mainItem = second
            fragment.binding.apply {
                menuQaIv.visibility = if (fragment.enableQaBtn()) View.VISIBLE else View.GONE
                fragment.updateAVButtonVisibility()
                fullScreenIv.isSelected = fragment.isFullScreen()
                fragment.updateWhenFullScreenChange(fragment.isFullScreen())
            }
            // The first element must be a Boolean; any other type throws ClassCastException here.
            if (first as Boolean) {
                //全屏
                (mainItem as Switchable?)?.run {
                    // The toolbox button is left unchanged when the main item is a PadPPTView or
                    // null.
                    if (this !is PadPPTView) {
                        fragment.binding.menuToolboxIv.visibility = View.GONE
                    }
                }
                if (isLiveEETemplate2(fragment.routerViewModel)) {
                    fragment.binding.leftContainer.visibility = View.VISIBLE
                    fragment.binding.rightContainer.visibility = View.VISIBLE
                }
                //设置全屏悬浮聊天列表
                fragment.binding.floatingRecycler.apply {
                    // stackFromEnd makes the list fill from the bottom, so the newest chat
                    // messages stay in view.
                    layoutManager =
                        LinearLayoutManager(fragment.context).apply {
                            stackFromEnd = true
                        }
                    adapter = fragment.floatingChatFullScreenAdapter
                }
                if (fragment.isShowChatFloat()) {
                    fragment.floatingChatFullScreenAdapter.subscribe(j_2.h0(fragment.routerViewModel.liveRoom.chatVM.messageList))
                }
            } else {
                // Unsubscribes only under the same isShowChatFloat condition that guarded the
                // subscribe in the full-screen branch.
                if (fragment.isShowChatFloat()) {
                    fragment.floatingChatFullScreenAdapter.unSubscribe()
                }
                if (isLiveEETemplate2(fragment.routerViewModel)) {
                    // The bottom container is restored only when an interactive index value is
                    // present.
                    fragment.routerViewModel.interactiveIndex.value?.let { entry ->
                        fragment.showBottomContainerVisibility(entry)
                    }
                }
                (mainItem as Switchable?)?.run {
                    if (this !is PadPPTView) {
                        fragment.binding.menuToolboxIv.visibility =
                            if (fragment.checkToolboxCanUse()) View.VISIBLE else View.GONE
                    }
                }
            }
            // These run after the visibility changes in both branches.
            fragment.updateFloatChatVisible()
            fragment.checkWarmingUpVideoPlaying()
        }
    }
}
// </editor-fold>
