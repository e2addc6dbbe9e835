/*
 * Turns a click on any attached row of a RecyclerView into one callback that carries the row's
 * adapter position. The constructor registers a child-attach listener, which puts one shared click
 * listener on each row as it attaches. That click listener looks up the row's holder and forwards
 * to whatever listener setOnItemClickListener set last; with none set, clicks are ignored.
 */
package com.baijiayun.livecore.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item clicks for a RecyclerView: each attached row gets a click listener that reports the row's
 * adapter position and view.
 */
public class LPRecyclerItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * One instance serves every row, so rows that are recycled and attached again carry no per-row
     * state.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                // The position cannot be determined while an adapter change is pending, so such
                // clicks are dropped rather than reported with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private LPRecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Replaces any click listener the row's view already had, because a view holds
                // only one.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public static LPRecyclerItemClickSupport addTo(RecyclerView view) {
        return new LPRecyclerItemClickSupport(view);
    }

    public LPRecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
