/*
 * Answers the courseware panel's UI events for PPTManageFragment by turning them into live-room
 * calls: closing the panel, paging homework, toggling student uploads and playing documents.
 * Destructive actions first show a themed confirmation dialog. Only that dialog's positive button,
 * through a lambda or PPTManageDialogCallback, reaches the static wrappers below, which forward to
 * private handlers that call the doc-list, cloud-file or presenter APIs. Most paths read the
 * fragment's routerViewModel, presenter or context, so the listener is meant to be used while
 * those are set.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareFragment;
import com.baijiayun.liveuibase.widgets.courseware.ICourseWareViewListener;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

public final class PPTManageCourseWareViewListener implements ICourseWareViewListener {
    /**
     * Host fragment; the handlers read its package-private routerViewModel, presenter and context
     * fields directly.
     */
    final PPTManageFragment fragment;

    public PPTManageCourseWareViewListener(PPTManageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * These public static wrappers let the dialog callback classes in this package reach the
     * private handlers; the dialog and button arguments are passed on but not used.
     */
    public static void remindHomeworkSupportAction(PPTManageFragment fragment, MaterialDialog dialog, DialogAction which) {
        onRemindHomeworkSupportConfirmed(fragment, dialog, which);
    }

    public static void deleteDocAction(PPTManageFragment fragment, String docId, MaterialDialog dialog, DialogAction which) {
        onDeleteDocConfirmed(fragment, docId, dialog, which);
    }

    public static void deleteCloudFileAction(PPTManageFragment fragment, LPCloudFileModel cloudFileModel, MaterialDialog dialog, DialogAction which) {
        onDeleteCloudFileConfirmed(fragment, cloudFileModel, dialog, which);
    }

    public static void deleteHomeworkAction(PPTManageFragment fragment, String docId, MaterialDialog dialog, DialogAction which) {
        onDeleteHomeworkConfirmed(fragment, docId, dialog, which);
    }

    public static void cancelTransferAction(PPTManageFragment fragment, UploadDocModel item, MaterialDialog dialog, DialogAction which) {
        onCancelTransferConfirmed(fragment, item, dialog, which);
    }

    @Override
    public void onClose() {
        // Hides the panel by posting false to the router's show-PPT-manager signal rather than
        // closing anything itself.
        fragment.routerViewModel.getActionShowPPTManager().setValue(false);
    }

    @Override
    public void onReminderMsg(String msg) {
        ToastCompat.showToast(fragment.getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void requestLoadNextPage(String beforeId) {
        // beforeId marks where the next homework page starts; the doc-list view model does the
        // fetch.
        fragment.routerViewModel.getLiveRoom().getDocListVM().requestNextPageHomework(beforeId);
    }

    @Override
    public void onPlayImg(LPUploadDocModel item) {
        // The numeric fileId is turned into a string and played as a document id, so an image is
        // located through the same first-page lookup as a document.
        fragment.playDoc(String.valueOf(item.fileId));
    }

    @Override
    public void onUpdateAllowUploadHomework(boolean isAllow) {
        // Wraps the flag in LPAllowUploadHomeworkModel and sends it as a request; nothing local
        // changes here.
        fragment.routerViewModel.getLiveRoom().getDocListVM().requestUpdateAllowUploadHomework(new LPAllowUploadHomeworkModel(isAllow));
    }

    @Override
    public void onCancelTransfer(UploadDocModel item) {
        // autoDismiss closes the dialog after either button, but only the positive one cancels the
        // transfer.
        MaterialDialog dialog = new ThemeMaterialDialogBuilder(fragment.context)
                .backgroundColorRes(R.color.base_10p_black)
                .content(R.string.base_course_manage_cancel_transfer_reminder)
                .positiveText(R.string.base_course_manage_delete_confirm)
                .positiveColor(fragment.context.getColor(R.color.base_warning_color))
                .onPositive((d, w) -> cancelTransferAction(fragment, item, d, w))
                .negativeText(R.string.base_cancel)
                .autoDismiss(true)
                .build();
        // Must come after build(), since getView() needs the built dialog; each dialog below
        // repeats the same two steps.
        dialog.getView().setBackground(ThemeDataUtil.getPopWindowBg(fragment.context));
        dialog.show();
    }

    @Override
    public void onDeleteHomework(String homeworkId) {
        // Action code 1 makes PPTManageDialogCallback take its default branch, which deletes
        // homework rather than a document.
        MaterialDialog dialog = new ThemeMaterialDialogBuilder(fragment.context)
                .backgroundColorRes(R.color.base_10p_black)
                .content(R.string.base_course_manage_delete_homework_reminder)
                .positiveText(R.string.base_course_manage_delete_confirm)
                .positiveColor(fragment.context.getColor(R.color.base_warning_color))
                .onPositive(new PPTManageDialogCallback(fragment, homeworkId, 1))
                .negativeText(R.string.base_cancel)
                .autoDismiss(true)
                .build();
        dialog.getView().setBackground(ThemeDataUtil.getPopWindowBg(fragment.context));
        dialog.show();
    }

    @Override
    public void onDeleteDoc(String docId, boolean isWhite) {
        // A whiteboard page (isWhite true) is deleted at once with no dialog; any other document
        // needs confirmation first.
        if (isWhite) {
            fragment.routerViewModel.getLiveRoom().getDocListVM().deleteDocument(docId);
        } else {
            // Action code 0 routes the confirmed click to deleteDocAction, which deletes by docId.
            MaterialDialog dialog = new ThemeMaterialDialogBuilder(fragment.context)
                    .backgroundColorRes(R.color.base_10p_black)
                    .content(R.string.base_course_manage_delete_doc_reminder)
                    .positiveText(R.string.base_course_manage_delete_confirm)
                    .positiveColor(fragment.context.getColor(R.color.base_warning_color))
                    .onPositive(new PPTManageDialogCallback(fragment, docId, 0))
                    .negativeText(R.string.base_cancel)
                    .autoDismiss(true)
                    .build();
            dialog.getView().setBackground(ThemeDataUtil.getPopWindowBg(fragment.context));
            dialog.show();
        }
    }

    @Override
    public void onDeleteMediaCourseware(String mediaId) {
    }

    @Override
    public void onDeleteCloudFile(LPCloudFileModel cloudFileModel) {
        // Reuses the document-deletion prompt text; confirming deletes the cloud file by its
        // fileId.
        MaterialDialog dialog = new ThemeMaterialDialogBuilder(fragment.context)
                .backgroundColorRes(R.color.base_10p_black)
                .content(R.string.base_course_manage_delete_doc_reminder)
                .positiveText(R.string.base_course_manage_delete_confirm)
                .positiveColor(fragment.context.getColor(R.color.base_warning_color))
                .onPositive((d, w) -> deleteCloudFileAction(fragment, cloudFileModel, d, w))
                .negativeText(R.string.base_cancel)
                .autoDismiss(true)
                .build();
        dialog.getView().setBackground(ThemeDataUtil.getPopWindowBg(fragment.context));
        dialog.show();
    }

    @Override
    public void onRemindHomeworkSupport() {
        // Only the negative "do not remind" button has a callback. PPTManagerCloudListener, built
        // with the fragment, casts it back and stores DO_NOT_REMIND. The positive button just
        // closes the dialog.
        MaterialDialog dialog = new ThemeMaterialDialogBuilder(fragment.context)
                .backgroundColorRes(R.color.base_10p_black)
                .content(R.string.base_course_manage_homework_support_remind_text)
                .positiveText(R.string.base_live_i_know)
                .negativeText(R.string.base_do_not_remind)
                .onNegative(new PPTManagerCloudListener(fragment))
                .autoDismiss(true)
                .build();
        dialog.getView().setBackground(ThemeDataUtil.getPopWindowBg(fragment.context));
        dialog.show();
    }

    private static void onRemindHomeworkSupportConfirmed(PPTManageFragment fragment, MaterialDialog dialog, DialogAction which) {
        // Writes into the fragment's inherited remind status, so later checks of that status see
        // DO_NOT_REMIND.
        PPTManageFragment.applyHomeworkRemindStatus(fragment, BaseCourseWareFragment.HomeworkRemindStatus.DO_NOT_REMIND);
    }

    private static void onDeleteHomeworkConfirmed(PPTManageFragment fragment, String docId, MaterialDialog dialog, DialogAction which) {
        // Sends the homework id together with the current user, converted by
        // LPUploadHomeworkUserModel.copyData.
        fragment.presenter.deleteHomework(docId, LPUploadHomeworkUserModel.copyData(fragment.routerViewModel.getLiveRoom().getCurrentUser()));
    }

    private static void onDeleteDocConfirmed(PPTManageFragment fragment, String docId, MaterialDialog dialog, DialogAction which) {
        // Same call as the whiteboard branch of onDeleteDoc, reached here only after confirmation.
        fragment.routerViewModel.getLiveRoom().getDocListVM().deleteDocument(docId);
    }

    private static void onDeleteCloudFileConfirmed(PPTManageFragment fragment, LPCloudFileModel cloudFileModel, MaterialDialog dialog, DialogAction which) {
        fragment.routerViewModel.getLiveRoom().getCloudFileVM().deleteCloudFile(cloudFileModel.fileId);
    }

    private static void onCancelTransferConfirmed(PPTManageFragment fragment, UploadDocModel item, MaterialDialog dialog, DialogAction which) {
        // The presenter receives the whole UploadDocModel, not just an id, to delete the item
        // still being transferred.
        fragment.presenter.deleteTranslating(item);
    }
}
