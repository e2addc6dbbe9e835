package com.hpplay.sdk.source.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.zenleren.callback.BrowseListener;
import app.zenleren.callback.DownloadErrorHandler;
import app.zenleren.callback.PlayerApi;
import app.zenleren.callback.ResultProvider;

import callback.AuthCallback;
import callback.StateCallback;

import com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorDialogCallback;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.AudioFrameBean;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import request.RequestContext;

/**
 * Stand-in for the cast SDK's engine (a closed SDK: its service, browse, connect and mirror
 * encoder) behind the player facade {@link PlayerApi} that {@code SdkManager} drives. It binds at
 * once and answers the auth request with success; a browse finds the receivers that
 * {@link Receivers} lists and reports again on each change; a pin code or a QR payload finds the
 * receiver that shows it, and a wrong one finds none. A mirror request connects to its receiver
 * (loading, then start), and the encoder sends it a frame every 40 ms until the mirror stops;
 * audio pushed while mirroring goes to the receiver too. Callbacks come on the main thread, as
 * the SDK's do through its service. There is no USB mirror path: no USB device is ever attached.
 */
public final class CastEngine implements PlayerApi {
    /** The command codes the facade and the mirror dialog send. */
    static final int AUTH = 65540;
    static final int BROWSE = 2097154;
    static final int DEVICE_ID = 2097191;
    static final int EXTERNAL_AUDIO = 1048673;

    private static CastEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService encoder = Executors.newSingleThreadScheduledExecutor(run -> {
        Thread thread = new Thread(run, "cast-encoder");
        thread.setDaemon(true);
        return thread;
    });
    private StateCallback browseCallback;
    private DownloadErrorHandler castListener;
    private String appId;
    private boolean browsing;
    private boolean externalAudio;
    private String deviceId;
    private Receiver mirrored;
    private ScheduledFuture<?> frames;

    private CastEngine() {
        Receivers.watch(() -> main.post(() -> {
            if (browsing) {
                reportDevices();
            }
            if (mirrored != null && Receivers.get(mirrored.id) == null) {
                // The receiver went away: the mirror to it ends.
                disconnect();
            }
        }));
    }

    /** The engine module, as the SDK's module loader hands it out (one per process). */
    public static synchronized CastEngine load() {
        if (instance == null) {
            instance = new CastEngine();
        }
        return instance;
    }

    @Override
    public void connect(Context ctx, String appId, String secret, RequestContext bindCallback) {
        this.appId = appId;
        browsing = false;
        main.post(() -> bindCallback.onBind(true));
    }

    @Override
    public void sendCommand(int what, Object... objects) {
        if (what == AUTH) {
            AuthCallback auth = (AuthCallback) objects[0];
            main.post(() -> auth.onAuthSuccess(appId, ""));
        } else if (what == BROWSE) {
            boolean useZenleren = false;
            try {
                useZenleren = new JSONObject((String) objects[0]).optBoolean("useZenleren");
            } catch (Exception e) {
                // No settings: nothing to look for.
            }
            browsing = useZenleren;
            main.post(this::reportDevices);
        } else if (what == DEVICE_ID) {
            deviceId = String.valueOf(objects[1]);
        } else if (what == EXTERNAL_AUDIO) {
            externalAudio = (Boolean) objects[0];
        }
    }

    private void reportDevices() {
        List<LelinkServiceInfo> found = new ArrayList<>();
        if (browsing) {
            for (Receiver receiver : Receivers.all()) {
                found.add(receiver.info);
            }
        }
        if (browseCallback != null) {
            browseCallback.onDeviceList(1, found);
        }
    }

    /** Looks up the receiver that shows this QR payload. */
    @Override
    public void parseQrCode(String payload, ScreenMirrorDialogCallback listener) {
        Receiver receiver = Receivers.byQr(payload);
        main.post(() -> listener.onDeviceInfo(receiver == null ? 0 : 1, receiver == null ? null : receiver.info));
    }

    /** Looks up the receiver that shows this pin code. */
    @Override
    public void parsePinCode(String pin, ScreenMirrorDialogCallback listener) {
        Receiver receiver = Receivers.byPin(pin);
        main.post(() -> listener.onDeviceInfo(receiver == null ? 0 : 1, receiver == null ? null : receiver.info));
    }

    /** Starts a mirror to the request's receiver: loading, then start, or an error if it is gone. */
    @Override
    public void setPlayerInfo(LelinkPlayerInfo info) {
        CastBean bean = new CastBean(info.a);
        Receiver receiver = info.a == null ? null : Receivers.get(info.a.a.id);
        DownloadErrorHandler listener = castListener;
        if (receiver == null || !info.s) {
            // The receiver is not on the network (210004).
            main.post(() -> listener.onError(bean, 1, 210004));
            return;
        }
        main.post(() -> listener.onLoading(bean));
        main.post(() -> {
            mirrored = receiver;
            receiver.startMirror();
            frames = encoder.scheduleAtFixedRate(() -> receiver.frame(new byte[4096]), 0, 40, TimeUnit.MILLISECONDS);
            listener.onStart(bean);
        });
    }

    @Override
    public Object invoke(Object... objects) {
        return String.valueOf(mirrored != null);
    }

    /** Stops the mirror that runs, if any. */
    @Override
    public void disconnect() {
        Receiver receiver = mirrored;
        if (receiver == null) {
            return;
        }
        mirrored = null;
        frames.cancel(false);
        receiver.stopMirror();
        if (castListener != null) {
            castListener.onStop(new CastBean(receiver.info));
        }
    }

    @Override
    public void pushAudio(byte[] bytes, AudioFrameBean bean) {
        Receiver receiver = mirrored;
        if (receiver != null && externalAudio) {
            receiver.audio(bytes, bean.b);
        }
    }

    @Override
    public void setCastListener(DownloadErrorHandler listener) {
        castListener = listener;
    }

    @Override
    public void setCallback(StateCallback callback) {
        browseCallback = callback;
    }

    @Override
    public void setBrowseListener(BrowseListener listener) {
    }

    @Override
    public void setResultProvider(ResultProvider listener) {
    }

    @Override
    public void setMuted(boolean mute, boolean isLava) {
    }
}
