package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * What the teacher lets the assistants do, as the room's "admin_auth" frame gives it.
 */
public class LPAdminAuthModel extends LPDataModel {
    /**
     * May start and end the class.
     */
    @SerializedName("class_start_end")
    public boolean classStartEnd;
    /**
     * May draw on the courseware.
     */
    @SerializedName("painter")
    public boolean painter;
    /**
     * May upload courseware.
     */
    @SerializedName("document_upload")
    public boolean documentUpload;
}
