/*
 * Gives typed, non-null references to the ConstraintLayout root of the courseware content list
 * layout and to seventeen of its child views. Both inflate overloads inflate
 * R.layout.bjy_ee_courseware_content_list and pass the root to bind. bind looks up each child by
 * id in a fixed order and calls the private constructor only once all seventeen are found. If any
 * lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource, so a caller gets either a fully filled binding or an exception. All fields are final
 * and set once, so a binding keeps the same view objects for its whole life.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuiee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;


/**
 * Implements ViewBinding, so other code can reach the root through getRoot like any other binding.
 * The constructor is private, so instances come only from inflate or bind.
 */
public final class BjyEeCoursewareContentListBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot. bind casts the view it receives to ConstraintLayout
     * only at the very end, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView windowCourseWareCloudMoreIv;

    @NonNull
    public final RelativeLayout windowCourseWareDocOperateContainer;

    @NonNull
    public final RelativeLayout windowCourseWareEmptyFileContainer;

    @NonNull
    public final TextView windowCourseWareEmptyFileDes;

    /**
     * Checked state is not read or set here. It lives on the CheckBox and is reset whenever the
     * layout is inflated again.
     */
    @NonNull
    public final CheckBox windowCourseWareEnableStudentUploadCheckBox;

    @NonNull
    public final TextView windowCourseWareEnableStudentUploadTv;

    /**
     * Holds the list only. Its adapter and layout manager are not set here, so the code that owns
     * this binding must attach them before items can show.
     */
    @NonNull
    public final RecyclerView windowCourseWareFileListRl;

    /**
     * Bound as a separate field even though it sits inside the refresh layout's hierarchy. Code
     * can style the footer directly without searching the SmartRefreshLayout's children.
     */
    @NonNull
    public final ClassicsFooter windowCourseWareFileRefreshFooter;

    @NonNull
    public final SmartRefreshLayout windowCourseWareFileRefreshLayout;

    @NonNull
    public final RelativeLayout windowCourseWareHomeworkStuPermissionContainer;

    @NonNull
    public final AppCompatImageView windowCourseWareLoading;

    /**
     * Declared as a plain View rather than a widget subclass. bind does no cast for it, so any
     * view type carrying this id is accepted.
     */
    @NonNull
    public final View windowCourseWareSearchBase;

    @NonNull
    public final AppCompatImageView windowCourseWareSearchClear;

    @NonNull
    public final RelativeLayout windowCourseWareSearchContainer;

    @NonNull
    public final AppCompatImageView windowCourseWareSearchIcon;

    @NonNull
    public final EditText windowCourseWareSearcher;

    @NonNull
    public final TextView windowCourseWareTabHint;

    /**
     * Only stores references and checks nothing itself. The non-null promise of every field rests
     * on bind having rejected each null result before calling it.
     */
    private BjyEeCoursewareContentListBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView windowCourseWareCloudMoreIv,
                                              @NonNull RelativeLayout windowCourseWareDocOperateContainer,
                                              @NonNull RelativeLayout windowCourseWareEmptyFileContainer,
                                              @NonNull TextView windowCourseWareEmptyFileDes,
                                              @NonNull CheckBox windowCourseWareEnableStudentUploadCheckBox,
                                              @NonNull TextView windowCourseWareEnableStudentUploadTv,
                                              @NonNull RecyclerView windowCourseWareFileListRl,
                                              @NonNull ClassicsFooter windowCourseWareFileRefreshFooter,
                                              @NonNull SmartRefreshLayout windowCourseWareFileRefreshLayout,
                                              @NonNull RelativeLayout windowCourseWareHomeworkStuPermissionContainer,
                                              @NonNull AppCompatImageView windowCourseWareLoading,
                                              @NonNull View windowCourseWareSearchBase,
                                              @NonNull AppCompatImageView windowCourseWareSearchClear,
                                              @NonNull RelativeLayout windowCourseWareSearchContainer,
                                              @NonNull AppCompatImageView windowCourseWareSearchIcon,
                                              @NonNull EditText windowCourseWareSearcher,
                                              @NonNull TextView windowCourseWareTabHint) {
        this.rootView = rootView;
        this.windowCourseWareCloudMoreIv = windowCourseWareCloudMoreIv;
        this.windowCourseWareDocOperateContainer = windowCourseWareDocOperateContainer;
        this.windowCourseWareEmptyFileContainer = windowCourseWareEmptyFileContainer;
        this.windowCourseWareEmptyFileDes = windowCourseWareEmptyFileDes;
        this.windowCourseWareEnableStudentUploadCheckBox = windowCourseWareEnableStudentUploadCheckBox;
        this.windowCourseWareEnableStudentUploadTv = windowCourseWareEnableStudentUploadTv;
        this.windowCourseWareFileListRl = windowCourseWareFileListRl;
        this.windowCourseWareFileRefreshFooter = windowCourseWareFileRefreshFooter;
        this.windowCourseWareFileRefreshLayout = windowCourseWareFileRefreshLayout;
        this.windowCourseWareHomeworkStuPermissionContainer = windowCourseWareHomeworkStuPermissionContainer;
        this.windowCourseWareLoading = windowCourseWareLoading;
        this.windowCourseWareSearchBase = windowCourseWareSearchBase;
        this.windowCourseWareSearchClear = windowCourseWareSearchClear;
        this.windowCourseWareSearchContainer = windowCourseWareSearchContainer;
        this.windowCourseWareSearchIcon = windowCourseWareSearchIcon;
        this.windowCourseWareSearcher = windowCourseWareSearcher;
        this.windowCourseWareTabHint = windowCourseWareTabHint;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
     * layout-specific API on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static BjyEeCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root by hand when attachToParent is
     * true. Passing parent to the inflater still lets it build layout params for the root from
     * that parent. When attachToParent is true, parent must be non-null, because addView is called
     * on it directly.
     */
    @NonNull
    public static BjyEeCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_ee_courseware_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception comes after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on an existing root view, such as one inflated by other code, without inflating
     * anything again.
     */
    @NonNull
    public static BjyEeCoursewareContentListBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives a break and
        // identifies which view was missing.
        int id;
        // The block label and the String declared after the block share the name missingId. Java
        // keeps labels and local variables in separate namespaces, so they do not clash. Any break
        // skips the constructor and falls through to the throw.
        missingId: {
            // Each step assigns id before its lookup, and the checks run in this order. If both
            // this view and the tab hint were absent, the error names
            // window_course_ware_cloud_more_iv, the first one checked.
            id = R.id.window_course_ware_cloud_more_iv;
            // The cast throws ClassCastException if a view with this id exists but has another
            // type. Only a null result, meaning no view with this id, takes the missing-view path.
            ImageView windowCourseWareCloudMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareCloudMoreIv == null) {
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

            id = R.id.window_course_ware_file_list_rl;
            RecyclerView windowCourseWareFileListRl = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareFileListRl == null) {
                break missingId;
            }

            id = R.id.window_course_ware_file_refresh_footer;
            ClassicsFooter windowCourseWareFileRefreshFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareFileRefreshFooter == null) {
                break missingId;
            }

            id = R.id.window_course_ware_file_refresh_layout;
            SmartRefreshLayout windowCourseWareFileRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareFileRefreshLayout == null) {
                break missingId;
            }

            id = R.id.window_course_ware_homework_stu_permission_container;
            RelativeLayout windowCourseWareHomeworkStuPermissionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareHomeworkStuPermissionContainer == null) {
                break missingId;
            }

            id = R.id.window_course_ware_loading;
            AppCompatImageView windowCourseWareLoading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareLoading == null) {
                break missingId;
            }

            id = R.id.window_course_ware_search_base;
            // No cast here, because the field type is View.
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
            EditText windowCourseWareSearcher = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareSearcher == null) {
                break missingId;
            }

            id = R.id.window_course_ware_tab_hint;
            TextView windowCourseWareTabHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (windowCourseWareTabHint == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The root is cast to
            // ConstraintLayout only here, so a root of the wrong type is reported after the child
            // checks, as a ClassCastException.
            return new BjyEeCoursewareContentListBinding((ConstraintLayout) rootView, windowCourseWareCloudMoreIv,
                    windowCourseWareDocOperateContainer, windowCourseWareEmptyFileContainer,
                    windowCourseWareEmptyFileDes, windowCourseWareEnableStudentUploadCheckBox,
                    windowCourseWareEnableStudentUploadTv, windowCourseWareFileListRl, windowCourseWareFileRefreshFooter,
                    windowCourseWareFileRefreshLayout, windowCourseWareHomeworkStuPermissionContainer,
                    windowCourseWareLoading, windowCourseWareSearchBase, windowCourseWareSearchClear,
                    windowCourseWareSearchContainer, windowCourseWareSearchIcon, windowCourseWareSearcher,
                    windowCourseWareTabHint);
        }
        // Turns the numeric id into its full resource name, in the package:type/entry form, so the
        // message names the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller that wants to recover from a mismatched
        // layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
