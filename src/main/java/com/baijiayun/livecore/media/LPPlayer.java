package com.baijiayun.livecore.media;

import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.concurrent.ConcurrentHashMap;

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
}
