package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer

/**
 * One video of the live-show room's main video panel: another user's stream that the RTC player
 * plays, or (made without a media model) this user's own camera and microphone as the recorder
 * publishes them; the user's name over it. A teacher or assistant taps a student's video for the
 * student's menu.
 */
class VideoContainer(context: Context, private val routerViewModel: RouterViewModel) : FrameLayout(context) {
    private var mediaModel: IMediaModel? = null
    private val liveRoom get() = routerViewModel.liveRoom
    private val nameView = TextView(context).apply { setTextColor(Color.WHITE) }
    private var videoView: SurfaceView? = null

    init {
        setBackgroundColor(Color.DKGRAY)
        addView(nameView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        setOnClickListener {
            val media = mediaModel ?: return@setOnClickListener
            if (!isLocalVideo() && liveRoom.isTeacherOrAssistant && media.user.type == LPConstants.LPUserType.Student) {
                StudentVideoMenuDialogFragment(routerViewModel, media)
                    .show((context as FragmentActivity).supportFragmentManager, "StudentVideoMenuDialogFragment")
            }
        }
    }

    fun getMediaModel(): IMediaModel? = mediaModel

    /** This user's own video: made without another user's media, or holding this user's media. */
    fun isLocalVideo() = mediaModel?.user?.userId.let { it == null || it == liveRoom.currentUser.userId }

    fun isVideoAttached() = isLocalVideo() && liveRoom.recorder.isVideoAttached

    fun showUserName(show: Boolean) {
        nameView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The user's media changed: their video plays while their camera is on. */
    fun setMediaModelAndPlay(mediaModel: IMediaModel) {
        this.mediaModel = mediaModel
        nameView.text = mediaModel.user.name
        if (isLocalVideo()) {
            showPreview()
            return
        }
        val view = videoView
        if (mediaModel.isVideoOn && view == null) {
            videoView = BRTCSurfaceViewRenderer(context).also {
                addView(it, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                liveRoom.player.playVideo(mediaModel.mediaId, it)
            }
        } else if (!mediaModel.isVideoOn && view != null) {
            liveRoom.player.playAVClose(mediaModel.mediaId)
            removeView(view)
            videoView = null
        }
    }

    /** Publishes this user's camera and microphone as asked, and shows the camera. */
    fun startLocalAVideo(videoOn: Boolean, audioOn: Boolean) {
        val recorder = liveRoom.recorder
        if (audioOn) recorder.attachAudio() else recorder.detachAudio()
        if (videoOn) recorder.attachVideo() else recorder.detachVideo()
        setMediaModelAndPlay(LPMediaModel().apply {
            user = liveRoom.currentUser
            mediaId = user.userId
            this.audioOn = audioOn
            this.videoOn = videoOn
        })
    }

    /** The camera goes off (the app went to the background); the microphone stays. */
    fun stopLocalVideo() {
        liveRoom.recorder.detachVideo()
        showPreview()
    }

    /** This user stops publishing. */
    fun stopLocalAVideo() {
        liveRoom.recorder.stopPublishing()
        liveRoom.recorder.detachAudio()
        liveRoom.recorder.detachVideo()
        showPreview()
    }

    private fun showPreview() {
        val preview = liveRoom.recorder.preview
        if (liveRoom.recorder.isVideoAttached && preview != null && preview.parent != this) {
            (preview.parent as? ViewGroup)?.removeView(preview)
            addView(preview, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else if (!liveRoom.recorder.isVideoAttached && preview?.parent == this) {
            removeView(preview)
        }
    }
}
