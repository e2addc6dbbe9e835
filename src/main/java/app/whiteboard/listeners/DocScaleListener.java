/*
 * Captures a WhiteboardView, ViewGroup, LPDocModel and index at construction. On each scale change
 * it passes them, with the scale factor and coordinates, to a static method of o_2 chosen by mode.
 */
package app.whiteboard.listeners;

import android.view.ViewGroup;

import com.baijiayun.livebase.widgets.view.photoview.OnScaleAndTranslateListener;
import com.baijiayun.livebase.widgets.view.photoview.OnScaleChangedListener;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.o_2;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

public final class DocScaleListener implements OnScaleChangedListener, OnScaleAndTranslateListener {
    public final int index;
    public final o_2 target;
    public final LPDocModel model;
    // selects which handler receives the callback
    public final int mode;
    public final ViewGroup viewGroup;
    public final WhiteboardView whiteboardView;

    public DocScaleListener(o_2 target, WhiteboardView whiteboardView, ViewGroup viewGroup, LPDocModel model, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.whiteboardView = whiteboardView;
        this.viewGroup = viewGroup;
        this.model = model;
        this.index = index;
    }

    @Override
    public final void onScaleChange(float scaleFactor, float x, float y) {
        // Mode 0 goes to o_2.a and every other mode goes to o_2.b. The captured fields are final,
        // so a listener keeps pointing at the same view and model; if those change, a new listener
        // is needed.
        switch (this.mode) {
            case 0:
                o_2.a(this.target, this.whiteboardView, this.viewGroup, this.model, this.index, scaleFactor, x, y);
                return;
            default:
                o_2.b(this.target, this.whiteboardView, this.viewGroup, this.model, this.index, scaleFactor, x, y);
                return;
        }
    }
}
