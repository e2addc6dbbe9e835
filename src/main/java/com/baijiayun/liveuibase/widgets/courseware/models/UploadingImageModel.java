/*
 * Stands in the chat list for a picture still being uploaded. It answers the message interface
 * with its own id, sender, recipient and local file path. Reference, at-list, key, data and
 * channel are all null. Callers update the public status field when an upload fails.
 */
package com.baijiayun.liveuibase.widgets.courseware.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A picture the user is sending, shown in the chat while it uploads: url is the local file, status
 * {@link #STATUS_UPLOADING} or {@link #STATUS_UPLOAD_FAILED}.
 */
public class UploadingImageModel implements IMessageModel {
    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_UPLOAD_FAILED = 1;

    /**
     * A random UUID per instance keeps each pending picture distinct from every other message.
     */
    private final String id = UUID.randomUUID().toString();
    private final String url;
    private final LPUserModel from;
    private final IUserModel toUser;
    /**
     * The time the upload started, fixed at construction.
     */
    private final Date timestamp = new Date();
    /**
     * Starts as uploading and is public so callers can mark a failure.
     */
    public int status = STATUS_UPLOADING;

    public UploadingImageModel(String filePath, LPUserModel from, IUserModel toUser) {
        this.url = filePath;
        this.from = from;
        this.toUser = toUser;
    }

    @Override
    public boolean isPrivateChat() {
        // Private exactly when a recipient was given.
        return toUser != null;
    }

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
        return id;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getTo() {
        // Null for a message to everyone.
        return toUser == null ? null : toUser.getUserId();
    }

    @Override
    public String getUrl() {
        return url;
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
        return "";
    }

    @Override
    public LPMessageDataModel getData() {
        return null;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        // Always an image message, so the chat draws it as a picture.
        return LPConstants.MessageType.Image;
    }

    @Override
    public int getWallState() {
        // The wall state is fixed at 0; setWallState ignores its argument.
        return 0;
    }

    @Override
    public void setWallState(int state) {
    }
}
