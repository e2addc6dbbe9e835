/*
 * Gson holder for one branch hall entry: room id, title, display order, entry URL and background
 * image, each read from the snake_case key in its annotation.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

public class LPBranchHallInfo extends LPDataModel {
	@SerializedName("branch_room_id")
	public String branchRoomId;
	@SerializedName("branch_title")
	public String branchTitle;
	/**
	 * This is an int, so it is 0 when the key is missing.
	 */
	@SerializedName("display_order")
	public int displayOrder;
	@SerializedName("enter_url")
	public String enterUrl;
	@SerializedName("background_img")
	public String backgroundImg;
}
