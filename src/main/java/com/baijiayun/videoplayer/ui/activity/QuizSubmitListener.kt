/*
 * Handles the quiz dialog's three outcomes for VideoPlayTripleActivity. Finish closes the dialog,
 * may seek, then resumes play. Commit adds the viewer's id, name and token to the answer and sends
 * it through the player. Skip sends the same stamped answer, then closes the dialog and resumes.
 * Finish and skip dereference the activity's videoQuizDialogFragment with !!, so it must be
 * non-null when they run.
 */
package com.baijiayun.videoplayer.ui.activity

import com.baijiayun.network.request.VideoQuizAnswerModel
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment

class QuizSubmitListener(private val activity: VideoPlayTripleActivity) : VideoQuizDialogFragment.SubmitClickListener {
    override fun finish(currentTime: Int) {
        activity.videoQuizDialogFragment!!.dismiss()
        // -1 means keep the current position; any other value goes to seek unchanged before play
        // resumes.
        if (currentTime != -1) {
            activity. bjyVideoPlayer.seek(currentTime)
        }
        activity. bjyVideoPlayer.play()
    }

    /**
     * Commit only sends the answer; it neither dismisses the dialog nor restarts playback.
     */
    override fun commit(videoQuizAnswerModel: VideoQuizAnswerModel) {
        videoQuizAnswerModel.apply {
            userNumber = activity. videoPlayerConfig.userId
            userName = activity. videoPlayerConfig.userName
            token = activity. token
        }.let {
            activity.bjyVideoPlayer.sendVideoQuizAnswer(it)
        }
    }

    override fun skip(videoQuizAnswerModel: VideoQuizAnswerModel) {
        videoQuizAnswerModel.apply {
            token = activity. token
            userName = activity. videoPlayerConfig.userName
            userNumber = activity. videoPlayerConfig.userId
        }.let {
            activity.bjyVideoPlayer.sendVideoQuizAnswer(it)
        }
        activity.videoQuizDialogFragment!!.dismiss()
        activity.bjyVideoPlayer.play()
    }
}
