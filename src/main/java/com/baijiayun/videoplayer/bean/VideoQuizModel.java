package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A quiz of a video: asked when the video reaches its second; options are lettered A, B, C... */
public class VideoQuizModel implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("video_id")
    public String videoId;
    /** The second of the video where it is asked. */
    @SerializedName("time")
    public int time;
    @SerializedName("question")
    public String question;
    @SerializedName("options")
    public List<String> options;
    /** The letter of the right option. */
    @SerializedName("answer")
    public String answer;
    /** The viewer's earlier answer (a letter, or empty when skipped); null: not answered yet. */
    @SerializedName("solution")
    public String solution;
}
