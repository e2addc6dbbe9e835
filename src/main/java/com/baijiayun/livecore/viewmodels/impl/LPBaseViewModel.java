package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.livecore.context.LPSDKContext;
import com.google.gson.JsonObject;

/**
 * Base of the room's view models: each one reads the room through the shared context.
 */
public class LPBaseViewModel {

    private final LPSDKContext lpsdkContext;

    public LPBaseViewModel(LPSDKContext lpsdkContext) {
        this.lpsdkContext = lpsdkContext;
    }

    public LPSDKContext getLPSDKContext() {
        return lpsdkContext;
    }

    /** Takes the data of a room frame. */
    protected interface FrameListener {
        void onFrame(JsonObject frame);
    }

    /** Hands the data of each room frame of this message type to the listener. */
    protected void listen(String messageType, FrameListener listener) {
        lpsdkContext.getRoomServer().registerResponseListenerAndModel(LPJsonModel.class,
                new BJYWSServer.OnResponseModelListener<LPJsonModel>() {
                    @Override
                    public void onResponseModel(LPJsonModel model) {
                        listener.onFrame(model.data);
                    }

                    @Override
                    public void onError(Exception exception) {
                    }
                }, messageType);
    }

    /** Sends a frame of this message type over the room socket. */
    protected void send(String messageType, JsonObject frame) {
        lpsdkContext.getRoomServer().send(messageType, frame);
    }

    /**
     * Releases what the view model holds; this base holds nothing of its own.
     */
    public void destroy() {
    }
}
