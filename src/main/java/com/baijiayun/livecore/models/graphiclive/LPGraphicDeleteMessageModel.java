package com.baijiayun.livecore.models.graphiclive;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Removes the post with this id from the graphic live feed.
 */
public class LPGraphicDeleteMessageModel extends LPDataModel {
    @SerializedName("graphic_id")
    public String graphicId;
}
