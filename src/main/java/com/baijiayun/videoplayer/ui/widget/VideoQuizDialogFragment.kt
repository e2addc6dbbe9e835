package com.baijiayun.videoplayer.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.baijiayun.network.request.VideoQuizAnswerModel
import com.baijiayun.videoplayer.bean.VideoQuizModel
import com.baijiayun.videoplayer.ui.R

/**
 * The quiz of a video: when the video reaches a quiz's second the screen pauses and shows it; the
 * viewer picks an option and submits (the right answer shows, then "Continue" plays on) or skips.
 * Quizzes answered before (the server's solution) are not asked again.
 */
class VideoQuizDialogFragment(private val listener: SubmitClickListener? = null) : DialogFragment() {

    interface SubmitClickListener {
        /** Closes the dialog and plays on, from currentTime when it is not -1. */
        fun finish(currentTime: Int)

        fun commit(videoQuizAnswerModel: VideoQuizAnswerModel)

        fun skip(videoQuizAnswerModel: VideoQuizAnswerModel)
    }

    /** The quizzes still to ask, by their second. */
    private val quizMap = sortedMapOf<Int, VideoQuizModel>()
    private var current: VideoQuizModel? = null
    private var selected: String? = null

    init {
        isCancelable = false
    }

    fun initQuizMap(quizList: List<*>) {
        quizMap.clear()
        for (quiz in quizList.filterIsInstance<VideoQuizModel>()) {
            if (quiz.solution == null) quizMap[quiz.time] = quiz
        }
    }

    /** The second of the first quiz still to ask at or before this second, or -1. */
    fun isShowTime(time: Int): Int = quizMap.keys.firstOrNull { it <= time } ?: -1

    /** Takes the due quiz off the list and puts it in the dialog. */
    fun updateViewBeforeShow() {
        val time = quizMap.keys.firstOrNull() ?: return
        current = quizMap.remove(time)
        selected = null
        view?.let { bind(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back by the framework on a new screen (no listener): its quiz was the old screen's, so
        // it closes, and the new screen asks the quiz again at its second.
        if (listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bjy_pb_dialog_video_quiz, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(view)
    }

    private fun bind(view: View) {
        val quiz = current ?: return
        val resultTv = view.requireViewById<TextView>(R.id.quiz_result_tv)
        val submitTv = view.requireViewById<TextView>(R.id.quiz_submit_tv)
        val skipTv = view.requireViewById<TextView>(R.id.quiz_skip_tv)
        val continueTv = view.requireViewById<TextView>(R.id.quiz_continue_tv)
        val optionsLl = view.requireViewById<LinearLayout>(R.id.quiz_options_ll)
        view.requireViewById<TextView>(R.id.quiz_question_tv).text = quiz.question
        resultTv.visibility = View.GONE
        continueTv.visibility = View.GONE
        submitTv.visibility = View.VISIBLE
        skipTv.visibility = View.VISIBLE
        optionsLl.removeAllViews()
        quiz.options.orEmpty().forEachIndexed { index, option ->
            val letter = ('A' + index).toString()
            val optionTv = layoutInflater.inflate(R.layout.bjy_pb_item_video_quiz_option, optionsLl, false) as TextView
            optionTv.text = "$letter. $option"
            optionTv.setOnClickListener {
                selected = letter
                for (i in 0 until optionsLl.childCount) optionsLl.getChildAt(i).isSelected = optionsLl.getChildAt(i) == it
            }
            optionsLl.addView(optionTv)
        }
        submitTv.setOnClickListener {
            val solution = selected ?: return@setOnClickListener
            listener?.commit(answer(quiz, solution))
            for (i in 0 until optionsLl.childCount) optionsLl.getChildAt(i).isEnabled = false
            resultTv.text = getString(
                if (solution == quiz.answer) R.string.bjy_pb_quiz_right else R.string.bjy_pb_quiz_wrong, quiz.answer)
            resultTv.visibility = View.VISIBLE
            submitTv.visibility = View.GONE
            skipTv.visibility = View.GONE
            continueTv.visibility = View.VISIBLE
        }
        skipTv.setOnClickListener { listener?.skip(answer(quiz, "")) }
        continueTv.setOnClickListener { listener?.finish(-1) }
    }

    private fun answer(quiz: VideoQuizModel, solution: String) = VideoQuizAnswerModel().apply {
        questionId = quiz.id
        videoId = quiz.videoId
        this.solution = solution
        isRight = if (solution == quiz.answer) 1 else 0
    }
}
