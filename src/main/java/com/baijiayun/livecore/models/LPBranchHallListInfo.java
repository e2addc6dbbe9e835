package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import json.JsonKey;

import java.util.List;

public class LPBranchHallListInfo extends LPDataModel {
	@JsonKey("label_name")
	public String labelName;
	@JsonKey("list")
	public List<LPBranchHallInfo> list;
}
