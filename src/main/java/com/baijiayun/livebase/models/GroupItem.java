/*
 * Group record filled from JSON by Gson, where the cache_group key maps to addGroup; the
 * constructor sets only the id.
 */
package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

public class GroupItem {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("count")
    public int count;
    @SerializedName("cache_group")
    public boolean addGroup;
    @SerializedName("color")
    public String color;

    public GroupItem(int id) {
        this.id = id;
    }
}
