package com.baijiayun.livecore.ppt.whiteboard;

import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;

/** A double tap on the PPT view: on a shape, or on the page itself. */
public interface OnDoubleTapListener2 {
    void onDoubleTapConfirmed();

    void onDoubleTapOnShape(Shape shape);
}
