package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

import java.util.List;

public class LPAnswerRankModel extends LPDataModel {
    @JsonKey("rank_list")
    public List<AnswerRankContent> rankList;
    public static class AnswerRankContent {
        /**
         * 排名
         */
        @JsonKey("rank")
        public int rank;
        /**
         * 用户ID
         */
        @JsonKey("id")
        public String userId;
        /**
         * 用户名
         */
        @JsonKey("name")
        public String userName;
        /**
         * 用户分组
         */
        @JsonKey("group")
        public int groupId;
        /**
         * 用户编号
         */
        @JsonKey("number")
        public String userNumber;
    }
}
