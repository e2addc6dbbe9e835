package com.baijiayun.liveuibase.toolbox.questionanswer

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baijiayun.livecore.models.LPQuestionPullResItem
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.viewmodel.RouterViewModel.QATabStatus

/**
 * One tab of the Q&A window: the questions of its tab, oldest first, each with its answers.
 * Teachers and assistants answer a question (unpublished on the to-answer tab, published on the
 * to-publish tab), publish it or take it back.
 */
class QADetailFragment : BasePadFragment() {
    private lateinit var qaViewModel: QAViewModel
    private lateinit var tabStatus: QATabStatus
    private lateinit var questionContainer: LinearLayout
    private lateinit var emptyView: TextView

    override fun getLayoutId() = R.layout.fragment_qa_detail

    override fun init(view: View) {
        tabStatus = requireArguments().getSerializable(KEY_TAB_STATUS) as QATabStatus
        questionContainer = view.findViewById<LinearLayout>(R.id.qa_detail_container)!!
        emptyView = view.findViewById<TextView>(R.id.qa_detail_empty_tv)!!
        qaViewModel = QAViewModel(routerViewModel)
        qaViewModel.tabStatus = tabStatus
        qaViewModel.subscribe()
        // A student's first tab holds their own questions; the others pull by the tab's status bits.
        qaViewModel.loadMoreQuestions(statusOf(tabStatus), tabStatus == QATabStatus.AllStatus)
    }

    override fun observeActions() {
        qaViewModel.questionList.observe(viewLifecycleOwner) { showQuestions(it) }
    }

    private fun showQuestions(questions: List<LPQuestionPullResItem>) {
        questionContainer.removeAllViews()
        emptyView.visibility = if (questions.isEmpty()) View.VISIBLE else View.GONE
        val admin = routerViewModel.liveRoom.isAdmin()
        for (question in questions) {
            val item = View.inflate(contextReference, R.layout.bjy_item_qa_detail, null)
            val asked = question.itemList.firstOrNull()
            item.findViewById<TextView>(R.id.qa_item_question_tv)!!.text = "${asked?.from?.name}: ${asked?.content}"
            item.findViewById<TextView>(R.id.qa_item_answer_tv)!!.text =
                question.itemList.drop(1).joinToString("\n") { "${it.from?.name}: ${it.content}" }
            val published = question.status and QuestionStatus.QuestionPublished.status != 0
            item.findViewById<TextView>(R.id.qa_item_status_tv)!!.apply {
                text = getString(if (published) R.string.qa_status_published else R.string.qa_status_unpublished) + ", " +
                    getString(if (question.status and QuestionStatus.QuestionReplied.status != 0) R.string.qa_status_replied else R.string.qa_status_unreplied)
                setTextColor(resources.getColor(if (published) R.color.qa_status_published_color else R.color.qa_status_unpublished_color, null))
            }
            item.findViewById<View>(R.id.qa_item_answer_btn)!!.apply {
                visibility = if (admin && tabStatus != QATabStatus.Published) View.VISIBLE else View.GONE
                setOnClickListener {
                    // An answer to a new question is kept unpublished; one on the to-publish tab is published with it.
                    val action = if (tabStatus == QATabStatus.ToAnswer) "saveQuestion" else "publishAnswer"
                    QuestionSendFragment.newInstance(action, question.id, tabStatus)
                        .show((contextReference as FragmentActivity).supportFragmentManager, QuestionSendFragment::class.java.simpleName)
                }
            }
            item.findViewById<TextView>(R.id.qa_item_publish_btn)!!.apply {
                visibility = if (admin) View.VISIBLE else View.GONE
                text = getString(if (published) R.string.qa_unpublish else R.string.qa_publish)
                setOnClickListener {
                    if (published) qaViewModel.unPublishQuestion(question.id) else qaViewModel.publishQuestion(question.id, "")
                }
            }
            questionContainer.addView(item)
        }
    }

    override fun onDestroyView() {
        qaViewModel.onCleared()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TAB_STATUS = "tab_status"

        /** The status bits a tab pulls: all of a student's own, the published, the unanswered, the answered and not published. */
        fun statusOf(tabStatus: QATabStatus) = when (tabStatus) {
            QATabStatus.AllStatus -> 15
            QATabStatus.Published -> QuestionStatus.QuestionPublished.status
            QATabStatus.ToAnswer -> QuestionStatus.QuestionUnReplied.status
            QATabStatus.ToPublish -> QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnPublished.status
        }

        fun newInstance(tabStatus: QATabStatus) = QADetailFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_TAB_STATUS, tabStatus) }
        }
    }
}
