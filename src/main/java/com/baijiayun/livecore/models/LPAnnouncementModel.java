/*
 * Holds the announcement's content, link and group as Gson fills them from the room server's
 * frame, and returns each one unchanged through the IAnnouncementModel getters.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.google.gson.annotations.SerializedName;

/**
 * The announcement as the room server sends it.
 */
public class LPAnnouncementModel extends LPDataModel implements IAnnouncementModel {
    /**
     * Gson leaves a field null when the frame lacks its key, so each getter here can return null.
     */
    @SerializedName("content")
    public String content;
    @SerializedName("link")
    public String link;
    @SerializedName("group")
    public String group;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getGroup() {
        return group;
    }
}
