/*
 * Lists discovered screen-mirroring receivers in a RecyclerView and marks one row with a
 * connection status icon. setData adds one device at the top, setDatas replaces the list and
 * clearDatas empties it. setStatus records which row is selected and its state, and
 * onBindViewHolder reads both to choose the icon and to start or stop its spin. Row clicks reach
 * onItemViewClick, which passes the device and position to the listener set by
 * setOnItemClickListener; nothing happens while none is set.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class ScreenMirrorAdapter extends RecyclerView.Adapter<ScreenMirrorAdapter.ViewHolder> {
    private ItemClickListener listener;
    /**
     * Connection state for the selected row only: 1 shows the spinning connecting icon, 2 the
     * success icon, 3 the error icon, and any other value hides the icon.
     */
    private int status;
    private List<LelinkServiceInfo> serviceInfoList = new ArrayList();
    /**
     * Index of the row that status applies to, or -1 when no row is selected.
     */
    private int selectedPosition = -1;

    public interface ItemClickListener {
        void onItemClick(LelinkServiceInfo lelinkServiceInfo, int position);
    }

    /**
     * Caches the row's name text, status icon and divider view, looked up once when the row is
     * inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private View view;

        public ViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tv);
            this.imageView = view.findViewById(R.id.iv);
            this.view = view.findViewById(R.id.div);
        }
    }

    /**
     * Static entry point for the row's click listener. The view is not passed on.
     */
    public static void onItemViewClick(ScreenMirrorAdapter screenMirrorAdapter, LelinkServiceInfo lelinkServiceInfo, int position, View view) {
        screenMirrorAdapter.dispatchItemClick(lelinkServiceInfo, position, view);
    }

    /**
     * Drops the click silently when no listener has been set.
     */
    private void dispatchItemClick(LelinkServiceInfo lelinkServiceInfo, int position, View view) {
        ItemClickListener itemClickListener = this.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(lelinkServiceInfo, position);
        }
    }

    /**
     * Clears any earlier animation first, so rebinding the selected row restarts the spin from 0
     * degrees.
     */
    private void startRotateTweenAnimation(ImageView imageView) {
        imageView.clearAnimation();
        // Relative to the view itself, 0.5/0.5 spins the icon around its own centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Repeats forever in restart mode, one full turn per 1000 ms, until
        // stopRotateTweenAnimation clears it.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Removes the tween and also resets the view's rotation property, so a recycled row shows its
     * icon upright.
     */
    private void stopRotateTweenAnimation(ImageView imageView) {
        imageView.clearAnimation();
        imageView.setRotation(0.0f);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void clearDatas() {
        this.serviceInfoList.clear();
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.serviceInfoList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final LelinkServiceInfo lelinkServiceInfo = this.serviceInfoList.get(position);
        viewHolder.textView.setText(lelinkServiceInfo.a.a);
        // The divider under the last row is hidden: with three rows, rows 0 and 1 show it and row
        // 2 does not.
        if (position == this.serviceInfoList.size() - 1) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        // Only the selected row can show a status icon; every other row has its spin stopped and
        // its icon hidden, which also resets a recycled holder that last showed the selected
        // device.
        if (this.selectedPosition == position) {
            if (this.status == 1) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setImageResource(R.drawable.bjy_base_ic_connecting);
            } else if (this.status == 2) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setImageResource(R.drawable.bjy_base_ic_screen_mirror_connect_ok);
            } else if (this.status == 3) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setImageResource(R.drawable.bjy_base_ic_screen_mirror_connect_error);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
            // The spin runs only while connecting; for success, error or any other state the icon
            // is stopped and set upright.
            if (this.status == 1) {
                startRotateTweenAnimation(viewHolder.imageView);
            } else {
                stopRotateTweenAnimation(viewHolder.imageView);
            }
        } else {
            stopRotateTweenAnimation(viewHolder.imageView);
            viewHolder.imageView.setVisibility(View.GONE);
        }
        // The click carries the device and position captured at this bind; setData and setDatas
        // call notifyDataSetChanged, which rebinds rows so these stay current.
        viewHolder.itemView.setOnClickListener(view -> onItemViewClick(this, lelinkServiceInfo, position, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bjy_base_item_screen_mirror, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setData(LelinkServiceInfo lelinkServiceInfo) {
        // A device already in the list by equals is not added again. A new device goes to index 0,
        // so an existing selection shifts down by one to keep pointing at the same device:
        // selected 2 becomes 3. The whole list is redrawn even when nothing was added.
        if (!this.serviceInfoList.contains(lelinkServiceInfo)) {
            this.serviceInfoList.add(0, lelinkServiceInfo);
            if (this.selectedPosition != -1) {
                this.selectedPosition++;
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setDatas(List<LelinkServiceInfo> list) {
        // Replaces the contents in place; selectedPosition and status keep their values.
        this.serviceInfoList.clear();
        this.serviceInfoList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    /**
     * Finds the device by equals and makes it the selected row. When the selection moves, both the
     * new row and the previously selected row are redrawn, so the old row loses its icon; when it
     * stays, only that row is redrawn with the new state. Example: with row 0 selected, setStatus
     * on the device at index 2 with status 1 redraws rows 2 and 0 and leaves row 2 spinning.
     */
    public void setStatus(LelinkServiceInfo lelinkServiceInfo, int status) {
        int position = this.serviceInfoList.indexOf(lelinkServiceInfo);
        if (this.selectedPosition != position) {
            this.status = status;
            notifyItemChanged(position);
            int previousPosition = this.selectedPosition;
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition);
            }
            this.selectedPosition = position;
            return;
        }
        this.status = status;
        notifyItemChanged(position);
    }
}
