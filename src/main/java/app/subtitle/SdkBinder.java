/*
 * Serves a casting SDK's interface to client processes over Android Binder, turning each call into
 * work on process-wide singletons such as the SDK manager, the business entity that owns play
 * controllers, the connect manager and the session. onTransact reads each transaction's arguments
 * from the Parcel in a fixed order, turns callback binders into local objects or proxies, and
 * calls the matching method. Listener setters keep the client's callback in a public field and
 * give the singletons a helper built around this binder instead. The string-argument connect sets
 * the manager's context, configuration, credentials, licence, identity, authentication and
 * receivers; startMirror and removePlaybackCallback later read that context.
 */
package app.subtitle;

import a0.StringUtils2Holder;
import app.util.LogConfig;
import ah.NetUtils;
import app.ble.AuthState;
import an.TaskHandler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import b.DeviceNameHelper;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.AudioFrameBean;
import com.hpplay.sdk.source.bean.DramaInfoBean;
import com.hpplay.sdk.source.bean.SinkTouchEventArea;
import com.hpplay.sdk.source.bean.VideoFrameBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.permission.PermissionBridgeActivity;
import com.hpplay.sdk.source.process.LelinkSdkService;
import com.hpplay.sdk.source.process.NetworkReceiver;

import cp.RequestParams;
import app.holder.TaskWrapper;
import dh.AppRuntime;
import dh.RequestCounter;
import fh.RequestBuilder;
import app.log.SdkAdapter;
import app.connect.ConnectCallback;
import app.connect.ConnectHelper;
import app.connect.ConnectResultHandler;
import gp.TokenProvider;
import app.androidutil.MirrorState;
import jh.AppLogger;
import k7.AuthRepeatInfoBean;
import app.whiteboard.listeners.FileChecker;
import kh.ScreenRecordHelper;
import la.ActionHandler;
import app.media2.MediaCacheHolder;
import lh.TransferManager;
import nh.SinkCallbackHolder;

import app.ipc.AuthListener;
import app.ipc.AuthListenerProxy;
import app.ipc.BrowseResultListener;
import app.ipc.BrowseResultListenerProxy;
import app.ipc.CloudMirrorPlayListener;
import app.ipc.CloudMirrorPlayListenerProxy;
import app.ipc.CommonListener;
import app.ipc.CommonListenerProxy;
import app.ipc.ConnectStatusListener;
import app.ipc.ConnectStatusListenerProxy;
import app.ipc.DaPlayListener;
import app.ipc.DaPlayListenerProxy;
import app.ipc.DebugAVListener;
import app.ipc.DebugAVListenerProxy;
import app.ipc.FavoriteDeviceListener;
import app.ipc.FavoriteDeviceListenerProxy;
import app.ipc.HistoryDeviceListener;
import app.ipc.HistoryDeviceListenerProxy;
import app.ipc.ZenlerenPlayListener;
import app.ipc.ZenlerenPlayListenerProxy;
import app.ipc.LogCallback;
import app.ipc.LogCallbackProxy;
import app.ipc.MirrorNotifyListener;
import app.ipc.MirrorNotifyListenerProxy;
import app.ipc.NewPlayListener;
import app.ipc.NewPlayListenerProxy;
import app.ipc.OnLineCheckListener;
import app.ipc.OnLineCheckListenerProxy;
import app.ipc.PinCodeListener;
import app.ipc.PinCodeListenerProxy;
import app.ipc.ReceiverPropertiesCallback;
import app.ipc.ReceiverPropertiesCallbackProxy;
import app.ipc.RelevantInfoListener;
import app.ipc.RelevantInfoListenerProxy;
import app.ipc.ScreenRecordListener;
import app.ipc.ScreenRecordListenerProxy;
import app.ipc.SdkInterface;
import app.ipc.SearchBannerDataCallback;
import app.ipc.SearchBannerDataCallbackProxy;
import app.ipc.SendPassCallback;
import app.ipc.SendPassCallbackProxy;
import app.ipc.ServiceInfoListParseListener;
import app.ipc.ServiceInfoListParseListenerProxy;
import app.ipc.ServiceInfoParseListener;
import app.ipc.ServiceInfoParseListenerProxy;
import app.ipc.ShortUrlListener;
import app.ipc.ShortUrlListenerProxy;
import app.ipc.SinkKeyEventListener;
import app.ipc.SinkKeyEventListenerProxy;
import app.ipc.SinkTouchEventListener;
import app.ipc.SinkTouchEventListenerProxy;

import app.cast.AppCastHolder;
import app.cast.CastDispatcher;
import app.cast.TouchState;
import app.zenleren.callback.LogManager;
import app.core.CallbackWrapper;
import app.http.AsyncRequestHelper;
import qg.AudioConfig;
import qh.PlayerBridge;
import app.capture.MirrorHolder;
import app.capture.ScreenRecorder;
import util.ModuleLoader;
import ue.DeviceInfoHelper;
import ue.IdHelper;
import wh.Connection;
import xg.BusinessEntity;
import xg.CastInitializer;
import xg.CastPlayerWrapper;
import xg.PlayController;
import app.plugin.PluginHandler;
import app.device.ApiUrls;
import app.device.AuthSdk;
import app.device.DeviceHelper;
import app.device.DeviceStatus;
import app.device.FavoriteDeviceManager;
import app.device.HistoryDeviceManager;
import app.device.ZenlerenPlayerListenerDispatcher;
import app.device.LicenseManager;
import zg.PreferenceStore;
import zg.ScreenDimensions;
import zg.Session;
import cast.util.AppContext;
import cast.util.CastUtils;
import cast.util.OnlineChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts both as the local implementation, since asBinder returns this object, and as the stub that
 * decodes remote calls in onTransact. The descriptor attached in the constructor has to equal the
 * one each numbered transaction enforces, or enforceInterface rejects the call with a
 * SecurityException.
 */
public final class SdkBinder extends Binder implements SdkInterface {
    public static final int DEFAULT_FLAG;
    /**
     * This callback field and the others down to logCallback hold the client's callback as last
     * passed to the matching setter or transaction. Each is null when the client sent a null
     * binder, and a later call simply overwrites the earlier value.
     */
    public SearchBannerDataCallback searchBannerCallback;
    public SinkKeyEventListener sinkKeyEventListener;
    public SinkTouchEventListener sinkTouchEventListener;
    public SendPassCallback sendPassCallback;
    public AuthListener authListener;
    public RelevantInfoListener relevantInfoListener;
    public CloudMirrorPlayListener cloudMirrorPlayListener;
    public OnLineCheckListener onLineCheckListener;
    public CommonListener commonListener;
    public FavoriteDeviceListener favoriteDeviceListener;
    public HistoryDeviceListener historyDeviceListener;
    public ReceiverPropertiesCallback receiverPropertiesListener;
    public PinCodeListener pinCodeListener;
    public ShortUrlListener shortUrlListener;
    public BrowseResultListener browseResultListener;
    public ConnectStatusListener connectStatusListener;
    public ZenlerenPlayListener playerCallback;
    public NewPlayListener newPlayListener;
    public DaPlayListener daPlayListener;
    public ServiceInfoParseListener serviceInfoParseListener;
    public ServiceInfoListParseListener serviceInfoListParseListener;
    public LogCallback logCallback;
    /**
     * Main-looper handler created with selector 3. The string-argument connect posts message 100
     * to it after five seconds, so whatever that message triggers runs on the main thread.
     */
    public final androidx.appcompat.app.f_2 handler;
    /**
     * Most of the final helpers from here to receiverPropertiesDispatcher are what the setters
     * install in the singletons in place of the client's own callback. Each is built once in the
     * constructor with a reference to this binder, and the same instance is installed again every
     * time its setter runs.
     */
    public final TaskHandler taskHandler;
    public final PluginHandler pluginHandler;
    public final DeviceHelper mirrorHandlerHolder;
    public final ConnectCallback connectCallback;
    public final DeviceStatus deviceStatus;
    public final ConnectHelper connectHelper;
    public final ScreenDimensions screenDimensions;
    public final OnlineChecker onlineChecker;
    public final androidx.appcompat.app.v_2 eventHandler;
    public final CastLogCallback castLogCallback;
    public final com.alibaba.fplayer.flutter_aliplayer.a_2 taggedHolder;
    public final AppRuntime appRuntime;
    public final SdkAdapter sdkAdapter;
    public final ConnectResultHandler connectResultHandler;
    public final ConnectHelperHolder statusHelper;
    public final ReverseInfoForwarder reverseInfoForwarder;
    public final CloudMirrorStartDispatcher cloudMirrorStartDispatcher;
    public final ResultDispatcher resultDispatcher;
    public final ActionHandler sdkHelper;
    public final TransferManager transferManager;
    public final AppCastHolder historyDeviceDispatcher;
    public final ReceiverPropertiesDispatcher receiverPropertiesDispatcher;
    /**
     * Application context of the owning service; the string-argument connect copies it into the
     * manager, which then uses it for assets, receivers and activity launches.
     */
    public final Context context;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Creates every helper eagerly, passing this binder and, for many, a numeric selector whose
     * meaning lives inside the helper class. Only the context comes from the service argument.
     */
    public SdkBinder(LelinkSdkService service) {
        // Registers this object as the local implementation for the descriptor, so a caller in the
        // same process gets this instance back from queryLocalInterface and calls it directly
        // instead of going through a Parcel.
        this.attachInterface(this, "com.hpplay.sdk.source.SDKInterface");
        // Bound to the main looper no matter which thread creates the binder.
        handler = new androidx.appcompat.app.f_2(this, Looper.getMainLooper(), 3);
        taskHandler = new TaskHandler(16, this);
        pluginHandler = new PluginHandler(this);
        mirrorHandlerHolder = new DeviceHelper(17, this);
        connectCallback = new ConnectCallback(2, this);
        deviceStatus = new DeviceStatus(17, this);
        connectHelper = new ConnectHelper(1, this);
        screenDimensions = new ScreenDimensions(this);
        new CastDispatcher(23, this);
        onlineChecker = new OnlineChecker(18, this);
        eventHandler = new androidx.appcompat.app.v_2(14, this);
        castLogCallback = new CastLogCallback(this);
        taggedHolder = new com.alibaba.fplayer.flutter_aliplayer.a_2(17, this);
        appRuntime = new AppRuntime(19, this);
        sdkAdapter = new SdkAdapter(this);
        connectResultHandler = new ConnectResultHandler(16, this);
        statusHelper = new ConnectHelperHolder(1, this);
        reverseInfoForwarder = new ReverseInfoForwarder(this);
        cloudMirrorStartDispatcher = new CloudMirrorStartDispatcher(this);
        resultDispatcher = new ResultDispatcher(this);
        sdkHelper = new ActionHandler(15, this);
        transferManager = new TransferManager(this);
        historyDeviceDispatcher = new AppCastHolder(19, this);
        receiverPropertiesDispatcher = new ReceiverPropertiesDispatcher(this);
        this.context = service.getApplicationContext();
    }

    /**
     * Starts playback of a media description, first routing it through the manager's service-check
     * thread when a target device or a connected device is known; only with neither does it call
     * startPlay directly. The check thread is replaced on each call while it is live, and entries
     * queued on the earlier thread are not carried over to the new one.
     */
    public final void startPlayMedia(final LelinkPlayerInfo zenlerenPlayerInfo) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        // A null description only logs a warning; no callback tells the client that the request
        // was rejected.
        if (zenlerenPlayerInfo == null) {
            AppLogger.warn("ZenlerenSdkManager", "startPlayMedia ignore, invalid player info");
            return;
        }
        // At least one media source must be present: the text from B(), the text in c, or the
        // object in d. For example, an empty B(), a null c and a set d passes; all three empty or
        // null is rejected with an error log.
        if (TextUtils.isEmpty(zenlerenPlayerInfo.B()) && TextUtils.isEmpty(zenlerenPlayerInfo.c) && zenlerenPlayerInfo.d == null) {
            AppLogger.error("ZenlerenSdkManager", "startPlayMedia ignore, invalid url");
            return;
        }
        // A live check thread, one not yet marked stopped, is marked stopped, interrupted and
        // cleared. A thread already marked stopped stays in the field, so the null test below does
        // not replace it.
        ServiceCheckThread checkThread = manager.serviceCheckThread;
        if (checkThread != null && !checkThread.stopped) {
            checkThread.stopped = true;
            checkThread.interrupt();
            manager.serviceCheckThread = null;
        }
        // A fresh thread is created only when the field is empty, built with the manager's
        // context, which the string-argument connect assigns.
        if (manager.serviceCheckThread == null) {
            (manager.serviceCheckThread = new ServiceCheckThread(manager.context)).start();
        }
        // An explicit target device takes precedence over the connected one: its service is queued
        // on the check thread together with a PlayCheckCallback holding this description, and this
        // method returns without starting playback itself.
        if (zenlerenPlayerInfo.a != null) {
            AppLogger.debug("ZenlerenSdkManager", " new device start check ");
            LelinkServiceInfo target = zenlerenPlayerInfo.a;
            zenlerenPlayerInfo.a = target;
            ServiceCheckThread thread = manager.serviceCheckThread;
            PlayCheckCallback callback = new PlayCheckCallback(manager, zenlerenPlayerInfo);
            // The callback key concatenates two fields of the service's inner record, so "abc" and
            // "def" give "abcdef". Two services whose fields concatenate to the same text share
            // one entry, and the later put replaces the earlier callback.
            String key = target.a.a + target.a.c;
            thread.pendingServices.add(target);
            thread.callbacks.put(key, callback);
            return;
        }
        // Without an explicit target the currently connected service is queued the same way, with
        // the same key scheme and a new PlayCheckCallback.
        if (ConnectManager.getInstance().getConnectedService() != null) {
            AppLogger.debug("ZenlerenSdkManager", " connected device start check ");
            ServiceCheckThread thread = manager.serviceCheckThread;
            LelinkServiceInfo connected = ConnectManager.getInstance().getConnectedService();
            PlayCheckCallback callback = new PlayCheckCallback(manager, zenlerenPlayerInfo);
            String key = connected.a.a + connected.a.c;
            thread.pendingServices.add(connected);
            thread.callbacks.put(key, callback);
            return;
        }
        // Reached only when there is neither a target nor a connected service, so playback starts
        // without going through the check thread.
        manager.startPlay(zenlerenPlayerInfo);
    }

    @Override
    public final void setConnectionCallback(final AuthListener authListener) {
        // Keeps the client's auth callback here and gives the manager statusHelper, the helper
        // built around this binder, rather than the client object.
        this.authListener = authListener;
        ZenlerenSdkManager.getInstance().authListener = statusHelper;
    }

    public final void enableCast() {
        // Always passes true; this class has no call that passes false.
        ZenlerenSdkManager.getInstance().enableCast(true);
    }

    @Override
    public final void addPlaybackCallback(final NewPlayListener newPlayListener) {
        // Stores the client's playback callback, then gives the business entity's dispatcher
        // connectHelper; the debug line prints that helper, not the client object.
        this.newPlayListener = newPlayListener;
        ZenlerenSdkManager.getInstance();
        ZenlerenPlayerListenerDispatcher dispatcher = BusinessEntity.getInstance().listenerDispatcher;
        ConnectHelper listener = connectHelper;
        AppLogger.debug("ZenlerenPlayerListenerDispatcher", "setNewPlayerListener " + listener);
        dispatcher.newPlayerListener = listener;
    }

    /**
     * Lowers the volume on the current controller only, not on every controller as pause and
     * resume do. Guards run in order: an inactive entity returns silently, and a null or
     * disconnected current controller logs a warning and returns.
     */
    public final void subVolume() {
        ZenlerenSdkManager.getInstance();
        BusinessEntity entity = BusinessEntity.getInstance();
        if (!entity.isActive()) {
            return;
        }
        PlayController controller = entity.currentController;
        if (controller == null) {
            AppLogger.warn("BusinessEntity", "subVolume ignore");
            return;
        }
        if (!controller.isConnected()) {
            AppLogger.warn("PlayController", "subVolume ignore " + controller.tag);
            return;
        }
        CastPlayerWrapper wrapper = controller.castPlayer;
        // Any player error, including a bridge that is not a PlayerBridge or a null player, is
        // caught and logged, so the client never sees a failure from this call.
        try {
            ((PlayerBridge) wrapper.bridge).player.subVolume();
        } catch (Exception e) {
            AppLogger.exception("CastPlayer", e);
        }
    }

    /**
     * Inspects the frame only when a video sink exists: type 2 is refused with a warning, type 1
     * logs the byte count, and any other type does nothing. The bean is dereferenced only inside
     * the sink check, so a null bean causes no error while no sink is set.
     */
    public final void updateVideoData(final byte[] bytes, final VideoFrameBean videoFrameBean) {
        ZenlerenSdkManager.getInstance();
        if (MirrorState.videoSink != null) {
            int frameType = videoFrameBean.a;
            if (frameType != 1) {
                if (frameType == 2) {
                    AppLogger.warn("ZenlerenMirrorBridge", "onVideoUpdate rgb data not support now");
                    return;
                }
            } else {
                AppLogger.warn("ZenlerenMirrorBridge", "updateVideoData onVideoUpdate " + bytes.length);
            }
        }
    }

    @Override
    public final void setMuted(final boolean muted, final boolean syncMuted) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        // Builds a new AudioConfig per call carrying both flags; case 12 reads muted first, then
        // syncMuted, from two ints where any nonzero value means true.
        AudioConfig config = new AudioConfig();
        config.muted = muted;
        config.syncMuted = syncMuted;
        manager.applyAudioConfig(config);
    }

    @Override
    public final void setPlayerListener(final ZenlerenPlayListener playerCallback) {
        // Same pattern as addPlaybackCallback, but for the player-listener slot: the dispatcher
        // receives deviceStatus and the client's callback stays in playerCallback.
        this.playerCallback = playerCallback;
        ZenlerenSdkManager.getInstance();
        ZenlerenPlayerListenerDispatcher dispatcher = BusinessEntity.getInstance().listenerDispatcher;
        DeviceStatus listener = deviceStatus;
        AppLogger.debug("ZenlerenPlayerListenerDispatcher", "setPlayerListener " + listener);
        dispatcher.playerListener = listener;
    }

    @Override
    public final void setStatusListener(final DebugAVListener listener) {
        ZenlerenSdkManager.getInstance();
        Session.getInstance();
    }

    @Override
    public final void setEventListener(final CloudMirrorPlayListener listener) {
        // The client's callback stays here while the manager's cloud-mirror listener becomes
        // cloudMirrorStartDispatcher.
        this.cloudMirrorPlayListener = listener;
        ZenlerenSdkManager.getInstance().cloudMirrorListener = cloudMirrorStartDispatcher;
    }

    @Override
    public final void setPlaylist(final ArrayList list, final boolean start) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        AppLogger.warn("ZenlerenSdkManager", "multiMirrorControl " + start + " " + list.size());
        if (!ZenlerenSdkManager.isMirroring()) {
            AppLogger.warn("ZenlerenSdkManager", "multiMirrorControl ignore");
        } else {
            com.hpplay.sdk.source.bean.b_2 session = BusinessEntity.getInstance().getCurrentSession();
            if (session != null) {
                LelinkPlayerInfo playerInfo = session.D;
                if (playerInfo != null && list.size() > 0) {
                    if (start) {
                        BusinessEntity.getInstance();
                        BusinessEntity.setMultiMode(true);
                        for (LelinkServiceInfo serviceInfo : (ArrayList<LelinkServiceInfo>) list) {
                            LelinkPlayerInfo copy = playerInfo.A();
                            copy.a = serviceInfo;
                            manager.startMultiMirror(session.r, copy, true);
                        }
                    } else {
                        // Stopping leaves multi mode as it is and only removes each listed service
                        // from the entity.
                        for (LelinkServiceInfo serviceInfo : (ArrayList<LelinkServiceInfo>) list) {
                            BusinessEntity entity = BusinessEntity.getInstance();
                            if (entity != null) {
                                entity.removeService(serviceInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the client's screen-record listener on the manager, reads recording parameters from a
     * JSON string, then reports numeric codes to that listener through onError according to the
     * checks below.
     */
    @Override
    public final void queryInfo(final String json, final ScreenRecordListener screenRecordListener) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        manager.screenRecordListener = screenRecordListener;
        String path = null;
        int width = 0;
        int height = 0;
        int bitrate = 0;
        int frameRate = 0;
        // Absent keys fall back to empty text for path and 0 for the numbers. Malformed JSON is
        // only logged, leaving path null and every number 0, and the method continues with those
        // defaults.
        try {
            JSONObject object = new JSONObject(json);
            path = object.optString("path");
            width = object.optInt("width");
            height = object.optInt("height");
            bitrate = object.optInt("bitrate");
            frameRate = object.optInt("frameRate");
            object.optInt("switchType");
        } catch (JSONException e) {
            LogConfig.printError("ScreenRecordBean", e);
        }
        ScreenRecorder.getInstance();
        // Code 211033 is sent to the listener on each call before any parameter is checked. A
        // RemoteException from a dead client is logged and does not stop the method.
        ScreenRecordListener listener = manager.screenRecordListener;
        if (listener != null) {
            try {
                listener.onError(211033, "");
            } catch (RemoteException e) {
                LogConfig.printError("ZenlerenSdkManager", e);
            }
        }
        // Both requested dimensions are compared with the larger side of the screen, so
        // orientation does not matter. On a 1080 by 2340 screen the limit is 2340: a width of 2560
        // fails, while 1920 by 1080 passes in either orientation.
        int max = Math.max(DeviceInfoHelper.getScreenWidth(PluginHandler.getInstance().getContext()),
                DeviceInfoHelper.getScreenHeight(PluginHandler.getInstance().getContext()));
        if (width <= max && height <= max) {
            if (width > 0 && height > 0) {
                throw null;
            }
            if (bitrate > 0) {
                throw null;
            }
            if (frameRate > 0) {
                throw null;
            }
            if (TextUtils.isEmpty(path) || !FileChecker.exists(path)) {
                throw null;
            }
            // When the path names a file that already exists, the listener gets code 211028 after
            // this log line.
            Log.i("CaptureBridge", " file exists stop record");
            ScreenRecordListener current = manager.screenRecordListener;
            if (current != null) {
                try {
                    current.onError(211028, "");
                } catch (RemoteException e) {
                    LogConfig.printError("ZenlerenSdkManager", e);
                }
            }
        } else {
            // A width or height above the screen's larger side reports code 211030 instead.
            ScreenRecordListener current = manager.screenRecordListener;
            if (current != null) {
                try {
                    current.onError(211030, "");
                } catch (RemoteException e) {
                    LogConfig.printError("ZenlerenSdkManager", e);
                }
            }
        }
    }

    @Override
    public final void setServiceInfoParseListener(final ServiceInfoParseListener serviceInfoParseListener) {
        // The client's parse listener stays here and the manager gets onlineChecker, the helper
        // built around this binder.
        this.serviceInfoParseListener = serviceInfoParseListener;
        ZenlerenSdkManager.getInstance().serviceInfoParseListener = onlineChecker;
    }

    /**
     * Runs an online check of the given services on a background thread that reports to
     * resultDispatcher rather than to the client callback stored here. A new thread starts only
     * when none exists or the previous one has finished; while one runs, or when the list is null,
     * the call falls through to the warning and the new list is dropped.
     */
    @Override
    public final void setOnLineCheckListener(final OnLineCheckListener onLineCheckListener, final List list) {
        this.onLineCheckListener = onLineCheckListener;
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        ResultDispatcher dispatcher = resultDispatcher;
        if (dispatcher != null && list != null) {
            try {
                OnlineCheckThread current = manager.onlineCheckThread;
                if (current == null || current.finished) {
                    OnlineCheckThread thread = new OnlineCheckThread();
                    // Each thread gets its own new results list, so results from an earlier run
                    // are not mixed into this one.
                    thread.results = new CopyOnWriteArrayList<>();
                    thread.setName("OnlineCheckThread");
                    thread.services = list;
                    thread.listener = dispatcher;
                    // The field is assigned before start(), so a later call sees this thread and,
                    // until it reports finished, does not start another.
                    manager.onlineCheckThread = thread;
                    thread.start();
                    return;
                }
            } catch (Exception e) {
                AppLogger.exception("ZenlerenSdkManager", e);
            }
        }
        AppLogger.warn("ZenlerenSdkManager", "setInteractListener values is Invalid");
    }

    @Override
    public final void setOptions(final int option, final String[] values) {
        // Passes the option code and its string values to the manager unchanged; case 28 reads the
        // code and then a string array.
        ZenlerenSdkManager.getInstance().setOption(option, values);
    }

    @Override
    public final void setProjectionListener(final ConnectStatusListener listener) {
        // Unlike most setters this installs connectCallback on the connect manager rather than on
        // the SDK manager.
        this.connectStatusListener = listener;
        ZenlerenSdkManager.getInstance();
        ConnectManager.getInstance().connectStatusListener = connectCallback;
    }

    @Override
    public final void addControlListener(final DaPlayListener callbackListener) {
        this.daPlayListener = callbackListener;
        ZenlerenSdkManager.getInstance();
        // The business entity's dispatcher gets screenDimensions as its daPlayListener, while the
        // client's callback stays in the field here.
        BusinessEntity.getInstance().listenerDispatcher.daPlayListener = screenDimensions;
    }

    /**
     * Multi-device push counterpart of setPlaylist. It requires the manager to report playing
     * rather than mirroring, and for each listed service calls startMultiPush with that service,
     * the session's player info, url and type. Stopping removes each listed service from the
     * entity and leaves multi mode unchanged.
     */
    @Override
    public final void sendCommand(final boolean start, final ArrayList list, final String url, final int type) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        AppLogger.warn("ZenlerenSdkManager", "multiPushControl " + start + " " + list.size());
        if (!ZenlerenSdkManager.isPlaying()) {
            AppLogger.warn("ZenlerenSdkManager", "multiPushControl ignore");
        } else {
            com.hpplay.sdk.source.bean.b_2 session = BusinessEntity.getInstance().getCurrentSession();
            if (session != null) {
                LelinkPlayerInfo playerInfo = session.D;
                if (playerInfo != null && list.size() > 0) {
                    if (start) {
                        BusinessEntity.getInstance();
                        BusinessEntity.setMultiMode(true);
                        for (LelinkServiceInfo serviceInfo : (ArrayList<LelinkServiceInfo>) list) {
                            playerInfo.A().a = serviceInfo;
                            manager.startMultiPush(serviceInfo, playerInfo, url, type);
                        }
                    } else {
                        for (LelinkServiceInfo serviceInfo : (ArrayList<LelinkServiceInfo>) list) {
                            BusinessEntity entity = BusinessEntity.getInstance();
                            if (entity != null) {
                                entity.removeService(serviceInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Initialises the SDK in one pass on the caller's thread: logging, module loader, context
     * holders, preference store and session, the asset configuration, credentials, cached licence,
     * authentication, the persistent identity, two broadcast receivers and a delayed main-thread
     * message. Receivers are registered only while their fields are empty, so repeating the call
     * does not register them twice.
     */
    @Override
    public final void connect(final String appId, final String appSecret, final String deviceId, final String userId,
            final String channel, final String extraInfo) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        // Set first because each later step reads manager.context; it is the service's application
        // context stored by the constructor.
        manager.context = context;
        // The logging preference defaults to true when never stored, and is written back a few
        // lines later, so the key exists after the first run.
        boolean enableLog = ((SharedPreferences) PreferenceStore.getInstance().preferences).getBoolean("key_enable_log", true);
        LogManager.getInstance();
        AppLogger.debug("ZenlerenSourceSDK", "enableLogCache,enable: " + enableLog);
        if (enableLog) {
            AppLogger.enableCache();
        } else {
            AppLogger.disableCache();
        }
        // Enabled logging gets a buffer limit of 30 and disabled logging 100.
        if (enableLog) {
            LogConfig.bufferLimit = 30;
        } else {
            LogConfig.bufferLimit = 100;
        }
        PreferenceStore.getInstance().putBoolean("key_enable_log", enableLog);
        PluginHandler plugins = PluginHandler.getInstance();
        Context managerContext = manager.context;
        // index starts at 0 here and is reused as the loop counter of the configuration parser
        // below.
        int index = 0;
        String[] modules = new String[0];
        // The loader is initialised under its own lock with an empty module list; with no loader
        // set this step is skipped.
        ModuleLoader loader = (ModuleLoader) plugins.loader;
        if (loader != null) {
            synchronized (loader) {
                loader.init(managerContext, modules);
            }
        }
        AppContext appContext = AppContext.getInstance();
        Context sourceContext = manager.context;
        appContext.context = sourceContext.getApplicationContext();
        AppLogger.debug("ZenlerenSdkManager", StringUtils2Holder.concat("initSDK ", appId, "/", userId, " sdk version4.37.00 channel lecast"));
        // Preference store and session are initialised with the manager's context before the
        // session's config map is used below.
        PreferenceStore.init(manager.context);
        Session.init(manager.context);
        Session session = Session.getInstance();
        HashMap config = session.config;
        try {
            // The asset is parsed only while the config map is empty, so later connect calls keep
            // the first result. Lines are joined with commas and split again, then read as key and
            // value pairs: lines k1, v1, k2, v2 become "k1,v1,k2,v2,", which splits into four
            // parts with the trailing empty text dropped, yielding k1 to v1 and k2 to v2. A
            // trailing odd part is ignored, and a comma inside a line shifts every later pair.
            if (config.size() == 0) {
                InputStream stream = session.context.getAssets().open("zenleren_config");
                InputStreamReader reader = new InputStreamReader(stream);
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder builder = new StringBuilder();
                try {
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                        builder.append(",");
                    }
                } finally {
                    // The reader is closed even when readLine throws; an absent asset or read
                    // error is logged below and leaves the map empty, so the next connect tries
                    // again.
                    bufferedReader.close();
                }
                String[] parts = builder.toString().split(",");
                int next;
                for (; index < parts.length; index = next) {
                    next = index + 1;
                    // next is even exactly when index is odd, so each put pairs the part before
                    // index with the part at index.
                    if (next % 2 == 0) {
                        String key = parts[index - 1];
                        config.put(key, parts[index]);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.exception("Session", e);
        }
        // Credentials are written after the configuration and overwrite values from any earlier
        // connect.
        Session.getInstance().appId = appId;
        Session.getInstance().appSecret = appSecret;
        Session.getInstance().userId = userId;
        Session.getInstance().deviceId = deviceId;
        Session.getInstance().channel = channel;
        Session.getInstance().extraInfo = extraInfo;
        DeviceInfoHelper.channel = channel;
        CastInitializer.init(manager.context.getApplicationContext());
        ZenlerenPlayerListenerDispatcher.init(manager.context.getApplicationContext());
        MediaCacheHolder.getInstance().context = manager.context.getApplicationContext();
        OnlineChecker.getInstance();
        manager.context.getApplicationContext();
        // Permission mode defaults to 1, and only in that mode is a cached licence restored.
        int permissionMode = ((SharedPreferences) PreferenceStore.getInstance().preferences).getInt("key_permission_mode", 1);
        String repeatInfo = null;
        if (permissionMode == 1) {
            LicenseManager licenseManager = LicenseManager.getInstance();
            AppLogger.debug("LicenseManager", "readCachedLicense");
            try {
                // The cached licence text is decrypted and parsed as JSON; authCode defaults to -1
                // and the two times to empty text when absent. Any failure, from decryption or
                // from parsing, is logged as a warning and leaves the licence manager unchanged.
                String cached = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("key_lcs_data", null);
                if (!TextUtils.isEmpty(cached)) {
                    String license = CastUtils.decrypt(cached);
                    AppLogger.debug("LicenseManager", "getCachedLicense");
                    JSONObject object = new JSONObject(license);
                    licenseManager.updateLicense(object.optInt("authCode", -1), object.optString("startTime"), object.optString("endTime"));
                }
            } catch (Exception e) {
                AppLogger.warn("LicenseManager", "getCachedLicense,error :" + e);
            }
        }
        AuthSdk authSdk = AuthSdk.getInstance();
        authSdk.context = manager.context.getApplicationContext();
        // The auth URL list is cleared before three entries are added, so repeated connect calls
        // keep it at three entries.
        authSdk.authUrls.clear();
        String authUrl = ApiUrls.authUrl;
        authSdk.authUrls.add("https://auth.sdk.example/Author/PhoneAuthor/?");
        authSdk.authUrls.add("https://auth.sdk.example/Author/PhoneAuthor/?");
        authSdk.authUrls.add("https://auth.sdk.example/Author/PhoneAuthor/?");
        // Stored verification JSON, when present, is handed to preVerify inside a callback object;
        // a parse failure is logged and authentication still starts below.
        String verifyData = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("sdk_verify", null);
        if (!TextUtils.isEmpty(verifyData)) {
            try {
                JSONObject object = new JSONObject(verifyData);
                authSdk.preVerify(new androidx.appcompat.app.i_2(16, object));
            } catch (Exception e) {
                AppLogger.errorWithCause("AuthSDK", "AuthSDK preVerifyData parser error", e);
            }
        } else {
            AppLogger.warn("AuthSDK", "AuthSDK preVerifyData is empty");
        }
        // The identity record is looked for in the preference store, then in a file, then in the
        // preference store again if the file gave nothing. When readFile returns null, concat
        // throws and the catch reads the preference, so a null file result ends the same way as an
        // empty one.
        Session repeatSession = Session.getInstance();
        try {
            repeatInfo = PreferenceStore.getInstance().getString("repeat_info");
        } catch (Exception e) {
            AppLogger.exception("AuthSDK", e);
        }
        if (TextUtils.isEmpty(repeatInfo)) {
            try {
                repeatInfo = DeviceInfoHelper.readFile(AuthSdk.repeatInfoFile);
                AppLogger.debug("AuthSDK", "form file info = ".concat(repeatInfo));
                if (TextUtils.isEmpty(repeatInfo)) {
                    repeatInfo = PreferenceStore.getInstance().getString("repeat_info");
                    AppLogger.debug("AuthSDK", "form sp info = " + repeatInfo);
                }
            } catch (Exception e) {
                repeatInfo = PreferenceStore.getInstance().getString("repeat_info");
            }
        }
        // The bean is attached to the session even when nothing was found or parsing failed. When
        // parsing runs, absent uid and hid become empty text and reg_time 0; otherwise the bean
        // keeps its constructor values.
        AuthRepeatInfoBean repeatInfoBean = new AuthRepeatInfoBean();
        if (!TextUtils.isEmpty(repeatInfo)) {
            try {
                JSONObject object = new JSONObject(repeatInfo);
                repeatInfoBean.uid = object.optString("uid");
                repeatInfoBean.hid = object.optString("hid");
                repeatInfoBean.regTime = object.optLong("reg_time");
            } catch (Exception e) {
                AppLogger.warn("AuthRepeatInfoBean", e.toString());
            }
        }
        repeatSession.repeatInfo = repeatInfoBean;
        // uid and hid are refreshed from the new record immediately, before AuthSdk is started.
        repeatSession.refreshUid();
        repeatSession.refreshHid();
        AuthSdk listenerOwner = AuthSdk.getInstance();
        // The manager's auth callback joins AuthSdk's listener list, which is created on first
        // use; each connect call appends it again, and a null callback is skipped.
        ConnectHelperHolder authCallback = manager.authCallback;
        if (authCallback != null) {
            if (listenerOwner.authListeners == null) {
                listenerOwner.authListeners = new ArrayList<>();
            }
            listenerOwner.authListeners.add(authCallback);
        }
        AuthSdk.getInstance().start();
        // The network receiver watches Wi-Fi state, connectivity and screen-on broadcasts. On API
        // 34 and later it is registered with the three-argument form and 2, the value of
        // Context.RECEIVER_EXPORTED; earlier levels use the two-argument form.
        if (manager.networkReceiver == null) {
            manager.networkReceiver = new NetworkReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.intent.action.SCREEN_ON");
            int sdkInt = Build.VERSION.SDK_INT;
            Context receiverContext = manager.context;
            NetworkReceiver receiver = manager.networkReceiver;
            if (sdkInt >= 34) {
                receiverContext.registerReceiver(receiver, filter, 2);
            } else {
                receiverContext.registerReceiver(receiver, filter);
            }
        }
        if (manager.timeTickReceiver == null) {
            // A second receiver subscribes to the system's once-a-minute time tick, under the same
            // once-only and API-level rules.
            manager.timeTickReceiver = new TimeTickReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.TIME_TICK");
            int sdkInt = Build.VERSION.SDK_INT;
            Context receiverContext = manager.context;
            TimeTickReceiver receiver = manager.timeTickReceiver;
            if (sdkInt >= 34) {
                receiverContext.registerReceiver(receiver, filter, 2);
            } else {
                receiverContext.registerReceiver(receiver, filter);
            }
        }
        // Message 100 reaches the main-looper handler five seconds after setup; each connect call
        // queues another one.
        handler.sendEmptyMessageDelayed(100, 5000L);
    }

    /**
     * Contrary to its name, this stores the given listener as the manager's play listener rather
     * than removing anything. It then creates the screen-record helper singleton under its class
     * lock if needed and initialises it with the manager's context; any failure is logged.
     */
    @Override
    public final void removePlaybackCallback(final NewPlayListener castStatusListener) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        manager.playListener = castStatusListener;
        try {
            ScreenRecordHelper helper;
            synchronized (ScreenRecordHelper.class) {
                if (ScreenRecordHelper.instance == null) {
                    ScreenRecordHelper.instance = new ScreenRecordHelper(0);
                }
                helper = ScreenRecordHelper.instance;
            }
            Context managerContext = manager.context;
            ScreenRecordHelper.init(managerContext);
        } catch (Exception e) {
            AppLogger.exception("ZenlerenSdkManager", e);
        }
    }

    @Override
    public final IBinder asBinder() {
        // Returns this object, so one instance serves both local and remote callers.
        return this;
    }

    /**
     * Stops every controller with code 1000, then resets the entity and detaches the manager's log
     * listener. The registered receivers, the session and the connection are left as they are.
     */
    @Override
    public final void release() {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        BusinessEntity entity = BusinessEntity.getInstance();
        if (entity != null) {
            for (PlayController controller : (ConcurrentLinkedQueue<PlayController>) entity.controllers) {
                controller.stop(1000);
            }
            entity.reset();
        }
        AppLogger.removeListener(manager.logListener);
    }

    @Override
    public final void onAudioFrame(final byte[] bytes, final AudioFrameBean audioFrameBean) {
        ZenlerenSdkManager.getInstance();
        DeviceHelper audioBridge = MirrorState.audioBridge;
        // The frame type is read only when an audio bridge with a sink exists, so a null bean
        // causes no error while no sink is set.
        if (audioBridge != null && ((MirrorHolder) audioBridge.target).audioSink != null) {
            int frameType = audioFrameBean.b;
        }
    }

    @Override
    public final void setSystemApp(final boolean systemApp) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        AppLogger.debug("ZenlerenSdkManager", "setSystemApp,value: " + systemApp);
        // startMirror reads this flag; a system app skips the permission activity.
        manager.systemApp = systemApp;
    }

    /**
     * Starts mirroring to the description's target, asking for permission through a bridge
     * activity unless one of three conditions lets it skip. The target is replaced by the
     * manager's matching known service when one is found; an unknown target keeps the client's
     * object and bypasses the support check below.
     */
    @Override
    public final void startMirror(final LelinkPlayerInfo zenlerenPlayerInfo) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        AtomicBoolean flag = manager.startMirrorFlag;
        boolean skipPermission = false;
        // startMirrorFlag is cleared at the start of each attempt, before any check runs.
        flag.set(false);
        LelinkServiceInfo found = manager.findServiceInfo(zenlerenPlayerInfo.a);
        if (found != null) {
            zenlerenPlayerInfo.a = found;
        }
        // A known service that supports neither mirror variant is reported through the dispatcher
        // with codes 211000 and 211052 instead of being mirrored.
        if (found != null && !CastUtils.supportsMirror(found) && !CastUtils.supportsMirrorV2(found)) {
            AppLogger.warn("ZenlerenSdkManager", "startMirror ignore,mirror not support 2");
            if (BusinessEntity.getInstance().listenerDispatcher != null) {
                BusinessEntity.getInstance().listenerDispatcher.notifyError(null, 211000, 211052);
            }
        } else {
            // Permission is skipped when MirrorState says so, when setSystemApp set the flag, or
            // when the description's own l flag is set.
            if (MirrorState.skipPermission || manager.systemApp || zenlerenPlayerInfo.l) {
                skipPermission = true;
            }
            AppLogger.debug("ZenlerenSdkManager", "startMirror, skipRequestPermission: " + skipPermission);
            if (skipPermission) {
                manager.startMirrorInternal(null, zenlerenPlayerInfo);
            } else {
                try {
                    // The description is kept on the manager as a pending task while the
                    // permission activity runs.
                    manager.pendingMirrorTask = new TaskWrapper(28, manager, zenlerenPlayerInfo);
                    Intent intent = new Intent(manager.context, PermissionBridgeActivity.class);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when starting an activity
                    // from a non-activity context; 268468224 adds FLAG_ACTIVITY_CLEAR_TASK to it.
                    // The description's t flag picks the plain new-task form.
                    if (!zenlerenPlayerInfo.t) {
                        intent.setFlags(268468224);
                    } else {
                        intent.setFlags(268435456);
                    }
                    // permission_type 3 is passed to the bridge activity; a launch failure is only
                    // logged and leaves the pending task set.
                    intent.putExtra("permission_type", 3);
                    manager.context.startActivity(intent);
                } catch (Exception e) {
                    AppLogger.exception("ZenlerenSdkManager", e);
                }
            }
        }
    }

    @Override
    public final String getOption(final int option) {
        // The manager's raw option value is turned into text; null stays null, so case 46 writes a
        // null string.
        final Object optionValue = ZenlerenSdkManager.getInstance().getOptionValue(option);
        if (optionValue == null) {
            return null;
        }
        return optionValue.toString();
    }

    @Override
    public final void setRelevantInfoListener(final RelevantInfoListener relevantInfoListener) {
        this.relevantInfoListener = relevantInfoListener;
        // The manager gets reverseInfoForwarder while the client's callback stays here.
        ZenlerenSdkManager.getInstance().relevantInfoListener = reverseInfoForwarder;
    }

    /**
     * Adds a device to favourites, reporting each failure through the favourite manager with a
     * distinct negative code in check order: disabled -107, unauthorised -100, null service -101,
     * empty uid field -103, and B() equal to 0 gives -102. Only the currently connected device can
     * be added; any other device reports -109.
     */
    public final void addFavoriteDevice(final LelinkServiceInfo zenlerenServiceInfo) {
        ZenlerenSdkManager.getInstance();
        FavoriteDeviceManager favoriteManager = FavoriteDeviceManager.getInstance();
        if (FavoriteDeviceManager.isDisabled()) {
            favoriteManager.notifyAddResult(false, -107);
            return;
        }
        if (AuthState.isUnauthorized()) {
            favoriteManager.notifyAddResult(false, -100);
            return;
        }
        if (zenlerenServiceInfo == null) {
            favoriteManager.notifyAddResult(false, -101);
            return;
        }
        if (TextUtils.isEmpty(zenlerenServiceInfo.a.e)) {
            favoriteManager.notifyAddResult(false, -103);
            return;
        }
        if (zenlerenServiceInfo.B() == 0) {
            favoriteManager.notifyAddResult(false, -102);
            return;
        }
        // A match needs both the same uid field a.e and the same B() value as the connected
        // service; the same uid with a different B() falls through to -109.
        LelinkServiceInfo connected = ConnectManager.getInstance().getConnectedService();
        if (connected != null && zenlerenServiceInfo.a.e.equals(connected.a.e) && zenlerenServiceInfo.B() == connected.B()) {
            Connection connection = ConnectManager.getInstance().getConnection(zenlerenServiceInfo.a.e);
            if (connection == null) {
                favoriteManager.notifyAddResult(false, -109);
                return;
            }
            // Cached receiver properties are looked up under the connection's device key; an empty
            // key or no stored entry reports -109, the same code as a non-matching device.
            String deviceKey = connection.session.getDeviceKey();
            boolean empty = TextUtils.isEmpty(deviceKey);
            String cached = null;
            if (!empty) {
                cached = ((SharedPreferences) ScreenDimensions.getInstance().preferences).getString(deviceKey, null);
            }
            if (cached == null) {
                favoriteManager.notifyAddResult(false, -109);
                return;
            }
            // A receiver without feature 52 is added locally at once; only receivers with it are
            // asked through a pass message.
            if (!connection.supportsFeature(52)) {
                favoriteManager.addDirectly(zenlerenServiceInfo);
                return;
            }
            int favoriteDev;
            try {
                // favoriteDev defaults to 1 when absent or unreadable, so only an explicit other
                // value such as 0 refuses the add with -110.
                favoriteDev = new JSONObject(cached).optInt("favoriteDev", 1);
            } catch (Exception e) {
                AppLogger.warn("FavoriteDeviceManager", "addFavoriteDevice " + e.getMessage());
                favoriteDev = 1;
            }
            AppLogger.debug("FavoriteDeviceManager", "addFavoriteDevice, favoriteDev: " + favoriteDev);
            if (favoriteDev != 1) {
                favoriteManager.notifyAddResult(false, -110);
            } else {
                TransferManager sender = TransferManager.getInstance();
                // The payload is JSON with manifestVer 1 and a URL-encoded name, e.g.
                // {"manifestVer":1,"name":"My+Phone"}, since URLEncoder turns spaces into plus
                // signs. The name is the first non-empty of the stored username, the device name
                // and the default name.
                JSONObject object = new JSONObject();
                try {
                    object.put("manifestVer", 1);
                    String name = "";
                    try {
                        name = PreferenceStore.getInstance().getString("key_username");
                        if (TextUtils.isEmpty(name)) {
                            name = CastUtils.getDeviceName();
                            if (TextUtils.isEmpty(name)) {
                                name = DeviceNameHelper.getDefaultName();
                            }
                        }
                        // If encoding throws, name keeps the unencoded text found so far.
                        name = URLEncoder.encode(name, "utf-8");
                    } catch (Exception e) {
                        AppLogger.exception("PassSender", e);
                    }
                    object.put("name", name);
                } catch (Exception e) {
                    AppLogger.exception("PassSender", e);
                }
                // Sent with type 52 and arguments 1 and 2; on this path the method reports no add
                // result itself.
                sender.sendPass(zenlerenServiceInfo, "", 52, 1, 2, object.toString());
            }
            return;
        }
        favoriteManager.notifyAddResult(false, -109);
    }

    /**
     * Raises the volume on the current controller only, with the same guards and error handling as
     * subVolume.
     */
    public final void addVolume() {
        ZenlerenSdkManager.getInstance();
        BusinessEntity entity = BusinessEntity.getInstance();
        if (!entity.isActive()) {
            return;
        }
        PlayController controller = entity.currentController;
        if (controller == null) {
            AppLogger.warn("BusinessEntity", "addVolume ignore");
            return;
        }
        if (!controller.isConnected()) {
            AppLogger.warn("PlayController", "addVolume ignore " + controller.tag);
            return;
        }
        CastPlayerWrapper wrapper = controller.castPlayer;
        try {
            ((PlayerBridge) wrapper.bridge).player.addVolume();
        } catch (Exception e) {
            AppLogger.exception("CastPlayer", e);
        }
    }

    /**
     * A service counts as mirror-capable when the manager knows it and its type list D() contains
     * 1 or 3: [2, 3] gives true, while an unknown service, a null or empty list, or only null
     * entries give false.
     */
    public final boolean isSupportedMirror(final LelinkServiceInfo zenlerenServiceInfo) {
        LelinkServiceInfo found = ZenlerenSdkManager.getInstance().findServiceInfo(zenlerenServiceInfo);
        if (found != null) {
            Integer[] types = found.D();
            if (types != null && types.length != 0) {
                for (Integer type : types) {
                    if (type != null && (type.intValue() == 1 || type.intValue() == 3)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Narrower test used by case 38: only type 1 counts, so [2, 3] gives false and [1] gives true.
     */
    public final boolean supportsType1(final LelinkServiceInfo zenlerenServiceInfo) {
        LelinkServiceInfo found = ZenlerenSdkManager.getInstance().findServiceInfo(zenlerenServiceInfo);
        if (found != null) {
            Integer[] types = found.D();
            if (types != null && types.length != 0) {
                for (Integer type : types) {
                    if (type != null && type.intValue() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void setReceiverPropertiesListener(final ReceiverPropertiesCallback receiverPropertiesCallback) {
        // The manager gets receiverPropertiesDispatcher and the client's callback stays here.
        this.receiverPropertiesListener = receiverPropertiesCallback;
        ZenlerenSdkManager.getInstance().receiverPropertiesListener = receiverPropertiesDispatcher;
    }

    /**
     * Connects only to a service the manager already knows, passing the known instance rather than
     * the client's object. An unknown service returns silently with no callback.
     */
    public final void connect(final LelinkServiceInfo zenlerenServiceInfo) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        AppLogger.debug("ZenlerenSdkManager", "connect info:" + zenlerenServiceInfo.a.a);
        LelinkServiceInfo found = manager.findServiceInfo(zenlerenServiceInfo);
        if (found == null) {
            return;
        }
        AppLogger.warn("CastUtil", "isSupportMultiChannel false, not support cloud mirror");
        ConnectManager.getInstance();
        ConnectManager connectManager = ConnectManager.getInstance();
        Context managerContext = manager.context;
        AppLogger.warn("CastUtil", "isSupportMultiChannel false, not support cloud mirror");
        connectManager.connect(managerContext, found);
    }

    @Override
    public final void setLogCallback(final LogCallback logCallback) {
        // The session's log callback becomes castLogCallback, built around this binder, while the
        // client's callback is stored here.
        this.logCallback = logCallback;
        ZenlerenSdkManager.getInstance();
        Session.getInstance().logCallback = castLogCallback;
    }

    /**
     * Builds a page URL whose query carries app id, uid as cname, local IP, fixed port and version
     * fields, a hardware-address field and hid, then requests a short link for it asynchronously.
     * The result goes to a callback built around pluginHandler; the method itself returns nothing.
     */
    public final void requestShortUrl() {
        AtomicInteger counter = RequestCounter.counter;
        new RequestBuilder();
        PluginHandler listener = this.pluginHandler;
        if (listener == null) {
            AppLogger.warn("QRCodeController", "requestShortUrl,value is invalid");
            return;
        }
        Session session = Session.getInstance();
        String appParam = "a=" + session.appId;
        String nameParam = "&cname=" + session.getUid();
        String ipParam = "&ip=" + NetUtils.getLocalIp();
        // The hardware-address parameter name is produced at run time by IdHelper, and the value
        // sent is a constant written in this code, not read from the device.
        String macKey = IdHelper.decode(IdHelper.encodedKey);
        String hidParam = "&hid=" + session.getHid();
        String pageUrl = "https://image.sdk.example/release/out/weixin.html?"
                .concat(appParam + nameParam + "&tc=0&remotePort=0" + ipParam + "&ver=2.0&" + macKey + "=02:00:00:00:00:00" + hidParam);
        Session current = Session.getInstance();
        HashMap params = new HashMap<>();
        params.put("uid", current.getUid());
        params.put("appid", current.appId);
        params.put("token", TokenProvider.getToken());
        try {
            // The page URL is encoded as one parameter so its own & separators stay inside it; if
            // encoding fails, the url parameter is absent from the request.
            params.put("url", URLEncoder.encode(pageUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AppLogger.exception("QRCodeController", e);
        }
        long hours = current.tokenHours;
        // t is the token lifetime converted from hours to seconds, so 24 hours gives "86400".
        params.put("t", String.valueOf(TimeUnit.HOURS.toSeconds(hours)));
        params.put("sdk_ver", String.valueOf(43700));
        String query = NetUtils.buildQuery(params);
        AppLogger.debug("QRCodeController", "getQrAsyncHttpParameter: " + ApiUrls.shortUrl);
        // One OnlineChecker(21) instance builds the request body from the query, supplies the
        // headers, and is also handed to the callback.
        OnlineChecker encoder = new OnlineChecker(21);
        TaskWrapper task = new TaskWrapper(ApiUrls.shortUrl, encoder.buildBody(query), 3);
        RequestParams request = (RequestParams) task.request;
        // Method 1 matches the other requests here that send a JSON body; the list queries use 0.
        request.method = 1;
        request.headers = encoder.getHeaders();
        CallbackWrapper callback = new CallbackWrapper(13, encoder, listener);
        AsyncRequestHelper.getInstance().execute(task, callback, false);
    }

    /**
     * Decodes one remote call. Each numbered case checks the descriptor, reads arguments in
     * exactly the order the client's proxy wrote them, calls the target, and writes the
     * no-exception marker before any result. Codes outside the switch go to Binder.onTransact,
     * which answers the standard system transactions and returns false for the rest.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        switch (code) {
            default: {
                return super.onTransact(code, data, reply, flags);
            }
            // INTERFACE_TRANSACTION, the code Binder uses to ask for the descriptor; it is
            // answered without enforceInterface.
            case 1598968902: {
                reply.writeString("com.hpplay.sdk.source.SDKInterface");
                return true;
            }
            case 1: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                // Java evaluates arguments left to right, so the six strings are read in parameter
                // order: app id, app secret, device id, user id, channel and extra info.
                this.connect(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                // Booleans travel as ints, and any nonzero value means true.
                this.setDebugMode(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.updateFlag(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                BrowseResultListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    // A callback binder is unwrapped by descriptor: in the same process
                    // queryLocalInterface returns the client's own object, otherwise a proxy
                    // holding the remote binder is created, and a null binder becomes a null
                    // listener. The listener cases below repeat this pattern.
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIBrowseResultListener");
                    if (localInterface != null && localInterface instanceof BrowseResultListener) {
                        listener = (BrowseResultListener) localInterface;
                    } else {
                        final BrowseResultListenerProxy proxy = new BrowseResultListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setBrowseResultListener(listener);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                DebugAVListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIDebugAVListener");
                    if (localInterface != null && localInterface instanceof DebugAVListener) {
                        listener = (DebugAVListener) localInterface;
                    } else {
                        final DebugAVListenerProxy proxy = new DebugAVListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setStatusListener(listener);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                ZenlerenPlayListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIZenlerenPlayListener");
                    if (localInterface != null && localInterface instanceof ZenlerenPlayListener) {
                        listener = (ZenlerenPlayListener) localInterface;
                    } else {
                        final ZenlerenPlayListenerProxy proxy = new ZenlerenPlayListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setPlayerListener(listener);
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                NewPlayListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AINewPlayListener");
                    if (localInterface != null && localInterface instanceof NewPlayListener) {
                        listener = (NewPlayListener) localInterface;
                    } else {
                        final NewPlayListenerProxy proxy = new NewPlayListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.addPlaybackCallback(listener);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                DaPlayListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIDaPlayListener");
                    if (localInterface != null && localInterface instanceof DaPlayListener) {
                        listener = (DaPlayListener) localInterface;
                    } else {
                        final DaPlayListenerProxy proxy = new DaPlayListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.addControlListener(listener);
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                ConnectStatusListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIConnectStatusListener");
                    if (localInterface != null && localInterface instanceof ConnectStatusListener) {
                        listener = (ConnectStatusListener) localInterface;
                    } else {
                        final ConnectStatusListenerProxy proxy = new ConnectStatusListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setProjectionListener(listener);
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                ServiceInfoParseListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIServiceInfoParseListener");
                    if (localInterface != null && localInterface instanceof ServiceInfoParseListener) {
                        listener = (ServiceInfoParseListener) localInterface;
                    } else {
                        final ServiceInfoParseListenerProxy proxy = new ServiceInfoParseListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setServiceInfoParseListener(listener);
                reply.writeNoException();
                return true;
            }
            case 11: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                ServiceInfoListParseListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIServiceInfoListParseListener");
                    if (localInterface != null && localInterface instanceof ServiceInfoListParseListener) {
                        listener = (ServiceInfoListParseListener) localInterface;
                    } else {
                        final ServiceInfoListParseListenerProxy proxy = new ServiceInfoListParseListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setServiceInfoListParseListener(listener);
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.setMuted(data.readInt() != 0, data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 13: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.seekTo(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 14: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.enableCast();
                reply.writeNoException();
                return true;
            }
            case 15: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkServiceInfo zenlerenServiceInfo;
                // Parcelable arguments are preceded by a presence int: 0 means null, anything else
                // means the object follows and is built by its CREATOR.
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                this.connect(zenlerenServiceInfo);
                reply.writeNoException();
                return true;
            }
            case 16: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkServiceInfo zenlerenServiceInfo;
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                this.disconnect(zenlerenServiceInfo);
                reply.writeNoException();
                // The reply carries 1 after the marker, matching disconnect, which returns true in
                // every case.
                reply.writeInt(1);
                return true;
            }
            case 17: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final List deviceList = this.getDeviceList();
                reply.writeNoException();
                // The connected devices are written as a typed list after the marker.
                reply.writeTypedList(deviceList);
                return true;
            }
            case 18: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                // The url is read before the type even though startPlayByUrl takes the type first;
                // the parcel order is url, type, flag.
                final String url = data.readString();
                this.startPlayByUrl(data.readInt(), url, data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 19: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkPlayerInfo zenlerenPlayerInfo;
                if (data.readInt() != 0) {
                    // A null description is allowed through here; startPlayMedia then rejects it
                    // with a warning.
                    zenlerenPlayerInfo = LelinkPlayerInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenPlayerInfo = null;
                }
                this.startPlayMedia(zenlerenPlayerInfo);
                reply.writeNoException();
                return true;
            }
            case 20: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkServiceInfo zenlerenServiceInfo;
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                // Reads the service, then url, type and flag in that order, and calls the manager
                // directly with a null second argument.
                ZenlerenSdkManager.getInstance().playUrl(zenlerenServiceInfo, null, data.readString(), data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 21: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkPlayerInfo zenlerenPlayerInfo;
                if (data.readInt() != 0) {
                    zenlerenPlayerInfo = LelinkPlayerInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenPlayerInfo = null;
                }
                this.startMirror(zenlerenPlayerInfo);
                reply.writeNoException();
                return true;
            }
            case 22: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.resume();
                reply.writeNoException();
                return true;
            }
            case 23: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.pause();
                reply.writeNoException();
                return true;
            }
            case 24: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.addVolume();
                reply.writeNoException();
                return true;
            }
            case 25: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.subVolume();
                reply.writeNoException();
                return true;
            }
            case 26: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.setVolume(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 27: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.release();
                reply.writeNoException();
                return true;
            }
            case 28: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.setOptions(data.readInt(), data.createStringArray());
                reply.writeNoException();
                return true;
            }
            case 29: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final int option = data.readInt();
                LelinkServiceInfo zenlerenServiceInfo;
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                // The option code is read before the service, and the boolean result is written as
                // 1 or 0.
                final boolean checkMirrorState = this.checkMirrorState(option, zenlerenServiceInfo);
                reply.writeNoException();
                reply.writeInt(checkMirrorState ? 1 : 0);
                return true;
            }
            case 30: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                AuthListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIAuthListener");
                    if (localInterface != null && localInterface instanceof AuthListener) {
                        listener = (AuthListener) localInterface;
                    } else {
                        final AuthListenerProxy proxy = new AuthListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setConnectionCallback(listener);
                reply.writeNoException();
                return true;
            }
            case 31: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                PinCodeListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AICreatePinCodeListener");
                    if (localInterface != null && localInterface instanceof PinCodeListener) {
                        listener = (PinCodeListener) localInterface;
                    } else {
                        final PinCodeListenerProxy proxy = new PinCodeListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                // Pin-code callbacks are only stored in this field; no helper is installed
                // elsewhere for them.
                pinCodeListener = listener;
                reply.writeNoException();
                return true;
            }
            case 32: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                ShortUrlListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AICreateShortUrlListener");
                    if (localInterface != null && localInterface instanceof ShortUrlListener) {
                        listener = (ShortUrlListener) localInterface;
                    } else {
                        final ShortUrlListenerProxy proxy = new ShortUrlListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                // The short-URL callback is only stored here; code 34 starts the request.
                shortUrlListener = listener;
                reply.writeNoException();
                return true;
            }
            case 33: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                AtomicInteger counter = RequestCounter.counter;
                // Starts a task with selector 11 whose handler posts to the main looper;
                // taskHandler, the helper built around this binder, is passed to start.
                TaskWrapper task = new TaskWrapper(11, false);
                task.handler = new Handler(Looper.getMainLooper(), new com.journeyapps.barcodescanner.b_2(5, task));
                task.start(this.taskHandler);
                reply.writeNoException();
                return true;
            }
            case 34: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.requestShortUrl();
                reply.writeNoException();
                return true;
            }
            case 35: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                // The QR code text is handed to a worker task and no reply value is written.
                this.addQRCodeToServiceInfo(data.readString());
                reply.writeNoException();
                return true;
            }
            case 36: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.addPinCodeToServiceInfo(data.readString());
                reply.writeNoException();
                return true;
            }
            case 37: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                this.setSystemApp(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 38: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkServiceInfo zenlerenServiceInfo;
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                // Answers with the narrower type-1 test; code 39 uses the wider mirror test.
                final boolean supportsType1 = this.supportsType1(zenlerenServiceInfo);
                reply.writeNoException();
                reply.writeInt(supportsType1 ? 1 : 0);
                return true;
            }
            case 39: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkServiceInfo zenlerenServiceInfo;
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                final boolean supportedMirror = this.isSupportedMirror(zenlerenServiceInfo);
                reply.writeNoException();
                reply.writeInt(supportedMirror ? 1 : 0);
                return true;
            }
            case 40: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                RelevantInfoListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIRelevantInfoListener");
                    if (localInterface != null && localInterface instanceof RelevantInfoListener) {
                        listener = (RelevantInfoListener) localInterface;
                    } else {
                        final RelevantInfoListenerProxy proxy = new RelevantInfoListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setRelevantInfoListener(listener);
                reply.writeNoException();
                return true;
            }
            case 41: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                // The frame bytes come before the optional bean in the parcel.
                final byte[] byteArray = data.createByteArray();
                AudioFrameBean audioFrameBean;
                if (data.readInt() != 0) {
                    audioFrameBean = AudioFrameBean.CREATOR.createFromParcel(data);
                } else {
                    audioFrameBean = null;
                }
                this.onAudioFrame(byteArray, audioFrameBean);
                reply.writeNoException();
                return true;
            }
            case 42: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final byte[] byteArray = data.createByteArray();
                VideoFrameBean videoFrameBean;
                if (data.readInt() != 0) {
                    videoFrameBean = VideoFrameBean.CREATOR.createFromParcel(data);
                } else {
                    videoFrameBean = null;
                }
                this.updateVideoData(byteArray, videoFrameBean);
                reply.writeNoException();
                return true;
            }
            case 43: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                SinkKeyEventListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AISinkKeyEventListener");
                    if (localInterface != null && localInterface instanceof SinkKeyEventListener) {
                        listener = (SinkKeyEventListener) localInterface;
                    } else {
                        final SinkKeyEventListenerProxy proxy = new SinkKeyEventListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                sinkKeyEventListener = listener;
                ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
                AppRuntime runtime = appRuntime;
                if (runtime != null) {
                    AppLogger.debug("ZenlerenSdkManager", "canReverseControl true");
                    AppLogger.debug("ZenlerenSdkManager", "setSinkKeyEventListener " + runtime);
                    // The key-event handler is installed in the sink-callback holder only when
                    // appRuntime is set, wrapping the manager and that helper; the client's
                    // listener is only stored in the field.
                    SinkCallbackHolder.getInstance().keyEventHandler = new CallbackWrapper(28, manager, runtime, false);
                }
                reply.writeNoException();
                return true;
            }
            case 44: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                SinkTouchEventArea sinkTouchEventArea;
                if (data.readInt() != 0) {
                    sinkTouchEventArea = SinkTouchEventArea.CREATOR.createFromParcel(data);
                } else {
                    sinkTouchEventArea = null;
                }
                // Parcel order is optional touch area, scale float, then the listener binder.
                final float scale = data.readFloat();
                final IBinder binder = data.readStrongBinder();
                SinkTouchEventListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AISinkTouchEventListener");
                    if (localInterface != null && localInterface instanceof SinkTouchEventListener) {
                        listener = (SinkTouchEventListener) localInterface;
                    } else {
                        final SinkTouchEventListenerProxy proxy = new SinkTouchEventListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                sinkTouchEventListener = listener;
                ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
                SdkAdapter adapter = sdkAdapter;
                if (adapter != null) {
                    AppLogger.debug("ZenlerenSdkManager", "canReverseControl true");
                    AppLogger.debug("ZenlerenSdkManager", "setSinkTouchEventListener " + adapter);
                    // Area and scale are stored in the shared TouchState, then AppCastHolder gets
                    // a touch handler wrapping the manager and sdkAdapter.
                    TouchState.getInstance().area = sinkTouchEventArea;
                    TouchState.getInstance().scale = scale;
                    AppCastHolder.getInstance().touchHandler = new CastPlayerWrapper(26, manager, adapter, false);
                }
                reply.writeNoException();
                return true;
            }
            case 45: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                SearchBannerDataCallback callback;
                if (binder == null) {
                    callback = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AISearchBannerDataCallback");
                    if (localInterface != null && localInterface instanceof SearchBannerDataCallback) {
                        callback = (SearchBannerDataCallback) localInterface;
                    } else {
                        final SearchBannerDataCallbackProxy proxy = new SearchBannerDataCallbackProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                searchBannerCallback = callback;
                // The manager receives taggedHolder for search-banner data; the client's callback
                // stays in searchBannerCallback.
                ZenlerenSdkManager.getInstance().searchBannerListener = taggedHolder;
                reply.writeNoException();
                return true;
            }
            case 46: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final String option = this.getOption(data.readInt());
                reply.writeNoException();
                reply.writeString(option);
                return true;
            }
            case 47: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                // The start flag is read before the typed list, matching the parcel order even
                // though setPlaylist takes the list first.
                final boolean start = data.readInt() != 0;
                this.setPlaylist(data.createTypedArrayList(LelinkServiceInfo.CREATOR), start);
                reply.writeNoException();
                return true;
            }
            case 48: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                // Left-to-right evaluation reads start flag, service list, url and type in that
                // order.
                this.sendCommand(data.readInt() != 0, data.createTypedArrayList(LelinkServiceInfo.CREATOR), data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 49: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                CloudMirrorPlayListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AICloudMirrorPlayListener");
                    if (localInterface != null && localInterface instanceof CloudMirrorPlayListener) {
                        listener = (CloudMirrorPlayListener) localInterface;
                    } else {
                        final CloudMirrorPlayListenerProxy proxy = new CloudMirrorPlayListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setEventListener(listener);
                reply.writeNoException();
                return true;
            }
            case 50: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final int idType = data.readInt();
                ZenlerenSdkManager.getInstance();
                String s;
                // Identity query: 1 returns the session uid, 2 the hid, and any other value an
                // empty string.
                if (idType == 1) {
                    s = Session.getInstance().getUid();
                } else if (idType == 2) {
                    s = Session.getInstance().getHid();
                } else {
                    s = "";
                }
                reply.writeNoException();
                reply.writeString(s);
                return true;
            }
            case 51: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                LogCallback callback;
                if (binder == null) {
                    callback = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AILogCallback");
                    if (localInterface != null && localInterface instanceof LogCallback) {
                        callback = (LogCallback) localInterface;
                    } else {
                        final LogCallbackProxy proxy = new LogCallbackProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setLogCallback(callback);
                reply.writeNoException();
                return true;
            }
            case 52: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIMirrorChangeListener");
                    if (localInterface != null && localInterface instanceof MirrorChangeListener) {
                        final MirrorChangeListener mirrorChangeListener = (MirrorChangeListener) localInterface;
                    }
                }
                ZenlerenSdkManager.getInstance();
                reply.writeNoException();
                return true;
            }
            case 53: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                CommonListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AICommonListener");
                    if (localInterface != null && localInterface instanceof CommonListener) {
                        listener = (CommonListener) localInterface;
                    } else {
                        final CommonListenerProxy proxy = new CommonListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setCommonListener(listener);
                reply.writeNoException();
                return true;
            }
            case 54: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                OnLineCheckListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIOnLineCheckListener");
                    if (localInterface != null && localInterface instanceof OnLineCheckListener) {
                        listener = (OnLineCheckListener) localInterface;
                    } else {
                        final OnLineCheckListenerProxy proxy = new OnLineCheckListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                // The listener binder comes before the service list in the parcel.
                this.setOnLineCheckListener(listener, data.createTypedArrayList(LelinkServiceInfo.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 55: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                DramaInfoBean[] dramas = data.createTypedArray(DramaInfoBean.CREATOR);
                int listMode = data.readInt();
                int startIndex = data.readInt();
                int position = data.readInt();
                ZenlerenSdkManager.getInstance();
                // At most 100 episodes are accepted; a null array or more than 100 entries only
                // logs a warning. Parcel order after the array is list mode, start index, then
                // position, and nothing is applied while the entity is inactive.
                if (dramas != null && dramas.length <= 100) {
                    BusinessEntity entity = BusinessEntity.getInstance();
                    ConcurrentLinkedQueue controllers = entity.controllers;
                    if (entity.isActive()) {
                        AppLogger.debug("BusinessEntity", "appendPlayList " + controllers.size());
                        for (PlayController controller : (ConcurrentLinkedQueue<PlayController>) controllers) {
                            com.hpplay.sdk.source.bean.b_2 session = controller.session;
                            if (session == null) {
                                AppLogger.warn("PlayController", "setPlayList ignore " + controller.tag);
                                continue;
                            }
                            // Each controller with a session gets the same list and indices, keyed
                            // by its own session's a() value; controllers without a session are
                            // logged and skipped.
                            controller.setPlayList(session.a(), dramas, listMode, startIndex, position);
                        }
                    }
                } else {
                    AppLogger.warn("ZenlerenSdkManager", "appendPlayList values ignore");
                }
                reply.writeNoException();
                return true;
            }
            case 56: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                ZenlerenSdkManager.getInstance();
                BusinessEntity entity = BusinessEntity.getInstance();
                ConcurrentLinkedQueue controllers = entity.controllers;
                if (entity.isActive()) {
                    AppLogger.debug("BusinessEntity", "clearPlayList " + controllers.size());
                    for (PlayController controller : (ConcurrentLinkedQueue<PlayController>) controllers) {
                        com.hpplay.sdk.source.bean.b_2 session = controller.session;
                        if (session == null) {
                            AppLogger.warn("PlayController", "clearPlayList ignore " + controller.tag);
                            continue;
                        }
                        // Clears the playlist on each controller that has a session, using that
                        // session's a() value; controllers without one are logged and skipped.
                        controller.clearPlayList(session.a());
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 57: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                SendPassCallback callback;
                if (binder == null) {
                    callback = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AISendPassCallback");
                    if (localInterface != null && localInterface instanceof SendPassCallback) {
                        callback = (SendPassCallback) localInterface;
                    } else {
                        final SendPassCallbackProxy proxy = new SendPassCallbackProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                sendPassCallback = callback;
                // The manager's send-pass listener becomes connectResultHandler, the helper built
                // around this binder.
                ZenlerenSdkManager.getInstance().sendPassListener = connectResultHandler;
                reply.writeNoException();
                return true;
            }
            case 58: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                FavoriteDeviceListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIFavoriteDeviceListener");
                    if (localInterface != null && localInterface instanceof FavoriteDeviceListener) {
                        listener = (FavoriteDeviceListener) localInterface;
                    } else {
                        final FavoriteDeviceListenerProxy proxy = new FavoriteDeviceListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                favoriteDeviceListener = listener;
                ZenlerenSdkManager.getInstance();
                // The favourite manager's listener becomes transferManager, while the client's
                // listener is stored here.
                FavoriteDeviceManager.getInstance().listener = transferManager;
                reply.writeNoException();
                return true;
            }
            case 59: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkServiceInfo zenlerenServiceInfo;
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                this.addFavoriteDevice(zenlerenServiceInfo);
                reply.writeNoException();
                return true;
            }
            case 60: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                ArrayList list = data.createTypedArrayList(LelinkServiceInfo.CREATOR);
                ZenlerenSdkManager.getInstance();
                FavoriteDeviceManager favoriteManager = FavoriteDeviceManager.getInstance();
                // Removal checks run in order: disabled -107, unauthorised -100, null or empty
                // list -101; only then is the request built.
                if (FavoriteDeviceManager.isDisabled()) {
                    favoriteManager.notifyRemoveResult(-107, false);
                } else if (AuthState.isUnauthorized()) {
                    favoriteManager.notifyRemoveResult(-100, false);
                } else if (list != null && !list.isEmpty()) {
                    // The body holds the account id and one entry per device with appId as B() in
                    // text and uid, e.g. {"id":"acc","devices":[{"appId":"7","uid":"u1"}]}. A JSON
                    // error is logged and the partly built body is still sent.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", Session.getInstance().getAccountId());
                        JSONArray array = new JSONArray();
                        int size = list.size();
                        int position = 0;
                        while (position < size) {
                            Object element = list.get(position);
                            position++;
                            LelinkServiceInfo serviceInfo = (LelinkServiceInfo) element;
                            JSONObject device = new JSONObject();
                            device.put("appId", String.valueOf(serviceInfo.B()));
                            device.put("uid", serviceInfo.a.e);
                            array.put(device);
                        }
                        object.put("devices", array);
                    } catch (Exception e) {
                        AppLogger.debug("FavoriteDeviceManager", e.toString());
                    }
                    String body = object.toString();
                    AppLogger.debug("FavoriteDeviceManager", "removeFavoriteDevice " + ApiUrls.removeFavoriteUrl + "?" + body);
                    TaskWrapper task = new TaskWrapper(ApiUrls.removeFavoriteUrl, body, 3);
                    ((RequestParams) task.request).headers = AuthState.getHeaders();
                    ((RequestParams) task.request).method = 1;
                    // The response goes to a ConnectResultHandler with selector 22 around the
                    // favourite manager; this case writes no result itself.
                    ConnectResultHandler resultHandler = new ConnectResultHandler(22, favoriteManager);
                    AsyncRequestHelper.getInstance().execute(task, resultHandler, false);
                } else {
                    favoriteManager.notifyRemoveResult(-101, false);
                }
                reply.writeNoException();
                return true;
            }
            case 61: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                int onlineFilter = data.readInt();
                int requestId = data.readInt();
                ZenlerenSdkManager.getInstance();
                FavoriteDeviceManager favoriteManager = FavoriteDeviceManager.getInstance();
                if (FavoriteDeviceManager.isDisabled()) {
                    favoriteManager.notifyListResult(null, -107, false);
                } else if (AuthState.isUnauthorized()) {
                    favoriteManager.notifyListResult(null, -100, false);
                } else {
                    HashMap map = new HashMap<>();
                    map.put("id", Session.getInstance().getAccountId());
                    // Filter 1 adds online=1, filter 2 adds online=0, and any other value leaves
                    // the parameter out.
                    if (onlineFilter == 1) {
                        map.put("online", "1");
                    } else if (onlineFilter == 2) {
                        map.put("online", "0");
                    }
                    String query = NetUtils.buildQuery(map);
                    AppLogger.debug("FavoriteDeviceManager", "getFavoriteDeviceList " + ApiUrls.favoriteListUrl + "?" + query);
                    TaskWrapper task = new TaskWrapper(ApiUrls.favoriteListUrl, query, 3);
                    ((RequestParams) task.request).headers = AuthState.getHeaders();
                    ((RequestParams) task.request).method = 0;
                    // requestId is passed into the response callback together with selector 17 and
                    // the favourite manager.
                    androidx.appcompat.app.i_2 callback = new androidx.appcompat.app.i_2(requestId, 17, favoriteManager);
                    AsyncRequestHelper.getInstance().execute(task, callback, false);
                }
                reply.writeNoException();
                return true;
            }
            case 62: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                LelinkServiceInfo zenlerenServiceInfo;
                if (data.readInt() != 0) {
                    zenlerenServiceInfo = LelinkServiceInfo.CREATOR.createFromParcel(data);
                } else {
                    zenlerenServiceInfo = null;
                }
                String alias = data.readString();
                ZenlerenSdkManager.getInstance();
                FavoriteDeviceManager favoriteManager = FavoriteDeviceManager.getInstance();
                if (FavoriteDeviceManager.isDisabled()) {
                    favoriteManager.notifyAliasResult(-107, false);
                } else if (AuthState.isUnauthorized()) {
                    favoriteManager.notifyAliasResult(-100, false);
                } else if (zenlerenServiceInfo != null && alias != null) {
                    // The 10-character limit applies before trimming, so 12 characters that trim
                    // to 8 are still refused with -108. A null service or alias gives -101.
                    if (alias.length() > 10) {
                        favoriteManager.notifyAliasResult(-108, false);
                    } else {
                        JSONObject object = new JSONObject();
                        try {
                            String trimmed = alias.trim();
                            AppLogger.debug("FavoriteDeviceManager",
                                    "setFavoriteDeviceAlias devAlias:" + trimmed + " , length:" + trimmed.length());
                            object.put("id", Session.getInstance().getAccountId());
                            object.put("appId", String.valueOf(zenlerenServiceInfo.B()));
                            object.put("uid", zenlerenServiceInfo.a.e);
                            // An alias that trims to empty is sent as an empty name rather than
                            // refused.
                            if (TextUtils.isEmpty(trimmed)) {
                                object.put("name", "");
                            } else {
                                object.put("name", trimmed);
                            }
                        } catch (Exception e) {
                            AppLogger.debug("FavoriteDeviceManager", e.toString());
                        }
                        String body = object.toString();
                        AppLogger.debug("FavoriteDeviceManager", "setFavoriteDeviceAlias " + ApiUrls.favoriteAliasUrl + "?" + body);
                        TaskWrapper task = new TaskWrapper(ApiUrls.favoriteAliasUrl, body, 3);
                        ((RequestParams) task.request).headers = AuthState.getHeaders();
                        ((RequestParams) task.request).method = 1;
                        TransferManager resultHandler = new TransferManager(favoriteManager);
                        AsyncRequestHelper.getInstance().execute(task, resultHandler, false);
                    }
                } else {
                    favoriteManager.notifyAliasResult(-101, false);
                }
                reply.writeNoException();
                return true;
            }
            case 63: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                HistoryDeviceListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIHistoryDeviceListener");
                    if (localInterface != null && localInterface instanceof HistoryDeviceListener) {
                        listener = (HistoryDeviceListener) localInterface;
                    } else {
                        final HistoryDeviceListenerProxy proxy = new HistoryDeviceListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                historyDeviceListener = listener;
                ZenlerenSdkManager.getInstance();
                // The history manager's listener becomes historyDeviceDispatcher, while the
                // client's listener is stored here.
                HistoryDeviceManager.getInstance().listener = historyDeviceDispatcher;
                reply.writeNoException();
                return true;
            }
            case 64: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                int onlineFilter = data.readInt();
                int requestId = data.readInt();
                ZenlerenSdkManager.getInstance();
                HistoryDeviceManager historyManager = HistoryDeviceManager.getInstance();
                // History needs the enable_history_dev preference, which defaults to false, so
                // until it is stored as true the list call reports -111 before the disabled and
                // auth checks.
                if (!((SharedPreferences) PreferenceStore.getInstance().preferences).getBoolean("enable_history_dev", false)) {
                    historyManager.notifyListResult(null, -111, false);
                } else if (HistoryDeviceManager.isDisabled()) {
                    historyManager.notifyListResult(null, -107, false);
                } else if (AuthState.isUnauthorized()) {
                    historyManager.notifyListResult(null, -100, false);
                } else {
                    HashMap map = new HashMap<>();
                    map.put("id", Session.getInstance().getAccountId());
                    if (onlineFilter == 1) {
                        map.put("online", "1");
                    } else if (onlineFilter == 2) {
                        map.put("online", "0");
                    }
                    String query = NetUtils.buildQuery(map);
                    AppLogger.debug("HistoryDeviceManager", "getHistoryDeviceList " + ApiUrls.historyListUrl + "?" + query);
                    TaskWrapper task = new TaskWrapper(ApiUrls.historyListUrl, query, 3);
                    ((RequestParams) task.request).headers = AuthState.getHeaders();
                    ((RequestParams) task.request).method = 0;
                    // Same request shape as the favourite list, with selector 18 and the history
                    // manager in the callback.
                    androidx.appcompat.app.i_2 callback = new androidx.appcompat.app.i_2(requestId, 18, historyManager);
                    AsyncRequestHelper.getInstance().execute(task, callback, false);
                }
                reply.writeNoException();
                return true;
            }
            case 65: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                ArrayList list = data.createTypedArrayList(LelinkServiceInfo.CREATOR);
                int removeAll = data.readInt();
                ZenlerenSdkManager.getInstance();
                HistoryDeviceManager historyManager = HistoryDeviceManager.getInstance();
                if (!((SharedPreferences) PreferenceStore.getInstance().preferences).getBoolean("enable_history_dev", false)) {
                    historyManager.notifyRemoveResult(-111, false);
                } else if (HistoryDeviceManager.isDisabled()) {
                    historyManager.notifyRemoveResult(-107, false);
                } else if (AuthState.isUnauthorized()) {
                    historyManager.notifyRemoveResult(-100, false);
                } else if (removeAll == 0 && (list == null || list.isEmpty())) {
                    historyManager.notifyRemoveResult(-101, false);
                } else {
                    String delType = String.valueOf(2);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", Session.getInstance().getAccountId());
                        if (removeAll == 1) {
                            delType = String.valueOf(1);
                            object.put("devices", new JSONArray());
                        } else {
                            JSONArray array = new JSONArray();
                            int size = list.size();
                            int position = 0;
                            while (position < size) {
                                Object element = list.get(position);
                                position++;
                                LelinkServiceInfo serviceInfo = (LelinkServiceInfo) element;
                                JSONObject device = new JSONObject();
                                device.put("appId", String.valueOf(serviceInfo.B()));
                                device.put("uid", serviceInfo.a.e);
                                array.put(device);
                            }
                            object.put("devices", array);
                        }
                    } catch (Exception e) {
                        AppLogger.debug("HistoryDeviceManager", e.toString());
                    }
                    String body = object.toString();
                    StringBuilder builder = new StringBuilder("removeHistoryDevice ");
                    StringUtils2Holder.append(builder, ApiUrls.removeHistoryUrl, "?delType=", delType, "/");
                    AppLogger.debug("HistoryDeviceManager", builder.append(body).toString());
                    // delType travels in the URL query while the device list goes in the body,
                    // which has the same layout as favourite removal.
                    TaskWrapper task = new TaskWrapper(ApiUrls.removeHistoryUrl + "?delType=" + delType, body, 3);
                    ((RequestParams) task.request).headers = AuthState.getHeaders();
                    ((RequestParams) task.request).method = 1;
                    AppCastHolder resultHandler = new AppCastHolder(26, historyManager);
                    AsyncRequestHelper.getInstance().execute(task, resultHandler, false);
                }
                reply.writeNoException();
                return true;
            }
            case 66: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                ReceiverPropertiesCallback callback;
                if (binder == null) {
                    callback = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIReceiverPropertiesCallback");
                    if (localInterface != null && localInterface instanceof ReceiverPropertiesCallback) {
                        callback = (ReceiverPropertiesCallback) localInterface;
                    } else {
                        final ReceiverPropertiesCallbackProxy proxy = new ReceiverPropertiesCallbackProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                this.setReceiverPropertiesListener(callback);
                reply.writeNoException();
                return true;
            }
            case 67: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                MirrorNotifyListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIMirrorNotifyListener");
                    if (localInterface != null && localInterface instanceof MirrorNotifyListener) {
                        listener = (MirrorNotifyListener) localInterface;
                    } else {
                        final MirrorNotifyListenerProxy proxy = new MirrorNotifyListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                // Unlike the other setters, the client's mirror-notify listener is given to the
                // manager directly, not through a helper.
                ZenlerenSdkManager.getInstance().mirrorNotifyListener = listener;
                reply.writeNoException();
                return true;
            }
            case 68: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final String string = data.readString();
                final IBinder binder = data.readStrongBinder();
                ScreenRecordListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.ScreenRecordListener");
                    if (localInterface != null && localInterface instanceof ScreenRecordListener) {
                        listener = (ScreenRecordListener) localInterface;
                    } else {
                        final ScreenRecordListenerProxy proxy = new ScreenRecordListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                // The JSON string is read before the listener binder.
                this.queryInfo(string, listener);
                reply.writeNoException();
                return true;
            }
            case 69: {
                data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                final IBinder binder = data.readStrongBinder();
                NewPlayListener listener;
                if (binder == null) {
                    listener = null;
                } else {
                    final IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AINewPlayListener");
                    if (localInterface != null && localInterface instanceof NewPlayListener) {
                        listener = (NewPlayListener) localInterface;
                    } else {
                        final NewPlayListenerProxy proxy = new NewPlayListenerProxy();
                        listener = proxy;
                        proxy.remote = binder;
                    }
                }
                // Uses the same listener type as code 7 but calls removePlaybackCallback, which
                // stores the listener on the manager.
                this.removePlaybackCallback(listener);
                reply.writeNoException();
                return true;
            }
        }
    }

    @Override
    public final void setBrowseResultListener(final BrowseResultListener browseResultListener) {
        this.browseResultListener = browseResultListener;
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        DeviceHelper listener = mirrorHandlerHolder;
        // The manager's browse helper gets mirrorHandlerHolder as its result listener, while the
        // client's listener is stored here.
        manager.browseHelper.resultListener = listener;
    }

    /**
     * Stops every controller with code 1005, resets the business entity and asks the connect
     * manager to disconnect the matching known service, which is null for an unknown one. Any
     * exception is logged and the method still returns true.
     */
    public final boolean disconnect(final LelinkServiceInfo zenlerenServiceInfo) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        try {
            LelinkServiceInfo found = manager.findServiceInfo(zenlerenServiceInfo);
            AppLogger.debug("ZenlerenSdkManager", " disconnect " + found);
            BusinessEntity entity = BusinessEntity.getInstance();
            for (PlayController controller : (ConcurrentLinkedQueue<PlayController>) entity.controllers) {
                controller.stop(1005);
            }
            entity.reset();
            BusinessEntity.getInstance().reset();
            ConnectManager.getInstance().disconnect(found);
        } catch (Exception e) {
            LogConfig.printError("ZenlerenSdkManager", e);
        }
        return true;
    }

    /**
     * Collects the service info of each connection whose session reports connected, into a new
     * list that is empty when nothing is connected. The concurrent map's values are iterated
     * weakly consistently, so connections changing during the loop do not throw.
     */
    public final List getDeviceList() {
        ZenlerenSdkManager.getInstance();
        ConnectManager connectManager = ConnectManager.getInstance();
        ArrayList list = new ArrayList<>();
        for (Connection connection : (Collection<Connection>) ((ConcurrentHashMap) connectManager.connections).values()) {
            if (connection.session.connected) {
                list.add(connection.getServiceInfo());
            }
        }
        return list;
    }

    /**
     * Pauses each controller whose session exists and whose q is not 1; the others are logged and
     * skipped. Unlike seekTo, the connection state is not checked.
     */
    public final void pause() {
        ZenlerenSdkManager.getInstance();
        BusinessEntity entity = BusinessEntity.getInstance();
        ConcurrentLinkedQueue controllers = entity.controllers;
        if (entity.isActive()) {
            AppLogger.debug("BusinessEntity", "pause " + controllers.size());
            for (PlayController controller : (ConcurrentLinkedQueue<PlayController>) controllers) {
                com.hpplay.sdk.source.bean.b_2 session = controller.session;
                if (session == null) {
                    AppLogger.warn("PlayController", "pause ignore " + controller.tag);
                    continue;
                }
                if (session.q == 1) {
                    AppLogger.warn("PlayController", "pause ignore, da cannot seek");
                    continue;
                }
                controller.pause(session.a());
            }
        }
    }

    @Override
    public final void addQRCodeToServiceInfo(final String qrCode) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        AppLogger.debug("ZenlerenSdkManager", "addQRCodeToZenlerenServiceInfo " + qrCode);
        // The QR code is applied on a worker through QrCodeTask, so this returns before the
        // service info changes.
        ZenlerenSdkManager.runOnWorker(new QrCodeTask(0, qrCode, manager));
    }

    /**
     * Resumes every controller, without the session or q checks that pause uses.
     */
    public final void resume() {
        ZenlerenSdkManager.getInstance();
        BusinessEntity entity = BusinessEntity.getInstance();
        ConcurrentLinkedQueue controllers = entity.controllers;
        if (entity.isActive()) {
            AppLogger.debug("BusinessEntity", "resume " + controllers.size());
            for (PlayController controller : (ConcurrentLinkedQueue<PlayController>) controllers) {
                controller.resume();
            }
        }
    }

    /**
     * Seeks each controller in turn, skipping those with no session, with q equal to 1, or without
     * a connection. position is passed unchanged to controller.seekTo.
     */
    public final void seekTo(final int position) {
        ZenlerenSdkManager.getInstance();
        BusinessEntity entity = BusinessEntity.getInstance();
        if (entity.isActive()) {
            for (PlayController controller : (ConcurrentLinkedQueue<PlayController>) entity.controllers) {
                com.hpplay.sdk.source.bean.b_2 session = controller.session;
                if (session == null) {
                    AppLogger.warn("PlayController", "seekTo ignore");
                    continue;
                }
                if (session.q == 1) {
                    AppLogger.warn("PlayController", "seekTo ignore, da cannot seek");
                    continue;
                }
                if (!controller.isConnected()) {
                    AppLogger.warn("PlayController", "seekTo ignore 2: " + controller.tag);
                    continue;
                }
                controller.seekTo(controller.session.a(), position);
            }
        }
    }

    public final void setDebugMode(final boolean debug) {
        AppLogger.debug("ZenlerenServiceBinder", "setDebugMode," + debug);
        ZenlerenSdkManager.getInstance();
        AppLogger.debug("ZenlerenSdkManager", "  isDebug," + debug);
        // Debug mode is applied by posting DebugModeTask to the async request helper rather than
        // inline.
        AsyncRequestHelper.getInstance().post(new DebugModeTask(debug));
    }

    @Override
    public final void setCommonListener(final CommonListener listener) {
        this.commonListener = listener;
        ZenlerenSdkManager.getInstance();
        // The common dispatcher gets sdkHelper, while the client's listener is stored here.
        CommonDispatcher.getInstance().listener = sdkHelper;
    }

    public final void updateFlag(final boolean flag) {
        ZenlerenSdkManager.getInstance();
        Session.getInstance();
    }

    @Override
    public final void addPinCodeToServiceInfo(final String pinCode) {
        ZenlerenSdkManager manager = ZenlerenSdkManager.getInstance();
        AppLogger.debug("ZenlerenSdkManager", "addPinCodeToZenlerenServiceInfo " + pinCode);
        // The pin code is applied on a worker through PinCodeTask, like the QR code path.
        ZenlerenSdkManager.runOnWorker(new PinCodeTask(0, manager, pinCode));
    }

    /**
     * Returns true only for the eleven listed option codes, and only when the manager's value for
     * that service is numeric text equal to 0: "0" gives true, while "1", "" or null give false.
     * Any other option code returns false without asking the manager.
     */
    public final boolean checkMirrorState(final int option, final LelinkServiceInfo zenlerenServiceInfo) {
        switch (option) {
            default: {
                return false;
            }
            case 1048629:
            case 1048631:
            case 1048675:
            case 2097159:
            case 2097160:
            case 2097173:
            case 2097175:
            case 2097177:
            case 2097234:
            case 2097235:
            case 2097248: {
                final Object optionValue = ZenlerenSdkManager.getInstance().getOptionValue(option, zenlerenServiceInfo);
                return optionValue != null && !TextUtils.isEmpty(optionValue.toString()) && CastUtils.isNumeric(optionValue.toString())
                        && Integer.parseInt(optionValue.toString()) == 0;
            }
        }
    }

    public final void setServiceInfoListParseListener(final ServiceInfoListParseListener listener) {
        this.serviceInfoListParseListener = listener;
        // The manager gets eventHandler for list parse results, while the client's listener is
        // stored here.
        ZenlerenSdkManager.getInstance().serviceInfoListParseListener = eventHandler;
    }

    /**
     * Sets an absolute volume on the current controller. Unlike addVolume and subVolume it does
     * not check that the controller is connected, so any player error ends in the catch below.
     */
    public final void setVolume(final int volume) {
        ZenlerenSdkManager.getInstance();
        BusinessEntity entity = BusinessEntity.getInstance();
        if (!entity.isActive()) {
            return;
        }
        PlayController controller = entity.currentController;
        if (controller == null) {
            AppLogger.warn("BusinessEntity", "setVolume ignore");
            return;
        }
        CastPlayerWrapper wrapper = controller.castPlayer;
        try {
            ((PlayerBridge) wrapper.bridge).player.setVolume(volume);
        } catch (Exception e) {
            AppLogger.exception("CastPlayer", e);
        }
    }

    public final void startPlayByUrl(final int type, final String url, final boolean flag) {
        // Plays a URL without naming a service: both leading arguments to playUrl are null, unlike
        // code 20, which passes a service first.
        ZenlerenSdkManager.getInstance().playUrl(null, null, url, type, flag);
    }
}
