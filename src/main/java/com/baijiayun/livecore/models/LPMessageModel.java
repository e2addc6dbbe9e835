package com.baijiayun.livecore.models;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A chat message as the room server relays it: the sender, the text, its structured part (emoji,
 * image, reward), the receiver's user id for a private message, the quoted message and the users
 * it mentions. time is the server's send time in milliseconds.
 */
public class LPMessageModel extends LPDataModel implements IMessageModel {
    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
    @SerializedName("data")
    public LPMessageDataModel data;
    @SerializedName("from")
    public LPUserModel from;
    /**
     * The receiver's user id; empty for a message to the room.
     */
    @SerializedName("to")
    public String to;
    @SerializedName("to_user")
    public LPUserModel toUser;
    @SerializedName("channel")
    public String channel;
    @SerializedName("time")
    public long time;
    @SerializedName("reference")
    public LPMessageReferenceModel reference;
    @SerializedName("at_user_list")
    public List<LPMessageAtUserModel> atUserList;
    /**
     * Message wall state: 1 while the message is on the wall.
     */
    @SerializedName(value = "state", alternate = {"wall_state"})
    public int state;
    /**
     * The language the list last asked a translation into.
     */
    public transient String translateLanguage;

    @Override
    public boolean isPrivateChat() {
        return !TextUtils.isEmpty(to);
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return reference;
    }

    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return atUserList;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getKey() {
        return data == null ? null : data.key;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public String getUrl() {
        return data == null ? null : data.url;
    }

    @Override
    public IUserModel getToUser() {
        return toUser;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public LPMessageDataModel getData() {
        return data;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public Date getTimestamp() {
        return new Date(time);
    }

    /**
     * From the structured part's type: "emoji", "emoji_with_name", "image", "reward-gift" or
     * "reward-cash"; a message without one is text.
     */
    @Override
    public LPConstants.MessageType getMessageType() {
        if (data == null || data.type == null) {
            return LPConstants.MessageType.Text;
        }
        switch (data.type) {
            case "emoji":
                return LPConstants.MessageType.Emoji;
            case "emoji_with_name":
                return LPConstants.MessageType.EmojiWithName;
            case "image":
                return LPConstants.MessageType.Image;
            case "reward-gift":
            case "reward-cash":
                return LPConstants.MessageType.Reward;
            default:
                return LPConstants.MessageType.Text;
        }
    }

    @Override
    public int getWallState() {
        return state;
    }

    @Override
    public void setWallState(int state) {
        this.state = state;
    }
}
