/*
 * Base dialog that builds a shared frame with a toolbar, a content container and a confirm button.
 * It leaves the content, title, result value and window size to subclasses. onCreate binds the
 * layout, applies the overridable styling hooks, calls contentView with the container, then dims
 * the background and lets setWindowParams size the window. Pressing confirm passes the dialog and
 * generateBackValue's result to action, and that click does not dismiss the dialog here. onStop
 * drops the binding.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowDialogLayoutBinding

abstract class LiveShowCashDialog<T>(context: Context, private var action: ((Dialog, T) -> Unit)? = null) :
    BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    private var _binding: BjyShowDialogLayoutBinding? = null

    /**
     * Throws if used before onCreate or after onStop, because _binding is null then;
     * setConfirmButtonText depends on this.
     */
    private val binding: BjyShowDialogLayoutBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyShowDialogLayoutBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.bjy_show_dialog_layout, null)
        )
        setContentView(binding.root)
        binding.apply {
            dialogContentRoot.background = layoutBackground()
            toolbar.background = toolBarBackground()
            toolbarTitleTv.text = title()
            toolbarTitleTv.setTextColor(titleTextColor())
            toolbarCloseIv.setOnClickListener {
                dismiss()
            }
            confirmBt.text = confirmButtonText()
            confirmBt.setTextColor(confirmButtonTextColor())
            confirmBt.background = confirmButtonBg()
            confirmBt.setOnClickListener {
                // action may be null, or replaced later through setConfirmCallback; the value is
                // read at click time, so it reflects the current input.
                action?.invoke(this@LiveShowCashDialog, generateBackValue())
            }
            contentContainer.apply {
                // The returned view is ignored, so an implementation must attach its view to
                // parent itself.
                contentView(this)
            }
        }
        window?.attributes?.apply {
            dimAmount = 0.5F // 调整变暗的程度
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // Subclass sizing runs after the dim settings, and the changed attributes are written
            // back so that the window applies them.
            setWindowParams(this)
            window?.attributes = this
        }

    }

    open fun layoutBackground(): Drawable {
        return DrawableBuilder().solidColor(
            ContextCompat.getColor(
                context, R.color.bjy_base_show_window_bg_dark_color
            )
        )
            .cornerRadius(getDp(12)).build()
    }

    open fun toolBarBackground(): Drawable {
        return DrawableBuilder().solidColor(Color.parseColor("#1AB0BEC5"))
            .cornerRadii(getDp(12), getDp(12), 0, 0).build()
    }

    open fun confirmButtonText(): String {
        return "确定"
    }

    open fun confirmButtonTextColor(): Int {
        return ContextCompat.getColor(
            context, R.color.live_white
        )
    }

    open fun confirmButtonBg(): Drawable {
        return DrawableBuilder().cornerRadius(getDp(4)).gradient(true)
            .gradientColors(ContextCompat.getColor(context,R.color.bjy_show_gift_send_button_start_color),
                ContextCompat.getColor(context,R.color.bjy_show_gift_send_button_end_color))
            .linearGradient().angle(270).build()
    }

    open fun titleTextColor(): Int {
        return ContextCompat.getColor(
            context, R.color.live_white
        )
    }

    abstract fun contentView(parent: ViewGroup): View

    abstract fun title(): String

    abstract fun generateBackValue(): T

    abstract fun setWindowParams(windowParams: WindowManager.LayoutParams)

    override fun onStop() {
        super.onStop()
        // After this, any binding access throws until onCreate runs again.
        _binding = null
    }

    fun setConfirmButtonText(text: String) {
        binding.confirmBt.text = text
    }

    fun setConfirmCallback(callBack: (Dialog, T) -> Unit) {
        action = callBack
    }

}
