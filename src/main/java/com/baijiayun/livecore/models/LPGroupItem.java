package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.GroupItem;

/**
 * A group of the room as the online user list keeps it.
 */
public class LPGroupItem {
    public GroupItem groupItemModel;

    public LPGroupItem(GroupItem groupItemModel) {
        this.groupItemModel = groupItemModel;
    }
}
