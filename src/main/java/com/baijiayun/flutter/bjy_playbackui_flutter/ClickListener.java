/*
 * Sends a player status change to one of three handlers, picked by kind when the listener is
 * built, so one listener type serves several owners. The target must have the type its kind
 * expects, or the cast in onStatusChange throws ClassCastException.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.utils.PiPHelper;

import fl.r_2;

public final class ClickListener implements OnPlayerStatusChangeListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener
    public final void onStatusChange(PlayerStatus playerStatus) {
        // Only 0 and 1 are matched; every other kind, negatives included, goes to the PBRoomImpl
        // branch.
        switch (kind) {
            case 0:
                NativePlayerView.notifyPlayerStatus((r_2) target, playerStatus);
                return;
            case 1:
                PiPHelper.onPlayerStatusChanged((PiPHelper) target, playerStatus);
                return;
            default:
                PBRoomImpl.onPlayerStatusChanged((PBRoomImpl) target, playerStatus);
                return;
        }
    }
}
