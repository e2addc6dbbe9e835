package org.jaltavia.sdk;

/** The engine's extended calls: encoder settings, the small stream, capture and experiments. */
public abstract class BRTCEx extends BRTC {

    public abstract void enableVideoCapture(boolean enable);

    public abstract void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam param);

    public abstract void enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam param);

    public abstract void callExperimentalAPI(String json);
}
