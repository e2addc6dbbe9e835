/*
 * Binds the screen-mirror item layout, a ConstraintLayout root holding a divider view, an image
 * and a text, to typed fields. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind looks up each child by ID and throws if any is absent, so a binding it
 * returns never holds a null field.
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

public final class BjyBaseItemScreenMirrorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View div;

  public final ImageView iv;

  public final TextView tv;

  private BjyBaseItemScreenMirrorBinding(ConstraintLayout rootView, View div, ImageView iv,
      TextView tv) {
    this.rootView = rootView;
    this.div = div;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyBaseItemScreenMirrorBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root
    // comes back without them and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemScreenMirrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters here, and
    // attaching happens next only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_base_item_screen_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemScreenMirrorBinding bind(View view) {
    int id;
    // id always holds the last ID tried, so leaving this block names the first missing view; if
    // div is found but iv is not, the message names iv.
    missingId: {
      id = R.id.div;
      View div = ViewBindings.findChildViewById(view, id);
      if (div == null) {
        break missingId;
      }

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

      return new BjyBaseItemScreenMirrorBinding((ConstraintLayout) view, div, iv, tv);
    }
    // getResourceName gives the full package:type/entry name of the ID, which makes the exception
    // text point at the exact layout entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
