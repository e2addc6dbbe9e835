/*
 * Forwards a common dialog click to the share listener. The clicked id is turned into a share type
 * by LPShareType.from and passed along with the activity.
 */
package com.baijiayun.liveuiee

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.listeners.share.LPShareListener
import com.baijiayun.liveuiee.common.LiveEECommonDialog

/**
 * @describe 分享点击监听
 */
class ShareClickListener(
    private val listener: LPShareListener,
    private val activity: LiveEERoomActivity
) : LiveEECommonDialog.CommonClickListener {
    override fun onCommonClick(id: Int) {
        listener.onShareClicked(activity, LPConstants.LPShareType.from(id))
    }
}
