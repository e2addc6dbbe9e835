/*
 * Bundles five gesture callbacks (scale change, scale end, drag, drag end and fling finished) into
 * one object. Each is forwarded, with its floats unchanged, to a separate static method of b_2
 * along with the stored core.
 */
package app.whiteboard.listeners;

import com.baijiayun.livebase.widgets.view.photoview.OnScaleChangedListener;
import com.baijiayun.livebase.widgets.view.photoview.OnScaleEndListener;
import com.baijiayun.livebase.widgets.view.photoview.OnViewDragEndListener;
import com.baijiayun.livebase.widgets.view.photoview.OnViewDragListener;
import com.baijiayun.livebase.widgets.view.photoview.PhotoViewAttacher;
import com.baijiayun.livecore.b_2;

public final class PhotoDragListener implements OnScaleChangedListener, OnScaleEndListener, OnViewDragListener, OnViewDragEndListener, PhotoViewAttacher.FlingFinishListener {
    /**
     * There is no mode field: the interface method invoked picks the target method, so one
     * instance can be registered for all five listener roles.
     */
    public final b_2 core;

    public PhotoDragListener(b_2 core) {
        this.core = core;
    }

    @Override
    public final void onScaleChange(float scaleFactor, float x, float y) {
        b_2.b(this.core, scaleFactor, x, y);
    }

    @Override
    public final void onScaleEnd(float scaleFactor, float focusX, float focusY) {
        b_2.e(this.core, scaleFactor, focusX, focusY);
    }

    @Override
    public final void onDrag(float dx, float dy) {
        b_2.c(this.core, dx, dy);
    }

    @Override
    public final void onDragEnd(float xv, float yv) {
        b_2.a(this.core, xv, yv);
    }

    @Override
    public final void onFlingFinished(float mX, float mY) {
        b_2.d(this.core, mX, mY);
    }
}
