/*
 * Collects a custom cash amount as a Float on top of LiveShowCashDialog. contentView inflates the
 * input layout, limits the EditText to decimal numbers filtered by MoneyValueFilter, and keeps a
 * prefix view placed by changing its marginEnd as the text changes. When confirm is pressed,
 * generateBackValue parses the current text. onStop detaches the watcher and drops both views
 * before the base class clears its binding.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.updateLayoutParams

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyValueFilter

class CustomCashDialog(context: Context, action: (Dialog, Float) -> Unit) :
    LiveShowCashDialog<Float>(context, action) {

    private var editText: EditText? = null

    private var prefixView: TextView? = null

    /**
     * Starting value only; contentView replaces it with twice the measured width of "0" in the
     * edit text's paint.
     */
    private var defaultMarginEnd = getDp(100)

    override fun contentView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_custom_cash, parent, true).apply {
            editText = this.findViewById(R.id.input_cash_iv)
            editText?.apply {
                setRawInputType(InputType.TYPE_CLASS_NUMBER)
                setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                filters = arrayOf<InputFilter>(MoneyValueFilter())
                addTextChangedListener(customWatcher)
                defaultMarginEnd = paint.measureText("0").toInt() * 2
            }
            // The hint "0" shows only while the field is unfocused, so a focused empty field shows
            // no hint.
            editText?.setOnFocusChangeListener { _, focus ->
                if (focus) {
                    editText?.hint = ""
                } else {
                    editText?.hint = "0"
                }
            }
            prefixView = this.findViewById(R.id.cash_prefix)
            prefixView?.apply {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = defaultMarginEnd
                }
            }
        }
    }

    override fun onStop() {
        editText?.removeTextChangedListener(customWatcher)
        editText = null
        prefixView = null
        super.onStop()
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.apply {
            width = getDp(240)
            height = getDp(320)
        }
    }

    override fun generateBackValue(): Float {
        // Empty or unparsable text, or a view already cleared by onStop, yields 0F.
        return editText?.text?.toString()?.toFloatOrNull() ?: 0F
    }

    override fun title(): String {
        return "自定义金额"
    }

    private val customWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           prefixView?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
               // The margin follows the drawn width of the typed text and falls back to
               // defaultMarginEnd when the text is empty or the edit text is gone; 30 dp is then
               // added, so text measuring 40 px gives 40 + getDp(30).
               marginEnd = if(TextUtils.isEmpty(s)) defaultMarginEnd else editText?.paint?.measureText(s.toString())?.toInt()?:defaultMarginEnd
               marginEnd += getDp(30)
           }
        }
    }
}
