/*
 * Routes callbacks from the picture preview screens to static handlers on the owning classes, with
 * the receiver kept in target. accept sends its value, when classId is 1, to the pager adapter's
 * delayed re-enable of an ImageView as a Long, and for any other classId to the save dialog's
 * success handler with the dialog as target. A tap on a photo view has no switch and always goes
 * to the adapter's dismiss handler.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.view.View;
import android.widget.ImageView;

import com.baijiayun.livebase.widgets.view.photoview.OnViewTapListener;

import functions.Consumer2;

// Shared callback; classId selects which screen's handler runs.
public final class PhotoViewTapListener implements OnViewTapListener, Consumer2 {
    public final int classId;
    public final Object target;

    public PhotoViewTapListener(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // functions.Consumer2
    public final void accept(Object obj) {
        switch (this.classId) {
            case 1:
                ChatPictureViewFragment.ChatPicturePagerAdapter.enableAfterDelay((ImageView) this.target, (Long) obj);
                return;
            default:
                ChatSavePicDialogFragment.onSaveSuccess((ChatSavePicDialogFragment) this.target, obj);
                return;
        }
    }

    @Override // com.baijiayun.livebase.widgets.view.photoview.OnViewTapListener
    public final void onViewTap(View view, float f, float f10) {
        ChatPictureViewFragment.ChatPicturePagerAdapter.dismissOnViewTap((ChatPictureViewFragment.ChatPicturePagerAdapter) this.target, view, f, f10);
    }
}
