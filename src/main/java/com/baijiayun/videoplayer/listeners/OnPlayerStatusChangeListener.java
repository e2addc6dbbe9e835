/*
 * Receives the player's new PlayerStatus on each change.
 */
package com.baijiayun.videoplayer.listeners;

import com.baijiayun.videoplayer.player.PlayerStatus;

public interface OnPlayerStatusChangeListener {
    void onStatusChange(PlayerStatus playerStatus);
}
