/*
 * Groups branch hall entries under a label: the JSON key "list" holds LPBranchHallInfo items and
 * is null when missing.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPBranchHallListInfo extends LPDataModel {
	@SerializedName("label_name")
	public String labelName;
	@SerializedName("list")
	public List<LPBranchHallInfo> list;
}
