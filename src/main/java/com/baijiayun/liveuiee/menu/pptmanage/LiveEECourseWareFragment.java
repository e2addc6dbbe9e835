/*
 * Abstract courseware panel built on BaseCourseWareFragment. Subclasses supply the presenter, the
 * view listener, child data and the live room. This class inflates its layout, wires the search
 * box, the student-upload checkbox and a "more" popup, and shows or hides parts by user type and
 * current tab. From the popup, file upload opens the system file manager on the homework tab and
 * the upload dialog on other tabs, while an assistant without documentUpload rights gets a toast
 * instead. Cloud folder navigation keeps dirRecordList, and updateCloudDirRecord reports the
 * current folder to a CloudTitleChangeListener, which must be set before a cloud-tab record update
 * arrives.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareContract;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareFragment;
import com.baijiayun.liveuibase.widgets.courseware.ICourseWareViewListener;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.baijiayun.liveuiee.R;

import java.util.List;

public abstract class LiveEECourseWareFragment extends BaseCourseWareFragment {

    /**
     * Told the innermost folder's name, or null with root true at the top of the cloud files.
     */
    private CloudTitleChangeListener cloudTitleChangeListener;

    public LiveEECourseWareFragment() {
        defaultPickImageOrientation = 1;
    }

    @Override
    public abstract BaseCourseWareContract.BaseCourseWarePresenter initPresenter();

    @Override
    public abstract ICourseWareViewListener initCourseWareViewListener();

    @Override
    public abstract void initChildData();

    @Override
    public abstract LiveRoom getLiveRoom();

    @Override
    public void initTabsAndDirTextView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        // contentView must exist before any of the findViewById calls and setters below run.
        contentView = LayoutInflater.from(context).inflate(R.layout.bjy_ee_courseware_content_list, container, false);
        presenter = initPresenter();
        initChildData();
        initViewId();
        courseWareViewListener = initCourseWareViewListener();
        contentView.setOnTouchListener(this);
        contentView.setBackground(ThemeDataUtil.getCommonWindowBg(context));

        initCoursewareContainer();
        // Starts with homework upload allowed, which for a non-teacher also shows the document
        // operation container.
        updateAllowUpdateHomework(true);

        contentView.findViewById(R.id.window_course_ware_enable_student_upload_tv).setOnClickListener(this::enableStudentUploadClicked);
        cbEnableStudentUpload.setOnClickListener(this::enableStudentUploadChecked);
        // Returning true consumes every editor action; the handler only drops focus and submits
        // nothing itself.
        etSearcher.setOnEditorActionListener((v, actionId, event) -> {
            clearEditFocus(etSearcher);
            return true;
        });
        contentView.findViewById(R.id.window_course_ware_search_clear).setOnClickListener(this::searchClearClicked);

        contentView.findViewById(R.id.window_course_ware_cloud_more_iv).setOnClickListener(this::moreMenuClicked);
        updateTabView(tabState);
        // Runs after updateTabView(tabState), so for students the homework tab set inside it wins.
        showAsUserType();
        return contentView;
    }

    public void setCloudTitleChangeListener(CloudTitleChangeListener cloudTitleChangeListener) {
        this.cloudTitleChangeListener = cloudTitleChangeListener;
    }

    private void enableStudentUploadClicked(View view) {
        // performClick toggles the checkbox and fires enableStudentUploadChecked, so a tap on the
        // label and a tap on the box report through the same handler.
        cbEnableStudentUpload.performClick();
    }

    private void enableStudentUploadChecked(View view) {
        // Read after the toggle, so the listener receives the new state.
        courseWareViewListener.onUpdateAllowUploadHomework(cbEnableStudentUpload.isChecked());
    }

    private void searchClearClicked(View view) {
        clearEditFocus(etSearcher);
        etSearcher.setText("");
    }

    private void moreMenuClicked(View view) {
        showMoreMenuPopupWindow();
    }

    private void uploadFileClicked(PopupWindow window, View view) {
        // Dismissed first so that the popup closes on every path, including the forbidden toast.
        window.dismiss();
        // Only assistants are checked against documentUpload; other user types go straight
        // through.
        if (getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Assistant && !getLiveRoom().getAdminAuth().documentUpload) {
            showToast(getString(com.baijiayun.liveuibase.R.string.base_ui_forbid_upload_ppt));
            return;
        }
        if (tabState == TabState.HomeworkFile) {
            ExtensionKt.openSystemFileManager(this, BaseUIConstant.UploadType.HomeWork.getValue(), false);
        } else {
            showUploadDialog();
        }
    }

    private void uploadImageClicked(PopupWindow window, View view) {
        window.dismiss();
        doUploadImage();
    }

    private void showAsUserType() {
        // Students are forced onto the homework tab and lose the permission toggle and the search
        // box.
        if (!isTeacherOrAssistant()) {
            updateTabView(TabState.HomeworkFile);
            setVisibility(R.id.window_course_ware_homework_stu_permission_container, false);
            setVisibility(R.id.window_course_ware_search_container, false);
        }
    }

    public void back2ParentDir() {
        // Acts only on the cloud tab with at least one folder entered. Example: with three records
        // it requests record 1, the parent of the current folder.
        if (tabState != TabState.CloudFile || dirRecordList.isEmpty()) {
            return;
        }
        // With a single record it first requests the whole cloud file list, and the back request
        // that follows gets -1.
        if (dirRecordList.size() == 1) {
            getLiveRoom().getCloudFileVM().requestCloudFileAll();
        }
        getLiveRoom().getCloudFileVM().requestBackDirRecord(dirRecordList.size() - 2);
    }

    public void showMoreMenuPopupWindow() {
        // A fresh view and popup are built on each call; the lambdas capture this window so each
        // handler can dismiss it.
        View rootView = View.inflate(context, R.layout.bjy_ee_popup_window_cloud_create_layout, null);
        rootView.setBackground(ThemeDataUtil.getPopWindowBg(context));
        ((TextView) rootView.findViewById(R.id.window_course_ware_upload_name)).setText(tabState == TabState.HomeworkFile ? com.baijiayun.liveuibase.R.string.base_course_manage_upload_homework_file : com.baijiayun.liveuibase.R.string.base_course_manage_upload_file);
        PopupWindow window = new PopupWindow(rootView);
        rootView.findViewById(R.id.window_course_ware_upload).setOnClickListener(v -> uploadFileClicked(window, v));
        rootView.findViewById(R.id.window_course_ware_upload_image).setOnClickListener(v -> uploadImageClicked(window, v));
        window.setWidth(UtilsKt.getDp(150));
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the popup takes focus from the window beneath it.
        window.setFocusable(true);
        window.showAsDropDown(contentView.findViewById(R.id.window_course_ware_cloud_more_iv));
        window.update();
    }

    @Override
    public void updateTabSelected() {
    }

    @Override
    public void updateUploadText() {
    }

    @Override
    public void updateAllowUpdateHomework(boolean allow) {
        // setChecked does not fire the click listener, so this call sends nothing to the view
        // listener.
        cbEnableStudentUpload.setChecked(allow);
        // For teachers and assistants the container's visibility is left as it is.
        if (!isTeacherOrAssistant()) {
            int visibility = allow ? View.VISIBLE : View.GONE;
            contentView.findViewById(R.id.window_course_ware_doc_operate_container).setVisibility(visibility);
        }
    }

    @Override
    public void updateCloudDirRecord(List<LPCloudFileModel> finderRecordList) {
        // Stored before the tab check, so back2ParentDir and updateFinderRecordView see the latest
        // list even while another tab is shown.
        this.dirRecordList = finderRecordList;

        updateFinderRecordView();
        if (tabState != TabState.CloudFile) {
            return;
        }
        // Example: an empty list gives changeTitle(null, true); a list ending in folder B gives
        // changeTitle with B's name and false.
        if (finderRecordList.isEmpty()) {
            cloudTitleChangeListener.changeTitle(null, true);
        } else {
            LPCloudFileModel cloudFileModel = finderRecordList.get(finderRecordList.size() - 1);
            cloudTitleChangeListener.changeTitle(cloudFileModel.getName(), false);
        }
    }

    @Override
    public void updateFinderRecordView() {
        boolean mayHide = tabState != TabState.CloudFile || dirRecordList.size() == 0;

        // The more icon gets mayHide as its flag: true on other tabs or at the cloud root, false
        // inside a cloud subfolder.
        setVisibility(R.id.window_course_ware_cloud_more_iv, mayHide);
    }

    @Override
    public void updateHomeworkHintVisibility() {
        // The homework permission row is flagged only while the homework tab is active.
        setVisibility(R.id.window_course_ware_homework_stu_permission_container, tabState == TabState.HomeworkFile);
    }

    public interface CloudTitleChangeListener {
        void changeTitle(String dirName, boolean root);
    }
}
