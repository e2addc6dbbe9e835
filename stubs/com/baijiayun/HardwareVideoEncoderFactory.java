package com.baijiayun;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the WebRTC fork's hardware encoder factory (closed SDK; encoding is the core's):
 * the device models and makers whose H.264 hardware encoder is not used.
 */
public class HardwareVideoEncoderFactory {
    public static final List<String> H264_HW_EXCEPTION_MODELS = new CopyOnWriteArrayList<>();
    public static final List<String> H264_HW_EXCEPTION_MANUFACTORS = new CopyOnWriteArrayList<>();
}
