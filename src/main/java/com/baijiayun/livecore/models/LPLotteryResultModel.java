package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A lottery the teacher drew: the gift and the users who won it.
 */
public class LPLotteryResultModel extends LPDataModel {
	@SerializedName("gift_name")
	public String giftName;

	@SerializedName("winner_list")
	public List<LPUserModel> winnerList;
}
