package com.baijiayun.playback.bean;

/** The emoji set of a recorded class (APIService's reply data; no field of it is read yet). */
public class ExpressionData {
}
