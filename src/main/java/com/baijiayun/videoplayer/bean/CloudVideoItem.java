package com.baijiayun.videoplayer.bean;

/** A recorded class's cloud video (APIService's reply data; no field of it is read yet). */
public class CloudVideoItem {
}
