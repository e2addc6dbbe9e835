/*
 * Binds the bjy_pb_layout_seek_time layout, whose root is itself a TextView. The binding therefore
 * has no children to find, and both of its fields point at that one view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutSeekTimeBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * Same object as rootView, exposed under a named field.
   */
  public final TextView tv;

  private BjyPbLayoutSeekTimeBinding(TextView rootView, TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BjyPbLayoutSeekTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutSeekTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_seek_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbLayoutSeekTimeBinding bind(View rootView) {
    // There are no child lookups, so a null root is the only failure bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here rather than the NullPointerException
    // above.
    TextView tv = (TextView) rootView;

    return new BjyPbLayoutSeekTimeBinding(tv, tv);
  }
}
