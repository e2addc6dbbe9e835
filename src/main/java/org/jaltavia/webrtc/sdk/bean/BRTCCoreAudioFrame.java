/*
 * Carries one block of raw audio bytes with its sample rate, channel count, byte length and
 * timestamp. The native layer can build it through the five-argument constructor and read each
 * field back through the annotated getters. The no-argument constructor leaves every field at its
 * default, for Java code to fill in directly.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreAudioFrame {
    public BRTCCoreAudioFrame() {
    }

    @CalledByNative
    public BRTCCoreAudioFrame(byte[] audioData, int length, int sampleRate, int channel, long timestamp) {
        this.audioData = audioData;
        this.length = length;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.timestamp = timestamp;
    }
    @CalledByNative
    public byte[] getAudioData() {
        return audioData;
    }
    @CalledByNative
    public int getChannel() {
        return channel;
    }
    @CalledByNative
    public int getLength() {
        return length;
    }
    @CalledByNative
    public int getSampleRate() {
        return sampleRate;
    }
    @CalledByNative
    public long getTimestamp() {
        return timestamp;
    }

    /*
    音频帧数据及其格式信息
    */
    public int sampleRate;
    public int channel;
    public long timestamp;
    public byte[] audioData;
    public int length;
}
