/*
 * Confirmation callback for a MaterialDialog: it carries a document or homework id and, on click,
 * forwards to the matching delete action in PPTManageCourseWareViewListener.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class PPTManageDialogCallback implements MaterialDialog.SingleButtonCallback {

    public final int action;
    public final PPTManageFragment fragment;
    public final String docId;


    public PPTManageDialogCallback(PPTManageFragment fragment, String docId, int action) {
        this.action = action;
        this.fragment = fragment;
        this.docId = docId;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        // Code 0 deletes a document; any other code deletes homework, which is how code 1 from
        // onDeleteHomework lands here.
        switch (action) {
            case 0:
                PPTManageCourseWareViewListener.deleteDocAction(fragment, docId, dialog, which);
                return;
            default:
                PPTManageCourseWareViewListener.deleteHomeworkAction(fragment, docId, dialog, which);
        }
    }
}
