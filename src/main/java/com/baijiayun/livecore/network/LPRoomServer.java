package com.baijiayun.livecore.network;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.context.LPException;
import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.webscoket.IBJNetworkClient;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The room's WebSocket: each frame it receives goes to the listener registered under its
 * message_type; a broken connection goes to onFailure as an LPException.
 */
public class LPRoomServer extends BJYWSServer implements IBJNetworkClient {

    private final WebSocket webSocket;
    /** Set once this side closes the socket; a close the server starts is a lost connection. */
    private volatile boolean closing;

    public LPRoomServer(String url, Consumer<LPException> onFailure) {
        gson = LPJsonUtils.gson;
        webSocket = OkHttpClientSingleton.getInstance().newWebSocket(new Request.Builder().url(url).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        LPRoomServer.this.onMessage(LPRoomServer.this, LPJsonUtils.toJsonObject(text));
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        if (!closing) {
                            // Answers the server's close, so that later sends fail at once.
                            webSocket.close(1000, null);
                            onFailure(webSocket, new java.io.IOException("the room server closed the connection: " + code + " " + reason), null);
                        }
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        try {
                            onFailure.accept(new LPException(LPError.CODE_ERROR_ROOMSERVER_LOSE_CONNECTION, t.getMessage()));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /** Sends the frame under the given message_type; false when the socket is closing or closed. */
    public boolean send(String messageType, JsonObject frame) {
        frame.addProperty(LP_WS_KEY_MESSAGE_TYPE, messageType);
        return webSocket.send(frame.toString());
    }

    public void close() {
        closing = true;
        webSocket.close(1000, null);
    }
}
