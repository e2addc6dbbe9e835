package com.baijiayun.live.ui

import android.os.Bundle
import com.baijiayun.live.ui.preview.VideoPreviewFragment
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.utils.enableVideoPreviewBeforeClass

/**
 * The triple template's room. Before class a teacher whose room allows it sees their camera's
 * preview over the main video (VideoPreviewFragment), until the class starts.
 */
open class LiveRoomTripleActivity : LiveRoomActivity() {

    override fun navigateToMain() {
        super.navigateToMain()
        if (enableVideoPreviewBeforeClass(routerViewModel) && supportFragmentManager.findFragmentByTag(PREVIEW) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.activity_live_room_main_video_container, VideoPreviewFragment.newInstance(), PREVIEW).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        routerViewModel.classStart.observe(this) {
            supportFragmentManager.findFragmentByTag(PREVIEW)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        }
    }

    private companion object {
        const val PREVIEW = "VideoPreviewFragment"
    }
}
