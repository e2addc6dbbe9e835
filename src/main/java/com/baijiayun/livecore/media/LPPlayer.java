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
}
