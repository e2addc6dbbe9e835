/*
 * Packs many unrelated deferred actions into one Runnable type. A kind code picks the branch in
 * run, and that branch casts target to the type it expects, so a task built with a mismatched kind
 * and target fails with ClassCastException when it runs. Most branches pass the target to a static
 * method on its class. The rest do the work inline, such as releasing surfaces, forwarding
 * lifecycle events, generating an audio session id or delivering a player message. The task holds
 * only its two final fields and no other state.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.widget.CompoundButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import analytics.AnalyticsCollector;
import analytics.AnalyticsEventCall;

import audio.AudioRenderer;
import audio.AudioSinkState;

import com.baijiayun.livebase.utils.ScreenshotUtil;
import com.baijiayun.livebase.widgets.BaseMessageSendFragment;
import com.baijiayun.livebase.widgets.HorseLampView;
import com.baijiayun.liveuibase.graphiclive.GraphicLiveFragment;
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareFileViewHolder;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment;
import com.baijiayun.videoplayer.BJYVideoPlayerImpl;
import com.baijiayun.videoplayer.PlayerMonitor;
import com.baijiayun.videoplayer.PlayerScheduler;
import com.baijiayun.videoplayer.PlayerWorker;
import com.baijiayun.videoplayer.player.StreamQualityRtmp;
import com.baijiayun.videoplayer.ui.component.roomoutline.MarkFragment;
import com.baijiayun.videoplayer.ui.playback.adapters.RightAlignItemDecoration;
import com.baijiayun.videoplayer.ui.widget.WidgetEventCall;

import concurrent.TaskFuture;

import crash.ErrorReporter;

import errors.Rethrower;

import events.EventInvoker;

import functions.NoArgFunction;

import platform.AudioServices;

import player.PlayerComponentListener;
import player.PlayerCore;
import player.PlayerException;
import player.PlayerImpl;
import player.PlayerMessage;

import refresh.RefreshController;

import session.AudioSessionHolder;

import tasks.ActionHolder;

import util.DeliveryTask;
import util.HandlerWrapper;
import util.ListenerSet;
import util.PlayerLog;
import util.Util;

/** Runnable that performs one of several posted actions, selected by its kind code. */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Builds a message-delivery task whose target is the message.
     */
    public DispatchTask(final PlayerCore ownerPlayerCore,
                        final PlayerMessage playerMessage) {
        this.kind = KIND_DELIVER_PLAYER_MESSAGE;
        this.target = playerMessage;
    }

    /**
     * Builds a task that reports an analytics event for playerCore, whatever int is passed.
     */
    public DispatchTask(final PlayerCore playerCore, final int unusedKind) {
        this.kind = KIND_REPORT_PLAYER_EVENT;
        this.target = playerCore;
    }

    /**
     * General constructor. The caller must pair kind with a target of the type that kind's branch
     * casts to.
     */
    public DispatchTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_NOTIFY_RELEASED: {
                ((ClickListener) target).listener.onReleased();
                return;
            }
            case KIND_DECREMENT_PENDING: {
                ((PendingFrameTracker) target).pendingCount--;
                return;
            }
            case KIND_POST_VSYNC_CALLBACK: {
                final VsyncListener vsyncListener = (VsyncListener) target;
                // Registers the listener for the next vsync on its own choreographer.
                vsyncListener.choreographer.postVsyncCallback(vsyncListener);
                return;
            }
            case KIND_DISPATCH_PAUSE_STOP: {
                final ProcessLifecycleOwner owner = (ProcessLifecycleOwner) target;
                final LifecycleRegistry registry = owner.f;
                // ON_PAUSE is sent only while field b is zero, and that branch also sets c.
                if (owner.b == 0) {
                    owner.c = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs field a to be zero and c to be set, so STOP is never sent unless
                // the PAUSE branch has set c, either now or earlier.
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case KIND_RELEASE_SURFACE: {
                final SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                final Surface surface = view.h;
                if (surface != null) {
                    // Every registered player drops the surface before the surface is released
                    // below, so no player keeps a released surface.
                    for (final Object item : view.a) {
                        ((PlayerComponentListener) item).player.setVideoSurface(null);
                    }
                }
                final SurfaceTexture surfaceTexture = view.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared, so a later release or replacement does not release the
                // same objects twice.
                view.g = null;
                view.h = null;
                return;
            }
            case KIND_CHECK_FUTURE: {
                final TaskFuture future = (TaskFuture) target;
                // Cancelled futures are skipped. For others, get is called only so that any
                // exception it throws is reported rather than lost.
                if (!future.isCancelled()) {
                    try {
                        future.get();
                    } catch (final Exception e) {
                        ErrorReporter.report(e);
                    }
                }
                return;
            }
            case KIND_INVOKE_FUNCTION: {
                ((NoArgFunction) target).invoke();
                return;
            }
            case KIND_VIDEO_PLAYER_UPDATE: {
                BJYVideoPlayerImpl.onPostedUpdate((BJYVideoPlayerImpl) target);
                return;
            }
            case KIND_VIDEO_PLAYER_CALLBACK: {
                BJYVideoPlayerImpl.PlayerCallback.runCallback((BJYVideoPlayerImpl.PlayerCallback) target);
                return;
            }
            case KIND_PLAYER_WORKER: {
                PlayerWorker.runWork((PlayerWorker) target);
                return;
            }
            case KIND_PLAYER_MONITOR: {
                PlayerMonitor.runCheck((PlayerMonitor) target);
                return;
            }
            case KIND_PLAYER_SCHEDULER: {
                PlayerScheduler.runScheduled((PlayerScheduler) target);
                return;
            }
            case KIND_SCREENSHOT: {
                ScreenshotUtil.runCapture((ScreenshotUtil) target);
                return;
            }
            case KIND_MESSAGE_SEND: {
                BaseMessageSendFragment.runPendingSend((BaseMessageSendFragment) target);
                return;
            }
            case KIND_HORSE_LAMP: {
                HorseLampView.runMarquee((HorseLampView) target);
                return;
            }
            case KIND_GRAPHIC_LIVE: {
                GraphicLiveFragment.runDeferredUpdate((GraphicLiveFragment) target);
                return;
            }
            case KIND_SCREEN_SHARE: {
                ScreenShareHelper.runShareTask((ScreenShareHelper) target);
                return;
            }
            case KIND_COURSEWARE_HOLDER: {
                BaseCourseWareFileViewHolder.runBindUpdate((BaseCourseWareFileViewHolder) target);
                return;
            }
            case KIND_CAMERA_SETTING: {
                SettingCameraFragment.runToggleUpdate((CompoundButton) target);
                return;
            }
            case KIND_MARK: {
                MarkFragment.runMarkUpdate((MarkFragment) target);
                return;
            }
            case KIND_RIGHT_ALIGN: {
                RightAlignItemDecoration.runAlign((RightAlignItemDecoration) target);
                return;
            }
            case KIND_GENERATE_AUDIO_SESSION: {
                final PlayerImpl player = (PlayerImpl) target;
                final AudioSessionHolder sessionHolder = player.audioSessionHolder;
                final Context context = player.context;
                final String deviceInfo = Util.DEVICE_INFO;
                final int generatedSessionId = AudioServices.getAudioManager(context).generateAudioSessionId();
                // generateAudioSessionId returns -1 when it fails, and that value is stored as 0.
                // A successful id such as 17 is stored unchanged.
                final Integer sessionId = (Integer) (sessionHolder.sessionId = generatedSessionId == -1 ? 0 : generatedSessionId);
                final DeliveryTask task = new DeliveryTask(sessionHolder, sessionId, 0);
                final HandlerWrapper wrapper = (HandlerWrapper) sessionHolder.handler;
                // The delivery task is posted only while the handler's looper thread is alive, so
                // nothing is queued on a thread that has ended.
                if (wrapper.handler.getLooper().getThread().isAlive()) {
                    wrapper.post(task);
                }
                return;
            }
            case KIND_REPORT_PLAYER_EVENT: {
                final AnalyticsCollector collector = ((PlayerCore) target).analyticsCollector;
                // Sends the event at the collector's current event time.
                collector.sendEvent(collector.currentEventTime(), 1034, new WidgetEventCall(28));
                return;
            }
            case KIND_DELIVER_PLAYER_MESSAGE: {
                final PlayerMessage message = (PlayerMessage) target;
                try {
                    synchronized (message) {
                        // Empty on purpose: only orders memory with the posting thread.
                    }
                    try {
                        // The call sits in try/finally, so markAsProcessed(true) runs even when
                        // handleMessage throws, and anyone waiting on the message is released.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                } catch (final PlayerException e) {
                    // A PlayerException is logged and then rethrown through Rethrower, so it still
                    // propagates out of run.
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    Rethrower.rethrow(e);
                }
                return;
            }
            case KIND_STREAM_QUALITY: {
                StreamQualityRtmp.QualityCallback.runCallback((StreamQualityRtmp.QualityCallback) target);
                return;
            }
            case KIND_RELEASE_ANALYTICS: {
                final AnalyticsCollector collector = (AnalyticsCollector) target;
                // The final event goes out before the listener set is released, because after
                // release it would not reach any listener.
                collector.sendEvent(collector.currentEventTime(), 1028, new AnalyticsEventCall(6));
                collector.listeners.release();
                return;
            }
            case KIND_SEND_LISTENER_EVENT: {
                ((ListenerSet) target).sendEvent(-1, new EventInvoker(7));
                return;
            }
            case KIND_CHECK_AUDIO_TIMEOUT: {
                final AudioSinkState sinkState = (AudioSinkState) target;
                // The check uses >=, so a value of exactly 300000 already triggers the timeout.
                // After the flag is set, elapsedTime restarts from 0.
                if (sinkState.elapsedTime >= 300000L) {
                    ((AudioRenderer) sinkState.owner.renderer).timeoutReached = true;
                    sinkState.elapsedTime = 0L;
                }
                return;
            }
            case KIND_START_REFRESH: {
                final RefreshController controller = (RefreshController) target;
                // Starts only when a start is pending and none is running. Both flags are updated
                // before start() is called, so a repeated task sees running set and does nothing.
                if (!controller.running && controller.pending) {
                    controller.pending = false;
                    controller.running = true;
                    controller.start();
                }
                return;
            }
            default: {
                // Covers every kind not listed above. The action is cleared only after it returns,
                // so if it throws, pendingAction stays set.
                final ActionHolder holder = (ActionHolder) target;
                final Runnable action = holder.pendingAction;
                if (action != null) {
                    action.run();
                    holder.pendingAction = null;
                }
                return;
            }
        }
    }

    /**
     * Kind codes chosen at construction. Any value not listed here runs the default pending-action
     * branch.
     */
    private static final int KIND_NOTIFY_RELEASED = 0;
    private static final int KIND_DECREMENT_PENDING = 1;
    private static final int KIND_POST_VSYNC_CALLBACK = 2;
    private static final int KIND_DISPATCH_PAUSE_STOP = 3;
    private static final int KIND_RELEASE_SURFACE = 4;
    private static final int KIND_CHECK_FUTURE = 5;
    private static final int KIND_INVOKE_FUNCTION = 6;
    private static final int KIND_VIDEO_PLAYER_UPDATE = 7;
    private static final int KIND_VIDEO_PLAYER_CALLBACK = 8;
    private static final int KIND_PLAYER_WORKER = 9;
    private static final int KIND_PLAYER_MONITOR = 10;
    private static final int KIND_PLAYER_SCHEDULER = 11;
    private static final int KIND_SCREENSHOT = 12;
    private static final int KIND_MESSAGE_SEND = 13;
    private static final int KIND_HORSE_LAMP = 14;
    private static final int KIND_GRAPHIC_LIVE = 15;
    private static final int KIND_SCREEN_SHARE = 16;
    private static final int KIND_COURSEWARE_HOLDER = 17;
    private static final int KIND_CAMERA_SETTING = 18;
    private static final int KIND_MARK = 19;
    private static final int KIND_RIGHT_ALIGN = 20;
    private static final int KIND_GENERATE_AUDIO_SESSION = 21;
    private static final int KIND_REPORT_PLAYER_EVENT = 22;
    private static final int KIND_DELIVER_PLAYER_MESSAGE = 23;
    private static final int KIND_STREAM_QUALITY = 24;
    private static final int KIND_RELEASE_ANALYTICS = 25;
    private static final int KIND_SEND_LISTENER_EVENT = 26;
    private static final int KIND_CHECK_AUDIO_TIMEOUT = 27;
    private static final int KIND_START_REFRESH = 28;
}
