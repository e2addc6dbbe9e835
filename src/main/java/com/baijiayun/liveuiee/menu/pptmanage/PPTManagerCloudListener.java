/*
 * One callback object serves two roles. As a cloud title listener it treats its target as a
 * PPTManagerWindow; as a dialog button callback it treats the same target as a PPTManageFragment.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class PPTManagerCloudListener implements LiveEECourseWareFragment.CloudTitleChangeListener,
        MaterialDialog.SingleButtonCallback {

    public final Object target;


    public PPTManagerCloudListener(Object data) {
        // The target's type must match the method later called; for example, a fragment stored
        // here and then used for changeTitle would fail the cast.
        target = data;
    }

    @Override
    public void changeTitle(String albumName, boolean isShow) {
        PPTManagerWindow.handleCloudTitleChange((PPTManagerWindow) target, albumName, isShow);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        PPTManageCourseWareViewListener.remindHomeworkSupportAction((PPTManageFragment) target, dialog, which);

    }
}
