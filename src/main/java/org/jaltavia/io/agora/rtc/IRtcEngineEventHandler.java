/*
 * Base class for the engine's callbacks: an app subclasses it, overrides only the events it needs,
 * and passes the instance to RtcEngine.addHandler. Every method has an empty body, so an event
 * without an override is dropped. RtcStats is the plain data holder given to onLeaveChannel and
 * onRtcStats.
 */
package org.jaltavia.io.agora.rtc;

/** The engine's events to the app; each is a no-op unless overridden. */
public abstract class IRtcEngineEventHandler {

    /** A call's statistics: delays, CPU and memory use, and packet loss. */
    public static class RtcStats {
        /**
         * These are public fields with no constructor, so each starts at zero until the code
         * raising the event fills it in.
         */
        public int lastmileDelay;
        public double cpuAppUsage;
        public double cpuTotalUsage;
        public double memoryAppUsageRatio;
        public double memoryTotalUsageRatio;
        public int txPacketLossRate;
        public int rxPacketLossRate;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * Gets the same RtcStats type that onRtcStats reports, here for the call being left.
     */
    public void onLeaveChannel(RtcStats stats) {
    }

    public void onError(int err) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onFirstLocalAudioFramePublished(int elapsed) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstLocalVideoFramePublished(int elapsed) {
    }

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    /**
     * Audio and video transport figures arrive through two separate callbacks, each keyed by the
     * remote uid.
     */
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }
}
