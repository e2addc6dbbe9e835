package com.baijiayun.liveuibase.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.baijiayun.liveuibase.R

/**
 * The report of a chat message: the reasons to check and a submit button, which gives the listener
 * the reasons checked; the listener sends the report and closes the dialog.
 */
class ReportDialog(context: Context) : Dialog(context) {

    interface IReportSubmitListener {
        fun onSubmit(list: List<String>)
    }

    private var listener: IReportSubmitListener? = null
    private val reasons = ArrayList<CheckBox>()

    init {
        setContentView(R.layout.bjy_base_dialog_report)
        val container = findViewById<LinearLayout>(R.id.bjy_base_dialog_report_reasons)!!
        for (reason in context.resources.getStringArray(R.array.bjy_base_report_reasons)) {
            reasons.add(CheckBox(context).apply { text = reason }.also { container.addView(it) })
        }
        findViewById<View>(R.id.bjy_base_dialog_report_submit)!!.setOnClickListener {
            listener?.onSubmit(reasons.filter { it.isChecked }.map { it.text.toString() })
        }
    }

    fun setReportSubmitListener(listener: IReportSubmitListener) {
        this.listener = listener
    }
}
