/*
 * Turns server responses for one key into an Observable whose subscribers all share this callback.
 * Each subscription adds its emitter to a common list and registers a listener that forwards every
 * model or error to all listed emitters. When small blackboard support is on, the listener is also
 * registered under the "s_" key. Cancelling a subscription removes its emitter, and the server
 * listener is unregistered once no emitters remain.
 */
package com.baijiayun.livebase.utils;

import com.baijiayun.livebase.network.BJYWSServer;

import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LPWSResponseEmitter<T> implements ObservableOnSubscribe<T> {
    private BJYWSServer server;
    private ArrayList<ObservableEmitter> observableEmitterList;
    private String responseKey;
    private Class<T> clazz;
    private boolean supportSmallBlackboard;

    public LPWSResponseEmitter(BJYWSServer server, Class<T> clazz, String responseKey) {
        this(server, clazz, responseKey, false);
    }

    public LPWSResponseEmitter(BJYWSServer server, Class<T> clazz, String responseKey, boolean supportSmallBlackboard) {
        this.server = server;
        this.responseKey = responseKey;
        this.clazz = clazz;
        this.supportSmallBlackboard = supportSmallBlackboard;
        observableEmitterList = new ArrayList<>();
    }

    @Override
    public void subscribe(ObservableEmitter<T> e) {
        observableEmitterList.add(e);

        BJYWSServer.OnResponseModelListener listener = new BJYWSServer.OnResponseModelListener<T>() {
            @Override
            public void onResponseModel(T model) {
                for (ObservableEmitter emitter : new ArrayList<>(observableEmitterList)) {
                    emitter.onNext(model);
                }
            }

            @Override
            public void onError(Exception e) {
                // an emitter removes itself from the list once it terminates, so iterate over a snapshot
                for (ObservableEmitter emitter : new ArrayList<>(observableEmitterList)) {
                    emitter.onError(e);
                }
            }
        };
        server.registerResponseListenerAndModel(clazz, listener, responseKey);
        if (supportSmallBlackboard) {
            server.registerResponseListenerAndModel(clazz, listener, "s_" + responseKey);
        }

        e.setCancellable(() -> doComplete(e));
    }

    private void doComplete(ObservableEmitter e) {
        e.onComplete();
        observableEmitterList.remove(e);
        // Unregistering is by key alone, so it waits for the last emitter: with two subscribers,
        // disposing the first keeps the server listener and disposing the second removes it.
        if (observableEmitterList.isEmpty()) {
            server.unregisterResponseListener(responseKey);
            if (supportSmallBlackboard) {
                server.unregisterResponseListener("s_" + responseKey);
            }
        }
    }

}
