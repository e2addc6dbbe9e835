package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * How far the class's playback is (playback_process_status): 1 while the room's cloud recording is
 * made into it, 0 when nothing was recorded.
 */
public class LPPlaybackProcessStatusModel extends LPDataModel {
    @SerializedName("status")
    public int status;
}
