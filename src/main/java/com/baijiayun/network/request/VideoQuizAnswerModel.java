/*
 * Request model for one quiz answer; isRight is an int, not a boolean, so it is sent as a number,
 * and videoId goes out under video_unique.
 */
package com.baijiayun.network.request;

import com.baijiayun.livecore.models.request.LPRequestModel;
import com.google.gson.annotations.SerializedName;

public class VideoQuizAnswerModel extends LPRequestModel {

    @SerializedName("token")
    public String token;

    @SerializedName("question_id")
    public String questionId;

    @SerializedName("solution")
    public String solution;

    @SerializedName("is_right")
    public int isRight;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("video_unique")
    public String videoId;

    @SerializedName("user_number")
    public String userNumber;
}
