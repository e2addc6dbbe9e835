package com.baijiayun.playback.bean;

/** A recorded class's play information (APIService's reply data; no field of it is read yet). */
public class PBRoomData {
}
