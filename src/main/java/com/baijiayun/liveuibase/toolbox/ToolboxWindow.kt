package com.baijiayun.liveuibase.toolbox

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.utils.enableRollCall

/**
 * The toolbox's entries. Only what the toolbars call: which entries the user may use.
 */
class ToolboxWindow {
    companion object {
        /**
         * Which toolbox entries the user may use: answerer, timer, roll call, lottery, responder
         * and the shared web page for teachers and assistants (roll call as the room allows it);
         * none for students.
         */
        @JvmStatic
        fun getEnableArray(liveRoom: LiveRoom, isLiveEE: Boolean): BooleanArray {
            if (!liveRoom.isTeacherOrAssistant) {
                return BooleanArray(6)
            }
            return booleanArrayOf(true, true, liveRoom.enableRollCall(), true, true, !isLiveEE || liveRoom.isTeacherOrAssistant)
        }
    }
}
