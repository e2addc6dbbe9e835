/*
 * Main video panel that, in discuss mode, shows the placeholder only while the speaker list count
 * is 0.
 */
package com.baijiayun.liveuiee

import android.view.View
import com.baijiayun.liveuibase.panel.BaseMainVideoFragment
import com.baijiayun.liveuibase.utils.isInDiscussMode

internal class LiveEEMainVideoFragment : BaseMainVideoFragment() {

    companion object {
        fun newInstance(): LiveEEMainVideoFragment {
            return LiveEEMainVideoFragment()
        }
    }

    override fun initSuccess() {
        super.initSuccess()
        if (isInDiscussMode(routerViewModel)) {
            // A null count hides the placeholder, as any non-zero count does.
            routerViewModel.speakListCount.observe(this) { count ->
                placeholderContainer.visibility = if(count==null || count!=0) View.GONE else View.VISIBLE
            }
        }
    }
}
