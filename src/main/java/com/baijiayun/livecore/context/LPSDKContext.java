package com.baijiayun.livecore.context;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.models.LPRoomInfo;
import com.baijiayun.livecore.network.LPRoomServer;
import com.baijiayun.livecore.network.LPWebServer;
import com.baijiayun.livecore.viewmodels.impl.LPGlobalViewModel;

/**
 * What the view models of one room share: the room, its token, its HTTP API, its WebSocket and the
 * global view model that receives the room-wide streams.
 */
public interface LPSDKContext {

    LPGlobalViewModel getGlobalVM();

    LPRoomInfo getRoomInfo();

    String getRoomToken();

    LPWebServer getWebServer();

    /** The room's WebSocket: send frames, listen by message_type. */
    LPRoomServer getRoomServer();

    /** The user who entered the room on this client. */
    LPUserModel getCurrentUser();
}
