/*
 * Display settings for a scrolling or blinking text overlay, Serializable and read from JSON by
 * Gson. The field initializers act as defaults, and they survive parsing for keys absent from the
 * JSON because a no-arg constructor exists. The other constructors set only the text, or the text,
 * font size and color, and leave every other field at its default.
 */
package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LPHorseLamp implements Serializable {

    /**
     * 跑马灯值
     */
    @SerializedName("value")
    public String value;

    /**
     * 字体大小
     */
    @SerializedName("font_size")
    public int fontSize = 14;

    /**
     * 字体加粗
     */
    @SerializedName("font_bold")
    public int fontBold;

    @SerializedName("type")
    public int type;

    /**
     * 跑马灯文字颜色
     */
    @SerializedName("color")
    public String color = "#000000";

    /**
     * 跑马灯文字透明度, 0-1
     */
    @SerializedName("opacity")
    public float opacity = 1f;

    /**
     * 在页面内显示跑马灯的个数
     */
    @SerializedName("count")
    public int count = 1;

    /**
     * 跑马灯背景颜色
     */
    @SerializedName("background_color")
    public String backgroundColor = "#090300";
    /**
     * 跑马灯背景透明度，0-1
     */
    @SerializedName("background_opacity")
    public float backgroundOpacity = 0.7f;
    /**
     * 显示模式，roll滚动，blink闪烁显示
     */
    @SerializedName("display_mode")
    public String displayMode = "roll";
    /**
     * 滚动模式下，跑马灯走完一次为滚动一次, 这里的值是跑马灯走完一次屏所需要的时间
     */
    @SerializedName("display_roll_duration")
    public int displayRollDuration = 30;
    /**
     * 闪烁模式下，跑马灯闪烁时长
     */
    @SerializedName("display_blink_duration")
    public int displayBlinkDuration = 3;

    /**
     * A null color passed here replaces the "#000000" default with null.
     */
    public LPHorseLamp(String value, int fontSize, String color) {
        this.value = value;
        this.fontSize = fontSize;
        this.color = color;
    }

    public LPHorseLamp(String value) {
        this.value = value;
    }

    public LPHorseLamp() {
    }
}
