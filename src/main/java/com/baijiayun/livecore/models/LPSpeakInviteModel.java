package com.baijiayun.livecore.models;

/** A teacher's invitation to speak: the invited user's id, 1 to invite, 0 to take it back. */
public class LPSpeakInviteModel {
    public String to;
    public int invite;
}
