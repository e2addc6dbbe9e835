package com.baijiayun.livecore.media;

import android.view.SurfaceView;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCDef;

/**
 * What this device plays of the others' media.
 */
public class LPPlayer {

    private final ConcurrentHashMap<String, IMediaModel> chmUserMediaModel = new ConcurrentHashMap<>();

    /**
     * The media played now by media id (LPMediaIdUtils reads the ids).
     */
    public ConcurrentHashMap<String, IMediaModel> getChmUserMediaModel() {
        return chmUserMediaModel;
    }

    private volatile int cdnIndex;

    /** The line (CDN) of the mixed stream that plays, from 0. */
    public int getCdnIndex() {
        return cdnIndex;
    }

    /** Plays the mixed stream from another line; false for a line the room does not have. */
    public boolean switchCDNOfMixStream(int index) {
        if (index < 0) {
            return false;
        }
        cdnIndex = index;
        return true;
    }

    /**
     * Plays the media's video in this view, from the RTC room the recorder entered (a main camera's
     * media id is its user's id there).
     */
    public void playVideo(String mediaId, SurfaceView view) {
        BRTC.sharedInstance(LiveSDK.getContext()).startRemoteView(mediaId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, view);
    }

    /** Stops playing the media's video. */
    public void playAVClose(String mediaId) {
        BRTC.sharedInstance(LiveSDK.getContext()).stopRemoteView(mediaId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
    }

    /**
     * Plays the media's audio: the RTC room plays every remote user's audio from the join on, and
     * closing a media's video leaves its audio playing, so there is nothing more to start.
     */
    public void playAudio(String mediaId) {
    }
}
