package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

public class LPVoteUserModel extends LPDataModel {
	public String id ;
	public String name ;
	public String avatar;
	public String number;

	@JsonKey("vote_count")
	public int voteCount;
}
