/*
 * Click listener tied to one key-frame entry. Kind 0 reports the entry's link to the adapter's
 * listener as a button click, and any other kind reports the whole entry as an item click.
 */
package com.baijiayun.videoplayer.ui.widget.adapter;

import android.view.View;

import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;

/** KeyFrameHorizontalAdapter 条目的点击监听，按 kind 分发按钮点击或条目点击。 */
public final class KeyFrameClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyFrameHorizontalAdapter adapter;
    public final KeyFrameModel.KeyFrameInfo info;

    public KeyFrameClickListener(KeyFrameHorizontalAdapter adapter, KeyFrameModel.KeyFrameInfo info, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                KeyFrameHorizontalAdapter.notifyItemBtnClick(adapter, info, view);
                break;
            default:
                KeyFrameHorizontalAdapter.notifyItemClick(adapter, info, view);
                break;
        }
    }
}
