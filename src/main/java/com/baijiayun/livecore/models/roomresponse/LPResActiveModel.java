package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * 活动信息
 */
public class LPResActiveModel extends LPDataModel {
    /**
     * 按钮类型
     */
    @SerializedName("button_type")
    public int buttonType;
    /**
     * 弹窗是否保持显示
     */
    @SerializedName("is_keep_show")
    public boolean isKeepShow;
    /**
     * 是否展示浮层按钮
     */
    @SerializedName("is_show_button")
    public boolean isShowButton;
    /**
     * 浮层提示
     */
    @SerializedName("tip")
    public String tip;
    /**
     * 活动name
     */
    public String name;
    /**
     * 活动id
     */
    public String id;
    /**
     * 活动buttonName
     */
    @SerializedName("button_name")
    public String buttonName;
    /**
     * 活动buttonImage
     */
    public String img;
    /**
     * 活动连接
     */
    public String link;
    /**
     * 活动开启关闭状态
     */
    public int status;
    /**
     * 下面是电子卡片专属字段
     */

    /**
     * 商品名称
     */
    @SerializedName("good_name")
    public String goodName;
    /**
     * 商品购买链接
     */
    @SerializedName("good_url")
    public String goodUrl;
    /**
     * 展示时长
     */
    public int duration;
    /**
     * 展示周期
     */
    public int frequency;
    /**
     * 商品已经购买件数
     */
    @SerializedName("total_buy")
    public String totalBuy;
    /**
     * 商品原价
     */
    @SerializedName("virtual_goods")
    public String virtualGoods;
    /**
     * 商品现价
     */
    @SerializedName("flash_sale")
    public int flashSale;
    /**
     * 使用单位
     */
    @SerializedName("virtual_name")
    public String virtualName;
}
