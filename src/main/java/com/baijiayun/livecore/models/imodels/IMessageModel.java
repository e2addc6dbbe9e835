package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;

import java.util.Date;
import java.util.List;

/**
 * A chat message as the chat list shows it.
 */
public interface IMessageModel {

    boolean isPrivateChat();

    /**
     * The message this one quotes, or null.
     */
    LPMessageReferenceModel getReference();

    List<LPMessageAtUserModel> getAtUserList();

    String getId();

    /**
     * Emoji key of an emoji message.
     */
    String getKey();

    String getTo();

    /**
     * Image or emoji url.
     */
    String getUrl();

    IUserModel getToUser();

    IUserModel getFrom();

    String getContent();

    LPMessageDataModel getData();

    String getChannel();

    Date getTimestamp();

    LPConstants.MessageType getMessageType();

    int getWallState();

    void setWallState(int state);
}
