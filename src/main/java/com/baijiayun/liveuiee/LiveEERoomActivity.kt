package com.baijiayun.liveuiee

import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuiee.databinding.BjyEeActivityLiveRoomBinding

/**
 * The host of the enterprise template's rooms.
 */
class LiveEERoomActivity : LiveRoomActivity() {
    lateinit var binding: BjyEeActivityLiveRoomBinding

    override fun setContentView() {
        binding = BjyEeActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        routerViewModel.isLiveEE = true
    }
}
