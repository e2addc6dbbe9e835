/*
 * Shows key frame models as text rows, each with its description, its time offset and a selected
 * or normal background, and reports row clicks to one optional two-argument listener. A row click
 * goes through AdapterClickListener with kind 0 to dispatchItemClick and then notifyItemClick,
 * which passes the clicked view and the bound position to the listener. Selection lives both in
 * each model's isSelected flag and in lastIndex, and updateSelectedItem keeps the two in step
 * before redrawing the list.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.videoplayer.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class MarkAdapter extends RecyclerView.Adapter<MarkAdapter.PPTListViewHolder> {

    private Context context;
    private Function2 itemClickListener;
    /**
     * The one-argument constructor keeps this empty list, which gives zero rows.
     */
    private List<? extends LPKeyFrameModel> keyFrameModelList = new ArrayList<>();

    /**
     * Index of the row currently flagged as selected, or -1 before the first updateSelectedItem
     * call; it lets that call clear just the previous row instead of scanning the whole list.
     */
    private int lastIndex = -1;

    public MarkAdapter(Context context) {
        this.context = context;
    }

    public MarkAdapter(Context context, List<? extends LPKeyFrameModel> keyFrameModelList) {
        this.context = context;
        this.keyFrameModelList = keyFrameModelList;
    }

    public static void dispatchItemClick(MarkAdapter markAdapter, int position, View view) {
        notifyItemClick(markAdapter, position, view);
    }

    @Override
    public int getItemCount() {
        return keyFrameModelList.size();
    }

    @Override
    public void onBindViewHolder(PPTListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.getTvPageText().setText(keyFrameModelList.get(position).desc);
        final String timeOffset = keyFrameModelList.get(position).timeOffset;
        holder.getTvPageTime().setText(timeOffset);
        // The background follows the model flag, so a row shows as selected only after
        // updateSelectedItem sets the flag and the list is rebound.
        if (keyFrameModelList.get(position).isSelected) {
            holder.getContainer().setBackgroundResource(R.drawable.bg_ppt_catalogue_item_selected);
        } else {
            holder.getContainer().setBackgroundResource(R.drawable.bg_ppt_catalogue_item_normal);
        }
        holder.getTvPageText().setTextColor(context.getResources().getColor(R.color.live_white));
        holder.getTvPageTime().setTextColor(context.getResources().getColor(R.color.live_white));

        holder.getIvPage().setTag(keyFrameModelList.get(position).hashCode());
        // The image and placeholder are always hidden here, so only the two text views show.
        holder.getPlaceHolder().setVisibility(View.GONE);
        holder.getIvPage().setVisibility(View.GONE);
        // A new listener is made on each bind and captures the position at that moment. That
        // position is the adapter position as of the last rebind.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 0));
    }

    @Override
    public PPTListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false);
        // The row layout must contain all five ids looked up by the holder. findViewById returns
        // null for a missing id, and onBindViewHolder then throws NullPointerException.
        return new PPTListViewHolder(Objects.requireNonNull(itemView));
    }


    public final class PPTListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPageText;
        private TextView tvPageTime;
        private RelativeLayout container;
        private ImageView ivPage;
        private LinearLayout placeHolder;

        public PPTListViewHolder(View itemView) {
            super(itemView);
            tvPageText = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name);
            tvPageTime = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time);
            container = itemView.findViewById(R.id.bjplayer_ppt_room_out_line_item_container);
            ivPage = itemView.findViewById(R.id.bjplayer_iv_ppt_room_outline_page);
            placeHolder = itemView.findViewById(R.id.bjplayer_ppt_place_holder);

        }

        public final RelativeLayout getContainer() {
            return this.container;
        }

        public final ImageView getIvPage() {
            return this.ivPage;
        }

        public final LinearLayout getPlaceHolder() {
            return this.placeHolder;
        }

        public final TextView getTvPageText() {
            return this.tvPageText;
        }

        public final TextView getTvPageTime() {
            return this.tvPageTime;
        }

        public final void setContainer(RelativeLayout relativeLayout) {
            this.container = relativeLayout;
        }

        public final void setIvPage(ImageView imageView) {
            this.ivPage = imageView;
        }

        public final void setPlaceHolder(LinearLayout linearLayout) {
            this.placeHolder = linearLayout;
        }

        public final void setTvPageText(TextView textView) {
            this.tvPageText = textView;
        }

        public final void setTvPageTime(TextView textView) {
            this.tvPageTime = textView;
        }
    }

    /**
     * When no listener has been set the click is dropped. The position is boxed to Integer because
     * Function2 takes object arguments.
     */
    private static final void notifyItemClick(MarkAdapter markAdapter, int position, View view) {
        final Function2 listener = markAdapter.itemClickListener;
        if (listener != null) {
            listener.invoke(view, Integer.valueOf(position));
        }
    }

    public final void setOnItemClickListener(Function2<? super View, ? super Integer, ?> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateSelectedItem(int position) {
        // A call with the position already selected does nothing and skips the redraw. Example:
        // with lastIndex 2, updateSelectedItem(5) flags row 5, clears row 2, stores 5 and redraws,
        // and a second call with 5 returns at once. A position outside the list throws
        // IndexOutOfBoundsException from get.
        if (lastIndex != position) {
            keyFrameModelList.get(position).isSelected = true;
            if (lastIndex != -1) {
                keyFrameModelList.get(lastIndex).isSelected = false;
            }
            this.lastIndex = position;
            notifyDataSetChanged();
        }
    }
}
