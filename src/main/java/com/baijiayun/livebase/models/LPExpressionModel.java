/*
 * Expression entry read from JSON and exposed through IExpressionModel, with name_en mapped to
 * nameEn; the getters return the fields unchanged.
 */
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.widgets.emoji.IExpressionModel;

import com.google.gson.annotations.SerializedName;

public class LPExpressionModel implements IExpressionModel {
    public String name;
    /**
     * 表情key值
     */
    public String key;
    @SerializedName("name_en")
    public String nameEn;
    /**
     * url路径
     */
    public String url;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getNameEn() {
        return nameEn;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getBoxName() {
        // Wraps the name in square brackets, e.g. name "smile" gives "[smile]", and a null name
        // gives "[null]".
        return "[" + name + "]";
    }
}
