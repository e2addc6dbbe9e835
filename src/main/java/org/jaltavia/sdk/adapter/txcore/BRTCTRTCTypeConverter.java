/*
 * Translates between the SDK's own video, texture, render and orientation types and the
 * TRTCCloudDef types, either field by field or by mapping enum values onto TRTC integer constants.
 * All methods are static and keep no state. Frames are converted both ways, while resolution,
 * orientation, render parameters and rotation are converted only from the SDK side to TRTC.
 */
package org.jaltavia.sdk.adapter.txcore;

import com.tencent.trtc.TRTCCloudDef;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCTexture;
import org.jaltavia.sdk.BRTCVideoFrame;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

public class BRTCTRTCTypeConverter {
    /**
     * Builds a new frame. Data and buffer are assigned by reference, so both frames point at the
     * same pixel memory. The texture goes through convertToBRTCTexture, which dereferences the
     * source texture, so that texture must not be null.
     */
    public static BRTCVideoFrame convertTRTCToBRTCVideoFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame) {
        BRTCVideoFrame frame = new BRTCVideoFrame();
        frame.pixelFormat = trtcVideoFrame.pixelFormat;
        frame.bufferType = trtcVideoFrame.bufferType;
        frame.texture = convertToBRTCTexture(trtcVideoFrame.texture);
        frame.data = trtcVideoFrame.data;
        frame.buffer = trtcVideoFrame.buffer;
        frame.width = trtcVideoFrame.width;
        frame.height = trtcVideoFrame.height;
        frame.rotation = trtcVideoFrame.rotation;
        frame.timestamp = trtcVideoFrame.timestamp;
        return frame;
    }

    public static BRTCTexture convertToBRTCTexture(TRTCCloudDef.TRTCTexture trtcTexture) {
        BRTCTexture texture = new BRTCTexture();
        texture.eglContext10 = trtcTexture.eglContext10;
        texture.eglContext14 = trtcTexture.eglContext14;
        texture.textureId = trtcTexture.textureId;
        return texture;
    }

    /**
     * Fills an existing TRTC frame instead of creating one. Its texture object must already exist,
     * because only the texture id is written into it and its EGL contexts are left as they were.
     * Data and buffer are shared by reference.
     */
    public static void convertToTRTCVideoFrame(BRTCVideoFrame brtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame) {
        trtcVideoFrame.pixelFormat = brtcVideoFrame.pixelFormat;
        trtcVideoFrame.bufferType = brtcVideoFrame.bufferType;
        trtcVideoFrame.texture.textureId = brtcVideoFrame.texture.textureId;
        trtcVideoFrame.width = brtcVideoFrame.width;
        trtcVideoFrame.height = brtcVideoFrame.height;
        trtcVideoFrame.rotation = brtcVideoFrame.rotation;
        trtcVideoFrame.timestamp = brtcVideoFrame.timestamp;
        trtcVideoFrame.data = brtcVideoFrame.data;
        trtcVideoFrame.buffer = brtcVideoFrame.buffer;
    }

    /**
     * Maps a width and height, given in either order, to a TRTC resolution code chosen by aspect
     * bucket and short side. For example, 640x360 gives short 360 and long 640, a ratio of 1.78,
     * so the 16:9 table returns 108. 480x640 gives a ratio of 1.33, so the 4:3 table returns 62.
     * 160x160 takes the square table and returns 3.
     */
    public static int resolutionToTXResolution(int resolution, int resolutionMode) {
        // resolution becomes the shorter side, resolutionMode the longer one
        int max = Math.max(resolution, resolutionMode);
        resolution = Math.min(resolution, resolutionMode);
        resolutionMode = max;
        if (resolution == resolutionMode) {
            if (resolution <= 120) {
                return 1;
            }
            if (resolution <= 160) {
                return 3;
            }
            if (resolution <= 270) {
                return 5;
            }
            return 7;
        }

        // Ratios below 1.4 use the 4:3 table and anything wider uses 16:9. A zero short side with
        // a non-zero long side makes the ratio Infinity, which lands in the 16:9 table and returns
        // 100; two zeros count as square and return 1.
        if (resolutionMode *1.0/resolution < 1.4 ) { //4:3
            if (resolution <= 120) {
                return 50;
            }
            if (resolution <= 180) {
                return 52;
            }
            if (resolution <= 210) {
                return 54;
            }
            if (resolution <= 240) {
                return 56;
            }
            if (resolution <= 300) {
                return 58;
            }
            if (resolution <= 360) {
                return 60;
            }
            if (resolution <= 480) {
                return 62;
            }

            return 64;
        } else { //16:9
            if (resolution <= 90) {
                return 100;
            }
            if (resolution <= 144) {
                return 102;
            }
            if (resolution <= 180) {
                return 104;
            }
            if (resolution <= 270) {
                return 106;
            }
            if (resolution <= 360) {
                return 108;
            }
            if (resolution <= 540) {
                return 110;
            }
            if (resolution <= 720) {
                return 112;
            }
            return 114;
        }
    }

    /**
     * Only portrait maps to 1; auto, any other value and null all map to 0.
     */
    public static int toTRTCOrientationMode(BRTCSendVideoConfig.ORIENTATION_MODE mode) {
        if (mode == BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_PORTRAIT) {
            return 1;
        }
        if (mode == BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_AUTO) {
            return 0;
        }
        return 0;
    }

    public static TRTCCloudDef.TRTCRenderParams toTRTCRenderParams(BRTCDef.BRTCRenderParams brtcRenderParams) {
        TRTCCloudDef.TRTCRenderParams trtcRenderParams = new TRTCCloudDef.TRTCRenderParams();
        // Fit becomes 1, and every other fill mode, null included, becomes 0.
        trtcRenderParams.fillMode = (brtcRenderParams.fillMode == BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit ? 1 : 0);

        // Mirror and rotation start at auto and 0 degrees, so any value not matched below keeps
        // those defaults.
        trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
        if (brtcRenderParams.mirrorType == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
            trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
        } else if (brtcRenderParams.mirrorType == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeDisable) {
            trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        }

        trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        if (brtcRenderParams.rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
            trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
        } else if (brtcRenderParams.rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
            trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_180;
        } else if (brtcRenderParams.rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
            trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
        }

        return trtcRenderParams;
    }

    /**
     * Uses the same rotation mapping as toTRTCRenderParams; null and 0 degrees both give
     * TRTC_VIDEO_ROTATION_0.
     */
    public static int toTRTCRotation(BRTCDef.BRTCVideoRotation rotation) {
        int trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
            trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
        } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
            trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_180;
        } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
            trtcRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
        }
        return trtcRotation;
    }
}
