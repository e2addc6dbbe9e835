package com.baijiayun.livecore.ppt.whiteboard.shape;

/** A shape drawn on the courseware. */
public class Shape {
}
