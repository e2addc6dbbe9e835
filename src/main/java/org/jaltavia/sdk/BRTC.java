/*
 * Abstract engine with one lazily created, process-wide instance. sharedInstance builds a BRTCImpl
 * subclass on its first call and returns that same object afterward. destroySharedInstance calls
 * destroy and clears the slot, so the next sharedInstance builds a fresh engine. Both are
 * synchronized on the class, so concurrent callers never create two instances. The abstract
 * methods cover room entry and role, local and remote video, audio capture and playout, music
 * through BRTCAudioEffectManager, and the device manager for audio route and camera.
 */
package org.jaltavia.sdk;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The SDK's engine: one shared instance per process (sharedInstance), which enters and leaves a
 * room and drives its audio, video and devices.
 */
public abstract class BRTC {
    private static BRTC sharedInstance;

    /** The audio route and the camera. */
    public interface BRTCDeviceManager {
        int setAudioRoute(BRTCDef.BRTCAudioRoute route);

        int switchCamera(boolean frontCamera);
    }

    public static synchronized BRTC sharedInstance(Context context) {
        if (sharedInstance == null) {
            // Keeping the application context rather than the caller's keeps the static instance
            // from holding an activity.
            sharedInstance = new BRTCImpl(context.getApplicationContext());
        }
        return sharedInstance;
    }

    /** Leaves the room and drops the shared instance; the next sharedInstance makes a new one. */
    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.destroy();
            sharedInstance = null;
        }
    }

    protected abstract void destroy();

    public abstract void setListener(BRTCListener listener);

    public abstract void enterRoom(BRTCDef.BRTCParams params);

    public abstract void exitRoom();

    public abstract void switchRole(BRTCDef.BRTCRoleType role);

    public abstract void startLocalPreview(SurfaceView view);

    public abstract void stopLocalPreview();

    public abstract void muteLocalVideo(boolean mute);

    public abstract void startRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType, SurfaceView view);

    public abstract void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType);

    public abstract void muteAllRemoteVideoStreams(boolean mute);

    public abstract void muteAllRemoteAudio(boolean mute);

    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);

    public abstract void stopLocalAudio();

    public abstract void muteLocalAudio(boolean mute);

    public abstract void setAudioPlayoutVolume(int volume);

    public abstract void enableAudioVolumeEvaluation(int interval);

    public abstract BRTCAudioEffectManager getAudioEffectManager();

    public abstract BRTCDeviceManager getDeviceManager();

    public abstract void setLogLevel(BRTCDef.BRTCLogLevel level);

    public abstract void setConsoleEnabled(boolean enabled);

    public abstract void setLogFile(String path);
}
