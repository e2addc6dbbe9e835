/*
 * Shows key frames in a horizontal list and highlights the last one whose time has been reached.
 * setData converts each item's "h:m:s" timeOffset to seconds, fills a seconds-to-position map and
 * picks the starting highlight. update then moves the highlight as the offset changes, refreshing
 * the old and new rows and scrolling the bound RecyclerView. Clicks on a row or its check button
 * reach the OnItemClickListener through KeyFrameClickListener.
 */
package com.baijiayun.videoplayer.ui.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbPlayerItemKeyFrameHorizontalBinding;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class KeyFrameHorizontalAdapter extends BaseAdapter<KeyFrameHorizontalAdapter.KeyFrameViewHolder> {
    private final Context context;
    private RecyclerView recycler;
    private OnItemClickListener onItemClickListener;

    /**
     * Offset in seconds, compared with each item's converted time. The constructor and update set
     * it.
     */
    private int currentOffset;
    /**
     * Index of the highlighted row, or -1 when no item's time is at or before currentOffset.
     */
    private int lastPosition;
    /**
     * Maps time in seconds to position, in list order. findRangePosition stops at the first key
     * past the offset, so the list must be sorted by time for the right row to be found.
     */
    private final LinkedHashMap<Integer, Integer> map;

    public KeyFrameHorizontalAdapter(Context context, int currentOffset) {
        this.context = context;
        this.currentOffset = currentOffset;
        this.map = new LinkedHashMap<>();
        this.lastPosition = -1;
    }

    /**
     * Passes only the entry's link, and does nothing when no listener is set.
     */
    public static void notifyItemBtnClick(final KeyFrameHorizontalAdapter keyFrameHorizontalAdapter, final KeyFrameModel.KeyFrameInfo keyFrameInfo, final View view) {
        if (keyFrameHorizontalAdapter.onItemClickListener != null) {
            keyFrameHorizontalAdapter.onItemClickListener.onItemBtnClick(keyFrameInfo.link);
        }
    }

    public static void notifyItemClick(final KeyFrameHorizontalAdapter keyFrameHorizontalAdapter, final KeyFrameModel.KeyFrameInfo keyFrameInfo, final View view) {
        if (keyFrameHorizontalAdapter.onItemClickListener != null) {
            keyFrameHorizontalAdapter.onItemClickListener.onItemClick(keyFrameInfo);
        }
    }

    /**
     * Rebuilds the map and starting highlight from the current list. Example: for times 0:00:10,
     * 0:01:00 and 0:02:00 with an offset of 70, keys 10, 60 and 120 map to 0, 1 and 2, and
     * lastPosition ends at 1.
     */
    private void convertOffset2PositionMap() {
        this.map.clear();
        this.lastPosition = -1;
        for (int i = 0; i < this.list.size(); i++) {
            int timeToSecond = timeToSecond(((KeyFrameModel.KeyFrameInfo) list.get(i)).timeOffset);
            // When two items fall on the same second, they share one key that holds the later
            // index, and the key keeps its first place in the order.
            map.put(timeToSecond, i);
            // The loop never exits early, so lastPosition ends at the last index whose time is at
            // or before the offset.
            if (timeToSecond <= currentOffset) {
                lastPosition = i;
            }
        }
    }

    /**
     * Returns the position of the last key not past currentOffset, stopping at the first larger
     * key. It returns -1 when the map is empty or the first key is already past the offset.
     * Example: with keys 10, 60 and 120 and an offset of 130, every key passes and the result is
     * 2.
     */
    private int findRangePosition() {
        int ret = -1;
        for (Integer key : map.keySet()) {
            if (key > currentOffset) {
                return ret;
            }
            ret = map.get(key);
        }
        return ret;
    }

    // 将 "时:分:秒" 格式的时间转换为秒数
    private int timeToSecond(final String timeOffset) {
        // Splits on ":" and reads three numeric parts, so fewer than three parts or a non-numeric
        // part throws. Example: "1:02:03" gives 3600 + 120 + 3 = 3723.
        final List<String> split = StringsKt.split(timeOffset, new String[]{":"}, false, 0);
        return Integer.parseInt(split.get(0)) * 3600 + Integer.parseInt(split.get(1)) * 60 + Integer.parseInt(split.get(2));
    }

    /**
     * The bound RecyclerView is used only for scrolling in update. Without it the highlight still
     * moves, but the list does not scroll.
     */
    public final void bindRecycler(RecyclerView recyclerView) {
        recycler = recyclerView;
    }

    @Override
    public final int getItemCount() {
        // list stays null until setData runs, so setData must be called before RecyclerView asks
        // for the count.
        return this.list.size();
    }

    @Override
    public final void onBindViewHolder(final KeyFrameViewHolder holder, final int position) {
        final KeyFrameModel.KeyFrameInfo keyFrameInfo = (KeyFrameModel.KeyFrameInfo) list.get(position);
        BjyPbPlayerItemKeyFrameHorizontalBinding binding = holder.getBinding();
        // Only the row at lastPosition gets the first background and all other rows get the
        // second, which is why update must refresh both the old and the new row.
        if (this.lastPosition == position) {
            binding.titleContainer.setBackground(new DrawableBuilder().solidColor(Color.parseColor("#4D1E5EFF")).cornerRadius(UtilsKt.getDp(8)).build());
        } else {
            binding.titleContainer.setBackground(new DrawableBuilder().solidColor(Color.parseColor("#66000000")).cornerRadius(UtilsKt.getDp(8)).build());
        }
        binding.timeTv.setText(keyFrameInfo.timeOffset);
        binding.contentTv.setText(keyFrameInfo.description);
        // Jumpable entries show the check button only when they have a link, using INVISIBLE so
        // the button's space is kept, and limit the text to two lines. Other entries hide the
        // button entirely and use three lines.
        if (keyFrameInfo.enableJump) {
            binding.checkBtn.setVisibility(TextUtils.isEmpty(keyFrameInfo.link) ? View.INVISIBLE : View.VISIBLE);
            binding.contentTv.setLines(2);
        } else {
            binding.contentTv.setLines(3);
            binding.checkBtn.setVisibility(View.GONE);
        }
        // Falls back to the bjy_pb_check string when the entry has no button text.
        binding.checkBtn.setText(TextUtils.isEmpty(keyFrameInfo.btntxt) ? this.context.getString(R.string.bjy_pb_check) : keyFrameInfo.btntxt);
        // New listeners are made on every bind, so a recycled view reports the entry now bound to
        // it rather than an earlier one.
        binding.checkBtn.setOnClickListener(new KeyFrameClickListener(this, keyFrameInfo, 0));
        binding.getRoot().setOnClickListener(new KeyFrameClickListener(this, keyFrameInfo, 1));
    }

    @Override
    public final KeyFrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.bjy_pb_player_item_key_frame_horizontal, viewGroup, false);
        BjyPbPlayerItemKeyFrameHorizontalBinding bind = BjyPbPlayerItemKeyFrameHorizontalBinding.bind(inflate);
        return new KeyFrameViewHolder(bind);
    }

    @Override
    public void setData(List<? extends KeyFrameBean> list) {
        // Overrides the base method so the map and highlight are rebuilt before the redraw.
        this.list = list;
        convertOffset2PositionMap();
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void update(int offset) {
        this.currentOffset = offset;

        final int rangePosition = findRangePosition();
        // Nothing is redrawn or scrolled when the highlighted row has not changed.
        if (rangePosition != lastPosition) {
            // The old row is refreshed first so that its highlight is cleared.
            notifyItemChanged(this.lastPosition);

            this.lastPosition = rangePosition;

            // Then the new row is redrawn, and onBindViewHolder reads the updated lastPosition to
            // highlight it.
            notifyItemChanged(this.lastPosition);

            // Scrolls the new row into view, but only when a RecyclerView with a layout manager
            // has been bound.
            if (recycler != null) {
                final RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
                if (layoutManager != null)
                    layoutManager.scrollToPosition(lastPosition);
            }
        }
    }

    public static final class KeyFrameViewHolder extends RecyclerView.ViewHolder {
        private final BjyPbPlayerItemKeyFrameHorizontalBinding binding;

        public KeyFrameViewHolder(final BjyPbPlayerItemKeyFrameHorizontalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The row root gets a state-list background, with one drawable for the normal state
            // and one for the selected state, each with 4 dp corners.
            binding.getRoot().setBackground(new StateListDrawableBuilder()
                    .normal(new DrawableBuilder().solidColor(Color.parseColor("#1AC7D0E6")).cornerRadius(UtilsKt.getDp(4)).build())
                    .selected(new DrawableBuilder().solidColor(Color.parseColor("#FF1E5EFF")).cornerRadius(UtilsKt.getDp(4)).build())
                    .build());
        }

        public final BjyPbPlayerItemKeyFrameHorizontalBinding getBinding() {
            return binding;
        }
    }

    /**
     * onItemBtnClick receives the entry's link, and onItemClick receives the whole entry.
     */
    public interface OnItemClickListener {
        void onItemClick(final KeyFrameModel.KeyFrameInfo data);

        void onItemBtnClick(final String content);
    }
}
