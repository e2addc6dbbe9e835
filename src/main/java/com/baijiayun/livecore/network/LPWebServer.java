package com.baijiayun.livecore.network;

import com.baijiayun.livecore.models.LPEnterRoomModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.network.model.LPShortResult;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The room's HTTP API (Retrofit, at LiveSDK's domain; answers are {code, msg, data}).
 */
public interface LPWebServer {

    /**
     * One page of the graphic live feed of a room; page 0 asks for the newest, and the answer
     * names the page it is (pages count from 1, the oldest).
     */
    @GET("room/graphic_live")
    Observable<LPShortResult<LPGraphicLiveDataModel>> requestGraphicLiveData(@Query("room_id") String roomId,
            @Query("token") String roomToken, @Query("page") int page);

    /**
     * The room and the user that a join code, or a room id with its sign, names, and the token
     * that logs the user in on the room server.
     */
    @POST("room/enter")
    Observable<LPShortResult<LPEnterRoomModel>> requestEnterRoom(@Body JsonObject request);
}
