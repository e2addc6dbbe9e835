/*
 * Caches a video row's title, cover image and video container so the adapter and other callers can
 * reach them without further view lookups.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.ui.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    private TextView titleTv;
    private ImageView prefaceIv;
    private FrameLayout videoContainer;

    /**
     * The view ids must exist in the row layout; a missing one leaves that field null.
     */
    public VideoViewHolder(View view) {
        super(view);
        this.titleTv = view.findViewById(R.id.title_tv);
        this.prefaceIv = view.findViewById(R.id.preface_iv);
        this.videoContainer = view.findViewById(R.id.video_container);
    }

    public final ImageView getPrefaceIv() {
        return this.prefaceIv;
    }

    public final TextView getTitleTv() {
        return this.titleTv;
    }

    public final FrameLayout getVideoContainer() {
        return this.videoContainer;
    }

    /**
     * Changes only the cover image, leaving the title and video container as they are.
     */
    public final void setCoverVisibility(int visibility) {
        this.prefaceIv.setVisibility(visibility);
    }

    /**
     * Replaces the cached reference; later calls to setCoverVisibility and getPrefaceIv use the
     * new view.
     */
    public final void setPrefaceIv(ImageView imageView) {
        this.prefaceIv = imageView;
    }

    public final void setTitleTv(TextView textView) {
        this.titleTv = textView;
    }

    public final void setVideoContainer(FrameLayout frameLayout) {
        this.videoContainer = frameLayout;
    }
}
