package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Info: 虚拟商品信息
 */
public class LPResVirtualGoodsModel extends LPDataModel {
    /**
     * 商品已经购买件数
     */
    @SerializedName("total_buy")
    public String totalBuy;

    /**
     * 商品价格
     */
    @SerializedName("virtual_goods")
    public String virtualGoods;

    /**
     * 使用单位
     */
    @SerializedName("virtual_name")
    public String virtualName;
}
