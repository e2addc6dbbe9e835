package com.baijiayun.live.ui

import com.baijiayun.liveuibase.base.LiveRoomActivity

/** The triple template's room. */
class LiveRoomTripleActivity : LiveRoomActivity()
