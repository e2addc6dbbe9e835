package com.baijiayun.livecore.network;

import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;

import io.reactivex.Observable;

/**
 * The room's HTTP API.
 */
public interface LPWebServer {

    /**
     * One page of the graphic live feed of a room; page 0 is the newest.
     */
    Observable<LPGraphicLiveDataModel> requestGraphicLiveData(String roomId, String roomToken, int page);
}
