package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

import java.util.List;

public class LPPKStatusModel extends LPDataModel {
	@JsonKey("user_number")
	public String number;

	@JsonKey("user_list")
	public List<LPVoteUserModel> userList;

	@JsonKey("vote_user_number")
	public String voteUserNumber;

	@JsonKey("begin_time")
	public long beginTime;

	public long duration;

	/**
	 * 状态
	 */
	public LPConstants.LPPKStatus status;
}
