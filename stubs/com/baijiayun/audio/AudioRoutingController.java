package com.baijiayun.audio;

/** Stand-in for the WebRTC fork's audio routing (closed SDK): the routes and their change callback. */
public class AudioRoutingController {
    public enum AudioRoute {
        SPEAKERPHONE,
        EARPIECE,
        HEADSET,
        HEADSET_BLUETOOTH
    }

    public interface AudioRouteStateCallback {
        void onAudioRouteChanged(AudioRoute route);
    }
}
