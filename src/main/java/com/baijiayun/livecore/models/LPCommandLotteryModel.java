package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * A command lottery the teacher started: the command students send in the chat to take part, and
 * the seconds until the draw.
 */
public class LPCommandLotteryModel extends LPDataModel {
	@SerializedName("command")
	public String command;

	@SerializedName("duration")
	public int duration;
}
