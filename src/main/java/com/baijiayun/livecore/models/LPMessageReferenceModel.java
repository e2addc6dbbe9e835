/*
 * A snapshot of a chat message that is used as a quoted reference. It copies content, data, target
 * and sender from any IMessageModel, and it implements IMessageModel itself. Most of its getters
 * return null or fixed values, because a reference keeps only those four fields plus wall state.
 * getMessageType derives the type from data.type. Gson fills state from either "state" or
 * "wall_state", and getWallState and setWallState use that field.
 */
package com.baijiayun.livecore.models;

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
 * 聊天消息目标
 */
public class LPMessageReferenceModel extends LPDataModel implements IMessageModel {
    @SerializedName("content")
    public String content;
    @SerializedName("data")
    public LPMessageDataModel data;
    @SerializedName("to")
    public String to;

    @SerializedName("from")
    public LPUserModel from;

    /**
     * The alternate name lets both JSON layouts fill the same field.
     */
    @SerializedName(value = "state", alternate = {"wall_state"})
    public int state;

    @SerializedName("user_number")
    public String userNumber;

    /**
     * Copies content, data and to. from is copied only if the source's sender is an LPUserModel;
     * any other IUserModel leaves it null. userNumber and state are not copied, and a null source
     * throws.
     */
    public static LPMessageReferenceModel newReferenceModel(IMessageModel messageModel) {
        LPMessageReferenceModel referenceModel = new LPMessageReferenceModel();
        referenceModel.content = messageModel.getContent();
        referenceModel.data = messageModel.getData();
        if (messageModel.getFrom() instanceof LPUserModel)
            referenceModel.from = (LPUserModel) messageModel.getFrom();

        referenceModel.to = messageModel.getTo();
        return referenceModel;
    }

    /**
     * Overwrites content, data and to. If the new sender is not an LPUserModel, the previous from
     * is kept rather than cleared.
     */
    public void setReferenceModel(IMessageModel messageModel) {
        this.content = messageModel.getContent();
        this.data = messageModel.getData();
        if (messageModel.getFrom() instanceof LPUserModel)
            this.from = (LPUserModel) messageModel.getFrom();

        this.to = messageModel.getTo();
    }

    @Override
    public boolean isPrivateChat() {
        return false;
    }

    /**
     * A reference holds no nested reference, at-user list, id, key, url, recipient user or
     * channel. Those getters all return null, so callers must null-check them.
     */
    @Override
    public LPMessageReferenceModel getReference() {
        return null;
    }

    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public IUserModel getToUser() {
        return null;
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
        return null;
    }

    @Override
    public Date getTimestamp() {
        // Nothing is stored, so each call returns the current time and two calls can differ.
        return new Date();
    }

    @Override
    public LPConstants.MessageType getMessageType() {

        // Examples: data null gives Text, data.type "reward-gift" or "reward-cash" gives Reward,
        // and any other type such as "image" gives Text.
        if (data == null)
            return LPConstants.MessageType.Text;
        if ("reward-gift".equals(data.type) || "reward-cash".equals(data.type))
            return LPConstants.MessageType.Reward;
        else
            return LPConstants.MessageType.Text;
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
