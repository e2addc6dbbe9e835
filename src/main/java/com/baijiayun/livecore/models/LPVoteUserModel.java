/*
 * One PK candidate. id, name, avatar and number have no annotation, so they are read by field
 * name; vote_count maps to voteCount.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

public class LPVoteUserModel extends LPDataModel {
	public String id ;
	public String name ;
	public String avatar;
	public String number;

	@SerializedName("vote_count")
	public int voteCount;
}
