/*
 * Holds one share channel's values, set once in the constructor and only read through the getters.
 */
package com.baijiayun.liveuibase.listeners.share;

import com.baijiayun.livebase.context.LPConstants;

/**
 * One share channel: its icon, its label and the type handed back on click.
 */
public class LPShareModel {
    private final int shareIconRes;
    private final String shareIconText;
    private final LPConstants.LPShareType shareType;

    /**
     * No argument is checked, so a null label or type is stored as given.
     */
    public LPShareModel(int shareIconRes, String shareIconText, LPConstants.LPShareType shareType) {
        this.shareIconRes = shareIconRes;
        this.shareIconText = shareIconText;
        this.shareType = shareType;
    }

    public int getShareIconRes() {
        return shareIconRes;
    }

    public String getShareIconText() {
        return shareIconText;
    }

    public LPConstants.LPShareType getShareType() {
        return shareType;
    }
}
