/*
 * Backs a RecyclerView of videos: setNewData replaces the whole list, onBindViewHolder puts each
 * title into its TextView and loads each cover image with Glide, and attach and detach events
 * switch the cover image on and off through the holder.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    /**
     * Owned by the adapter and only changed through setNewData, so the list passed in can change
     * later without affecting the items shown.
     */
    private final ArrayList<VideoInfoModel> videoModelList = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.videoModelList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int position) {
        // The cover is loaded from prefaceUrl into the holder's preface image; the video container
        // is left for other code to fill.
        VideoInfoModel videoInfoModel = this.videoModelList.get(position);
        videoViewHolder.getTitleTv().setText(videoInfoModel.title);
        Glide.with(videoViewHolder.itemView.getContext()).load(videoInfoModel.prefaceUrl).into(videoViewHolder.getPrefaceIv());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView can add it and still apply
        // the parent's layout params.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bjy_pb_item_video, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(VideoViewHolder videoViewHolder) {
        super.onViewAttachedToWindow(videoViewHolder);
        // The cover shows while the item is attached and is hidden once detached.
        videoViewHolder.setCoverVisibility(View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewDetachedFromWindow(VideoViewHolder videoViewHolder) {
        super.onViewDetachedFromWindow(videoViewHolder);
        // Hides the cover as the row leaves the window.
        videoViewHolder.setCoverVisibility(View.GONE);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setNewData(ArrayList<VideoInfoModel> arrayList) {
        // Clears before adding so that items are replaced rather than appended, then refreshes
        // every row.
        this.videoModelList.clear();
        this.videoModelList.addAll(arrayList);
        notifyDataSetChanged();
    }
}
