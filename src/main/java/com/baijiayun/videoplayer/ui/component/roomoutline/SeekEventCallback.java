package com.baijiayun.videoplayer.ui.component.roomoutline;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Listener given to both fragments. kind 0 seeks through the mark path and any other value
 * through the PPT path, both with the same shared runnable.
 */
public final class SeekEventCallback implements Function2 {
    public final int kind;
    public final RoomOutlineComponent component;
    public final RoomOutlineComponent.SeekEventRunnable runnable;

    public SeekEventCallback(RoomOutlineComponent component, RoomOutlineComponent.SeekEventRunnable runnable, int kind) {
        this.kind = kind;
        this.component = component;
        this.runnable = runnable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                return RoomOutlineComponent.dispatchMarkItemSeek(this.component,this.runnable, view, num);
            default:
                return RoomOutlineComponent.dispatchPptItemSeek(this.component,this.runnable, view, num);
        }
    }
}
