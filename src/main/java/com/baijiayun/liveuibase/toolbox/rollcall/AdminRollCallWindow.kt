package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.view.StateTextView
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.base.RouterListener
import com.baijiayun.liveuibase.utils.rollCallStatus

class AdminRollCallWindow(context: Context) : BaseWindow(context) {

    fun setRouterListener(routerListener: RouterListener) {
        this.routerListener = routerListener
    }

    var duration = 0

    private var lpRoomRollCallResultModel: LPRoomRollCallResultModel? = null

    private val checkedTextColor by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
    }
    private val unCheckedTextColor by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)
    }

    private var checkedIndex = 0
    private val checkedDrawable by lazy {
        DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }
    private val unCheckedDrawable by lazy {
        DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(context.getColor(R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
    private val unSelectDrawable by lazy {
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .strokeColor(context.getColor(R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
    private val selectDrawable by lazy {
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }

    private var selectResultIndex = 0

    private fun removeViewFromParent(view: View) {
        (view.parent as ViewGroup?)?.removeView(view)
    }

    private val emptyView by lazy {
        ConstraintLayout(context).apply {
            val imageView = ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.base_ic_rollcall_empty)
            }
            val textView = TextView(context).apply {
                id = View.generateViewId()
                text = getString(R.string.base_live_no_data)
                setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color))
            }
            addView(imageView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = textView.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            addView(textView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToBottom = imageView.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    private fun addEmptyList(parent: ViewGroup): ViewGroup {
        val layoutParams = if (DisplayUtils.isPortrait(context)) {
            val height = if ((parent.parent as ViewGroup).measuredHeight < getDp(120f).toInt()) {
                getDp(120f).toInt()
            } else {
                (parent.parent as ViewGroup).measuredHeight
            }
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        } else {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        layoutParams.gravity = Gravity.CENTER
        removeViewFromParent(emptyView)
        parent.addView(emptyView, layoutParams)
        return emptyView
    }

    private fun addUserList(users: List<LPRoomRollCallResultModel.User>): ViewGroup? {
        if (users.isNullOrEmpty()) {
            return null
        }

        val parent = LinearLayout(context!!).apply {
            this.orientation = LinearLayout.VERTICAL
        }

        users.forEach { user ->
            val textView = TextView(parent.context).apply {
                text = user.name
                setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(parent.context, R.attr.base_theme_window_main_text_color))
                gravity = Gravity.CENTER
                val paddingValue = getDp(4)
                setPadding(0, paddingValue, 0, paddingValue)
            }

            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            parent.addView(textView, params)
        }

        return parent
    }

    private val container by lazy {
        view.findViewById<LinearLayout>(R.id.ll_user_container)!!
    }

    override fun onCreateView(context: Context): View {
        setNeedShowShadow(true)
        return View.inflate(context, R.layout.uibase_dialog_roll_call_admin, null).apply {
            allowTouch = true
            if (DisplayUtils.isPortrait(context)) {
                val drawable = DrawableBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                        .cornerRadii(getDp(12), getDp(12), 0, 0)
                        .build()
                background = drawable
            } else {
                val drawable = DrawableBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                        .cornerRadius(this@AdminRollCallWindow.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                        .build()
                background = drawable
            }
        }
    }

    fun init() {
        `$`.id(R.id.iv_close).view<AppCompatImageView>()
                .setOnClickListener { routerListener?.onDismissRollCall(true) }
        showRollCallState(rollCallStatus, duration)
    }

    override fun onDestroy() {
        routerListener?.onDismissRollCall(true)
        super.onDestroy()
    }

    fun setRollCallCountDown(duration: Int, isGoing: Boolean = true) {
        if (isGoing) {
            val tip = getString(R.string.base_live_roll_call_count_down_result, duration)
            val spannableTip = SpannableString(tip)
            if (duration >= 10) {
                spannableTip.setSpan(
                    ForegroundColorSpan(container.context.getColor(R.color.base_warning_color)),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableTip.setSpan(
                    ForegroundColorSpan(container.context.getColor(R.color.base_warning_color)),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            view?.findViewById<TextView>(R.id.tv_countdown_tip)?.apply {
                text = spannableTip
            }
        } else {
            if (duration == 0) {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.apply {
                    isEnabled = true
                }
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.apply {
                    text = getString(R.string.base_live_roll_call_again)
                }
            } else {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.apply {
                    isEnabled = false
                }
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.apply {
                    text = getString(R.string.base_live_roll_call_again_count_down, duration)
                }
            }
        }
    }

    fun showRollCallState(state: RollCallStatus?, duration: Int = 0) {
        container.removeAllViews()
        when (state) {
            RollCallStatus.None, RollCallStatus.Start -> {
                val startView = View.inflate(container.context, R.layout.uibase_layout_roll_call_start, null)
                container.addView(startView)
                setDefaultStyle(startView)
                startView.findViewById<TextView>(R.id.tv_10s)!!.setOnClickListener {
                    clickRollCallTime(startView, 0)
                }
                startView.findViewById<TextView>(R.id.tv_20s)!!.setOnClickListener {
                    clickRollCallTime(startView, 1)
                }
                startView.findViewById<TextView>(R.id.tv_30s)!!.setOnClickListener {
                    clickRollCallTime(startView, 2)
                }
                startView.findViewById<TextView>(R.id.tv_60s)!!.setOnClickListener {
                    clickRollCallTime(startView, 3)
                }
                startView.findViewById<StateTextView>(R.id.tv_confirm)!!.setOnClickListener {
                    routerListener?.liveRoom?.toolBoxVM?.startRollCall(getRollCallTime())
                }
            }

            RollCallStatus.Going -> {
                val goingView = View.inflate(container.context, R.layout.uibase_layout_roll_call_going, null)
                container.addView(goingView)
                val tip = getString(R.string.base_live_roll_call_count_down_result, duration)
                val spannableTip = SpannableString(tip)
                if (duration >= 10) {
                    spannableTip.setSpan(
                        ForegroundColorSpan(container.context.getColor(R.color.base_warning_color)),
                        0,
                        2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannableTip.setSpan(
                        ForegroundColorSpan(container.context.getColor(R.color.base_warning_color)),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                goingView.findViewById<TextView>(R.id.tv_countdown_tip)!!.apply {
                    text = spannableTip
                }
            }

            RollCallStatus.CoolDown, RollCallStatus.End -> {
                if (lpRoomRollCallResultModel == null) {
                    rollCallStatus = RollCallStatus.Start
                    showRollCallState(rollCallStatus)
                    return
                }
                selectResultIndex = 0
                val resultView = View.inflate(container.context, R.layout.uibase_layout_roll_call_result, null)

                val attendCount = lpRoomRollCallResultModel?.ackList?.size ?: 0
                val unAttendCount = lpRoomRollCallResultModel?.nackList?.size ?: 0

                resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.apply {
                    text = getString(R.string.base_live_roll_call_result_answer_count, attendCount)
                }
                resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.apply {
                    text = getString(R.string.base_live_roll_call_result_not_answer_count, unAttendCount)
                }
                resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.apply {
                    background = selectDrawable
                }
                resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.apply {
                    background = unSelectDrawable
                }
                resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.apply {
                    setTextColor(checkedTextColor)
                }
                resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.apply {
                    setTextColor(unCheckedTextColor)
                }

                var nackList: ViewGroup? = null
                var ackList: ViewGroup? = null
                var emptyList: ViewGroup? = null

                if (state == RollCallStatus.CoolDown && duration != 0) {
                    resultView.findViewById<StateTextView>(R.id.tv_roll_call)!!.apply {
                        text = getString(R.string.base_live_roll_call_again_count_down, duration)
                    }
                    resultView.findViewById<StateTextView>(R.id.tv_roll_call)!!.apply {
                        isEnabled = false
                    }
                } else {
                    resultView.findViewById<StateTextView>(R.id.tv_roll_call)!!.apply {
                        text = getString(R.string.base_live_roll_call_again)
                    }
                    resultView.findViewById<StateTextView>(R.id.tv_roll_call)!!.apply {
                        isEnabled = true
                    }
                }

                resultView.findViewById<StateTextView>(R.id.tv_roll_call)!!.setOnClickListener {
                    rollCallStatus = RollCallStatus.Start
                    showRollCallState(RollCallStatus.Start)
                }
                resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.setOnClickListener {
                    if (selectResultIndex != 0) {
                        selectResultIndex = 0
                        resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.apply {
                            background = selectDrawable
                        }
                        resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.apply {
                            background = unSelectDrawable
                        }
                        resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.apply {
                            setTextColor(checkedTextColor)
                        }
                        resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.apply {
                            setTextColor(unCheckedTextColor)
                        }
                        if (nackList != null) {
                            nackList?.visibility = View.VISIBLE
                            ackList?.visibility = View.GONE
                            emptyList?.visibility = View.GONE
                        } else {
                            ackList?.visibility = View.GONE
                            nackList?.visibility = View.GONE
                            emptyList?.visibility = View.VISIBLE
                        }
                    }
                }

                resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.setOnClickListener {
                    if (selectResultIndex != 1) {
                        selectResultIndex = 1
                        resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.apply {
                            background = selectDrawable
                        }
                        resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.apply {
                            background = unSelectDrawable
                        }
                        resultView.findViewById<TextView>(R.id.tv_roll_call_nack_count)!!.apply {
                            setTextColor(unCheckedTextColor)
                        }
                        resultView.findViewById<TextView>(R.id.tv_roll_call_ack_count)!!.apply {
                            setTextColor(checkedTextColor)
                        }
                        if (ackList != null) {
                            nackList?.visibility = View.GONE
                            ackList?.visibility = View.VISIBLE
                            emptyList?.visibility = View.GONE
                        } else {
                            nackList?.visibility = View.GONE
                            ackList?.visibility = View.GONE
                            emptyList?.visibility = View.VISIBLE
                        }
                    }
                }

                if (unAttendCount == 0 && attendCount == 0) {
                    container.addView(resultView)
                    resultView.post {
                        if (context != null) {
                            emptyList = addEmptyList(resultView.findViewById<LinearLayout>(R.id.ll_user_container)!!)
                        }
                    }
                    return
                }

                val height = if (DisplayUtils.isPortrait(context)) {
                    getDp(300)
                } else {
                    if (DisplayUtils.isPad(container.context)) {
                        (DisplayUtils.getScreenHeightPixels(container.context) * 450.0 / 768).toInt()
                    } else {
                        DisplayUtils.getScreenHeightPixels(container.context) - getDp(100)
                    }
                }
                container.addView(
                        resultView,
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                )
                // Once laid out, show the not-answered list, or the empty view if there is none
                resultView.post {
                    if (context != null) {
                        emptyList = addEmptyList(resultView.findViewById<LinearLayout>(R.id.ll_user_container)!!)
                        if (nackList != null) {
                            nackList?.visibility = View.VISIBLE
                            ackList?.visibility = View.GONE
                            emptyList?.visibility = View.GONE
                        } else {
                            ackList?.visibility = View.GONE
                            nackList?.visibility = View.GONE
                            emptyList?.visibility = View.VISIBLE
                        }
                    }
                }

                //处理 切换 未签到、已签到列表
                val nackListView = addUserList(lpRoomRollCallResultModel!!.nackList)
                nackList = nackListView
                if (nackListView != null) {
                    resultView.findViewById<LinearLayout>(R.id.ll_user_container)!!
                            .addView(nackListView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }

                val ackListView = addUserList(lpRoomRollCallResultModel!!.ackList)
                ackList = ackListView
                if (ackListView != null) {
                    resultView.findViewById<LinearLayout>(R.id.ll_user_container)!!
                            .addView(ackListView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
            }

            else -> {}
        }
    }

    private fun setDefaultStyle(goingView: View) {
        switchCheckedRollCallTime(0, goingView, false)
        switchCheckedRollCallTime(1, goingView, false)
        switchCheckedRollCallTime(2, goingView, false)
        switchCheckedRollCallTime(3, goingView, false)
        switchCheckedRollCallTime(checkedIndex, goingView)
    }

    private fun switchCheckedRollCallTime(position: Int, goingView: View, isChecked: Boolean = true) {
        val textColor = if (isChecked) checkedTextColor else unCheckedTextColor
        val drawable = if (isChecked) checkedDrawable else unCheckedDrawable
        when (position) {
            0 -> {
                goingView.findViewById<TextView>(R.id.tv_10s)!!.apply {
                    setTextColor(textColor)
                }
                goingView.findViewById<TextView>(R.id.tv_10s)!!.apply {
                    background = drawable
                }
            }

            1 -> {
                goingView.findViewById<TextView>(R.id.tv_20s)!!.apply {
                    setTextColor(textColor)
                }
                goingView.findViewById<TextView>(R.id.tv_20s)!!.apply {
                    background = drawable
                }
            }

            2 -> {
                goingView.findViewById<TextView>(R.id.tv_30s)!!.apply {
                    setTextColor(textColor)
                }
                goingView.findViewById<TextView>(R.id.tv_30s)!!.apply {
                    background = drawable
                }
            }

            3 -> {
                goingView.findViewById<TextView>(R.id.tv_60s)!!.apply {
                    setTextColor(textColor)
                }
                goingView.findViewById<TextView>(R.id.tv_60s)!!.apply {
                    background = drawable
                }
            }

        }

        if (isChecked) {
            checkedIndex = position
            goingView.findViewById<TextView>(R.id.tv_roll_call_time)!!.apply {
                text = getString(R.string.base_live_roll_call_count_down_setting, getRollCallTime())
            }
        }
    }

    private fun clickRollCallTime(goingView: View, nowClick: Int) {
        if (checkedIndex == nowClick) {
            return
        }
        switchCheckedRollCallTime(checkedIndex, goingView, false)
        switchCheckedRollCallTime(nowClick, goingView)
    }

    private fun getRollCallTime(): Int {
        return when (checkedIndex) {
            0 -> 10
            1 -> 20
            2 -> 30
            3 -> 60
            else -> 10
        }
    }

    fun setRollCallResultModel(lpRoomRollCallResultModel: LPRoomRollCallResultModel?) {
        this.lpRoomRollCallResultModel = lpRoomRollCallResultModel
    }


}
