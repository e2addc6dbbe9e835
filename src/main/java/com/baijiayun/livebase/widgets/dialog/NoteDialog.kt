package com.baijiayun.livebase.widgets.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.view.StateTextView

class NoteDialog : BaseDialogFragment() {
    var onPositiveClickListener: OnClickListener? = null
    var onNegativeClickListener: OnClickListener? = null
    var hideAssistantText = false
    var hideCheckBox = false
    var hideNegativeButton = false
    var mainText: String = ""
    var assistantText: String = ""
    var buttonMargin = -1
    var positiveBackgroundDrawable: Drawable? = null
    var negativeBackgroundDrawable: Drawable? = null
    var negativeText: String = ""
    var positiveText: String = ""
    var dimAmount = 0F
    var backgroundDrawable: Drawable? = null
    var backgroundColor: Int = 0
    var positiveTextColor: Int = 0
    var negativeTextColor: Int = 0
    var mainTextColor: Int = 0
    var assistantTextColor: Int = 0

    var width = getDp(464)
    var height = getDp(190)

    lateinit var tvMainText: TextView
    lateinit var tvNegative: StateTextView
    lateinit var tvPositive: StateTextView
    lateinit var checkbox: CheckBox

    override fun getLayoutId(): Int {
        return R.layout.bjysc_dialog_note
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvMainText = `$`.id(R.id.tvMainText).view() as TextView
        tvNegative = `$`.id(R.id.tvNegative).view() as StateTextView
        tvPositive = `$`.id(R.id.tvPositive).view() as StateTextView
        checkbox = `$`.id(R.id.checkbox).view() as CheckBox
    }

    fun setText(text: String) {
        positiveText = text
        if (!TextUtils.isEmpty(text) && ::tvPositive.isInitialized) {
            tvPositive.text = text
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
        }
        context?.let { ctx ->
            if (backgroundColor == 0) {
                backgroundColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    ctx,
                    R.attr.base_theme_window_bg_color
                )
            }
            if (backgroundDrawable == null) {
                backgroundDrawable = DrawableBuilder()
                    .solidColor(backgroundColor)
                    .cornerRadius(ctx.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .strokeWidth(getDp(1))
                    .strokeColor(ctx.getColor(R.color.bjysc_bg_stroke_10))
                    .build()
            }
            dialog?.window?.setBackgroundDrawable(backgroundDrawable)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        tvNegative.setOnClickListener {
            onNegativeClickListener?.onClick(this)
            dismissAllowingStateLoss()
        }
        tvPositive.setOnClickListener {
            onPositiveClickListener?.onClick(this, checkbox.isChecked)
            dismissAllowingStateLoss()
        }

        if (buttonMargin != -1) {
            (tvNegative.layoutParams as ConstraintLayout.LayoutParams).marginEnd = buttonMargin
        }

        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.text = negativeText
        }
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.text = positiveText
        }
        if (negativeTextColor != 0) {
            tvNegative.setTextColor(negativeTextColor)
        }

        if (positiveTextColor != 0) {
            tvPositive.setTextColor(positiveTextColor)
        }
        if (hideCheckBox) {
            checkbox.setButtonDrawable(null)
        }
        if (hideAssistantText) {
            checkbox.visibility = View.GONE
        }

        if (hideNegativeButton) {
            tvNegative.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mainText)) {
            tvMainText.text = mainText
        }
        if (!TextUtils.isEmpty(assistantText)) {
            checkbox.text = assistantText
        }
        if (mainTextColor != 0) {
            tvMainText.setTextColor(mainTextColor)
        }
        if (assistantTextColor != 0) {
            checkbox.setTextColor(assistantTextColor)
        }
        positiveBackgroundDrawable?.let {
            tvPositive.background = it
        }
        negativeBackgroundDrawable?.let {
            tvNegative.background = it
        }

    }

    override fun setWindowParams(window: WindowManager.LayoutParams) {
        super.setWindowParams(window)
        window.width = width
        window.height = height
        window.gravity = Gravity.CENTER
        if (dimAmount != 0F) {
            window.dimAmount = dimAmount
        }
    }


    interface OnClickListener {
        fun onClick(dialog: NoteDialog, checkbox: Boolean? = null)
    }
}
