package com.baijiayun.livebase.models;

import dd.b_2;

public class GroupItem {
    @b_2("id")
    public int id;
    @b_2("name")
    public String name;
    @b_2("count")
    public int count;
    /**
     * The JSON key "cache_group" fills addGroup, so the names differ.
     */
    @b_2("cache_group")
    public boolean addGroup;
    @b_2("color")
    public String color;

    public GroupItem(int id) {
        this.id = id;
    }
}
