/*
 * Routes incoming websocket JSON messages to typed listeners keyed by their message_type value.
 * Callers register a target class and a listener per key; onMessage looks up the key, builds a
 * model and passes it to that listener, and messages of unregistered types are dropped.
 * Registering the same key again replaces the earlier listener. The gson field has to be set
 * before any message whose registered class is not LPJsonModel arrives, since that path parses
 * with it.
 */
package com.baijiayun.livebase.network;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.network.webscoket.IBJNetworkClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;

public class BJYWSServer {

    protected static final String LP_WS_KEY_MESSAGE_TYPE = "message_type";
    protected Gson gson;
    protected ConcurrentHashMap<String, ResponseListener> responseListeners = new ConcurrentHashMap<>();

    public interface OnResponseModelListener<T> {
        void onResponseModel(T model);

        void onError(Exception exception);
    }

    public static class ResponseListener {
        public String responseKey;
        public Class clazz;
        public OnResponseModelListener listener;
    }

    /**
     * Stores the class and listener under responseKey; the key must match the message_type value
     * of the messages to receive.
     */
    public <T> void registerResponseListenerAndModel(Class<T> clazz, OnResponseModelListener<T> listener, String responseKey) {
        ResponseListener responseListener = new ResponseListener();
        responseListener.responseKey = responseKey;
        responseListener.clazz = clazz;
        responseListener.listener = listener;
        responseListeners.put(responseKey, responseListener);
    }

    public <T> void unregisterResponseListener(String responseKey) {
        responseListeners.remove(responseKey);
    }

    public void onMessage(IBJNetworkClient client, JsonObject jsonMessage) {
        // A message without message_type makes get return null, so this line throws before any
        // lookup.
        String messageType = jsonMessage.get(LP_WS_KEY_MESSAGE_TYPE).getAsString();
        ResponseListener responseListener = responseListeners.get(messageType);
        if (responseListener != null && responseListener.clazz != null) {
            LPDataModel model;
            // An LPJsonModel target skips parsing and gets the whole message as data; any other
            // class is parsed by Gson and cast to LPDataModel, so it must extend that class.
            if (LPJsonModel.class.equals(responseListener.clazz)) {
                model = new LPJsonModel();
                ((LPJsonModel) model).data = jsonMessage;
            } else {
                model = (LPDataModel) gson.fromJson(jsonMessage, responseListener.clazz);
            }
            // Parsing errors are thrown out of onMessage rather than passed to onError.
            if (responseListener.listener != null) {
                responseListener.listener.onResponseModel(model);
            }
        }
    }
}
