/*
 * Shows the dialog for asking or answering a Q&A question. newInstance packs the action, the
 * question id and the tab into the arguments. init reads them back, sets the title and builds a
 * QAViewModel over the activity's RouterViewModel. The send button passes the typed text to the
 * view-model call that matches the action.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.showToastMessage
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel.QATabStatus

/**
 * The input of the Q&A window: asks a question ("generateQuestion"), or answers the question with
 * this id ("publishAnswer": answered and published; "saveQuestion": answered, publishing kept).
 */
class QuestionSendFragment : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.fragment_question_send

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        // Missing arguments give empty strings. An empty action gets the answer title, and a click
        // then makes no call in the when but still clears the input and dismisses.
        val action = arguments?.getString(KEY_ACTION).orEmpty()
        val questionId = arguments?.getString(KEY_QUESTION_ID).orEmpty()
        title(getString(if (action == "generateQuestion") R.string.qa_send_question else R.string.qa_answer_question))
        showCross()
        // The RouterViewModel comes from the activity's provider, so it is the instance the room's
        // other screens share.
        val qaViewModel = QAViewModel(ViewModelProvider(requireActivity())[RouterViewModel::class.java])
        val input = contentView.findViewById<EditText>(R.id.qa_send_input)!!
        contentView.findViewById<android.view.View>(R.id.qa_send_btn)!!.setOnClickListener {
            val content = input.text.toString()
            // Blank text such as "   " is ignored and the dialog stays open.
            if (content.isBlank()) {
                return@setOnClickListener
            }
            when (action) {
                "generateQuestion" -> qaViewModel.generateQuestion(content)?.let {
                    activity?.showToastMessage(it.message.orEmpty())
                    return@setOnClickListener
                }
                "publishAnswer" -> qaViewModel.publishAnswer(questionId, content)
                "saveQuestion" -> qaViewModel.saveQuestion(questionId, content)
            }
            input.setText("")
            // dismissAllowingStateLoss still closes the dialog if the activity has already saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_ACTION = "action"
        private const val KEY_QUESTION_ID = "question_id"
        private const val KEY_TAB_STATUS = "tab_status"

        fun newInstance(action: String, questionId: String, tabStatus: QATabStatus) = QuestionSendFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ACTION, action)
                putString(KEY_QUESTION_ID, questionId)
                putSerializable(KEY_TAB_STATUS, tabStatus)
            }
        }
    }
}
