package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A mirror mode the teacher set, for one user or for all (1: mirrored, 0: not).
 */
public class LPMirrorModeModel extends LPDataModel {
    @SerializedName("to_all")
    public boolean isToAll;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("horizon_mirror_mode")
    public int horizonMirrorMode;
    @SerializedName("vertical_mirror_mode")
    public int verticalMirrorMode;
}
