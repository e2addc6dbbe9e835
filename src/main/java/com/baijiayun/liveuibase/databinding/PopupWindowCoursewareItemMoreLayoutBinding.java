/*
 * Holds the views of popup_window_courseware_item_more_layout: a ConstraintLayout root with two
 * divider Views, three LinearLayouts and a TextView. inflate creates the layout detached,
 * optionally adds it to a parent, then passes the root to bind. bind fetches six children by id in
 * a fixed order. If all six are found it returns a binding; the first absent one ends the search
 * with a NullPointerException naming its id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class PopupWindowCoursewareItemMoreLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View popupWindowDividerLine;

  public final View popupWindowDividerLine2;

  public final LinearLayout windowCourseWareDelete;

  public final LinearLayout windowCourseWareDownload;

  public final LinearLayout windowCourseWarePlay;

  public final TextView windowCourseWarePlayName;

  private PopupWindowCoursewareItemMoreLayoutBinding(ConstraintLayout rootView,
      View popupWindowDividerLine, View popupWindowDividerLine2,
      LinearLayout windowCourseWareDelete, LinearLayout windowCourseWareDownload,
      LinearLayout windowCourseWarePlay, TextView windowCourseWarePlayName) {
    this.rootView = rootView;
    this.popupWindowDividerLine = popupWindowDividerLine;
    this.popupWindowDividerLine2 = popupWindowDividerLine2;
    this.windowCourseWareDelete = windowCourseWareDelete;
    this.windowCourseWareDownload = windowCourseWareDownload;
    this.windowCourseWarePlay = windowCourseWarePlay;
    this.windowCourseWarePlayName = windowCourseWarePlayName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupWindowCoursewareItemMoreLayoutBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static PopupWindowCoursewareItemMoreLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, so bind and its
    // ConstraintLayout cast see the right view.
    View root = inflater.inflate(R.layout.popup_window_courseware_item_more_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in declaration order, and the first null result ends the checks. The id of
   * that view is what gets named.
   */
  public static PopupWindowCoursewareItemMoreLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popup_window_divider_line;
      // The divider lines are kept as plain View, so these two lookups need no cast, unlike the
      // later ones.
      View popupWindowDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowDividerLine == null) {
        break missingId;
      }

      id = R.id.popup_window_divider_line_2;
      View popupWindowDividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowDividerLine2 == null) {
        break missingId;
      }

      id = R.id.window_course_ware_delete;
      // Each cast assumes the view with this id is a LinearLayout. A view of another type throws
      // ClassCastException instead of the missing-view NullPointerException.
      LinearLayout windowCourseWareDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareDelete == null) {
        break missingId;
      }

      id = R.id.window_course_ware_download;
      LinearLayout windowCourseWareDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareDownload == null) {
        break missingId;
      }

      id = R.id.window_course_ware_play;
      LinearLayout windowCourseWarePlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWarePlay == null) {
        break missingId;
      }

      id = R.id.window_course_ware_play_name;
      TextView windowCourseWarePlayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWarePlayName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PopupWindowCoursewareItemMoreLayoutBinding((ConstraintLayout) rootView,
          popupWindowDividerLine, popupWindowDividerLine2, windowCourseWareDelete,
          windowCourseWareDownload, windowCourseWarePlay, windowCourseWarePlayName);
    }
    // A missing view is named by resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
