package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of chat history, newest page first: the messages the user may see (of one private
 * peer when peer is set), whether older pages remain, the room's chat ban and its sticky messages.
 */
public class LPResMessagePullModel extends LPDataModel {
    @SerializedName("peer")
    public String peer;
    @SerializedName("page")
    public int page;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("messages")
    public List<LPMessageModel> messages;
    @SerializedName("forbid_all")
    public boolean forbidAll;
    @SerializedName("sticky")
    public List<LPMessageModel> sticky;
}
