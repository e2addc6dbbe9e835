package com.baijiayun;

/** Stand-in for the WebRTC fork's camera session (closed SDK): why a camera failed. */
public interface CameraSession {
    enum FailureType {
        ERROR,
        DISCONNECTED
    }
}
