/*
 * Fixes a focus point at construction and applies it to each WhiteboardView it accepts, through a
 * static method of b_2.
 */
package app.whiteboard.listeners;

import androidx.core.util.Consumer;

import com.baijiayun.livecore.b_2;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

public final class WhiteboardPivotConsumer implements Consumer {
    public final float focusX;
    public final float focusY;
    // selects which handler receives the callback
    public final int mode;

    public WhiteboardPivotConsumer(int mode, float focusX, float focusY) {
        this.mode = mode;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 0 calls a, mode 1 calls c, and any other mode calls b. Unlike
        // WhiteboardFocusConsumer, no scale is passed.
        switch (this.mode) {
            case 0:
                b_2.a(this.focusX, this.focusY, (WhiteboardView) obj);
                return;
            case 1:
                b_2.c(this.focusX, this.focusY, (WhiteboardView) obj);
                return;
            default:
                b_2.b(this.focusX, this.focusY, (WhiteboardView) obj);
                return;
        }
    }
}
