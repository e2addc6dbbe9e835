/*
 * Passes seek-complete callbacks from a player to a static VideoPlayViewModel method, along with
 * the view model and player it was built with.
 */
package com.baijiayun.videoplayer.ui.viewmodel;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;

public final class SeekCompleteForwarder implements OnSeekCompleteListener {

    public final VideoPlayViewModel viewModel;
    public final IBJYVideoPlayer player;

    public SeekCompleteForwarder(IBJYVideoPlayer player, VideoPlayViewModel viewModel) {
        this.viewModel = viewModel;
        this.player = player;
    }

    @Override
    public final void onSeekComplete(int position, int seekPosition) {
        // The view model comes before the player here, the reverse of the constructor's order.
        VideoPlayViewModel.onSeekCompleted(this.viewModel, this.player, position, seekPosition);
    }
}
