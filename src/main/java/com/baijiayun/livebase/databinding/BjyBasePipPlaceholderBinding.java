/*
 * Binds the picture-in-picture placeholder layout, a ConstraintLayout root with one image and one
 * text, to typed fields. inflate builds the layout and passes its root to bind, which looks the
 * two children up by ID and throws naming the first one that is absent.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

public final class BjyBasePipPlaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iv;

  public final TextView tv;

  private BjyBasePipPlaceholderBinding(ConstraintLayout rootView, ImageView iv, TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyBasePipPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyBasePipPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_pip_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBasePipPlaceholderBinding bind(View view) {
    int id;
    // id is reassigned before each lookup, so the break leaves it on the failing ID: with the
    // image found and the text missing, the exception names tv.
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(view, id);
      if (tv == null) {
        break missingId;
      }

      // The root itself is never searched for by ID; it is cast directly, so it must be a
      // ConstraintLayout.
      return new BjyBasePipPlaceholderBinding((ConstraintLayout) view, iv, tv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
