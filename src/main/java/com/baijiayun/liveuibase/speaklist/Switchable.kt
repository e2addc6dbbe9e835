package com.baijiayun.liveuibase.speaklist

import android.view.View

/**
 * A view that moves between the room's places (main video, maximised, speaker list).
 */
interface Switchable {
    /**
     * The view that moves.
     */
    val view: View
    val switchableType: SwitchableType
    /** Whose it is: the user id of a speaker's item, empty for the placeholder. */
    val identity: String
    /** Whether this holds the main video place while nobody is shown there. */
    val isPlaceholderItem: Boolean
    /** The place it is in now. */
    val switchableStatus: SwitchableStatus
    fun setSwitchableStatus(status: SwitchableStatus)
    fun isInFullScreen(): Boolean
    /** Takes the full screen (true) or gives it back (false). */
    fun switchToFullScreen(isFullScreen: Boolean)
    /** Goes to the main video place. */
    fun switchToMainScreen()
    /** Goes to the maximised place. */
    fun switchToMaxScreen()
    /** Goes to the speaker list. */
    fun switchToSpeakList()
    /** What it plays: a speaker's item tells, the courseware view is PPT. */
    val itemType: SpeakItemType?
        get() = (this as? Playable)?.itemType
    /** Its index in the container it sits in, -1 when it has none. */
    val positionInParent: Int
        get() = (view.parent as? android.view.ViewGroup)?.indexOfChild(view) ?: -1
}
