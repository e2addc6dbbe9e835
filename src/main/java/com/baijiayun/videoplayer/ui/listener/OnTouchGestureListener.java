package com.baijiayun.videoplayer.ui.listener;

import android.view.MotionEvent;

/** A component that takes the player view's touch gestures. */
public interface OnTouchGestureListener {
    void duringComponentTouch(boolean isTouched);

    void onSingleTapUp(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onLongPress();

    void onDown(MotionEvent e);

    void onEndGesture();
}
