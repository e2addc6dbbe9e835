package com.baijiayun.livecore.models.graphiclive;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Graphic live settings; status 1 means the feed is on.
 */
public class LPGraphicLiveConfigModel extends LPDataModel {
    public int status;
    @SerializedName("host_nickname")
    public String hostNickname;
    @SerializedName("host_avatar_url")
    public String hostAvatarUrl;
}
