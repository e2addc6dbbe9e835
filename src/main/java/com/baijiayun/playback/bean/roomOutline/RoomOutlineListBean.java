package com.baijiayun.playback.bean.roomOutline;

/** A recorded class's slide outline (APIService's reply data; no field of it is read yet). */
public class RoomOutlineListBean {
}
