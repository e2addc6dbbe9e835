package com.baijiayun.liveuibase.speaklist

import com.baijiayun.livebase.models.LPUserModel

/**
 * A speaker's item: whose audio and video it plays and whether they stream now.
 */
interface Playable {
    val isVideoStreaming: Boolean
    val isAudioStreaming: Boolean
    val isStreaming: Boolean
    val itemType: SpeakItemType
    val user: LPUserModel
    fun hasAudio(): Boolean
    fun hasVideo(): Boolean
    /** The user turned their camera or microphone on or off. */
    fun refreshPlayable(videoOn: Boolean, audioOn: Boolean)
    fun refreshPlayable()
    fun stopStreaming()
    /** The user's award count changed. */
    fun notifyAwardChange(award: Int)
}
