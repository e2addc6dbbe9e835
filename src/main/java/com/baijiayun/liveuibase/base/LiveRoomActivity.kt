package com.baijiayun.liveuibase.base

import android.os.Bundle
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.chat.ChatPadFragment

/**
 * The host of the triple template's rooms.
 */
abstract class LiveRoomActivity : LiveRoomBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bjy_base_activity_live_room)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.activity_live_room_chat_container, ChatPadFragment()).commit()
        }
        enterRoom()
    }
}
