package com.baijiayun.liveuiee

import android.os.Bundle
import android.view.View
import com.baijiayun.liveuibase.chat.DiscussionFragment
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuiee.databinding.BjyEeActivityLiveRoomBinding

/**
 * The host of the enterprise template's rooms.
 */
class LiveEERoomActivity : LiveRoomBaseActivity() {
    lateinit var binding: BjyEeActivityLiveRoomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BjyEeActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        routerViewModel.isLiveEE = true
        // The discussion (the room's chat) sits in its container; its exit button closes it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.discussionFragmentContainer.id, DiscussionFragment(DiscussionFragmentAction(this))).commit()
        }
        routerViewModel.action2Discussion.observe(this) {
            binding.discussionFragmentContainer.visibility = if (it == false) View.GONE else View.VISIBLE
        }
        enterRoom()
    }
}
