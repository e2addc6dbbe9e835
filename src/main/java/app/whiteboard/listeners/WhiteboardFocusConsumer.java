/*
 * Fixes a focus point and scale at construction and applies them to each WhiteboardView it
 * accepts, through b_2.a for mode 0 or b_2.b otherwise.
 */
package app.whiteboard.listeners;

import androidx.core.util.Consumer;

import com.baijiayun.livecore.b_2;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

public final class WhiteboardFocusConsumer implements Consumer {
    public final float focusX;
    public final float focusY;
    // selects which handler receives the callback
    public final int mode;
    public final float scale;

    public WhiteboardFocusConsumer(int mode, float focusX, float focusY, float scale) {
        this.mode = mode;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scale = scale;
    }

    @Override
    public final void accept(Object obj) {
        // Nothing held here changes, so one instance can be applied to many views; a
        // non-WhiteboardView argument throws ClassCastException.
        switch (this.mode) {
            case 0:
                b_2.a(this.focusX, this.focusY, this.scale, (WhiteboardView) obj);
                return;
            default:
                b_2.b(this.focusX, this.focusY, this.scale, (WhiteboardView) obj);
                return;
        }
    }
}
