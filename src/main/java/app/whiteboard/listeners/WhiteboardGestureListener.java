/*
 * Lets one WhiteboardView receive drag, fling, scale-end, scale-type and text-shape callbacks,
 * plus a Long stream, through a single listener object. Most callbacks call the same-named method
 * on the view with unchanged arguments. The Long consumer and the scale-type change instead go to
 * the static methods b and a of WhiteboardView, passing the view.
 */
package app.whiteboard.listeners;

import android.graphics.Canvas;

import com.baijiayun.livebase.widgets.view.photoview.OnScaleEndListener;
import com.baijiayun.livebase.widgets.view.photoview.OnViewDragEndListener;
import com.baijiayun.livebase.widgets.view.photoview.OnViewDragListener;
import com.baijiayun.livebase.widgets.view.photoview.PhotoViewAttacher;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape;

import functions.Consumer2;

public final class WhiteboardGestureListener implements OnViewDragListener, PhotoViewAttacher.FlingFinishListener, OnScaleEndListener,
        OnViewDragEndListener, PhotoViewAttacher.ScaleTypeChangeListener, Consumer2, TextShape.IOnTextShapeChangeLister {
    public final WhiteboardView view;

    public WhiteboardGestureListener(WhiteboardView whiteboardView) {
        this.view = whiteboardView;
    }

    @Override
    public void accept(Object obj) {
        // The accepted object must be a Long; anything else throws ClassCastException.
        WhiteboardView.b(this.view, (Long) obj);
    }

    @Override
    public void onDrag(float dx, float dy) {
        this.view.onDrag(dx, dy);
    }

    @Override
    public void onDragEnd(float xv, float yv) {
        this.view.onDragEnd(xv, yv);
    }

    @Override
    public void onFlingFinished(float mX, float mY) {
        this.view.onFlingFinished(mX, mY);
    }

    @Override
    public void onScaleEnd(float scaleFactor, float focusX, float focusY) {
        this.view.onScaleEnd(scaleFactor, focusX, focusY);
    }

    @Override
    public void onScaleTypeChange() {
        // The callback carries no data, so only the view itself is passed on.
        WhiteboardView.a(this.view);
    }

    @Override
    public void onTextShapeChange(Canvas canvas, float left, float top) {
        this.view.onTextShapeChange(canvas, left, top);
    }
}
