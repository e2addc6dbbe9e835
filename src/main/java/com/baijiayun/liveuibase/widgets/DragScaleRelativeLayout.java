/*
 * A RelativeLayout that takes over touch streams starting in two zones. One zone is the
 * bottom-right corner, used for scaling, which is active only while canScaleOrDrag is true. The
 * other is a top strip, used for dragging, whose height and right-hand exclusion are set with
 * setDragThreshold. onInterceptTouchEvent checks both zones on ACTION_DOWN and then asks
 * RelativeLayout. forceNotConsume overrides all of this and makes the layout never intercept.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.baijiayun.bjyutils.kt.UtilsKt;

public class DragScaleRelativeLayout extends RelativeLayout {
    private boolean forceNotConsume;
    /**
     * Size of the corner scale zone, from UtilsKt.getDp(24). A down must be closer than this to
     * both the right and the bottom edge.
     */
    private int threshold;
    private boolean canScaleOrDrag = true;
    /**
     * Height of the top drag strip. With the default 0, no down at y ≥ 0 falls inside it, so
     * dragging is off until setDragThreshold is called.
     */
    private int dragThresholdY;
    /**
     * Width of a band at the right edge that is left out of the drag strip.
     */
    private int dragThresholdXExcludeRight;

    public DragScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DragScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        threshold = UtilsKt.getDp(24);
        dragThresholdY = 0;
    }

    private boolean isDownActionInDragThreshold(MotionEvent motionEvent) {
        // Example: width 500, dragThresholdY 100 and exclude 80 give a strip x < 420, y < 100. A
        // down at (300, 50) is inside the strip; a down at (450, 50) is not.
        return motionEvent.getAction() == MotionEvent.ACTION_DOWN &&
                motionEvent.getY() < dragThresholdY
                && motionEvent.getX() < getWidth() - dragThresholdXExcludeRight;
    }

    public boolean isDownActionInScaleThreshold(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Despite the names, these hold the raw touch x and y. The check below turns them into
            // distances from the right and bottom edges.
            int viewLeftMargin = (int) motionEvent.getX();
            int viewRightMargin = (int) motionEvent.getY();
            // Example: width 400, height 300 and threshold 72. A down at (350, 250) is 50 from
            // each edge, so the method returns true; at (350, 200) the bottom distance is 100, so
            // it returns false.
            if (getWidth() - viewLeftMargin < threshold && getHeight() - viewRightMargin < threshold) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // canScaleOrDrag gates only the scale corner, not the drag strip. RelativeLayout's own
        // decision is asked only when neither zone matches.
        boolean intercept = (canScaleOrDrag && isDownActionInScaleThreshold(ev)) || isDownActionInDragThreshold(ev) || super.onInterceptTouchEvent(ev);
        // When forceNotConsume is set, this returns false even if a zone matched.
        return !forceNotConsume && intercept;
    }

    public void setCanScaleOrDrag(boolean canScaleOrDrag) {
        this.canScaleOrDrag = canScaleOrDrag;
    }

    public void setDragThreshold(int dragThresholdY) {
        // The one-argument form sets the right-hand exclusion to 0, so the strip spans the full
        // width.
        setDragThreshold(0, dragThresholdY);
    }

    public void setDragThreshold(int dragThresholdXExcludeRight, int dragThresholdY) {
        this.dragThresholdY = dragThresholdY;
        this.dragThresholdXExcludeRight = dragThresholdXExcludeRight;
    }

    public void setForceNotConsume(boolean forceNotConsume) {
        this.forceNotConsume = forceNotConsume;
    }
}
