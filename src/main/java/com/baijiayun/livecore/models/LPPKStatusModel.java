/*
 * PK status: the user number, a list of candidate users with vote counts, the voter's number,
 * begin time, duration and a status enum.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPPKStatusModel extends LPDataModel {
	@SerializedName("user_number")
	public String number;

	@SerializedName("user_list")
	public List<LPVoteUserModel> userList;

	@SerializedName("vote_user_number")
	public String voteUserNumber;

	@SerializedName("begin_time")
	public long beginTime;

	/**
	 * duration and status have no annotation, so Gson reads them from the JSON keys "duration" and
	 * "status".
	 */
	public long duration;

	/**
	 * 状态
	 */
	public LPConstants.LPPKStatus status;
}
