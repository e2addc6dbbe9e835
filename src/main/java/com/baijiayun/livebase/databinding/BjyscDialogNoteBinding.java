/*
 * Binds the note dialog layout, a RelativeLayout root holding a checkbox, a ConstraintLayout
 * container, a main text and two StateTextView buttons, to typed fields. inflate builds the layout
 * and passes its root to bind; bind stores the root both as rootView and as
 * bjyscCommonDialogRootContainer and finds the five children by ID. It throws naming the first
 * absent child, so a returned binding never holds a null field.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.view.StateTextView;

public final class BjyscDialogNoteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot returns.
   */
  public final RelativeLayout bjyscCommonDialogRootContainer;

  public final CheckBox checkbox;

  public final ConstraintLayout rlContainer;

  public final TextView tvMainText;

  public final StateTextView tvNegative;

  public final StateTextView tvPositive;

  private BjyscDialogNoteBinding(RelativeLayout rootView,
      RelativeLayout bjyscCommonDialogRootContainer, CheckBox checkbox,
      ConstraintLayout rlContainer, TextView tvMainText, StateTextView tvNegative,
      StateTextView tvPositive) {
    this.rootView = rootView;
    this.bjyscCommonDialogRootContainer = bjyscCommonDialogRootContainer;
    this.checkbox = checkbox;
    this.rlContainer = rlContainer;
    this.tvMainText = tvMainText;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BjyscDialogNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyscDialogNoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only resolves layout parameters; attachment is a separate step below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjysc_dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyscDialogNoteBinding bind(View view) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below the
      // given view; this step cannot trigger the missing-view error, but a non-RelativeLayout root
      // fails here with a ClassCastException.
      RelativeLayout bjyscCommonDialogRootContainer = (RelativeLayout) view;

      // Lookups run in the order checkbox, rlContainer, tvMainText, tvNegative, tvPositive, and
      // the first null stops the search; with only tvNegative and tvPositive missing, the error
      // names tvNegative.
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(view, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      ConstraintLayout rlContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      // The cast needs the view under this ID to be a StateTextView; a plain TextView fails with a
      // ClassCastException rather than the missing-view exception.
      StateTextView tvNegative = (StateTextView) ViewBindings.findChildViewById(view, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      StateTextView tvPositive = (StateTextView) ViewBindings.findChildViewById(view, id);
      if (tvPositive == null) {
        break missingId;
      }

      return new BjyscDialogNoteBinding((RelativeLayout) view, bjyscCommonDialogRootContainer,
          checkbox, rlContainer, tvMainText, tvNegative, tvPositive);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
