package com.baijiayun.liveuibase.toolbox

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.utils.enableRollCall

/**
 * The toolbox's entries as a grid of `columns` tiles in `width` dp: those getEnableArray allows
 * the user of the room host it shows in. A tap on an entry tells the click listener. The room
 * hides its local-video entry with isHideLocalVideo; this grid has no such entry.
 */
class ToolboxWindow(context: Context, width: Int = 350, columns: Int = 4, val isHideLocalVideo: Boolean = false) {

    interface OnClickListener {
        fun onAnswererClick()
        fun onTimerClick()
        fun onRollCallClick()
        fun onLotteryClick()
        fun onResponderClick()
        fun onWebPageClick()
    }

    private var clickListener: OnClickListener? = null

    val contentView: GridLayout = GridLayout(context).apply { columnCount = columns }

    init {
        val routerViewModel = (context as? LiveRoomActivity)?.routerViewModel
        val enabled = if (routerViewModel == null) BooleanArray(6) else getEnableArray(routerViewModel.liveRoom, routerViewModel.isLiveEE)
        val labels = intArrayOf(R.string.bjy_base_toolbox_answerer, R.string.bjy_base_toolbox_timer, R.string.base_live_roll_call_title,
            R.string.bjy_base_toolbox_lottery, R.string.bjy_base_toolbox_responder, R.string.bjy_base_browser_title)
        val tileWidth = width.getDp() / columns
        for (i in labels.indices) {
            if (!enabled[i]) {
                continue
            }
            contentView.addView(TextView(context).apply {
                setText(labels[i])
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.bjy_base_toolbox_entry_text))
                setBackgroundColor(ContextCompat.getColor(context, R.color.bjy_base_toolbox_entry_bg))
                setOnClickListener { onEntryClick(i) }
            }, GridLayout.LayoutParams().apply {
                this.width = tileWidth - 8.getDp()
                height = 64.getDp()
                setMargins(4.getDp(), 4.getDp(), 4.getDp(), 4.getDp())
            })
        }
    }

    private fun onEntryClick(index: Int) {
        val listener = clickListener ?: return
        when (index) {
            0 -> listener.onAnswererClick()
            1 -> listener.onTimerClick()
            2 -> listener.onRollCallClick()
            3 -> listener.onLotteryClick()
            4 -> listener.onResponderClick()
            else -> listener.onWebPageClick()
        }
    }

    fun setClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    /**
     * Whether touches on the grid outside its entries reach what lies behind it; when not, the grid
     * takes them.
     */
    fun setTouchable(touchable: Boolean) {
        contentView.isClickable = !touchable
    }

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
