/*
 * Gives typed access to the twenty-six child views of the bjy_base_courseware_content_list layout
 * and to its ConstraintLayout root. inflate creates the tree from that resource, can add it to a
 * parent, and always ends in bind. bind looks up each child by ID in turn, casting it to the
 * field's type, and either returns a fully filled instance or throws, naming the first missing ID.
 * Besides platform widgets, the fields include SmartRefreshLayout and ClassicsFooter from the
 * smartrefresh library and the project's StateTextView and DirRecordTextView. The layout must
 * therefore declare those classes, or subclasses of them, for the casts to pass. The constructor
 * is private and all fields are final, so only bind creates instances and none changes afterwards.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.common.DirRecordTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public final class BjyBaseCoursewareContentListBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. It holds the same object bind was given, after the
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Non-null in any instance, like every public field here, because bind never calls the
     * constructor after a null lookup. A plain TextView under this ID would fail the StateTextView
     * cast in bind.
     */
    public final StateTextView windowCourseWareClassFilesTab;

    public final StateTextView windowCourseWareCloudFilesTab;

    public final RelativeLayout windowCourseWareDocOperateContainer;

    public final RelativeLayout windowCourseWareEmptyFileContainer;

    public final TextView windowCourseWareEmptyFileDes;

    /**
     * A view whose class extends CheckBox also passes the cast in bind, since Java casts accept
     * subclasses.
     */
    public final CheckBox windowCourseWareEnableStudentUploadCheckBox;

    public final TextView windowCourseWareEnableStudentUploadTv;

    public final RecyclerView windowCourseWareFileListRl;

    /**
     * The footer and the refresh layout both come from the smartrefresh library. The footer is
     * looked up first, because lookups follow the alphabetical order of the field names.
     */
    public final ClassicsFooter windowCourseWareFileRefreshFooter;

    public final SmartRefreshLayout windowCourseWareFileRefreshLayout;

    public final StateTextView windowCourseWareHomeworkTab;

    /**
     * One of five AppCompatImageView fields. They are told apart only by their IDs and by their
     * position in the constructor call.
     */
    public final AppCompatImageView windowCourseWareLoading;

    /**
     * DirRecordTextView is a project class, so the layout must use that class or a subclass under
     * this ID, or the cast in bind throws.
     */
    public final DirRecordTextView windowCourseWareRecordDirMore;

    public final TextView windowCourseWareRecordDirRoot;

    public final AppCompatImageView windowCourseWareRefresh;

    /**
     * Typed as plain View, so bind applies no cast. Any view class with this ID is accepted, and
     * only its absence can make bind fail.
     */
    public final View windowCourseWareSearchBase;

    public final AppCompatImageView windowCourseWareSearchClear;

    public final RelativeLayout windowCourseWareSearchContainer;

    public final AppCompatImageView windowCourseWareSearchIcon;

    /**
     * The cast in bind needs an EditText or a subclass of it under this ID.
     */
    public final EditText windowCourseWareSearcher;

    public final RelativeLayout windowCourseWareTabContainer;

    public final TextView windowCourseWareTabHint;

    public final AppCompatImageView windowCourseWareTabHintIcon;

    public final LinearLayout windowCourseWareUpload;

    public final LinearLayout windowCourseWareUploadImage;

    public final TextView windowCourseWareUploadName;

    /**
     * Stores all twenty-seven arguments without checks. The parameters are positional, and several
     * share a type: five TextView, five AppCompatImageView, four RelativeLayout and three
     * StateTextView. Passing windowCourseWareRefresh where windowCourseWareLoading belongs still
     * compiles but binds each field to the other view.
     */
    private BjyBaseCoursewareContentListBinding(ConstraintLayout rootView,
                                               StateTextView windowCourseWareClassFilesTab,
                                               StateTextView windowCourseWareCloudFilesTab,
                                               RelativeLayout windowCourseWareDocOperateContainer,
                                               RelativeLayout windowCourseWareEmptyFileContainer,
                                               TextView windowCourseWareEmptyFileDes,
                                               CheckBox windowCourseWareEnableStudentUploadCheckBox,
                                               TextView windowCourseWareEnableStudentUploadTv,
                                               RecyclerView windowCourseWareFileListRl,
                                               ClassicsFooter windowCourseWareFileRefreshFooter,
                                               SmartRefreshLayout windowCourseWareFileRefreshLayout,
                                               StateTextView windowCourseWareHomeworkTab,
                                               AppCompatImageView windowCourseWareLoading,
                                               DirRecordTextView windowCourseWareRecordDirMore,
                                               TextView windowCourseWareRecordDirRoot,
                                               AppCompatImageView windowCourseWareRefresh,
                                               View windowCourseWareSearchBase,
                                               AppCompatImageView windowCourseWareSearchClear,
                                               RelativeLayout windowCourseWareSearchContainer,
                                               AppCompatImageView windowCourseWareSearchIcon,
                                               EditText windowCourseWareSearcher,
                                               RelativeLayout windowCourseWareTabContainer,
                                               TextView windowCourseWareTabHint,
                                               AppCompatImageView windowCourseWareTabHintIcon,
                                               LinearLayout windowCourseWareUpload,
                                               LinearLayout windowCourseWareUploadImage,
                                               TextView windowCourseWareUploadName) {
        this.rootView = rootView;
        this.windowCourseWareClassFilesTab = windowCourseWareClassFilesTab;
        this.windowCourseWareCloudFilesTab = windowCourseWareCloudFilesTab;
        this.windowCourseWareDocOperateContainer = windowCourseWareDocOperateContainer;
        this.windowCourseWareEmptyFileContainer = windowCourseWareEmptyFileContainer;
        this.windowCourseWareEmptyFileDes = windowCourseWareEmptyFileDes;
        this.windowCourseWareEnableStudentUploadCheckBox = windowCourseWareEnableStudentUploadCheckBox;
        this.windowCourseWareEnableStudentUploadTv = windowCourseWareEnableStudentUploadTv;
        this.windowCourseWareFileListRl = windowCourseWareFileListRl;
        this.windowCourseWareFileRefreshFooter = windowCourseWareFileRefreshFooter;
        this.windowCourseWareFileRefreshLayout = windowCourseWareFileRefreshLayout;
        this.windowCourseWareHomeworkTab = windowCourseWareHomeworkTab;
        this.windowCourseWareLoading = windowCourseWareLoading;
        this.windowCourseWareRecordDirMore = windowCourseWareRecordDirMore;
        this.windowCourseWareRecordDirRoot = windowCourseWareRecordDirRoot;
        this.windowCourseWareRefresh = windowCourseWareRefresh;
        this.windowCourseWareSearchBase = windowCourseWareSearchBase;
        this.windowCourseWareSearchClear = windowCourseWareSearchClear;
        this.windowCourseWareSearchContainer = windowCourseWareSearchContainer;
        this.windowCourseWareSearchIcon = windowCourseWareSearchIcon;
        this.windowCourseWareSearcher = windowCourseWareSearcher;
        this.windowCourseWareTabContainer = windowCourseWareTabContainer;
        this.windowCourseWareTabHint = windowCourseWareTabHint;
        this.windowCourseWareTabHintIcon = windowCourseWareTabHintIcon;
        this.windowCourseWareUpload = windowCourseWareUpload;
        this.windowCourseWareUploadImage = windowCourseWareUploadImage;
        this.windowCourseWareUploadName = windowCourseWareUploadName;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call.
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes from the XML are not turned into layout
     * params. The caller must attach the returned root where it is needed.
     */
    public static BjyBaseCoursewareContentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BjyBaseCoursewareContentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root rather than the
        // parent, while the parent, when given, still supplies the root's layout params. Attaching
        // happens by hand on the next lines.
        View root = inflater.inflate(R.layout.bjy_base_courseware_content_list, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws if a view is missing. The view is already added to parent at that point if
        // attachToParent was true.
        return bind(root);
    }

    /**
     * Throws NullPointerException on a missing child and ClassCastException on a wrong type. A
     * rootView that is not a ConstraintLayout throws the latter too, though that cast runs only
     * after every child was found. Lookups run in field order, which decides which ID is named
     * when several are missing.
     */
    public static BjyBaseCoursewareContentListBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // A single break from any failed lookup skips the return at the end of the block and lands
        // on the throw below. Ending the block normally is impossible, because its last statement
        // returns.
        missingId: {
            // id lives outside the block so that it still names the failed lookup after a break.
            // For example, if class_files_tab is found but cloud_files_tab is not, id equals
            // R.id.window_course_ware_cloud_files_tab when the block is left.
            id = R.id.window_course_ware_class_files_tab;
            // The cast precedes the null check. A view of the wrong class here throws
            // ClassCastException even when a later ID such as window_course_ware_upload_name is
            // missing, so the type error is reported instead of the missing view.
            StateTextView windowCourseWareClassFilesTab = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareClassFilesTab == null) {
                break missingId;
            }

            id = R.id.window_course_ware_cloud_files_tab;
            StateTextView windowCourseWareCloudFilesTab = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareCloudFilesTab == null) {
                break missingId;
            }

            id = R.id.window_course_ware_doc_operate_container;
            RelativeLayout windowCourseWareDocOperateContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareDocOperateContainer == null) {
                break missingId;
            }

            id = R.id.window_course_ware_empty_file_container;
            RelativeLayout windowCourseWareEmptyFileContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareEmptyFileContainer == null) {
                break missingId;
            }

            id = R.id.window_course_ware_empty_file_des;
            TextView windowCourseWareEmptyFileDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareEmptyFileDes == null) {
                break missingId;
            }

            id = R.id.window_course_ware_enable_student_upload_check_box;
            CheckBox windowCourseWareEnableStudentUploadCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareEnableStudentUploadCheckBox == null) {
                break missingId;
            }

            id = R.id.window_course_ware_enable_student_upload_tv;
            TextView windowCourseWareEnableStudentUploadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareEnableStudentUploadTv == null) {
                break missingId;
            }

            // Lookups are in alphabetical field order. If both file_list_rl and upload are
            // missing, bind breaks at file_list_rl and names only that ID.
            id = R.id.window_course_ware_file_list_rl;
            RecyclerView windowCourseWareFileListRl = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareFileListRl == null) {
                break missingId;
            }

            id = R.id.window_course_ware_file_refresh_footer;
            // Checked before the refresh layout that holds it in the field order. A missing footer
            // is reported even if the refresh layout is missing too.
            ClassicsFooter windowCourseWareFileRefreshFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareFileRefreshFooter == null) {
                break missingId;
            }

            id = R.id.window_course_ware_file_refresh_layout;
            // Cast to the library's SmartRefreshLayout, so the layout must declare that class or a
            // subclass under this ID.
            SmartRefreshLayout windowCourseWareFileRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareFileRefreshLayout == null) {
                break missingId;
            }

            id = R.id.window_course_ware_homework_tab;
            StateTextView windowCourseWareHomeworkTab = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareHomeworkTab == null) {
                break missingId;
            }

            id = R.id.window_course_ware_loading;
            AppCompatImageView windowCourseWareLoading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareLoading == null) {
                break missingId;
            }

            id = R.id.window_course_ware_record_dir_more;
            // Project class cast. A plain TextView under this ID throws ClassCastException here.
            DirRecordTextView windowCourseWareRecordDirMore = (DirRecordTextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareRecordDirMore == null) {
                break missingId;
            }

            id = R.id.window_course_ware_record_dir_root;
            TextView windowCourseWareRecordDirRoot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareRecordDirRoot == null) {
                break missingId;
            }

            id = R.id.window_course_ware_refresh;
            AppCompatImageView windowCourseWareRefresh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareRefresh == null) {
                break missingId;
            }

            id = R.id.window_course_ware_search_base;
            // No cast is applied, unlike every other lookup here. Only a null result can stop bind
            // at this step.
            View windowCourseWareSearchBase = ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareSearchBase == null) {
                break missingId;
            }

            id = R.id.window_course_ware_search_clear;
            AppCompatImageView windowCourseWareSearchClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareSearchClear == null) {
                break missingId;
            }

            id = R.id.window_course_ware_search_container;
            RelativeLayout windowCourseWareSearchContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareSearchContainer == null) {
                break missingId;
            }

            id = R.id.window_course_ware_search_icon;
            AppCompatImageView windowCourseWareSearchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareSearchIcon == null) {
                break missingId;
            }

            id = R.id.window_course_ware_searcher;
            // The field name differs from the ID only by case style. The cast needs an EditText or
            // a subclass.
            EditText windowCourseWareSearcher = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareSearcher == null) {
                break missingId;
            }

            id = R.id.window_course_ware_tab_container;
            RelativeLayout windowCourseWareTabContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareTabContainer == null) {
                break missingId;
            }

            id = R.id.window_course_ware_tab_hint;
            TextView windowCourseWareTabHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareTabHint == null) {
                break missingId;
            }

            id = R.id.window_course_ware_tab_hint_icon;
            AppCompatImageView windowCourseWareTabHintIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareTabHintIcon == null) {
                break missingId;
            }

            id = R.id.window_course_ware_upload;
            LinearLayout windowCourseWareUpload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareUpload == null) {
                break missingId;
            }

            id = R.id.window_course_ware_upload_image;
            LinearLayout windowCourseWareUploadImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareUploadImage == null) {
                break missingId;
            }

            // The last lookup. Once it passes, all twenty-six children were found, and the only
            // step left that can fail is the root cast in the return below.
            id = R.id.window_course_ware_upload_name;
            TextView windowCourseWareUploadName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareUploadName == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly, because
            // same-typed views can be swapped without a compile error.
            return new BjyBaseCoursewareContentListBinding((ConstraintLayout) rootView,
                    windowCourseWareClassFilesTab, windowCourseWareCloudFilesTab,
                    windowCourseWareDocOperateContainer, windowCourseWareEmptyFileContainer,
                    windowCourseWareEmptyFileDes, windowCourseWareEnableStudentUploadCheckBox,
                    windowCourseWareEnableStudentUploadTv, windowCourseWareFileListRl,
                    windowCourseWareFileRefreshFooter, windowCourseWareFileRefreshLayout,
                    windowCourseWareHomeworkTab, windowCourseWareLoading,
                    windowCourseWareRecordDirMore, windowCourseWareRecordDirRoot,
                    windowCourseWareRefresh, windowCourseWareSearchBase,
                    windowCourseWareSearchClear, windowCourseWareSearchContainer,
                    windowCourseWareSearchIcon, windowCourseWareSearcher,
                    windowCourseWareTabContainer, windowCourseWareTabHint,
                    windowCourseWareTabHintIcon, windowCourseWareUpload,
                    windowCourseWareUploadImage, windowCourseWareUploadName);
        }
        // The String reuses the label's name, which is legal because Java keeps labels and
        // variables in separate namespaces. getResourceName gives the package:type/entry form of
        // the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName either returns a name or throws Resources.NotFoundException, so concat
        // always gets a string. For a missing searcher, the message ends in
        // ":id/window_course_ware_searcher".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // A failed bind yields no partial binding: either every field is set or bind throws.
    }
}
