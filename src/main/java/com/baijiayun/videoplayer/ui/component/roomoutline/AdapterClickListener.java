package com.baijiayun.videoplayer.ui.component.roomoutline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler shared by both list adapters. kind 0 dispatches to MarkAdapter and any other
 * value to PPTListAdapter, so the adapter must be of the matching type or onClick throws
 * ClassCastException.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter<?> adapter;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter<?> adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MarkAdapter.dispatchItemClick((MarkAdapter) this.adapter, this.position, view);
                return;
            default:
                // PPTListAdapter (Kotlin) sets its row clicks inline and gives no other kind.
                return;
        }
    }
}
