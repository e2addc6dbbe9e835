package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;

/**
 * Changes a question's status bits (where both bits of a pair are set, that pair stays as it is)
 * and adds an answer when content is given; the server takes the author from the socket.
 */
public class LPQuestionPubTriggerModel extends LPDataModel {
    public String id;
    public int status;
    public String content;
    public transient IUserModel from;

    public LPQuestionPubTriggerModel(String id, int status, String content, IUserModel from) {
        this.id = id;
        this.status = status;
        this.content = content;
        this.from = from;
    }

    public LPQuestionPubTriggerModel(String id, int status, IUserModel from) {
        this(id, status, null, from);
    }
}
