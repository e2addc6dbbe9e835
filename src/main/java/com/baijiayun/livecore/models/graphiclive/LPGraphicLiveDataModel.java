package com.baijiayun.livecore.models.graphiclive;

import com.baijiayun.livebase.models.LPDataModel;

import java.util.List;

/**
 * One page of the graphic live feed.
 */
public class LPGraphicLiveDataModel extends LPDataModel {
    public int page;
    public List<LPGraphicLiveContentModel> list;
}
