/*
 * Holds the bjy_dialog_announcement layout's LinearLayout root and seven child views as final
 * fields. Callers use one of the inflate overloads, or call bind directly with an already inflated
 * view. bind finds each child by id, casts it to its field type, and builds the instance only when
 * every lookup returns a view. A view whose id matches but whose class differs makes the cast
 * throw ClassCastException rather than the NullPointerException used for absent views.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyDialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView announcementExit;

  @NonNull
  public final FrameLayout flAnnouncement;

  @NonNull
  public final TextView tvAnnouncementEditButton;

  @NonNull
  public final TextView tvAnnouncementEditCancel;

  @NonNull
  public final ConstraintLayout tvAnnouncementEditLayout;

  @NonNull
  public final TextView tvAnnouncementEditSend;

  @NonNull
  public final TextView tvAnnouncementTitle;

  private BjyDialogAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView announcementExit, @NonNull FrameLayout flAnnouncement,
      @NonNull TextView tvAnnouncementEditButton, @NonNull TextView tvAnnouncementEditCancel,
      @NonNull ConstraintLayout tvAnnouncementEditLayout, @NonNull TextView tvAnnouncementEditSend,
      @NonNull TextView tvAnnouncementTitle) {
    // Every argument except rootView comes from a bind lookup that passed its null check, so the
    // @NonNull fields hold non-null views.
    this.rootView = rootView;
    this.announcementExit = announcementExit;
    this.flAnnouncement = flAnnouncement;
    this.tvAnnouncementEditButton = tvAnnouncementEditButton;
    this.tvAnnouncementEditCancel = tvAnnouncementEditCancel;
    this.tvAnnouncementEditLayout = tvAnnouncementEditLayout;
    this.tvAnnouncementEditSend = tvAnnouncementEditSend;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on each call, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  public static BjyDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, and the
    // returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static BjyDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while leaving the attach step to the check below; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.bjy_dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. If several views are absent, only the
   * first is named in the NullPointerException.
   */
  public static BjyDialogAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.announcement_exit;
      AppCompatImageView announcementExit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (announcementExit == null) {
        break missingId;
      }

      id = R.id.fl_announcement;
      FrameLayout flAnnouncement = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_button;
      TextView tvAnnouncementEditButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditButton == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_cancel;
      TextView tvAnnouncementEditCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_layout;
      // The field is typed ConstraintLayout, so the view with this id must be one or a subclass,
      // or the cast throws before the null check runs.
      ConstraintLayout tvAnnouncementEditLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditLayout == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_send;
      TextView tvAnnouncementEditSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditSend == null) {
        break missingId;
      }

      id = R.id.tv_announcement_title;
      TextView tvAnnouncementTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      return new BjyDialogAnnouncementBinding((LinearLayout) rootView, announcementExit,
          flAnnouncement, tvAnnouncementEditButton, tvAnnouncementEditCancel,
          tvAnnouncementEditLayout, tvAnnouncementEditSend, tvAnnouncementTitle);
    }
    // Reached only through a break; id then holds the last id tried, e.g.
    // tv_announcement_edit_send when all earlier views were found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
