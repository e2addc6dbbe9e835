/*
 * Receives each player error as an LPError with its code and message.
 */
package com.baijiayun.videoplayer.listeners;

import com.baijiayun.livebase.context.LPError;

public interface OnPlayerErrorListener {
    void onError(LPError error);
}
