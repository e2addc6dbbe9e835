/*
 * Holds the settings for one video render target and works out its mirroring. Builder collects the
 * values, keeping views only as weak references, and build copies them into a new instance.
 * getMirrorConfig then turns these into a pair of horizontal and vertical flags. It uses
 * overrideMirrorMode when that is set, and otherwise the render params' mirror type, the camera
 * facing and the media-file flag.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.view.SurfaceView;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCInnerDefine;

public class VideoRenderParams {
    /**
     * These defaults apply only to direct construction. build always assigns name, userId and
     * renderType from the builder, so builder fields left unset give null.
     */
    public String name = "Unnamed";
    public String userId = "Unset";
    public BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.VideoRenderType.BIG;
    public boolean isFrontFacing = true;
    public boolean enableTextureView;
    public boolean enableVideoBkColored;
    public boolean isMediaFile;
    public WeakReference<BRTCVideoView> outParentView;
    public WeakReference<SurfaceView> outSurfaceView;
    public BRTCDef.BRTCRenderParams brtcRenderParams = new BRTCDef.BRTCRenderParams();
    public BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE overrideMirrorMode = BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.NONE;

    /**
     * Only an explicit Enable or Disable is taken as given. Any other mirror type mirrors
     * front-camera video and never mirrors a media file.
     */
    private boolean convertBrtcMirrorTypeToBoolean() {
        switch (brtcRenderParams.mirrorType) {
            case BRTCVideoMirrorTypeEnable:
                return true;
            case BRTCVideoMirrorTypeDisable:
                return false;
            default:
                if (isMediaFile) {
                    return false;
                }
                return isFrontFacing;
        }
    }

    /**
     * Returns {horizontal, vertical}. A non-NONE override wins outright and may set the vertical
     * flag; otherwise only horizontal can be true. Example: override NONE, mirror type neither
     * Enable nor Disable, front camera, not a media file gives {true, false}.
     * FRONT_HORIZONTAL_REAR_NONE with a rear camera gives {false, false}.
     */
    public boolean[] getMirrorConfig() {
        boolean mirrorH = false;
        boolean mirrorV = false;

        if (overrideMirrorMode != BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.NONE) {
            switch (overrideMirrorMode) {
                case HORIZONTAL:
                    mirrorH = true;
                    break;
                case VERTICAL:
                    mirrorV = true;
                    break;
                case HORIZONTAL_VERTICAL:
                    mirrorH = mirrorV = true;
                    break;
                case FRONT_HORIZONTAL_REAR_NONE:
                    mirrorH = isFrontFacing;
                    break;
                // An override value not listed above leaves both flags false.
                default:
                    break;
            }
        } else {
            mirrorH = convertBrtcMirrorTypeToBoolean();
        }
        return new boolean[] {mirrorH, mirrorV};
    }

    public static class Builder {

        private String name;
        private String uerId;
        private WeakReference<BRTCVideoView> outParentView;
        private WeakReference<SurfaceView> outSurfaceView;
        private boolean isMediaFile;
        private boolean enableTextureView;
        private boolean enableVideoBkColored;
        private BRTCDef.BRTCRenderParams brtcRenderParams;
        private BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE mirrorMode = BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.NONE;
        BRTCVideoViewManager.VideoRenderType renderType;

        private boolean isFrontFacing = true;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUserId(String uerId) {
            this.uerId = uerId;
            return this;
        }

        /**
         * A null view is ignored and keeps any view set earlier.
         */
        public Builder setOutParentView(BRTCVideoView outVideoView) {
            if (outVideoView != null) {
                this.outParentView = new WeakReference<>(outVideoView);
            }
            return this;
        }

        public Builder setSurfaceView(SurfaceView surfaceView) {
            if (surfaceView != null) {
                this.outSurfaceView = new WeakReference<>(surfaceView);
                // A surface view rules out a texture view. build enforces this again, even if
                // setEnableTextureView(true) is called later.
                enableTextureView = false;
            }
            return this;
        }

        public Builder setMediaFile(boolean isMediaFile) {
            this.isMediaFile = isMediaFile;
            return this;
        }

        public Builder setEnableTextureView(boolean enableTextureView) {
            this.enableTextureView = enableTextureView;
            return this;
        }

        public Builder setEnableVideoBkColored(boolean enableVideoBkColored) {
            this.enableVideoBkColored = enableVideoBkColored;
            return this;
        }

        public Builder setBrtcRenderParams(BRTCDef.BRTCRenderParams brtcRenderParams) {
            this.brtcRenderParams = brtcRenderParams;
            return this;
        }

        public Builder setOverrideLocalVideoMirrorMode(BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE mirrorMode) {
            this.mirrorMode = mirrorMode;
            return this;
        }

        public Builder setRenderType(BRTCVideoViewManager.VideoRenderType type) {
            this.renderType = type;
            return this;
        }

        public Builder setFrontFacing(boolean facing) {
            isFrontFacing = facing;
            return this;
        }

        public VideoRenderParams build() {
            VideoRenderParams params = new VideoRenderParams();
            params.name = name;
            params.userId = uerId;
            // Only a view that is still alive is copied, into a fresh weak reference; a collected
            // one leaves the field null.
            if (outParentView != null && outParentView.get() != null) {
                params.outParentView = new WeakReference<>(outParentView.get());
            }
            if (outSurfaceView != null && outSurfaceView.get() != null) {
                params.outSurfaceView = new WeakReference<>(outSurfaceView.get());
            }
            params.renderType = renderType;
            params.enableVideoBkColored = enableVideoBkColored;
            // This checks the reference, not its target, so the texture view stays off even if the
            // surface view has been collected.
            if (outSurfaceView != null) {
                params.enableTextureView = false;
            } else {
                params.enableTextureView = enableTextureView;
            }
            // A null render params keeps the default instance created by the field initialiser.
            if (brtcRenderParams != null) {
                params.brtcRenderParams = brtcRenderParams;
            }
            params.overrideMirrorMode = mirrorMode;
            params.isFrontFacing = isFrontFacing;
            params.isMediaFile = isMediaFile;
            return params;
        }

    }
}
