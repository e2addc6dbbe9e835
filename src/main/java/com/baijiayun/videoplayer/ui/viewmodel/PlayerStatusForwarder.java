/*
 * Relays player status changes to one of two receivers, chosen by the constructor used: a
 * VideoPlayViewModel (kind 0) or a PBRoomImpl (kind 1). The player and target are stored so that
 * the static handler receives both with each status.
 */
package com.baijiayun.videoplayer.ui.viewmodel;

import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;

public final class PlayerStatusForwarder implements OnPlayerStatusChangeListener {

    /**
     * Only the constructors set this field. 0 routes to the view model handler, and any other
     * value routes to the room handler.
     */
    public final int kind;
    public final Object target;
    public final IBJYVideoPlayer player;

    public PlayerStatusForwarder(IBJYVideoPlayer player, VideoPlayViewModel target) {
        this.kind = 0;
        this.player = player;
        this.target = target;
    }

    public PlayerStatusForwarder(PBRoomImpl target, IBJYVideoPlayer player) {
        this.kind = 1;
        this.target = target;
        this.player = player;
    }

    @Override
    public final void onStatusChange(PlayerStatus status) {
        // target is cast according to kind, so kind and the type of target must agree, which each
        // constructor ensures.
        switch (kind) {
            case 0:
                VideoPlayViewModel.onPlayerStatusChanged(player, (VideoPlayViewModel) target, status);
                break;
            default:
                PBRoomImpl.handlePlayerStatusChange((PBRoomImpl) target, player, status);
                break;
        }
    }
}
