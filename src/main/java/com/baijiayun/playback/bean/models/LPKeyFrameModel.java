package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A marked moment of a recorded class: its offset ("HH:MM:SS") and what it shows. */
public class LPKeyFrameModel implements Serializable {
    @SerializedName("time_offset")
    public String timeOffset;
    @SerializedName("desc")
    public String desc;
    /** The row the list highlights. */
    public boolean isSelected;
}
