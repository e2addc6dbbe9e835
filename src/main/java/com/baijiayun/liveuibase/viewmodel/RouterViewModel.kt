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
    /** The class started (true). */
    val classStart = MutableLiveData<Boolean>()
    /** This user was kicked out of the room. */
    val kickOut = MutableLiveData<Unit>()
    /** Leave the room: the host asks through its exit dialog. */
    val actionExit = MutableLiveData<Unit>()
}
