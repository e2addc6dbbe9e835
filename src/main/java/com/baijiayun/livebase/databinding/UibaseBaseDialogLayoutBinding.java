/*
 * Maps the uibase_base_dialog_layout layout onto typed fields: a RelativeLayout root, a
 * ConstraintLayout and two RelativeLayout containers, an icon, several TextViews, three
 * StateTextView buttons and an AppCompatImageView close icon. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves twelve children by id in a fixed order, then
 * builds the binding through the private constructor. That constructor is reached only from bind,
 * so every public field is non-null on a finished instance, and a missing view ends in an
 * exception rather than a half-built object.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.view.StateTextView;

public final class UibaseBaseDialogLayoutBinding implements ViewBinding {
  /**
   * This field and bjyscCommonDialogRootContainer end up holding the same RelativeLayout object,
   * and getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bjyscBaseDialogButtonContainer;

  @NonNull
  public final ImageView bjyscBaseDialogIcon;

  @NonNull
  public final TextView bjyscBaseDialogMainDisplay;

  @NonNull
  public final RelativeLayout bjyscBaseDialogMainDisplayContainer;

  @NonNull
  public final StateTextView bjyscBaseDialogNegative;

  @NonNull
  public final StateTextView bjyscBaseDialogPositiveBlue;

  @NonNull
  public final StateTextView bjyscBaseDialogPositiveRed;

  @NonNull
  public final TextView bjyscBaseDialogShowStudyReport;

  @NonNull
  public final TextView bjyscBaseDialogSubtitle;

  /**
   * This field is not looked up by id. bind fills it with the root view itself, so it is always
   * the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout bjyscCommonDialogRootContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvTitle;

  private UibaseBaseDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bjyscBaseDialogButtonContainer,
      @NonNull ImageView bjyscBaseDialogIcon, @NonNull TextView bjyscBaseDialogMainDisplay,
      @NonNull RelativeLayout bjyscBaseDialogMainDisplayContainer,
      @NonNull StateTextView bjyscBaseDialogNegative,
      @NonNull StateTextView bjyscBaseDialogPositiveBlue,
      @NonNull StateTextView bjyscBaseDialogPositiveRed,
      @NonNull TextView bjyscBaseDialogShowStudyReport, @NonNull TextView bjyscBaseDialogSubtitle,
      @NonNull RelativeLayout bjyscCommonDialogRootContainer,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bjyscBaseDialogButtonContainer = bjyscBaseDialogButtonContainer;
    this.bjyscBaseDialogIcon = bjyscBaseDialogIcon;
    this.bjyscBaseDialogMainDisplay = bjyscBaseDialogMainDisplay;
    this.bjyscBaseDialogMainDisplayContainer = bjyscBaseDialogMainDisplayContainer;
    this.bjyscBaseDialogNegative = bjyscBaseDialogNegative;
    this.bjyscBaseDialogPositiveBlue = bjyscBaseDialogPositiveBlue;
    this.bjyscBaseDialogPositiveRed = bjyscBaseDialogPositiveRed;
    this.bjyscBaseDialogShowStudyReport = bjyscBaseDialogShowStudyReport;
    this.bjyscBaseDialogSubtitle = bjyscBaseDialogSubtitle;
    this.bjyscCommonDialogRootContainer = bjyscCommonDialogRootContainer;
    this.ivClose = ivClose;
    this.rlTitleContainer = rlTitleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseBaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseBaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than the parent, which is
    // what bind must receive. A parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.uibase_base_dialog_layout, parent, false);
    // If the flag is true and the parent is null, parent.addView throws a NullPointerException, so
    // callers who want the view attached must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseBaseDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run from here down in the order below. The first null stops the block and leaves
      // id on the failing entry. For example, a layout lacking bjysc_base_dialog_icon is reported
      // by that name even if later views are missing too.
      id = R.id.bjysc_base_dialog_button_container;
      ConstraintLayout bjyscBaseDialogButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogButtonContainer == null) {
        break missingId;
      }

      id = R.id.bjysc_base_dialog_icon;
      ImageView bjyscBaseDialogIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogIcon == null) {
        break missingId;
      }

      id = R.id.bjysc_base_dialog_main_display;
      TextView bjyscBaseDialogMainDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogMainDisplay == null) {
        break missingId;
      }

      id = R.id.bjysc_base_dialog_main_display_container;
      RelativeLayout bjyscBaseDialogMainDisplayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogMainDisplayContainer == null) {
        break missingId;
      }

      // The three buttons are cast to StateTextView, so each must be declared with that class in
      // the layout or the cast throws ClassCastException.
      id = R.id.bjysc_base_dialog_negative;
      StateTextView bjyscBaseDialogNegative = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogNegative == null) {
        break missingId;
      }

      id = R.id.bjysc_base_dialog_positive_blue;
      StateTextView bjyscBaseDialogPositiveBlue = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogPositiveBlue == null) {
        break missingId;
      }

      id = R.id.bjysc_base_dialog_positive_red;
      StateTextView bjyscBaseDialogPositiveRed = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogPositiveRed == null) {
        break missingId;
      }

      id = R.id.bjysc_base_dialog_show_study_report;
      TextView bjyscBaseDialogShowStudyReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogShowStudyReport == null) {
        break missingId;
      }

      id = R.id.bjysc_base_dialog_subtitle;
      TextView bjyscBaseDialogSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bjyscBaseDialogSubtitle == null) {
        break missingId;
      }

      // The root is used directly because ViewBindings.findChildViewById searches only the root's
      // children and would not match an id carried by the root itself. No null check is needed,
      // since rootView is required to be non-null.
      RelativeLayout bjyscCommonDialogRootContainer = (RelativeLayout) rootView;

      // The cast requires the view found under iv_close to be an AppCompatImageView instance.
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bjyscCommonDialogRootContainer.
      return new UibaseBaseDialogLayoutBinding((RelativeLayout) rootView,
          bjyscBaseDialogButtonContainer, bjyscBaseDialogIcon, bjyscBaseDialogMainDisplay,
          bjyscBaseDialogMainDisplayContainer, bjyscBaseDialogNegative, bjyscBaseDialogPositiveBlue,
          bjyscBaseDialogPositiveRed, bjyscBaseDialogShowStudyReport, bjyscBaseDialogSubtitle,
          bjyscCommonDialogRootContainer, ivClose, rlTitleContainer, tvTitle);
    }
    // This line is reachable only through a break. getResourceName yields the full
    // package:id/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
