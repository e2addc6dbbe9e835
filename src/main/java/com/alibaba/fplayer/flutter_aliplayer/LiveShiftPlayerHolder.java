/*
 * Creates an AliLiveShiftPlayer from binding.a through AliPlayerFactory, keeps it, and passes it
 * to the base class's a method. d returns that same player as an IPlayer.
 */
package com.alibaba.fplayer.flutter_aliplayer;

import com.aliyun.player.AliLiveShiftPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;

public final class LiveShiftPlayerHolder extends t1_2 {
    public final AliLiveShiftPlayer liveShiftPlayer;

    public LiveShiftPlayerHolder(bl.b_2 binding, String id) {
        this.b = id;
        this.liveShiftPlayer = AliPlayerFactory.createAliLiveShiftPlayer(binding.a);
        a(this.liveShiftPlayer);
    }

    public final IPlayer d() {
        return this.liveShiftPlayer;
    }
}
