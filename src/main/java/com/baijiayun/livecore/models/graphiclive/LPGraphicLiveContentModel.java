package com.baijiayun.livecore.models.graphiclive;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post of the graphic live feed; createTime reads "yyyy-MM-dd HH:mm:ss".
 */
public class LPGraphicLiveContentModel extends LPDataModel {
    @SerializedName("graphic_id")
    public String graphicId;
    public String content;
    @SerializedName("image_urls")
    public List<String> imageUrls;
    @SerializedName("create_time")
    public String createTime;
}
