/*
 * Re-enters the room through a branch hall: it parses the hall's enter URL into the join-code and
 * sign entry models on the activity, then calls doReEnterRoom(true).
 */
package com.baijiayun.liveuiee

import android.net.Uri
import com.baijiayun.livebase.utils.LiveBaseUtils
import com.baijiayun.livecore.models.LPBranchHallInfo

class ObserveSuccessAction(private val activity: LiveEERoomActivity) : (LPBranchHallInfo) -> Unit {
    override operator fun invoke(info: LPBranchHallInfo) {
        val enterUrl: Uri = Uri.parse(info.enterUrl)
        activity.joinCodeEnterRoomModel = LiveBaseUtils.parseJoinCodeEnterRoomModel(enterUrl)
        activity.signEnterRoomModel = LiveBaseUtils.parseSignEnterRoomModel(enterUrl)
        activity.doReEnterRoom(true)
    }
}
