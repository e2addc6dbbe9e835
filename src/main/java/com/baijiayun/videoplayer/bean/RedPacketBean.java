package com.baijiayun.videoplayer.bean;

/** The answer to a red packet claim: the points won. */
public class RedPacketBean {
    public int prize;
}
