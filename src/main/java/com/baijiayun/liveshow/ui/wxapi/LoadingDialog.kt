/*
 * Shows a non-cancelable modal dialog built entirely in code: an indeterminate spinner pinned to
 * the top centre of a ConstraintLayout, with a text tip constrained below it, inside a fixed-size
 * rounded, bordered window. The whole layout is built once from init, so tvTip is always assigned
 * before any caller can reach setTips, which only swaps the tip text.
 */
package com.baijiayun.liveshow.ui.wxapi

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveshow.ui.R

class LoadingDialog(context: Context) : Dialog(context) {

    /**
     * Assigned in constructLayout during init; setTips depends on that having run.
     */
    private lateinit var tvTip: TextView

    init {
        // The back key and outside touches cannot dismiss it, so the owner must call dismiss
        // explicitly.
        setCancelable(false)
        constructLayout()
    }

    private fun constructLayout() {
        val rlContainer = ConstraintLayout(context)
        rlContainer.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // The third argument is a style attribute, so the spinner takes the theme's inverse
        // progress bar style.
        val pbLoading = ProgressBar(context, null, android.R.attr.progressBarStyleInverse)
        pbLoading.isIndeterminate = true
        pbLoading.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.live_blue))
        val lpProgress = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        pbLoading.layoutParams = lpProgress
        // The tip's topToBottom constraint points at this generated id, so it has to be set before
        // the tip's layout params are built.
        pbLoading.id = View.generateViewId()
        rlContainer.addView(pbLoading)

        tvTip = TextView(context).apply {
            text = "正在调起支付客户端..."
            textSize = 15f
            val lpTip = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // The tip is constrained to both the parent bottom and the spinner bottom, so it
                // sits centred in the space below the spinner.
                topToBottom = pbLoading.id
            }
            layoutParams = lpTip
            // These padding values are raw pixels, not dp.
            setPadding(10, 0, 10, 0)
        }
        rlContainer.addView(tvTip)
        setContentView(rlContainer)

        // Styling and sizing happen after setContentView, and only when a window exists.
        window?.let {
            it.setBackgroundDrawable(
                    DrawableBuilder()
                            .solidColor(ContextCompat.getColor(it.context, R.color.live_white))
                            .strokeWidth(1.getDp)
                            .strokeColor(ContextCompat.getColor(it.context, R.color.base_progress_gray))
                            .cornerRadius(20)
                            .build())
            val lp = it.attributes
            // The window is fixed at 120 by 100 dp, and the MATCH_PARENT container fills exactly
            // that area.
            lp.width = 120.getDp
            lp.height = 100.getDp
            it.attributes = lp
        }
    }

    /**
     * Replaces the default tip text, for example with a message for a different step.
     */
    fun setTips(tips: String) {
        tvTip.text = tips
    }
}
