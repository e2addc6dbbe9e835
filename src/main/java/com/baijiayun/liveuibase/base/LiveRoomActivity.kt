package com.baijiayun.liveuibase.base

import android.os.Bundle
import com.baijiayun.liveuibase.R

/**
 * The host of the triple template's rooms.
 */
abstract class LiveRoomActivity : LiveRoomBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bjy_base_activity_live_room)
        enterRoom()
    }
}
