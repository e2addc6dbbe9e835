/*
 * Wraps an inflated cash-dialog layout so callers reach its toolbar, title, close icon, content
 * frame and confirm button as typed fields. inflate builds the view tree and hands it to bind.
 * bind looks up each required child and constructs the binding only when all five are present;
 * otherwise it throws, naming the first missing id. The instance holds no state beyond these view
 * references.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * View binding for the bjy_show_dialog_layout layout, the live-show cash dialogs: a toolbar with
 * the title and close, the content, and the confirm button. The root is dialogContentRoot.
 */
public final class BjyShowDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContentRoot;

  @NonNull
  public final Button confirmBt;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView toolbarCloseIv;

  @NonNull
  public final TextView toolbarTitleTv;

  private BjyShowDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmBt, @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout toolbar, @NonNull ImageView toolbarCloseIv, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    // dialogContentRoot is the same object as rootView, so it and getRoot() always return one
    // view; the layout's root carries that id.
    this.dialogContentRoot = rootView;
    this.confirmBt = confirmBt;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
    this.toolbarCloseIv = toolbarCloseIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. When attachToParent
    // is true the view is then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // child that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.confirm_bt;
      Button confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close_iv;
      ImageView toolbarCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new BjyShowDialogLayoutBinding((ConstraintLayout) rootView, confirmBt, contentContainer, toolbar, toolbarCloseIv, toolbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
