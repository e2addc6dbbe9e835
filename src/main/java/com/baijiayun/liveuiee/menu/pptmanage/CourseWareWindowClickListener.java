/*
 * Dispatches a click in the upload popup to LiveEECourseWareFragment, passing the PopupWindow
 * along with the fragment so the handler can act on that window.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.view.View;
import android.widget.PopupWindow;

public final class CourseWareWindowClickListener implements View.OnClickListener {

    public final int action;
    public final LiveEECourseWareFragment fragment;
    public final PopupWindow window;


    public CourseWareWindowClickListener(LiveEECourseWareFragment fragment, PopupWindow window, int action) {
        this.action = action;
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public final void onClick(View it) {
        // Only code 0 starts the file upload; every other code, not just 1, goes to image upload.
        switch (action) {
            case 0:
                LiveEECourseWareFragment.onUploadFileMenuClick(fragment, window, it);
                return;
            default:
                LiveEECourseWareFragment.onUploadImageMenuClick(fragment, window, it);
        }
    }
}
