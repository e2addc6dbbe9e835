/*
 * Base class for RecyclerView adapters that holds the item list. setData swaps the list and
 * redraws every row, and update is an empty hook that subclasses override to react to a new
 * offset.
 */
package com.baijiayun.videoplayer.ui.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean;

import java.util.List;

public abstract class BaseAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected List<?> list;

    public void setData(List<? extends KeyFrameBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void update(int currentOffset) {
    }

}
