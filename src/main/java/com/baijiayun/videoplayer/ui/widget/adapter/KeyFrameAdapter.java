/*
 * Lists key frames from the base adapter's list and keeps one row highlighted as playback moves.
 * update turns each key frame's h:m:s offset into seconds and picks the last one that is not after
 * the playing second. It then redraws only the old and new highlighted rows. onBindViewHolder
 * paints the highlight by comparing each row with currentPosition. bindRecycler is optional; it
 * only lets update scroll the list to the new row.
 */
package com.baijiayun.videoplayer.ui.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbPlayerItemKeyFrameBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The key frames of the side drawer (KeyFrameComponent): each row shows its time and description,
 * the row of the playing second is highlighted, and a tap hands the key frame to the listener.
 */
public final class KeyFrameAdapter extends BaseAdapter<KeyFrameAdapter.ViewHolder> {
    private final Context context;
    private final Function1<KeyFrameModel.KeyFrameInfo, Unit> onKeyFrameClick;
    private RecyclerView recycler;
    /**
     * Index of the highlighted row, or -1 when no key frame is at or before the playing second.
     */
    private int currentPosition = -1;

    public KeyFrameAdapter(Context context, int duration, Function1<KeyFrameModel.KeyFrameInfo, Unit> onKeyFrameClick) {
        this.context = context;
        this.onKeyFrameClick = onKeyFrameClick;
    }

    public void bindRecycler(RecyclerView recyclerView) {
        recycler = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BjyPbPlayerItemKeyFrameBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KeyFrameModel.KeyFrameInfo info = (KeyFrameModel.KeyFrameInfo) list.get(position);
        holder.binding.keyframeTimeTv.setText(info.timeOffset);
        holder.binding.keyFrameNameTv.setText(info.description);
        // Binding reads currentPosition, so a row redrawn through notifyItemChanged gains or loses
        // the highlight.
        holder.binding.getRoot().setBackgroundColor(position == currentPosition ? Color.parseColor("#4D1E5EFF") : Color.TRANSPARENT);
        holder.binding.getRoot().setOnClickListener(v -> onKeyFrameClick.invoke(info));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /** The playing second: the last key frame at or before it is highlighted and scrolled to. */
    @Override
    public void update(int currentOffset) {
        int position = -1;
        for (int i = 0; list != null && i < list.size(); i++) {
            // timeOffset must hold three colon-separated numbers; fewer parts or a non-number make
            // the parse throw.
            String[] split = ((KeyFrameModel.KeyFrameInfo) list.get(i)).timeOffset.split(":");
            int seconds = Integer.parseInt(split[0]) * 3600 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
            // The scan covers the whole list and keeps the last match. With offsets 0:00:10,
            // 0:01:00 and 0:02:00 and a playing second of 75, 0:01:00 is 60 seconds and matches,
            // while 0:02:00 is 120 and does not, so position becomes 1.
            if (seconds <= currentOffset) {
                position = i;
            }
        }
        // The same row as before means nothing to redraw or scroll, so repeated updates within one
        // key frame do nothing.
        if (position == currentPosition) {
            return;
        }
        int old = currentPosition;
        currentPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        if (recycler != null && position >= 0) {
            recycler.scrollToPosition(position);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final BjyPbPlayerItemKeyFrameBinding binding;

        ViewHolder(BjyPbPlayerItemKeyFrameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
