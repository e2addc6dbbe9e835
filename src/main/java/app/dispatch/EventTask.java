/*
 * Like a kind-coded task without payload, but it also carries a payload that the chosen branch
 * casts next to target. Player branches reach the player through owner.secondary cast to
 * PlayerComponentListener, then update its fields, send analytics or listener events, or publish
 * to event sinks. Other branches install a new video surface, apply a playback update once all
 * pending operations are acknowledged, forward media metrics to a playback session, or pass a
 * routed audio device to the capabilities receiver. Any kind not listed runs the audio-device
 * branch. A task built with a mismatched target or payload fails with ClassCastException when it
 * runs.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioDeviceInfo;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import analytics.AnalyticsCollector;
import analytics.AnalyticsEventCall;
import analytics.EventTime;
import analytics.MetricsReporter;

import audio.AudioCapabilities;
import audio.AudioSinkImpl;
import audio.AudioTrackListener;

import callbacks.PlayerCallbackHolder;

import capabilities.CapabilitiesReceiver;

import checks.Preconditions;

import com.baijiayun.flutter.bjy_liveui_flutter.BJYLiveUIFlutterPlugin;
import com.baijiayun.flutter.bjy_liveui_flutter.BJYLiveUIFlutterPlugin$onAttachedToEngine$1;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.base.BaseScreenActivity;
import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment;
import com.baijiayun.liveuibase.liveshow.like.TCPathAnimator$start$1;
import com.baijiayun.liveuibase.toolbox.browser.BrowserWindow;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView;
import com.baijiayun.liveuibase.widgets.dialog.CDNSwitchDialog;
import com.baijiayun.liveuibase.widgets.dialog.DialogEventCall;
import com.baijiayun.liveuiee.LiveEERoomActivity;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.ppt.animppt.LPAnimPPTView;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;

import downloads.DownloadTask2;

import app.core.MultiRoleHandler;

import java.util.Arrays;
import java.util.List;

import media.AudioAttributes;
import media.Period;
import media.Timeline;
import media.VideoSize;

import org.jaltavia.sdk.BRTCDef;

import player.DecoderCounters;
import player.DecoderReuseInfo;
import player.EventInfo;
import player.PlaybackState;
import player.PlaybackUpdate;
import player.PlayerComponentListener;
import player.PlayerImpl;
import player.PlaylistTimeline;
import player.SourceSnapshot;
import player.VideoSizeEvent;

import app.device.CastDataReporter;

import source.PeriodId;

import state.EventSinks;

import util.Util;

import wrappers.RendererRef;

/** Runnable that performs one of several posted actions with a payload, selected by its kind code. */
public final class EventTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Builds a video-format-changed task with the format as payload. The reuse-evaluation argument
     * is not stored.
     */
    public EventTask(final PlayerCallbackHolder owner, final androidx.media3.common.b_2 data,
                    final DecoderReuseInfo unusedEvaluation) {
        this.kind = KIND_VIDEO_FORMAT_CHANGED;
        this.target = owner;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_VIDEO_SIZE_TO_LISTENER: {
                final MultiRoleHandler handler = (MultiRoleHandler) target;
                final VideoSize data = (VideoSize) payload;
                ((ClickListener) handler.secondary).listener.onVideoSizeChanged(data);
                return;
            }
            case KIND_PUBLISH_PRIMARY: {
                final PlayerCallbackHolder owner = (PlayerCallbackHolder) target;
                final EventInfo info = (EventInfo) payload;
                final PlayerComponentListener componentListener = (PlayerComponentListener) owner.secondary;
                final String deviceInfo = Util.DEVICE_INFO;
                EventSinks.publish(componentListener.player.primarySink, info);
                return;
            }
            case KIND_VIDEO_SIZE_CHANGED: {
                final PlayerCallbackHolder owner = (PlayerCallbackHolder) target;
                final VideoSize data = (VideoSize) payload;
                final PlayerComponentListener componentListener = (PlayerComponentListener) owner.secondary;
                final String deviceInfo = Util.DEVICE_INFO;
                final PlayerImpl playerImpl = componentListener.player;
                // The size is stored before listeners are told, so a listener that reads the
                // player sees the new size.
                playerImpl.videoSize = data;
                playerImpl.listeners.sendEvent(25, new VideoSizeEvent(data));
                return;
            }
            case KIND_VIDEO_FORMAT_CHANGED: {
                final PlayerCallbackHolder owner = (PlayerCallbackHolder) target;
                final androidx.media3.common.b_2 data = (androidx.media3.common.b_2) payload;
                final PlayerComponentListener componentListener = (PlayerComponentListener) owner.secondary;
                final String deviceInfo = Util.DEVICE_INFO;
                final PlayerImpl playerImpl = componentListener.player;
                playerImpl.videoFormat = data;
                final AnalyticsCollector collector = playerImpl.analyticsCollector;
                // Uses the reading event time rather than the current one.
                collector.sendEvent(collector.readingEventTime(), 1017, new AnalyticsEventCall(15));
                return;
            }
            case KIND_VIDEO_DISABLED: {
                final PlayerCallbackHolder owner = (PlayerCallbackHolder) target;
                final DecoderCounters counters = (DecoderCounters) payload;
                synchronized (counters) {
                    // Intentionally do nothing, just to lock/unlock for
                    // happens-before.
                }
                final PlayerComponentListener componentListener = (PlayerComponentListener) owner.secondary;
                final String deviceInfo = Util.DEVICE_INFO;
                final PlayerImpl playerImpl = componentListener.player;
                final AnalyticsCollector collector = playerImpl.analyticsCollector;
                // Reports against the event time of the playing period, taken from the period
                // tracker.
                final EventTime eventTime = collector.eventTimeForPeriod((PeriodId) collector.periodTracker.playingPeriodId);
                collector.sendEvent(eventTime, 1020, new DialogEventCall(eventTime, counters, 16));
                // The format is cleared only after the event is sent.
                playerImpl.videoFormat = null;
                return;
            }
            case KIND_ANIM_CHANGE: {
                LPAnimPPTView.applyAnimChange((LPAnimPPTView) target, (LPAnimChangeModel) payload);
                return;
            }
            case KIND_ANIM_COMMAND: {
                LPAnimPPTView.applyAnimCommand((LPAnimPPTView) target, (String) payload);
                return;
            }
            case KIND_RUN_THEN_SCHEDULE_NEXT: {
                final androidx.appcompat.app.l0_2 owner = (androidx.appcompat.app.l0_2) target;
                final Runnable listener = (Runnable) payload;
                try {
                    listener.run();
                } finally {
                    // owner.a() is in a finally block, so it runs even when the runnable throws.
                    owner.a();
                }
                return;
            }
            case KIND_SET_SURFACE_TEXTURE: {
                final SphericalGLSurfaceView owner = (SphericalGLSurfaceView) target;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                SurfaceTexture oldSurfaceTexture = owner.g;
                Surface oldSurface = owner.h;
                // Wraps the new texture in a Surface and stores both before any player is
                // switched.
                Surface surface = new Surface(surfaceTexture);
                owner.g = surfaceTexture;
                owner.h = surface;
                for (final Object item : owner.a) {
                    ((PlayerComponentListener) item).player.setVideoSurface(surface);
                }
                // Old objects are released only after every player has moved to the new surface,
                // so no player is left on a released one.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case KIND_FLUTTER_ACTIVITY: {
                BJYLiveUIFlutterPlugin$onAttachedToEngine$1.runWithActivity((BJYLiveUIFlutterPlugin) target, (Activity) payload);
                return;
            }
            case KIND_PAD_MESSAGE: {
                BasePadFragment.runWithMessage((FragmentActivity) target, (String) payload);
                return;
            }
            case KIND_SCREEN_MESSAGE: {
                BaseScreenActivity.applyMessage((BaseScreenActivity) target, (String) payload);
                return;
            }
            case KIND_MESSAGE_INPUT: {
                MessageSendFragment.focusInput((MessageSendFragment) target, (EditText) payload);
                return;
            }
            case KIND_PATH_ANIMATION: {
                TCPathAnimator$start$1.detachView((ViewGroup) target, (View) payload);
                return;
            }
            case KIND_BROWSER_URL: {
                BrowserWindow.loadUrlTask((BrowserWindow) target, (String) payload);
                return;
            }
            case KIND_BROWSER_KV: {
                BrowserWindow.applyKvModel((BrowserWindow) target, (LPKVModel) payload);
                return;
            }
            case KIND_EXTENSION_TEXT: {
                ExtensionKt.runWithText((Activity) target, (String) payload);
                return;
            }
            case KIND_CHAT_CONTEXT: {
                ChatMessageView.applyContext((ChatMessageView) target, (Context) payload);
                return;
            }
            case KIND_CDN_SCROLL: {
                CDNSwitchDialog.scrollToChecked((RadioGroup) target, (NestedScrollView) payload);
                return;
            }
            case KIND_RENDER_AUDIO_FRAME: {
                LiveEERoomActivity.onAudioFrame((LiveEERoomActivity) target, (BRTCDef.BRTCAudioFrame) payload);
                return;
            }
            case KIND_PLAYBACK_VIEW: {
                PBRoomActivity.onViewTask((PBRoomActivity) target, (View) payload);
                return;
            }
            case KIND_PLAYBACK_UPDATE: {
                final PlayerImpl player = (PlayerImpl) target;
                final PlaybackUpdate update = (PlaybackUpdate) payload;
                // Subtracts the acknowledged operations. For example, with 2 pending and an update
                // that acknowledges 1, one remains and the state is not applied yet.
                player.pendingOperationAcks -= update.operationAcks;
                // Discontinuity flags from several updates build up until the count reaches zero,
                // and the last reason wins.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                // The new state is applied only when no acknowledgements remain outstanding.
                if (player.pendingOperationAcks == 0) {
                    final PlaybackState newState = (PlaybackState) update.playbackState;
                    final Timeline timeline = newState.timeline;
                    int windowIndex = -1;
                    // When a non-empty timeline becomes empty, the masking window index is reset
                    // to -1 and the masking position to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        final List resetTimelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Throws unless the playlist holds exactly one timeline per source
                        // snapshot, because the loop below copies them one to one by index.
                        Preconditions.checkState(resetTimelines.size() == player.sourceSnapshots.size());
                        for (int i1 = 0; i1 < resetTimelines.size(); i1++) {
                            ((SourceSnapshot) player.sourceSnapshots.get(i1)).timeline = (Timeline) resetTimelines.get(i1);
                        }
                    }

                    boolean positionDiscontinuity = true;
                    long discontinuityWindowStartPositionUs = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        final boolean bothTimelinesEmpty =
                            newState.timeline.isEmpty() && player.playbackState.timeline.isEmpty();
                        final boolean samePeriodId =
                            newState.periodId.equals(player.playbackState.periodId);
                        final boolean samePosition =
                            newState.discontinuityStartPositionUs == player.playbackState.positionUs;
                        // There is no real discontinuity when both timelines are empty, or when
                        // the period is unchanged and the new start equals the old position.
                        if (bothTimelinesEmpty || samePeriodId && samePosition) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // The window index is read before updatePlaybackState runs, so it
                            // reflects the state being replaced.
                            windowIndex = player.currentWindowIndex();
                            if (!timeline.isEmpty() && !newState.periodId.isAd()) {
                                final Object periodUid = newState.periodId.periodUid;
                                final Period period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                // Converts the period position into a window position. For
                                // example, a start of 2000000 us in a period that begins 500000 us
                                // into its window gives 2500000 us.
                                discontinuityWindowStartPositionUs =
                                    newState.discontinuityStartPositionUs + period.positionInWindowUs;
                            } else {
                                // For ads or empty timelines, the period position is used as it
                                // is.
                                discontinuityWindowStartPositionUs = newState.discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // Cleared whenever the state is applied, so the next batch of updates starts
                    // fresh.
                    player.pendingDiscontinuity = false;
                    // When there is no discontinuity, windowIndex stays -1 and the start position
                    // stays at the unset value.
                    player.updatePlaybackState(newState, 1, positionDiscontinuity,
                        player.pendingDiscontinuityReason, discontinuityWindowStartPositionUs,
                        windowIndex);
                }
                return;
            }
            case KIND_REPORT_TRACK_CHANGE_EVENT: {
                final MetricsReporter reporter = (MetricsReporter) target;
                final TrackChangeEvent event = (TrackChangeEvent) payload;
                // Each of the five reporting branches hands its event to the same platform
                // playback session, with one branch per event type.
                reporter.playbackSession.reportTrackChangeEvent(event);
                return;
            }
            case KIND_REPORT_NETWORK_EVENT: {
                final MetricsReporter reporter = (MetricsReporter) target;
                final NetworkEvent event = (NetworkEvent) payload;
                reporter.playbackSession.reportNetworkEvent(event);
                return;
            }
            case KIND_REPORT_PLAYBACK_ERROR_EVENT: {
                final MetricsReporter reporter = (MetricsReporter) target;
                final PlaybackErrorEvent event = (PlaybackErrorEvent) payload;
                reporter.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case KIND_REPORT_PLAYBACK_METRICS: {
                final MetricsReporter reporter = (MetricsReporter) target;
                final PlaybackMetrics event = (PlaybackMetrics) payload;
                reporter.playbackSession.reportPlaybackMetrics(event);
                return;
            }
            case KIND_REPORT_PLAYBACK_STATE_EVENT: {
                final MetricsReporter reporter = (MetricsReporter) target;
                final PlaybackStateEvent event = (PlaybackStateEvent) payload;
                reporter.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            case KIND_PUBLISH_SECONDARY: {
                final DownloadTask2 owner = (DownloadTask2) target;
                final EventInfo info = (EventInfo) payload;
                final PlayerComponentListener componentListener = (PlayerComponentListener) owner.secondary;
                final String deviceInfo = Util.DEVICE_INFO;
                // Same as the primary publish branch, but it goes to the player's secondary sink.
                EventSinks.publish(componentListener.player.secondarySink, info);
                return;
            }
            case KIND_AUDIO_DISABLED: {
                final DownloadTask2 owner = (DownloadTask2) target;
                synchronized ((DecoderCounters) payload) {
                    // Intentionally do nothing, just to lock/unlock for
                    // happens-before.
                }
                final PlayerComponentListener componentListener = (PlayerComponentListener) owner.secondary;
                final String deviceInfo = Util.DEVICE_INFO;
                final AnalyticsCollector collector = componentListener.player.analyticsCollector;
                // Reports against the event time of the playing period. Unlike the video-disabled
                // branch, it clears no format field.
                collector.sendEvent(collector.eventTimeForPeriod((PeriodId) collector.periodTracker.playingPeriodId), 1013, new AnalyticsEventCall(13));
                return;
            }
            default: {
                final CastDataReporter videoLink = (CastDataReporter) target;
                final AudioDeviceInfo deviceInfo = (AudioDeviceInfo) payload;
                // Does nothing until the quaternary listener has been set.
                if ((AudioTrackListener) videoLink.quaternary == null) {
                    return;
                }
                final CapabilitiesReceiver receiver =
                    ((AudioSinkImpl) ((RendererRef) videoLink.secondary).sink).capabilitiesReceiver;
                // AudioDeviceInfo overrides equals, so only update the audio
                // device and inform the player if the device really changed.
                if (receiver != null && !deviceInfo.equals((AudioDeviceInfo) receiver.routedDevice)) {
                    // The routed device is stored before the change is announced, so a repeat call
                    // with the same device is ignored. A null stored device never equals a real
                    // one, so the first routing always goes through.
                    receiver.routedDevice = deviceInfo;
                    receiver.onCapabilitiesChanged(
                        AudioCapabilities.fromDevice((Context) receiver.context, (AudioAttributes) receiver.audioAttributes, deviceInfo));
                }
                return;
            }
        }
    }

    /**
     * General constructor. The target and payload must match the types that the kind's branch
     * casts to.
     */
    public EventTask(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind codes chosen at construction. Any value not listed here runs the default audio-device
     * branch.
     */
    private static final int KIND_VIDEO_SIZE_TO_LISTENER = 0;
    private static final int KIND_PUBLISH_PRIMARY = 1;
    private static final int KIND_VIDEO_SIZE_CHANGED = 2;
    private static final int KIND_VIDEO_FORMAT_CHANGED = 3;
    private static final int KIND_VIDEO_DISABLED = 4;
    private static final int KIND_ANIM_CHANGE = 5;
    private static final int KIND_ANIM_COMMAND = 6;
    private static final int KIND_RUN_THEN_SCHEDULE_NEXT = 7;
    private static final int KIND_SET_SURFACE_TEXTURE = 8;
    private static final int KIND_FLUTTER_ACTIVITY = 9;
    private static final int KIND_PAD_MESSAGE = 10;
    private static final int KIND_SCREEN_MESSAGE = 11;
    private static final int KIND_MESSAGE_INPUT = 12;
    private static final int KIND_PATH_ANIMATION = 13;
    private static final int KIND_BROWSER_URL = 14;
    private static final int KIND_BROWSER_KV = 15;
    private static final int KIND_EXTENSION_TEXT = 16;
    private static final int KIND_CHAT_CONTEXT = 17;
    private static final int KIND_CDN_SCROLL = 18;
    private static final int KIND_RENDER_AUDIO_FRAME = 19;
    private static final int KIND_PLAYBACK_VIEW = 20;
    private static final int KIND_PLAYBACK_UPDATE = 21;
    private static final int KIND_REPORT_TRACK_CHANGE_EVENT = 22;
    private static final int KIND_REPORT_NETWORK_EVENT = 23;
    private static final int KIND_REPORT_PLAYBACK_ERROR_EVENT = 24;
    private static final int KIND_REPORT_PLAYBACK_METRICS = 25;
    private static final int KIND_REPORT_PLAYBACK_STATE_EVENT = 26;
    private static final int KIND_PUBLISH_SECONDARY = 27;
    private static final int KIND_AUDIO_DISABLED = 28;
}
