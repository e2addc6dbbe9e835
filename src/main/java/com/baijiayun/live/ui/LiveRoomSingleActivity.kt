package com.baijiayun.live.ui

/** The triple template's room when the room's type is Single. */
class LiveRoomSingleActivity : LiveRoomTripleActivity()
