package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/** How many users publish audio or video in the room now. */
fun getMediaUserCount(liveRoom: LiveRoom) = liveRoom.speakQueueVM.activeUserList.count { it.isAudioOn || it.isVideoOn }

/** Whether the courseware, not the video, is the room's main view (partner config is_video_main 0). */
fun isPPTMode(routerViewModel: RouterViewModel) = routerViewModel.liveRoom.partnerConfig.isVideoMain == 0
