/*
 * Binds the views of the popup layout used for the courseware "more" menu: a divider, an upload
 * row, an upload-image row and the upload row's label. inflate builds the tree from
 * bjy_ee_popup_window_cloud_create_layout and passes the root to bind. bind looks up each child by
 * ID in a fixed order and keeps them, with the ConstraintLayout root, in public final fields. The
 * first lookup that finds nothing stops the search, and bind throws a NullPointerException
 * carrying that view's resource name, so a holder is only ever built with all four views present.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuiee.R;


public final class BjyEePopupWindowCloudCreateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View popupWindowDividerLine;

  @NonNull
  public final LinearLayout windowCourseWareUpload;

  @NonNull
  public final LinearLayout windowCourseWareUploadImage;

  @NonNull
  public final TextView windowCourseWareUploadName;

  private BjyEePopupWindowCloudCreateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View popupWindowDividerLine,
      @NonNull LinearLayout windowCourseWareUpload,
      @NonNull LinearLayout windowCourseWareUploadImage,
      @NonNull TextView windowCourseWareUploadName) {
    this.rootView = rootView;
    this.popupWindowDividerLine = popupWindowDividerLine;
    this.windowCourseWareUpload = windowCourseWareUpload;
    this.windowCourseWareUploadImage = windowCourseWareUploadImage;
    this.windowCourseWareUploadName = windowCourseWareUploadName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEePopupWindowCloudCreateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller adds the returned root wherever it
    // needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEePopupWindowCloudCreateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_ee_popup_window_cloud_create_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static BjyEePopupWindowCloudCreateLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it identifies which lookup failed.
    int id;
    missingId: {
      id = R.id.popup_window_divider_line;
      // The divider is bound as a plain View, so unlike the other lookups it needs no cast.
      View popupWindowDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowDividerLine == null) {
        break missingId;
      }

      // Lookups run in declaration order; if both rows were missing, only the upload row's ID
      // would appear in the exception.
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

      id = R.id.window_course_ware_upload_name;
      TextView windowCourseWareUploadName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareUploadName == null) {
        break missingId;
      }

      // Casting the root assumes the layout file's top element is a ConstraintLayout.
      return new BjyEePopupWindowCloudCreateLayoutBinding((ConstraintLayout) rootView,
          popupWindowDividerLine, windowCourseWareUpload, windowCourseWareUploadImage,
          windowCourseWareUploadName);
    }
    // Only reachable by a break from one of the four null checks above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
