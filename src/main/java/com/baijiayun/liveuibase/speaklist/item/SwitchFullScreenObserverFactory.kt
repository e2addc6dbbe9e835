/*
 * Builds observers that, in live EE rooms, re-layer a remote item's video when another item's
 * full-screen state changes; each event pairs a flag with the item it concerns.
 */
package com.baijiayun.liveuibase.speaklist.item

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class SwitchFullScreenObserverFactory(
    private val routerViewModel: RouterViewModel,
    private val remoteItem: RemoteItem,
) : () -> Observer<Pair<Boolean, Any?>?> {
    override fun invoke(): Observer<Pair<Boolean, Any?>?> {
        return Observer { onRouterEvent(routerViewModel, remoteItem, it) }
    }

    companion object {
        private fun onRouterEvent(
            routerViewModel: RouterViewModel,
            remoteItem: RemoteItem,
            d: Pair<Boolean, Any?>?
        ) {
            // Ignores null events, non-EE rooms, items already full screen, and events about this
            // same item.
            if (d == null || !routerViewModel.isLiveEE || remoteItem.isInFullScreen() || d.second == remoteItem) {
                return
            }
            // True sinks this video below overlays; false restores the item's own overlay setting.
            if (d.first) {
                // 非当前全屏，分屏全部置底
                remoteItem.videoView?.setZOrderMediaOverlay(false)
            } else {
                // 其他人全屏重置自己视图层级
                remoteItem.setZOrderMediaOverlay(remoteItem.isMediaOverlay)
            }
        }
    }
}
