/*
 * Handles a row click in the CDN switch dialog by asking the room player to switch the mixed
 * stream's CDN to that index, then toasting success or failure.
 */
package com.baijiayun.liveuiee

import com.baijiayun.liveuibase.utils.showToastMessage
import com.baijiayun.liveuibase.widgets.dialog.CDNSwitchDialog

class CdnSwitchItemListener(private val activity: LiveEERoomActivity) : CDNSwitchDialog.ItemClickListener {
    override fun onClick(position: Int) {
        val result = activity.routerViewModel.liveRoom.player.switchCDNOfMixStream(position)
        showToastMessage(
                activity,
                activity.getString(if (result) R.string.bjy_live_cdn_switch_success else R.string.bjy_live_cdn_switch_fail)
        )
    }
}
