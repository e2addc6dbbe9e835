/*
 * Manages the binding to LelinkSdkService and installs the caller's listeners on the SDK interface
 * once connected. startBind calls bindService and schedules a retry runnable on handler after 3
 * seconds. onServiceConnected cancels that retry, resolves the SDK interface, calls connect with
 * UserSession credentials, registers the stubs whose listeners are set, and reports the bind
 * through bindListener. The bound flag guards that report so success is delivered once until a
 * disconnect or failure resets it. context and handler must be set before startBind.
 */
package app.subtitle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.hpplay.sdk.source.process.LelinkSdkService;

import app.ipc.SdkInterface;
import app.ipc.SdkInterfaceProxy;
import app.zenleren.callback.BrowseListener;
import app.zenleren.callback.MuteListener;
import app.zenleren.callback.ResultProvider;
import app.zenleren.callback.TokenListener;
import app.zenleren.listener.AuthCallback;
import app.zenleren.listener.OnEventListener;
import app.zenleren.listener.ReverseListener;
import app.log.AppLogger;
import app.message.ResultMessage;
import app.session.RequestContext;
import app.session.UserSession;

public final class SdkServiceConnection implements ServiceConnection {
    /**
     * Callers set these fields before binding. onServiceConnected checks a listener field but
     * registers its paired stub; for example, onEventListener gates onEventCallback and
     * logCallback gates logListener.
     */
    public ResultProvider cacheListener;
    public PlaybackCallbackStub playerListener;
    public ControlListenerStub statusListener;
    public MuteListener bindListener;
    public VolumeListenerStub dlnaListener;
    public AuthCallback authListener;
    public ReverseListener reverseListener;
    public DeviceListenerStub castStatusListener;
    public ModeListenerStub heartbeatListener;
    public TokenListener tokenListener;
    public OnEventListener onEventListener;
    public ClientCallbackStub onEventCallback;
    public ProjectionListenerStub mediaCallback;
    public BrowseListener mediaListener;
    public ServiceInfoParseStub reverseCallback;
    public TextJoiner reverseHandler;
    public AIAuthListenerStub authCallback;
    public CastLogCallback logCallback;
    public VloudCommandTask logListener;
    public AIDebugAVListenerStub aiDebugStub;
    /**
     * Pending retry posted by startBind, kept so that clearRetryBind can remove it.
     */
    public ResultMessage retryRunnable;
    /**
     * True after success has been reported to bindListener; disconnect or a null interface clears
     * it.
     */
    public boolean bound;
    public SdkInterface sdkInterface;
    public Handler handler;
    public RequestContext sourceSdkImpl;
    public Context context;

    public SdkServiceConnection() {
    }

    public final void notifyBindSuccess() {
        AppLogger.info("ZenlerenServiceConnection", "callbackBindSuccess");
        // Requiring !bound means repeated success calls, from onServiceConnected and from both
        // auth callbacks, report only once. With no bindListener nothing is reported, and bound
        // stays false.
        if (bindListener != null && !bound) {
            bound = true;
            bindListener.onMuteChanged(true);
        } else {
            AppLogger.info("ZenlerenServiceConnection", "callbackBindSuccess ignore " + bound);
        }
    }

    public final void clearRetryBind() {
        AppLogger.debug("ZenlerenServiceConnection", "clearRetryBindServerRunnable");
        // With no handler or no runnable there is nothing to remove, and removing a runnable that
        // is not queued does nothing.
        if (retryRunnable != null && handler != null) {
            handler.removeCallbacks(retryRunnable);
        }
    }

    public final void startBind() {
        try {
            Intent serviceIntent = new Intent(context, LelinkSdkService.class);
            boolean isSuccess = context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
            AppLogger.debug("ZenlerenServiceConnection", "startBind,isSuccess:" + isSuccess);
            retryRunnable = new ResultMessage(11, SdkServiceConnection.this, serviceIntent);
            clearRetryBind();
            // The retry fires after 3000 ms unless a connect or disconnect callback clears it
            // first. A null handler throws here and is only logged, after bindService has already
            // been called.
            handler.postDelayed(retryRunnable, 3000L);
        } catch (Exception e) {
            AppLogger.error("ZenlerenServiceConnection", e);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AppLogger.debug("ZenlerenServiceConnection", "onServiceConnected");
        clearRetryBind();
        // 同进程直接取本地接口，跨进程则包一层代理
        SdkInterface sdk;
        // A null binder leaves sdk null and takes the failure path below.
        if (iBinder == null) {
            sdk = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.hpplay.sdk.source.SDKInterface");
            if (localInterface instanceof SdkInterface) {
                sdk = (SdkInterface) localInterface;
            } else {
                SdkInterfaceProxy proxy = new SdkInterfaceProxy();
                sdk = proxy;
                proxy.remote = iBinder;
            }
        }
        this.sdkInterface = sdk;
        if (this.sdkInterface != null) {
            try {
                UserSession sessionInfo = UserSession.getInstance();
                // connect runs before any listener is registered. A throw from it or from any
                // later setter skips the remaining registrations but still reaches
                // notifyBindSuccess.
                this.sdkInterface.connect(sessionInfo.appId, sessionInfo.appSecret, sessionInfo.userId, sessionInfo.deviceId,
                        sessionInfo.token, sessionInfo.extra);
                if (sourceSdkImpl != null) {
                    this.sourceSdkImpl.setSdkInterface(this.sdkInterface);
                }
                if (onEventListener != null) {
                    this.sdkInterface.setClientCallback(onEventCallback);
                }
                if (mediaListener != null) {
                    this.sdkInterface.setProjectionListener(mediaCallback);
                }
                if (authListener != null) {
                    this.sdkInterface.setConnectionCallback(authCallback);
                }
                if (reverseListener != null) {
                    this.sdkInterface.setSessionCallback(reverseCallback);
                }
                if (logCallback != null) {
                    this.sdkInterface.setAiLogCallback(logListener);
                }
            } catch (Exception e) {
                AppLogger.error("ZenlerenServiceConnection", e);
            }
            notifyBindSuccess();
            return;
        }
        AppLogger.info("ZenlerenServiceConnection", "onServiceConnected invalid sdkInterface");
        AppLogger.info("ZenlerenServiceConnection", "callbackBindFailed");
        // A null interface reports false to bindListener, the same signal onServiceDisconnected
        // sends.
        bound = false;
        if (bindListener != null) {
            bindListener.onMuteChanged(false);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        AppLogger.debug("ZenlerenServiceConnection", "onServiceDisconnected");
        clearRetryBind();
        bound = false;
        if (sourceSdkImpl != null) {
            // Casts the request context's owner to SourceSdkImpl. If that has a session, the
            // session is told the bind failed; otherwise only a log line is written.
            SdkSession impl = ((SourceSdkImpl) sourceSdkImpl.owner).session;
            if (impl == null) {
                AppLogger.info("ZenlerenSourceSDKImp", "onServiceDisconnected ignore");
            } else {
                AppLogger.debug("ZenlerenSourceSDKImp", "sdk bind failed ");
                impl.onBindFailed();
            }
        }
        AppLogger.info("ZenlerenServiceConnection", "callbackBindFailed");
        // The failure report has no guard like the success path, so bindListener gets false on
        // every disconnect.
        bound = false;
        if (bindListener != null) {
            bindListener.onMuteChanged(false);
        }
    }
}
