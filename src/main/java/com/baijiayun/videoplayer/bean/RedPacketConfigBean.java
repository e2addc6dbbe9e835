package com.baijiayun.videoplayer.bean;

/** A recorded class's red packet settings (APIService's reply data; no field of it is read yet). */
public class RedPacketConfigBean {
}
