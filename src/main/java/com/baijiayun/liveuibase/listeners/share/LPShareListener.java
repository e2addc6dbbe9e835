package com.baijiayun.liveuibase.listeners.share;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;

import java.util.List;

/**
 * The host app's share channels: setShareList gives the channels to show, onShareClicked gets the
 * one picked.
 */
public interface LPShareListener {
    List<LPShareModel> setShareList();

    void onShareClicked(Context context, LPConstants.LPShareType type);
}
