package com.baijiayun.liveuiee

import android.content.Intent
import android.view.View
import com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorDialog
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.chat.DiscussionFragment
import com.baijiayun.liveuiee.databinding.BjyEeActivityLiveRoomBinding

/**
 * The host of the enterprise template's rooms.
 */
class LiveEERoomActivity : LiveRoomActivity() {
    lateinit var binding: BjyEeActivityLiveRoomBinding
    /** The screen mirror dialog, made on the first open of the more menu's projection entry. */
    var screenMirrorDialog: ScreenMirrorDialog? = null

    /** The mirror dialog's QR scan starts from this activity (ZxingUtils.startScan); its result goes on to the dialog. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        screenMirrorDialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setContentView() {
        binding = BjyEeActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        routerViewModel.isLiveEE = true
        routerViewModel.action2Discussion.observe(this) {
            binding.discussionFragmentContainer.visibility = if (it == false) View.GONE else View.VISIBLE
        }
    }

    /**
     * The discussion (the room's chat) sits in its container; its exit button closes it. The main
     * video panel sits in its own.
     */
    override fun navigateToMain() {
        if (supportFragmentManager.findFragmentById(binding.discussionFragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.discussionFragmentContainer.id, DiscussionFragment(DiscussionFragmentAction(this))).commit()
        }
        if (supportFragmentManager.findFragmentById(binding.mainVideoFragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.mainVideoFragmentContainer.id, LiveEEMainVideoFragment.newInstance()).commit()
        }
    }
}
