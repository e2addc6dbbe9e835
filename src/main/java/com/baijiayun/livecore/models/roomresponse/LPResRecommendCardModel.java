/*
 * Gson-mapped model that holds only a card id, read from the JSON key card_id.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

public class LPResRecommendCardModel extends LPDataModel {
    @SerializedName("card_id")
    public String cardId;
}
