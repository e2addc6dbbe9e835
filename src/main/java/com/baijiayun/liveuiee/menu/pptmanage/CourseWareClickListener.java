/*
 * Routes a click on a courseware view to one of four static handlers on LiveEECourseWareFragment.
 * The handler is chosen by the integer code given at construction, so one listener class serves
 * several buttons.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.view.View;

public final class CourseWareClickListener implements View.OnClickListener {

    public final int action;
    public final LiveEECourseWareFragment fragment;


    public CourseWareClickListener(LiveEECourseWareFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Codes 0, 1 and 2 each pick their own handler; any other value, such as 3 or -1, falls to
        // the student-upload click.
        switch (action) {
            case 0:
                LiveEECourseWareFragment.onMoreMenuClick(fragment, it);
                break;
            case 1:
                LiveEECourseWareFragment.onSearchClearClick(fragment, it);
                break;
            case 2:
                LiveEECourseWareFragment.onEnableStudentUploadChecked(fragment, it);
                break;
            default:
                LiveEECourseWareFragment.performEnableStudentUploadClick(fragment, it);
        }
    }
}
