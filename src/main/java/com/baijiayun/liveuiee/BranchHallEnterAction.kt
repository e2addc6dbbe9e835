/*
 * Re-enters the room for a branch hall. The hall's enter URL is parsed into both a join-code model
 * and a sign model on the activity, and then re-entry is triggered with true.
 */
package com.baijiayun.liveuiee

import android.net.Uri
import com.baijiayun.livebase.utils.LiveBaseUtils
import com.baijiayun.livecore.models.LPBranchHallInfo

/**
 * @describe 根据分会场信息重新进入教室
 */
internal class BranchHallEnterAction(
        private val activity: LiveEERoomActivity
) : (LPBranchHallInfo) -> Unit {
    override fun invoke(info: LPBranchHallInfo) {
        val uri = Uri.parse(info.enterUrl)
        activity.joinCodeEnterRoomModel = LiveBaseUtils.parseJoinCodeEnterRoomModel(uri)
        activity.signEnterRoomModel = LiveBaseUtils.parseSignEnterRoomModel(uri)
        activity.doReEnterRoom(true)
    }
}
