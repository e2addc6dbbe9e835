/*
 * Gson fills mediaId from the media_id key and name from the key of the same name.
 */
package com.baijiayun.livecore.models.courseware;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/** An audio or video courseware file. */
public class LPMediaCoursewareModel extends LPDataModel {
    @SerializedName("media_id")
    public String mediaId;
    public String name;
}
