package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

public class LPBranchHallInfo extends LPDataModel {
	@JsonKey("branch_room_id")
	public String branchRoomId;
	@JsonKey("branch_title")
	public String branchTitle;
	@JsonKey("display_order")
	public int displayOrder;
	@JsonKey("enter_url")
	public String enterUrl;
	@JsonKey("background_img")
	public String backgroundImg;
}
