/*
 * Builds an observer that promotes a non-null switched item to main video item when its type is
 * MainItem, then rechecks warm-up video playback.
 */
package com.baijiayun.liveuiee

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType

// <editor-fold defaultstate="collapsed" desc=" 主List Item切换Handler ">
internal class MaxScreenSwitchObserverProvider(private val fragment: LiveEEToolsFragment) :
    () -> Observer<Switchable?> {
    override fun invoke() = Observer<Switchable?> {
        it?.run {
            // Other item types skip the promotion but still trigger the playback check.
            if (switchableType == SwitchableType.MainItem) {
                fragment.routerViewModel.setMainVideoItem(this)
            }
            fragment.checkWarmingUpVideoPlaying()
        }
    }
}
// </editor-fold>
