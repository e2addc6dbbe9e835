/*
 * Gson data holder for an answer ranking: rank_list maps to a list of entries, and each entry
 * holds a rank, user id, name, group and user number. The list is null when the key is missing.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPAnswerRankModel extends LPDataModel {
    @SerializedName("rank_list")
    public List<AnswerRankContent> rankList;
    /**
     * The class is static, so Gson can create entries without an outer LPAnswerRankModel instance.
     * Missing int keys read as 0.
     */
    public static class AnswerRankContent {
        /**
         * 排名
         */
        @SerializedName("rank")
        public int rank;
        /**
         * 用户ID
         */
        @SerializedName("id")
        public String userId;
        /**
         * 用户名
         */
        @SerializedName("name")
        public String userName;
        /**
         * 用户分组
         */
        @SerializedName("group")
        public int groupId;
        /**
         * 用户编号
         */
        @SerializedName("number")
        public String userNumber;
    }
}
