/*
 * Binds the recording-warning dialog layout, a ConstraintLayout root holding a confirm text, a
 * content text and a divider, to typed fields. inflate creates the layout and passes its root to
 * bind; bind finds the three children by ID and stores the root twice, as the root and as
 * container.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

public final class BjyBaseRecordWarningDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView confirmTv;

  /**
   * Same object as the one getRoot returns.
   */
  public final ConstraintLayout container;

  public final TextView contentTv;

  public final View viewDiv;

  private BjyBaseRecordWarningDialogBinding(ConstraintLayout rootView, TextView confirmTv,
      ConstraintLayout container, TextView contentTv, View viewDiv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.container = container;
    this.contentTv = contentTv;
    this.viewDiv = viewDiv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyBaseRecordWarningDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyBaseRecordWarningDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only resolves layout parameters; attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bjy_base_record_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseRecordWarningDialogBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (confirmTv == null) {
        break missingId;
      }

      // container is the root, not a child, so it is cast rather than searched for, since
      // findChildViewById looks only below the given view; it can never be the cause of the
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.content_tv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (contentTv == null) {
        break missingId;
      }

      // Checked last, so it is named only when both texts were found.
      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(view, id);
      if (viewDiv == null) {
        break missingId;
      }

      return new BjyBaseRecordWarningDialogBinding((ConstraintLayout) view, confirmTv, container,
          contentTv, viewDiv);
    }
    // Reached only by a break; id then holds the ID whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
