package com.baijiayun.liveuiee

import android.os.Bundle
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
        enterRoom()
    }
}
