/*
 * Receives raw audio callbacks from the core engine and forwards each one, converted to the SDK's
 * BRTCAudioFrame, to a single external listener that can be swapped or cleared at any time. Every
 * callback reads the volatile listener field once into a local, checks it, converts the frame and
 * then calls the matching listener method. With no listener set, frames are dropped without being
 * converted.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrame;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreAudioFrameCallback;

public class BRTCInnerAudioFrameListener implements BRTCCoreAudioFrameCallback {

    private volatile BRTCListener.BRTCAudioFrameListener externalAudioFrameListener;

    @Override
    public void onCapturedRawAudioFrame(BRTCCoreAudioFrame audioFrame) {
        // Reading the field only once means a concurrent setExternalAudioFrameListener(null)
        // between the check and the call cannot cause a NullPointerException.
        BRTCListener.BRTCAudioFrameListener listener = externalAudioFrameListener;
        if (listener != null) {
            listener.onCapturedRawAudioFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame));
        }
    }

    @Override
    public void onCustomAudioRenderingFrame(BRTCCoreAudioFrame audioFrame) {
        BRTCListener.BRTCAudioFrameListener listener = externalAudioFrameListener;
        if (listener != null) {
            listener.onCustomAudioRenderingFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame));
        }
    }

    @Override
    public void onLocalProcessedAudioFrame(BRTCCoreAudioFrame audioFrame) {
        BRTCListener.BRTCAudioFrameListener listener = externalAudioFrameListener;
        if (listener != null) {
            listener.onLocalProcessedAudioFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame));
        }
    }

    @Override
    public void onMixedPlayAudioFrame(BRTCCoreAudioFrame audioFrame) {
        BRTCListener.BRTCAudioFrameListener listener = externalAudioFrameListener;
        if (listener != null) {
            listener.onMixedPlayAudioFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame));
        }
    }

    @Override
    public void onPlayAudioFrame(BRTCCoreAudioFrame audioFrame, String streamId) {
        BRTCListener.BRTCAudioFrameListener listener = externalAudioFrameListener;
        if (listener != null) {
            listener.onPlayAudioFrame(convertCoreAudioFrameToBRTCAudioFrame(audioFrame), streamId);
        }
    }

    /**
     * Returns null for a null frame or for audio data of zero length, and the listener is still
     * called with that null. Otherwise the audio data array is shared with the core frame rather
     * than copied.
     */
    private BRTCDef.BRTCAudioFrame convertCoreAudioFrameToBRTCAudioFrame(BRTCCoreAudioFrame audioFrame) {
        if (audioFrame == null || audioFrame.audioData.length == 0) {
            return null;
        }
        BRTCDef.BRTCAudioFrame brtcAudioFrame = new BRTCDef.BRTCAudioFrame();
        brtcAudioFrame.data = audioFrame.audioData;
        brtcAudioFrame.length = audioFrame.length;
        brtcAudioFrame.sampleRate = audioFrame.sampleRate;
        brtcAudioFrame.channel = audioFrame.channel;
        brtcAudioFrame.timestamp = audioFrame.timestamp;
        return brtcAudioFrame;
    }

    /**
     * Passing null stops forwarding. Callback threads see this volatile write on their next frame.
     */
    public void setExternalAudioFrameListener(BRTCListener.BRTCAudioFrameListener audioFrameListener) {
        externalAudioFrameListener = audioFrameListener;
    }
}
