/*
 * Gives typed access to the uibase_dialog_base layout: a LinearLayout root with a FrameLayout
 * content area, edit and title TextViews, a RelativeLayout title container and a LinearLayout
 * close area. inflate produces the tree, and bind checks for the five child views in order. Only
 * then does bind call the private constructor, so a returned binding has no null fields.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

public final class UibaseDialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogBaseContent;

  @NonNull
  public final TextView dialogBaseEdit;

  @NonNull
  public final TextView dialogBaseTitle;

  @NonNull
  public final RelativeLayout dialogBaseTitleContainer;

  @NonNull
  public final LinearLayout dialogClose;

  private UibaseDialogBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogBaseContent, @NonNull TextView dialogBaseEdit,
      @NonNull TextView dialogBaseTitle, @NonNull RelativeLayout dialogBaseTitleContainer,
      @NonNull LinearLayout dialogClose) {
    this.rootView = rootView;
    this.dialogBaseContent = dialogBaseContent;
    this.dialogBaseEdit = dialogBaseEdit;
    this.dialogBaseTitle = dialogBaseTitle;
    this.dialogBaseTitleContainer = dialogBaseTitleContainer;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call returns the layout root, since attachToRoot is false. The optional parent only
    // lends layout params so that the root's layout_* attributes apply.
    View root = inflater.inflate(R.layout.uibase_dialog_base, parent, false);
    // When attachToParent is true, addView appends the root as the parent's last child, and parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseDialogBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order matters only for error reporting. With dialog_base_content absent, the message names
      // it even if dialog_close is also gone.
      id = R.id.dialog_base_content;
      FrameLayout dialogBaseContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseContent == null) {
        break missingId;
      }

      id = R.id.dialog_base_edit;
      TextView dialogBaseEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseEdit == null) {
        break missingId;
      }

      id = R.id.dialog_base_title;
      TextView dialogBaseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitle == null) {
        break missingId;
      }

      id = R.id.dialog_base_title_container;
      RelativeLayout dialogBaseTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitleContainer == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      // dialog_close is searched only among the root's descendants, so a view carrying that id on
      // the root itself would not be found.
      LinearLayout dialogClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new UibaseDialogBaseBinding((LinearLayout) rootView, dialogBaseContent, dialogBaseEdit,
          dialogBaseTitle, dialogBaseTitleContainer, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
