/*
 * Lets one Observer type serve four LiveData streams. Each instance holds an l_2 value and an
 * index, and every change passes that value and the new data to the VideoPlayTripleActivity helper
 * picked by the index.
 */
package com.baijiayun.videoplayer.ui.activity;

import androidx.lifecycle.Observer;

import zn.l_2;

// Forwards LiveData updates to the stored callback through the handler selected by index.
public final class VideoPlayTripleObserver implements Observer {
    public final int index;
    public final l_2 owner;

    public VideoPlayTripleObserver(l_2 function2, int i) {
        this.index = i;
        this.owner = function2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Indexes 0 to 2 pick the sign, visitor and playing-time helpers, and any other value
        // picks the video item helper. The data stays an uncast Object here, so any casting is
        // left to the helper.
        switch (this.index) {
            case 0:
                VideoPlayTripleActivity.invokeSignDialogCallback(this.owner, obj);
                return;
            case 1:
                VideoPlayTripleActivity.invokeVisitorDialogCallback(this.owner, obj);
                return;
            case 2:
                VideoPlayTripleActivity.invokePlayingTimeCallback(this.owner, obj);
                return;
            default:
                VideoPlayTripleActivity.invokeVideoItemCallback(this.owner, obj);
                return;
        }
    }
}
