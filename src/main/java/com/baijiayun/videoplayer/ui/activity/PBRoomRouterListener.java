package com.baijiayun.videoplayer.ui.activity;

/** The playback room's router that presenters of its panels may be given (CommentContract.setRouter). */
public interface PBRoomRouterListener {
}
