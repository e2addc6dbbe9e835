package com.baijiayun;

/** Stand-in for the WebRTC fork's camera enumeration (closed SDK): a size a camera captures. */
public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public final int width;
        public final int height;

        public CaptureFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
