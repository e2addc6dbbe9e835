/*
 * Lists the actions the courseware list hands up to its template. BaseCourseWareFragment calls the
 * delete callbacks from the rows' delete buttons, and the template carries them out.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

/** What the courseware list asks of its template: closing, messages, deletes and the homework switch. */
public interface ICourseWareViewListener {
    void onClose();

    void onReminderMsg(String msg);

    void requestLoadNextPage(String beforeId);

    void onPlayImg(LPUploadDocModel item);

    void onUpdateAllowUploadHomework(boolean isAllow);

    void onCancelTransfer(UploadDocModel item);

    /**
     * Called when a teacher, an assistant or the homework's own uploader taps delete.
     */
    void onDeleteHomework(String homeworkId);

    /**
     * The fragment passes isWhite as true only when the docId is "0".
     */
    void onDeleteDoc(String docId, boolean isWhite);

    void onDeleteMediaCourseware(String mediaId);

    void onDeleteCloudFile(LPCloudFileModel cloudFileModel);

    void onRemindHomeworkSupport();
}
