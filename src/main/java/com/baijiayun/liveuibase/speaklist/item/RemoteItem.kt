/*
 * Shows another user's media model as a speaker item, and that model is the only source of its
 * state. refreshMedia swaps the model. refreshPlayable attaches the renderer and starts the player
 * when video turns on, or closes the player and detaches the renderer when video turns off. The
 * full-screen observer stays registered on the router for the item's whole life, so stopStreaming
 * must run when the item is dropped.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.speaklist.BaseSwitchItem
import com.baijiayun.liveuibase.speaklist.Playable
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer

/**
 * Another user's audio and video: their name, and their video's place while the camera is on
 * (the RTC player plays the user's stream in it) or the camera-off status. The presenter's
 * item takes the main video place.
 */
class RemoteItem(rootView: ViewGroup, private var media: IMediaModel, routerViewModel: RouterViewModel) :
    BaseSwitchItem(routerViewModel), Playable {
    /**
     * Inflated unattached, as in LocalItem; the caller adds it to a parent.
     */
    val container: ViewGroup =
        LayoutInflater.from(rootView.context).inflate(R.layout.bjy_base_layout_item_video, rootView, false) as ViewGroup
    /** The renderer's view of the user's video. */
    val videoView: SurfaceView? = BRTCSurfaceViewRenderer(rootView.context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.bjy_base_item_video_bg))
    }
    var isMediaOverlay = false
    /**
     * Built once per item and kept, so stopStreaming can remove the same instance that init
     * registered.
     */
    private val switch2FullScreenObserver = SwitchFullScreenObserverFactory(routerViewModel, this)()

    init {
        registerClickEvent(container)
        // observeForever ties the observer to no lifecycle: the router keeps it until
        // stopStreaming removes it.
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        refreshPlayable()
    }

    /**
     * Only reaches the renderer. SurfaceView applies this ordering when its window attaches, so it
     * should be set before the view is shown.
     */
    fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
        videoView?.setZOrderMediaOverlay(isMediaOverlay)
    }

    override val identity: String
        get() = media.user.userId
    override val isPlaceholderItem: Boolean
        get() = false
    override val view: View
        get() = container
    override val switchableType: SwitchableType
        get() = if (itemType == SpeakItemType.Presenter) SwitchableType.MainItem else SwitchableType.SpeakItem
    override val itemType: SpeakItemType
        get() = if (routerListener.liveRoom.speakQueueVM.isPresenterUser(media.user)) SpeakItemType.Presenter else SpeakItemType.Video
    /**
     * The cast throws if the media model's user is not an LPUserModel.
     */
    override val user: LPUserModel
        get() = media.user as LPUserModel
    override val isVideoStreaming: Boolean
        get() = media.isVideoOn
    override val isAudioStreaming: Boolean
        get() = media.isAudioOn
    override val isStreaming: Boolean
        get() = isVideoStreaming || isAudioStreaming

    /**
     * These read the same flags as the streaming properties: the media model has no separate
     * publishing test.
     */
    override fun hasAudio() = media.isAudioOn
    override fun hasVideo() = media.isVideoOn

    /** The user's media changed. */
    fun refreshMedia(media: IMediaModel) {
        this.media = media
        refreshPlayable()
    }

    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
        refreshPlayable()
    }

    override fun refreshPlayable() {
        container.findViewById<TextView>(R.id.item_local_speaker_name)!!.text = media.user.name
        val videoContainer = container.findViewById<FrameLayout>(R.id.item_local_speaker_avatar_container)!!
        // The parent check makes this run once per video-on period: a later refresh with video
        // still on neither adds the renderer again nor calls playVideo a second time.
        if (media.isVideoOn && videoView?.parent == null) {
            videoContainer.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT,
                container.resources.getDimensionPixelSize(R.dimen.bjy_base_item_video_height))
            routerListener.liveRoom.player.playVideo(media.mediaId, videoView!!)
        } else if (!media.isVideoOn) {
            // playAVClose runs only if the renderer was attached, that is after a playVideo. It
            // comes before removeAllViews, which would clear the parent this test reads.
            if (videoView?.parent != null) {
                routerListener.liveRoom.player.playAVClose(media.mediaId)
            }
            videoContainer.removeAllViews()
        }
        container.findViewById<ImageView>(R.id.item_status_placeholder_iv)!!.visibility = if (media.isVideoOn) View.GONE else View.VISIBLE
        container.findViewById<TextView>(R.id.item_status_placeholder_tv)!!.apply {
            visibility = if (media.isVideoOn) View.GONE else View.VISIBLE
            setText(R.string.pad_camera_closed)
        }
    }

    /**
     * Closes the player only if the renderer is attached, and unregisters the observer in every
     * case, so it also works on an item whose camera is off.
     */
    override fun stopStreaming() {
        if (videoView?.parent != null) {
            routerListener.liveRoom.player.playAVClose(media.mediaId)
            container.findViewById<FrameLayout>(R.id.item_local_speaker_avatar_container)?.removeAllViews()
        }
        routerListener.switch2FullScreen.removeObserver(switch2FullScreenObserver)
    }

    override fun notifyAwardChange(award: Int) {
        container.findViewById<TextView>(R.id.item_award_count)!!.text = award.toString()
    }

    /** Whether this is the presenter's video. */
    fun isPresenterVideo() = itemType == SpeakItemType.Presenter

    /** Shows the user's name on the item, or hides it (a sole item fills its place). */
    fun showUserName(show: Boolean) {
        container.findViewById<TextView>(R.id.item_local_speaker_name)!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The speaker's options (close speaking, award) belong to the speak list, not built yet. */
    override fun showOptionDialog() {}
}
