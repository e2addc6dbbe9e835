package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.models.CustomUserModel;

/** The visitor gate: a visitor may watch up to this second, then the dialog of these texts shows. */
public class VisitorModel extends CustomUserModel {
    /** No gate unless set. */
    public int seconds = Integer.MAX_VALUE;
}
