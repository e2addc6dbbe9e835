/*
 * Wraps the room's recorder and current user as a speaker item. Nothing is cached: each property
 * asks the recorder or the live room again. refreshPlayable copies the camera state into the
 * inflated views, so callers run it after the camera, the microphone or setShouldStreamVideo
 * changes. A click on the view reaches showOptionDialog through the base class.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.speaklist.BaseSwitchItem
import com.baijiayun.liveuibase.speaklist.Playable
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * This user's own camera and microphone as the recorder publishes them: the user's name and the
 * camera's preview while it is attached, or the camera-off status. The presenter's item takes the main
 * video place.
 */
class LocalItem(rootView: ViewGroup, routerViewModel: RouterViewModel) : BaseSwitchItem(routerViewModel), Playable {
    /**
     * Inflated with attachToRoot false: rootView only lends context and layout params, and whoever
     * places the item adds container to a parent.
     */
    val container: ViewGroup =
        LayoutInflater.from(rootView.context).inflate(R.layout.bjy_base_layout_item_video, rootView, false) as ViewGroup
    private val recorder get() = routerListener.liveRoom.recorder
    /**
     * True by default; changing it through setShouldStreamVideo redraws nothing until
     * refreshPlayable runs.
     */
    private var shouldStreamVideo = true

    /**
     * Runs after container and shouldStreamVideo are initialised, as refreshPlayable reads both;
     * declaring them below this block would leave them unset here.
     */
    init {
        registerClickEvent(container)
        refreshPlayable()
    }

    override val identity: String
        get() = user.userId
    override val isPlaceholderItem: Boolean
        get() = false
    override val view: View
        get() = container
    override val switchableType: SwitchableType
        get() = if (itemType == SpeakItemType.Presenter) SwitchableType.MainItem else SwitchableType.SpeakItem
    /**
     * Read on every call, so itemType and switchableType follow the speak queue: once it names
     * this user presenter, the item turns MainItem.
     */
    override val itemType: SpeakItemType
        get() = if (routerListener.liveRoom.speakQueueVM.isPresenterUser(user)) SpeakItemType.Presenter else SpeakItemType.Record
    override val user: LPUserModel
        get() = routerListener.liveRoom.currentUser
    /**
     * Needs both publishing and an attached camera. hasVideo tests attachment only, so an attached
     * but unpublished camera still keeps the item in SpeakPositionHelper's list.
     */
    override val isVideoStreaming: Boolean
        get() = recorder.isPublishing && recorder.isVideoAttached
    override val isAudioStreaming: Boolean
        get() = recorder.isPublishing && recorder.isAudioAttached
    override val isStreaming: Boolean
        get() = isVideoStreaming || isAudioStreaming

    override fun hasAudio() = recorder.isAudioAttached
    override fun hasVideo() = recorder.isVideoAttached

    /**
     * The flags are ignored; the recorder is read instead.
     */
    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
        refreshPlayable()
    }

    override fun refreshPlayable() {
        container.findViewById<TextView>(R.id.item_local_speaker_name)!!.text = user.name
        // Example: an attached camera with shouldStreamVideo false gives videoOn false, so the
        // preview leaves and the placeholder shows.
        val videoOn = recorder.isVideoAttached && shouldStreamVideo
        val videoContainer = container.findViewById<FrameLayout>(R.id.item_local_speaker_avatar_container)!!
        val preview = recorder.preview
        // The parent test skips re-adding a preview already in place; one held by another
        // container is detached first, since a view can have only one parent.
        if (videoOn && preview != null && preview.parent != videoContainer) {
            (preview.parent as? ViewGroup)?.removeView(preview)
            videoContainer.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT,
                container.resources.getDimensionPixelSize(R.dimen.bjy_base_item_video_height))
        } else if (!videoOn) {
            videoContainer.removeAllViews()
        }
        container.findViewById<ImageView>(R.id.item_status_placeholder_iv)!!.visibility = if (videoOn) View.GONE else View.VISIBLE
        container.findViewById<TextView>(R.id.item_status_placeholder_tv)!!.apply {
            visibility = if (videoOn) View.GONE else View.VISIBLE
            setText(R.string.pad_camera_closed)
        }
    }

    override fun stopStreaming() {}

    override fun notifyAwardChange(award: Int) {
        container.findViewById<TextView>(R.id.item_award_count)!!.text = award.toString()
    }

    /** Whether the item shows the camera while it is attached. */
    fun setShouldStreamVideo(shouldStreamVideo: Boolean) {
        this.shouldStreamVideo = shouldStreamVideo
    }

    /** Shows the user's name on the item, or hides it (a sole item fills its place). */
    fun showUserName(show: Boolean) {
        container.findViewById<TextView>(R.id.item_local_speaker_name)!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** This user's options (camera, microphone) belong to the speak list, not built yet. */
    override fun showOptionDialog() {}
}
