/*
 * Keeps the app's listener and the music observers itself, so they outlive any one adapter, and
 * holds at most one adapter at a time in a field that every forwarding call reads. setListener and
 * setMusicObserver may come at any time and reach a live adapter at once. enterRoom tears a
 * previous adapter down (leave, then destroy) before building the next one. exitRoom only leaves,
 * so the adapter stays and later calls still reach it, while destroy also drops it, after which
 * calls do nothing again. The engine also serves as its own audio effect manager and device
 * manager.
 */
package org.jaltavia.sdk;

import android.content.Context;
import android.view.SurfaceView;

import com.baijiayun.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.adapter.BRTCRoomConfig;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC2;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.webrtc.sdk.BRTCCoreService;

/**
 * The engine over the core adapter (VloudRTC2): entering a room makes the adapter for that room's
 * config, gives it the listener and the music observers set so far, and joins. Media calls go to
 * the adapter of the room; before the first room they do nothing. Params that are not valid are
 * refused with their error code (BRTCParams.isValid) to the listener.
 */
public class BRTCImpl extends BRTCEx implements BRTCAudioEffectManager, BRTC.BRTCDeviceManager {
    private static final String TAG = "BRTCImpl";
    /**
     * Kept for building a fresh adapter on each enterRoom.
     */
    private final Context context;
    /**
     * Null before the first enterRoom and after destroy; each forwarding method checks it and then
     * does nothing, or returns -1, -1L or false.
     */
    private VloudRTC2 adapter;
    /**
     * Kept so that each new adapter made in enterRoom is handed the same listener.
     */
    private BRTCListener listener;
    /**
     * Observers by music id, replayed onto every new adapter in enterRoom. A ConcurrentHashMap
     * takes no null values, so setMusicObserver removes the entry instead of storing null.
     */
    private final Map<Integer, BRTCMusicPlayObserver> musicObservers = new ConcurrentHashMap<>();

    /**
     * Also hands the context to the HandlerManager singleton, which runs the main-thread and
     * API-thread tasks used below.
     */
    BRTCImpl(Context context) {
        this.context = context;
        HandlerManager.instance().setContext(context);
    }

    @Override
    public void setListener(BRTCListener listener) {
        this.listener = listener;
        // With no adapter yet the listener just waits in the field for the next enterRoom.
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    @Override
    public void enterRoom(BRTCDef.BRTCParams params) {
        // A non-zero result is both the refusal and the code sent to onError; no adapter is
        // touched, so a current room stays as it is.
        int valid = params.isValid();
        if (valid != 0) {
            // Copied to a local so the posted task uses the listener set at call time and the
            // lambda sees an effectively final value; with no listener the refusal is silent.
            BRTCListener l = listener;
            if (l != null) {
                HandlerManager.instance().runTaskOnMainThread(() -> l.onError(valid, "Invalid room params", null));
            }
            return;
        }
        // Re-entering replaces the room: the old adapter leaves and is destroyed before the new
        // one registers itself in init.
        if (adapter != null) {
            adapter.leaveRoom();
            adapter.destroy();
        }
        adapter = VloudRTC2.createVloudRTC(context, new BRTCRoomConfig(params));
        // Listener, init and music observers all go in before joinRoom, so the adapter has them
        // when the join starts.
        adapter.setListener(listener);
        adapter.init();
        for (Map.Entry<Integer, BRTCMusicPlayObserver> entry : musicObservers.entrySet()) {
            adapter.setMusicObserver(entry.getKey(), entry.getValue());
        }
        adapter.joinRoom();
    }

    @Override
    public void exitRoom() {
        // Leaves but keeps the adapter, so media calls in between still reach it and a later
        // enterRoom destroys it.
        if (adapter != null) {
            adapter.leaveRoom();
        }
    }

    @Override
    protected void destroy() {
        // Nulling the field makes the engine behave as before the first room.
        if (adapter != null) {
            adapter.leaveRoom();
            adapter.destroy();
            adapter = null;
        }
    }

    @Override
    public void switchRole(BRTCDef.BRTCRoleType role) {
        if (adapter != null) {
            adapter.switchRole(role);
        }
    }

    @Override
    public void startLocalPreview(SurfaceView view) {
        if (adapter != null) {
            adapter.startLocalPreview(view);
        }
    }

    @Override
    public void stopLocalPreview() {
        if (adapter != null) {
            adapter.stopLocalPreview();
        }
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        if (adapter != null) {
            adapter.muteLocalVideo(mute);
        }
    }

    @Override
    public void startRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType, SurfaceView view) {
        if (adapter != null) {
            // The adapter takes the stream type as its int value, not the enum.
            adapter.startRemoteView(userId, streamType.getValue(), view);
        }
    }

    @Override
    public void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType) {
        if (adapter != null) {
            adapter.stopRemoteView(userId, streamType.getValue());
        }
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        if (adapter != null) {
            adapter.muteAllRemoteVideoStreams(mute);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (adapter != null) {
            adapter.muteAllRemoteAudio(mute);
        }
    }

    @Override
    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        if (adapter != null) {
            adapter.startLocalAudio(quality);
        }
    }

    @Override
    public void stopLocalAudio() {
        if (adapter != null) {
            adapter.stopLocalAudio();
        }
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        if (adapter != null) {
            adapter.muteLocalAudio(mute);
        }
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        if (adapter != null) {
            adapter.setAudioPlayoutVolume(volume);
        }
    }

    @Override
    public void enableAudioVolumeEvaluation(int interval) {
        if (adapter != null) {
            adapter.enableAudioVolumeEvaluation(interval);
        }
    }

    @Override
    public void enableVideoCapture(boolean enable) {
        if (adapter != null) {
            adapter.enableVideoCapture(enable);
        }
    }

    /**
     * Width and height become the resolution, fps the frame rate and bandWidth the bitrate. The
     * orientation is picked by position: the resolution mode's ordinal indexes
     * ORIENTATION_MODE.values(), so constant 0 maps to constant 0 and 1 to 1; the two enums must
     * keep the same order, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
     */
    private static BRTCSendVideoConfig toSendConfig(BRTCDef.BRTCVideoEncParam param) {
        BRTCSendVideoConfig config = new BRTCSendVideoConfig();
        config.resolution = new BRTCSendVideoConfig.BRTCVideoResolution(param.width, param.height);
        config.frameRate = param.fps;
        config.bitrate = param.bandWidth;
        config.orientationMode = BRTCSendVideoConfig.ORIENTATION_MODE.values()[param.resolutionMode.ordinal()];
        return config;
    }

    @Override
    public void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam param) {
        if (adapter != null) {
            adapter.setVideoEncoderParam(toSendConfig(param));
        }
    }

    @Override
    public void enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam param) {
        if (adapter != null) {
            // The param is converted even when enable is false.
            adapter.enableEncSmallVideoStream(enable, toSendConfig(param));
        }
    }

    @Override
    public void callExperimentalAPI(String json) {
        // Reaches the core service whether or not a room exists; the parser step runs on the API
        // thread, not the caller's.
        BRTCCoreService.callExperimentalAPI(json);
        // the SDK's own sections (debug panel, mirror, codec...) reach the room's adapter through the parser
        HandlerManager.instance().runTaskOnApiTaskThread(() -> BRTCExtraParamsParser.getInstance().parseExtraParams(json));
    }

    @Override
    public BRTCAudioEffectManager getAudioEffectManager() {
        // Returns the engine itself, so music calls use the same adapter field and observer map.
        return this;
    }

    @Override
    public BRTCDeviceManager getDeviceManager() {
        return this;
    }

    @Override
    public void setLogLevel(BRTCDef.BRTCLogLevel level) {
        // The core takes the level by its position in BRTCLogLevel, so reordering that enum
        // changes the level sent.
        BRTCCoreService.setLogLevel(level.ordinal());
    }

    @Override
    public void setConsoleEnabled(boolean enabled) {
        LogUtil.i(TAG, "console log: " + enabled);
    }

    @Override
    public void setLogFile(String path) {
        LogUtil.setLogDirPath(path);
    }

    @Override
    public int setAudioRoute(BRTCDef.BRTCAudioRoute route) {
        // -1 before the first room or after destroy; otherwise the adapter's own result.
        return adapter == null ? -1 : adapter.setAudioRoute(route);
    }

    @Override
    public int switchCamera(boolean frontCamera) {
        return adapter == null ? -1 : adapter.switchCamera(frontCamera);
    }

    @Override
    public void setMusicObserver(int musicId, BRTCMusicPlayObserver observer) {
        // A null observer clears the stored one and is still passed on, so a live adapter drops it
        // too.
        if (observer == null) {
            musicObservers.remove(musicId);
        } else {
            musicObservers.put(musicId, observer);
        }
        if (adapter != null) {
            adapter.setMusicObserver(musicId, observer);
        }
    }

    @Override
    public boolean startPlayMusic(BRTCAudioMusicParam param) {
        // False without an adapter; unlike the observers, the param is not kept for a later room.
        return adapter != null && adapter.startPlayMusic(param);
    }

    @Override
    public void stopPlayMusic(int musicId) {
        if (adapter != null) {
            adapter.stopPlayMusic(musicId);
        }
    }

    @Override
    public void pausePlayMusic(int musicId) {
        if (adapter != null) {
            adapter.pausePlayMusic(musicId);
        }
    }

    @Override
    public void resumePlayMusic(int musicId) {
        if (adapter != null) {
            adapter.resumePlayMusic(musicId);
        }
    }

    @Override
    public void seekMusicToPosInMS(int musicId, int posInMs) {
        if (adapter != null) {
            adapter.seekMusicToPosInMS(musicId, posInMs);
        }
    }

    @Override
    public Long getMusicCurrentPosInMS(int musicId) {
        // The adapter's boxed Long is returned as is.
        return adapter == null ? -1L : adapter.getMusicCurrentPosInMS(musicId);
    }
}
