/*
 * Keeps a registry of video renderers keyed by a name built from user ID, render type and optional
 * stream extra info, creating a renderer on first add and reusing it on later adds of the same
 * name. Render parameters come from one shared local set or from a per-name remote map. Camera
 * facing and mirror changes are pushed to renderers that already exist, while the
 * background-colour flag only affects renderers created afterwards. Lookups, removals and
 * parameter updates all rebuild the name through generateRendererName, so they only find a
 * renderer when given the same user, type and extra info it was added with. dispose releases every
 * renderer and the stored remote parameters.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;
import android.view.SurfaceView;

import com.baijiayun.utils.LogUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCInnerDefine;

public class BRTCVideoViewManager {
    private static final String TAG = "BRTCVideoViewManager";

    /**
     * Each value's toString supplies the "Big" or "Sub" part of every renderer key, so changing a
     * label changes every generated name.
     */
    public enum VideoRenderType {
        /**
         * Big stream
         */
        BIG("Big"),
        /**
         * Sub stream
         */
        SUB("Sub");

        private final String name;

        private VideoRenderType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Read only when a renderer is created, so setEnableVideoBkColored does not reach renderers
     * that already exist.
     */
    private boolean enableVideoBkColored;
    /**
     * May be null, in which case isCameraFacingisFront treats the camera as front-facing.
     */
    private InnerStateProvider innerStateProvider;
    private final ConcurrentHashMap<String, BRTCVideoRenderer> videoRenderers =
            new ConcurrentHashMap<>();
    /**
     * One instance shared by every local renderer; setLocalRenderParams copies into it with
     * cloneFrom rather than replacing the reference.
     */
    private final BRTCDef.BRTCRenderParams localRenderParams = new BRTCDef.BRTCRenderParams();
    /**
     * Keys are built without extra info, as setRemoteRenderParams builds them, so a remote
     * renderer created with extra info finds no entry here and is given null params.
     */
    private final ConcurrentHashMap<String, BRTCDef.BRTCRenderParams> remoteRenderParams =
            new ConcurrentHashMap<>();
    /**
     * Starts as NONE, is handed to each new renderer and is changed only through
     * setLocalViewMirror.
     */
    private BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE overrideLocalVideoMirrorMode =
            BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE.NONE;

    public BRTCVideoViewManager(InnerStateProvider innerStateProvider) {
        this.innerStateProvider = innerStateProvider;
    }

    public void addVideoRendererWithBrtcVideoView(
            BRTCVideoView brtcVideoView,
            String userID,
            boolean local,
            boolean mediaFile,
            VideoRenderType renderType,
            Bundle extraInfo) {
        // A second view for a name that is already registered joins the existing renderer instead
        // of creating another one.
        String rendererName = generateRendererName(userID, renderType, extraInfo);
        BRTCVideoRenderer renderer = videoRenderers.get(rendererName);
        if (renderer != null) {
            LogUtil.i(TAG, "Found exist BRTCVideoRenderer named " + rendererName + ", add a new one");
            renderer.addVideoView(brtcVideoView);
        } else {
            // Local renderers get the shared local params; remote ones get whatever
            // setRemoteRenderParams stored under this name, or null if nothing has been stored
            // yet.
            renderer =
                    new BRTCVideoRenderer(
                            new VideoRenderParams.Builder()
                                    .setName(rendererName)
                                    .setUserId(userID)
                                    .setOutParentView(brtcVideoView)
                                    .setRenderType(renderType)
                                    .setBrtcRenderParams(
                                            local ? localRenderParams : remoteRenderParams.get(rendererName))
                                    .setFrontFacing(isCameraFacingisFront())
                                    .setMediaFile(mediaFile)
                                    .setOverrideLocalVideoMirrorMode(overrideLocalVideoMirrorMode)
                                    .setEnableVideoBkColored(enableVideoBkColored)
                                    .setEnableTextureView(brtcVideoView != null && brtcVideoView.isUseTextureView())
                                    .build());
            LogUtil.i(TAG, "Add a new VloudVideoRenderer named " + rendererName + " with BRTCVideoView");
            videoRenderers.put(rendererName, renderer);
        }
    }

    public static VideoRenderType convertBrtcVideoStreamTypeToRenderType(int strmType) {
        BRTCDef.BRTCVideoStreamType streamType = BRTCDef.BRTCVideoStreamType.fromInt(strmType);
        return convertBrtcVideoStreamTypeToRenderType(streamType);
    }

    public static VideoRenderType convertBrtcVideoStreamTypeToRenderType(
            BRTCDef.BRTCVideoStreamType strmType) {
        // The small stream shares the Big key, so big and small streams of one user resolve to the
        // same renderer; any value not listed also falls back to BIG.
        switch (strmType) {
            case BRTCVideoStreamTypeBig:
            case BRTCVideoStreamTypeSmall:
                return VideoRenderType.BIG;
            case BRTCVideoStreamTypeSub:
                return VideoRenderType.SUB;
        }
        return VideoRenderType.BIG;
    }

    private String generateRendererName(
            String userID, VideoRenderType renderType, Bundle extraInfo) {
        // Example: user "u1", SUB, extra info "x" gives "u1_Sub_x", and with no bundle it gives
        // "u1_Sub". A bundle without STREAM_EXTRA_INFO appends the text "null", because getString
        // returns null and StringBuilder prints it that way.
        String rendererName = new StringBuilder().append(userID).append("_").append(renderType.toString()).toString();
        if (extraInfo != null) {
            rendererName =
                    new StringBuilder().append(rendererName).append("_")
                            .append(extraInfo.getString("STREAM_EXTRA_INFO"))
                            .toString();
        }
        return rendererName;
    }

    public void addVideoRendererWithSurfaceView(
            SurfaceView surfaceView,
            String userID,
            boolean local,
            VideoRenderType renderType,
            Bundle extraInfo) {
        String rendererName = generateRendererName(userID, renderType, extraInfo);
        BRTCVideoRenderer renderer = videoRenderers.get(rendererName);
        // For an existing renderer the new surface replaces the current one and its sink is
        // re-enabled, rather than a second view being added as in the BRTCVideoView path.
        if (renderer != null) {
            LogUtil.i(TAG, "Found exist BRTCVideoRenderer named " + rendererName);
            renderer.updateSurfaceView(surfaceView);
            renderer.enableSinkForSurfaceView(true);
        } else {
            // Unlike the BRTCVideoView path, the mediaFile and texture-view flags are not set
            // here, so the builder's own defaults apply.
            renderer =
                    new BRTCVideoRenderer(
                            new VideoRenderParams.Builder()
                                    .setName(rendererName)
                                    .setUserId(userID)
                                    .setSurfaceView(surfaceView)
                                    .setRenderType(renderType)
                                    .setBrtcRenderParams(
                                            local ? localRenderParams : remoteRenderParams.get(rendererName))
                                    .setFrontFacing(isCameraFacingisFront())
                                    .setOverrideLocalVideoMirrorMode(overrideLocalVideoMirrorMode)
                                    .setEnableVideoBkColored(enableVideoBkColored)
                                    .build());
            LogUtil.i(TAG, "Add a new VloudVideoRenderer named " + rendererName + " with SurfaceView");
            videoRenderers.put(rendererName, renderer);
        }
    }

    /**
     * Looks up with null extra info, so only the user's renderers registered without extra info
     * are told about the new facing.
     */
    public void cameraFacingChanged(String userID, boolean isFrontFacing) {
        for (VideoRenderType videoRenderType : VideoRenderType.values()) {
            BRTCVideoRenderer videoRenderer = getVideoRenderer(userID, videoRenderType, null);
            if (videoRenderer != null) {
                videoRenderer.cameraFacingChanged(isFrontFacing);
            }
        }
    }

    public void dispose() {
        // Every renderer is disposed before the map is cleared; localRenderParams and the mirror
        // override survive and apply to renderers added afterwards.
        Iterator<Map.Entry<String, BRTCVideoRenderer>> it = videoRenderers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, BRTCVideoRenderer> entry = it.next();
            BRTCVideoRenderer renderer = entry.getValue();
            renderer.dispose();
        }
        videoRenderers.clear();
        remoteRenderParams.clear();
    }

    public BRTCVideoRenderer getVideoRenderer(
            String userID, BRTCDef.BRTCVideoStreamType streamType, Bundle extraInfo) {
        String rendererName =
                generateRendererName(userID, convertBrtcVideoStreamTypeToRenderType(streamType), extraInfo);
        return videoRenderers.get(rendererName);
    }

    public BRTCVideoRenderer getVideoRenderer(
            String userID, VideoRenderType renderType, Bundle extraInfo) {
        String rendererName = generateRendererName(userID, renderType, extraInfo);
        return videoRenderers.get(rendererName);
    }

    public void removeVideoRenderer(
            String userID, VideoRenderType renderType, Bundle extraInfo) {
        if (renderType == null) {
            // No type: every renderer of the user, of any type or bundle (the engine's call when a
            // user leaves).
            for (VideoRenderType type : VideoRenderType.values()) {
                String name = generateRendererName(userID, type, null);
                // Walks a copy of the keys so that removing entries does not disturb the loop; a
                // name such as "u1_Big" matches both "u1_Big" and "u1_Big_x".
                for (String key : new java.util.ArrayList<>(videoRenderers.keySet())) {
                    if (key.equals(name) || key.startsWith(name + "_")) {
                        videoRenderers.remove(key).dispose();
                    }
                }
            }
            return;
        }
        // With a type given, only the exact name is removed; remove is still called when nothing
        // was found, which leaves the map unchanged.
        String rendererName = generateRendererName(userID, renderType, extraInfo);
        BRTCVideoRenderer renderer = videoRenderers.get(rendererName);
        if (renderer != null) {
            LogUtil.i(TAG, "Remove VloudVideoRenderer named " + rendererName);
            renderer.dispose();
        }
        videoRenderers.remove(rendererName);
    }

    public void setEnableVideoBkColored(boolean enabled) {
        enableVideoBkColored = enabled;
    }

    public void setLocalRenderParams(String userID, BRTCDef.BRTCRenderParams params) {
        // Copied into the shared object so later local renderers start from these values; existing
        // renderers of the user, of any type or extra info, get the params directly along with the
        // current camera facing.
        localRenderParams.cloneFrom(params);
        for (String rendererName : videoRenderers.keySet()) {
            if (isRendererOfUser(rendererName, userID)) {
                BRTCVideoRenderer renderer = videoRenderers.get(rendererName);
                if (renderer != null) {
                    renderer.setBrtcRenderParams(isCameraFacingisFront(), params);
                }
            }
        }
    }

    public void setLocalViewMirror(
            String userID, BRTCInnerDefine.BRTC_VIDEO_MIRROR_MODE videoMirrorMode) {
        // Setting the same mode again does nothing. As in cameraFacingChanged, only renderers
        // named without extra info are updated.
        if (overrideLocalVideoMirrorMode != videoMirrorMode) {
            overrideLocalVideoMirrorMode = videoMirrorMode;
            for (VideoRenderType videoRenderType : VideoRenderType.values()) {
                BRTCVideoRenderer videoRenderer = getVideoRenderer(userID, videoRenderType, null);
                if (videoRenderer != null) {
                    videoRenderer.setOverrideMirrorMode(overrideLocalVideoMirrorMode);
                }
            }
        }
    }

    public void setRemoteRenderParams(
            String userID, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRenderParams params) {
        // Always keyed without extra info; because BIG and SMALL resolve to the same key, setting
        // params for one overwrites what was stored for the other.
        String rendererName =
                generateRendererName(
                        userID, convertBrtcVideoStreamTypeToRenderType(streamType), null /* extraInfo */);
        remoteRenderParams.put(rendererName, params);
        BRTCVideoRenderer renderer = videoRenderers.get(rendererName);
        if (renderer != null) {
            // Remote renderers always receive false as the front-facing flag instead of the local
            // camera state.
            renderer.setBrtcRenderParams(false, params);
        }
    }

    private boolean isRendererOfUser(String rendererName, String userID) {
        for (VideoRenderType type : VideoRenderType.values()) {
            String name = generateRendererName(userID, type, null);
            // Accepts the bare name or any name that extends it with "_" and extra info, so for
            // user "u1" both "u1_Big" and "u1_Big_x" count.
            if (rendererName.equals(name) || rendererName.startsWith(name + "_")) {
                return true;
            }
        }
        return false;
    }

    private boolean isCameraFacingisFront() {
        return innerStateProvider == null || innerStateProvider.isFrontCamera();
    }
}
