/*
 * Handles a pick in the CDN dialog. It asks the room's player to switch the mixed stream to the
 * chosen index, then toasts success or failure based on the returned flag.
 */
package com.baijiayun.liveuiee

import com.baijiayun.liveuibase.utils.showToastMessage
import com.baijiayun.liveuibase.widgets.dialog.CDNSwitchDialog

/**
 * @describe CDN 切换点击监听，切换后提示结果
 */
class CdnSwitchClickListener(private val activity: LiveEERoomActivity) :
    CDNSwitchDialog.ItemClickListener {
    override fun onClick(index: Int) {
        val isSuccess = activity.routerViewModel.liveRoom.player.switchCDNOfMixStream(index)
        activity.showToastMessage(activity.getString(if (isSuccess) R.string.bjy_live_cdn_switch_success else R.string.bjy_live_cdn_switch_fail))
    }
}
