/*
 * Holds a set of theme colors as strings, each field mapped by Gson to a short JSON key, b1 to
 * b10, through SerializedName.
 */
package com.baijiayun.livebase.widgets;

import com.google.gson.annotations.SerializedName;

/**
 * brandContainerColor is transient, so Gson neither writes nor reads it; it has no JSON key and
 * only the constructor sets it.
 */
public class CustomColor {
    // 商品
    @SerializedName("b1")
    public String productColor;
    // 页面窗口
    @SerializedName("b2")
    public String windowBgColor;
    // 品牌专区背景
    public transient String brandContainerColor;
    // 当前房间背景色
    @SerializedName("b3")
    public String roomBgColor;
    // 黑板颜色
    @SerializedName("b4")
    public String blackboardColor;
    //"底部菜单的文字颜色"
    @SerializedName("b5")
    public String bottomMenuTextColor;
    //"弹窗类文字主颜色"
    @SerializedName("b6")
    public String mainTextColor;
    //"弹窗类文字副颜色"
    @SerializedName("b7")
    public String assistantTextColor;
    //"负面提示的背景颜色"
    @SerializedName("b8")
    public String negativeBgColor;
    //"负面提示的文字颜色"
    @SerializedName("b9")
    public String negativeTextColor;
    //"正面提示的文字颜色"
    @SerializedName("b10")
    public String positiveTextColor;

    /**
     * Takes the eleven values in field order, with brandContainerColor third; nothing is checked,
     * so a null is stored as is.
     */
    public CustomColor(String productColor, String windowBgColor, String brandContainerColor, String roomBgColor, String blackboardColor, String bottomMenuTextColor, String mainTextColor, String assistantTextColor, String negativeBgColor, String negativeTextColor, String positiveTextColor) {
        this.productColor = productColor;
        this.windowBgColor = windowBgColor;
        this.brandContainerColor = brandContainerColor;
        this.roomBgColor = roomBgColor;
        this.blackboardColor = blackboardColor;
        this.bottomMenuTextColor = bottomMenuTextColor;
        this.mainTextColor = mainTextColor;
        this.assistantTextColor = assistantTextColor;
        this.negativeBgColor = negativeBgColor;
        this.negativeTextColor = negativeTextColor;
        this.positiveTextColor = positiveTextColor;
    }
}
