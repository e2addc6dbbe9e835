/*
 * The engine's call surface: every method is abstract, so all behavior comes from subclasses,
 * RtcEngineEx among them. Most calls return an int status. addHandler attaches an
 * IRtcEngineEventHandler that receives the engine's events. For video, VideoCanvas says where a
 * stream renders, and either a VideoEncoderConfiguration or an int profile says how local video is
 * encoded.
 */
package org.jaltavia.io.agora.rtc;

import org.jaltavia.io.agora.rtc.video.VideoCanvas;
import org.jaltavia.io.agora.rtc.video.VideoEncoderConfiguration;

/** The RTC engine's public calls (the API the app's media code was written against). */
public abstract class RtcEngine {

    public abstract void addHandler(IRtcEngineEventHandler handler);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int disableVideo();

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int enableDualStreamMode(boolean enabled);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int enableVideo();

    public abstract int enableWebSdkInteroperability(boolean enabled);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setDefaultAudioRoutetoSpeakerphone(boolean speaker);

    public abstract int setLogFile(String filePath);

    public abstract int setParameters(String params);

    /**
     * Two ways to set local encoding: a full configuration object, or an int profile with a flag
     * that swaps width and height.
     */
    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setVideoProfile(int profile, boolean swapWidthAndHeight);

    /**
     * Local and remote setup both take a VideoCanvas, which carries the view, the render mode and
     * the uid.
     */
    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int switchCamera();
}
