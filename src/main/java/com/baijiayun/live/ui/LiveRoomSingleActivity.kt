package com.baijiayun.live.ui

import com.baijiayun.liveuibase.base.LiveRoomActivity

/** The triple template's room when the room's type is Single. */
class LiveRoomSingleActivity : LiveRoomActivity()
