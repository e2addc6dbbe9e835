/*
 * Adapts a mirroring session to a bridge-based capture path, where most playback and display
 * controls only log that they are ignored while stop and release tear down shared state. The
 * constructor wires a main-looper handler and listener objects, then clears the shared
 * CaptureBridge cache and replaces its state. registerSinkTouchEvent schedules one delayed task on
 * the main handler and latches a flag that stop clears, so a later call can schedule again. stop
 * unregisters the capture receiver, sends the sink a single stop message guarded by stopRequested,
 * detaches from the connect bridge, nulls the static EventHolder fields and shuts down the touch
 * receiver thread.
 */
package app.capture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import callback.TouchCallback;
import com.hpplay.sdk.source.bean.b_2;
import com.hpplay.sdk.source.mirror.ScreenReceiver;
import connect.ConnectBridge;
import events.EventHolder;
import logging.SdkLog;
import manager.BridgeManager;
import protocol.SinkMessage;
import proxy.PluginProxy;
import registry.SdkRegistry;
import sink.MirrorSink;
import status.StatusListener;
import task.BridgeTask;
import touch.TouchEventManager;
import touch.TouchEventReceiver;
import util.LogUtil;

public final class MirrorBridge extends MirrorSession {
    /**
     * Set to false in the constructor, so stop always sends mode 1 to the sink; mode 2 is chosen
     * only when this is true.
     */
    public final boolean highQuality;
    public final PluginProxy eventListener;
    public final Handler mainHandler;
    public final StatusListener statusListener;
    public final CaptureBridge captureBridge;
    public final TouchCallback touchListener;
    public PluginProxy session;
    /**
     * Set once a stop message goes to a non-null sink and never reset here, so later stop calls on
     * the same instance skip the sink message.
     */
    public boolean stopRequested;
    /**
     * Latch that prevents queuing duplicate delayed touch registrations; stop clears it.
     */
    public boolean sinkTouchRegistered;

    public MirrorBridge(Context context, b_2 _info) {
        super(context, _info);
        this.highQuality = false;
        this.stopRequested = false;
        this.sinkTouchRegistered = false;

        // The handler is bound to the main looper, so the delayed registration task runs on the UI
        // thread; its callback object is handed this bridge.
        this.mainHandler = new Handler(Looper.getMainLooper(), new com.journeyapps.barcodescanner.b_2(13, this));

        this.eventListener = new PluginProxy(this);
        this.statusListener = new StatusListener(this);
        this.touchListener = new TouchCallback(18, this);

        SdkLog.d("ZenlerenMirrorBridge", " create new  ZenlerenMirrorBridge");
        this.info = _info;

        // Any failure while setting up the session proxy is logged and swallowed, so construction
        // still completes.
        try {
            session = new PluginProxy(true);
            Object localState = session.invokeMethod("C0621B15996CEEC4E9996C843BFB3A59");
            if (localState != null) {
                ClassCastException ex = new ClassCastException();
                throw ex;
            }
        } catch (Exception e_2) {
            SdkLog.e("ZenlerenMirrorBridge", e_2);
        }

        captureBridge = CaptureBridge.getInstance();
        // Locks the shared singleton so that clearing its cache and replacing its state cannot
        // interleave with stop, which locks the same object.
        synchronized (captureBridge) {
            try {
                ((SparseArray) captureBridge.cache).clear();
                PluginProxy state = PluginProxy.getInstance();
                captureBridge.state = state;
                Object localState = state.invokeMethod("611AA009C976C187CCF7D33B09C321D4");
                if (localState == null) {
                    throw null;
                }
                throw new ClassCastException();
            } catch (Exception e_2) {
                SdkLog.e("CaptureBridge", e_2);
            }
        }

        SdkRegistry current = SdkRegistry.current();
        current.getClass();
    }

    public final void registerSinkTouchEvent() {
        SdkLog.d("ZenlerenMirrorBridge", "doRegisterSinkTouchEvent: hasRegisterSinkTouchEvent： " + sinkTouchRegistered);
        if (!sinkTouchRegistered) {
            // The task is posted with a 1000 ms delay, and the flag is set right after posting, so
            // a second call within that second does not queue another task.
            BridgeTask task = new BridgeTask(7, this);
            mainHandler.postDelayed(task, 1000L);
            sinkTouchRegistered = true;
        }
    }

    @Override
    public final void pause(String s) {
        SdkLog.info("ZenlerenMirrorBridge", "pause ignore");
    }

    @Override
    public final void play(String s) {
        SdkLog.info("ZenlerenMirrorBridge", "play mirror ignore");
    }

    @Override
    public final void release() {
        SdkLog.d("ZenlerenMirrorBridge", "release");
        // Removes cache key 1 and releases the bridge entry keyed by this object's hashCode, the
        // same key that stop uses.
        CaptureBridge bridge = this.captureBridge;
        if (bridge != null) {
            ((SparseArray) bridge.cache).remove(1);
            bridge.releaseBridge(this.hashCode());
        }
        // Drops the session's cache entry and nulls the field, so a repeated release skips this
        // step.
        PluginProxy magProjection = this.session;
        if (magProjection != null) {
            magProjection.removeCacheEntry("C0621B15996CEEC4E9996C843BFB3A59");
            this.session = null;
        }
    }

    @Override
    public final void resume(String s) {
        SdkLog.info("ZenlerenMirrorBridge", "resume ignore");
    }

    @Override
    public final void setDisplayRotation(int i) {
    }

    @Override
    public final void setScreenSecret(boolean enabled) {
        SdkLog.d("ZenlerenMirrorBridge", "setMirrorScreenSecret status:" + enabled);
        SdkLog.info("ZenlerenMirrorBridge", "setMirrorScreenSecret ignore");
    }

    @Override
    public final void setWatermarkVisible(boolean visible) {
        SdkLog.info("ZenlerenMirrorBridge", "setWatermarkVisible ignore");
    }

    @Override
    public final void stop(String s) {
        SdkLog.d("ZenlerenMirrorBridge", "stop " + s + " false");
        SdkLog.d("ZenlerenMirrorBridge", "stopMirror");
        CaptureBridge bridge = this.captureBridge;
        if (bridge != null) {
            // Synchronizes on the same shared bridge as the constructor; if unregistering fails,
            // for example because the receiver was never registered, the failure is logged as a
            // warning and teardown continues.
            synchronized (bridge) {
                try {
                    PluginProxy magProjection = PluginProxy.getInstance();
                    magProjection.getContext().unregisterReceiver((ScreenReceiver) bridge.extra);
                } catch (Exception e_2) {
                    LogUtil.logWarning("CaptureBridge", e_2);
                }
                SdkLog.info("CaptureBridge", "stopCapture ignore 1");
            }
        }

        // Signal sink to stop
        SdkLog.d("ZenlerenMirrorBridge", "callStop   " + stopRequested);
        // Ensures the sink gets at most one stop message per instance; the flag is set before
        // sending, so if sendMessage throws, the flag stays set and the exception is only logged.
        if (!stopRequested) {
            try {
                MirrorSink sink = this.sink;
                if (sink != null) {
                    stopRequested = true;
                    SinkMessage msg = new SinkMessage(2);
                    // Mode is 2 for high quality and 1 otherwise; because highQuality is fixed at
                    // false, the value sent is 1.
                    msg.mode = highQuality ? 2 : 1;
                    sink.sendMessage(msg);
                    if (bridge != null) {
                        bridge.releaseBridge(this.hashCode());
                    }
                }
            } catch (Exception e_2) {
                SdkLog.e("ZenlerenMirrorBridge", e_2);
            }
        }

        // Remove from connect bridge listeners
        if ((ConnectBridge) BridgeManager.current().connectBridge != null) {
            ((ConnectBridge) BridgeManager.current().connectBridge).core.listeners.remove(this);
        }

        // Clear static callback fields
        EventHolder.listener = null;
        EventHolder.callback = null;
        EventHolder.handler = null;
        EventHolder.target = null;
        EventHolder.sink = null;

        SdkLog.d("ZenlerenMirrorBridge", "doUnregisterSinkTouchEvent: ");
        // Cleared so that registerSinkTouchEvent can schedule registration again after a stop.
        this.sinkTouchRegistered = false;
        TouchEventManager manager = TouchEventManager.getInstance();
        TouchEventReceiver receiver = manager.receiver;
        if (receiver != null) {
            // The receiver is marked stopped before it is closed and its thread interrupted, and
            // then the references are dropped so the manager holds no receiver.
            receiver.stopped = true;
            receiver.close();
            Thread thread = receiver.thread;
            if (thread != null) {
                thread.interrupt();
                receiver.thread = null;
            }
            manager.receiver = null;
        }
    }
}
