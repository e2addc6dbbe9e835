/*
 * Bridges one websocket response key into RxJava Flowable subscribers. Each subscribe call adds
 * its emitter to a shared list and registers a new listener for the key, and also for the
 * "s_"-prefixed key when that flag is set. Each listener forwards every model or error to every
 * emitter in the list at that moment. Cancelling a subscription completes and removes its emitter,
 * and once the list is empty the key or keys are unregistered from the server.
 */
package com.baijiayun.livebase.utils;

import com.baijiayun.livebase.network.BJYWSServer;

import java.util.ArrayList;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class LPWSResponseEmitterFlowable<T> implements FlowableOnSubscribe<T> {

    /**
     * Shared by every listener that subscribe registers, so one incoming model reaches all live
     * subscribers.
     */
    private ArrayList<FlowableEmitter> flowableEmitterList;

    private String responseKey;

    private BJYWSServer server;

    private Class<T> clazz;

    /**
     * When true, every registration and unregistration is repeated for the key prefixed with "s_".
     */
    private boolean supportSmallBlackboard;

    public LPWSResponseEmitterFlowable(BJYWSServer server, Class clazz, String responseKey) {
        this(server, clazz, responseKey, false);
    }

    public LPWSResponseEmitterFlowable(BJYWSServer server, Class clazz, String responseKey, boolean supportSmallBlackboard) {
        this.server = server;
        this.responseKey = responseKey;
        this.clazz = clazz;
        this.supportSmallBlackboard = supportSmallBlackboard;
        flowableEmitterList = new ArrayList<>();
    }

    @Override
    public void subscribe(final FlowableEmitter<T> emitter) {
        flowableEmitterList.add(emitter);
        BJYWSServer.OnResponseModelListener<T> modelListener = new BJYWSServer.OnResponseModelListener<T>() {
            @Override
            public void onResponseModel(T t) {
                // Iterating a copy keeps a ConcurrentModificationException from being thrown if an
                // emitter is removed from the list while the loop runs.
                for (FlowableEmitter emitter : new ArrayList<>(flowableEmitterList)) {
                    emitter.onNext(t);
                }
            }

            @Override
            public void onError(Exception e) {
                for (FlowableEmitter emitter : new ArrayList<>(flowableEmitterList)) {
                    emitter.onError(e);
                }
            }
        };
        server.registerResponseListenerAndModel(clazz, modelListener, responseKey);
        if (supportSmallBlackboard) {
            server.registerResponseListenerAndModel(clazz, modelListener, "s_" + responseKey);
        }

        // Remove the emitter once its subscription is disposed
        emitter.setCancellable(() -> disposeEmitter(this, emitter));
    }

    /**
     * Runs as the emitter's Cancellable; whatever removeEmitter throws is rethrown unchanged
     * through sneakyThrow.
     */
    public static void disposeEmitter(LPWSResponseEmitterFlowable flowable, FlowableEmitter emitter) {
        try {
            flowable.removeEmitter(emitter);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The emitter completes before it is removed. Listeners are unregistered only when the last
     * emitter leaves, so other subscribers keep receiving.
     */
    private void removeEmitter(FlowableEmitter emitter) throws Exception {
        emitter.onComplete();
        flowableEmitterList.remove(emitter);
        if (flowableEmitterList.isEmpty()) {
            server.unregisterResponseListener(responseKey);
            if(supportSmallBlackboard){
                server.unregisterResponseListener("s_" + responseKey);
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast to E is erased, so the original throwable is thrown as it is and the method
        // never returns; the RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (E) throwable;
    }
}
