/*
 * Forwards clicks to the picture watcher fragment's static handlers, so one class serves two
 * buttons. classId 0 runs the close handler, and any other value runs the pager adapter's photo
 * click handler; both get the stored fragment and the clicked view.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.view.View;

public final class PictureWatcherClickListener implements View.OnClickListener {
    public final int classId;
    public final PictureWatcherFragment fragment;

    public PictureWatcherClickListener(PictureWatcherFragment pictureWatcherFragment, int i) {
        this.classId = i;
        this.fragment = pictureWatcherFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                PictureWatcherFragment.onCloseClick(this.fragment, view);
                return;
            default:
                PictureWatcherFragment.PicturePagerAdapter.onPhotoClick(this.fragment, view);
                return;
        }
    }
}
