package com.baijiayun.liveuibase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livecore.context.LiveRoom

/**
 * What a room host's screens share: the room, and the actions between them.
 */
class RouterViewModel : ViewModel() {
    lateinit var liveRoom: LiveRoom
    var isLiveEE = false
    /** true once the room is entered; the screens start from there. */
    val actionNavigateToMain = MutableLiveData<Boolean>()
    /** Open the settings window. */
    val action2Setting = MutableLiveData<Unit>()
    /** Attach (true) or detach (false) the local camera. */
    val actionAttachLocalVideo = MutableLiveData<Boolean>()
    /** Attach (true) or detach (false) the local microphone. */
    val actionAttachLocalAudio = MutableLiveData<Boolean>()
    /** Before class: whether the teacher's camera preview is on. */
    val shouldAttachVideo = MutableLiveData<Boolean>()
    val shouldAttachVideoValue get() = shouldAttachVideo.value == true
    /** The user numbers that take part in the follow-read that started; empty when it ended. */
    val notifyFollowReadStart = MutableLiveData<List<String>>()
    /** Whether this user takes part in the follow-read now. */
    val isFollowReading get() = notifyFollowReadStart.value?.contains(liveRoom.currentUser.number) == true
    /** The class started (true). */
    val classStart = MutableLiveData<Boolean>()
    /** This user was kicked out of the room. */
    val kickOut = MutableLiveData<Unit>()
    /** Leave the room: the host asks through its exit dialog. */
    val actionExit = MutableLiveData<Unit>()
    /** true while a broadcast is on; students may not draw then. */
    val broadcastStatus = MutableLiveData<Boolean>()
    /** The student's speak apply: 0 none, 1 applying, 2 accepted. */
    val speakApplyStatus = MutableLiveData<Int>()
    /** Whether the teacher has let this student draw. */
    var isGetDrawingAuth = false
}
