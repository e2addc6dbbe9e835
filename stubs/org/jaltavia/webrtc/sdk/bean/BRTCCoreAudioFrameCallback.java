package org.jaltavia.webrtc.sdk.bean;

/**
 * Stand-in for the native core's audio-frame callback interface (BRTC native core, closed): the
 * core hands each captured, processed, played and mixed frame to it.
 */
public interface BRTCCoreAudioFrameCallback {

    void onCapturedRawAudioFrame(BRTCCoreAudioFrame audioFrame);

    void onLocalProcessedAudioFrame(BRTCCoreAudioFrame audioFrame);

    void onPlayAudioFrame(BRTCCoreAudioFrame audioFrame, String streamId);

    void onMixedPlayAudioFrame(BRTCCoreAudioFrame audioFrame);

    void onCustomAudioRenderingFrame(BRTCCoreAudioFrame audioFrame);
}
