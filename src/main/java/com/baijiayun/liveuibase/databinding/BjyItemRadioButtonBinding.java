/*
 * Binds the bjy_item_radio_button layout, whose root is itself a RadioButton with no child views
 * to look up. inflate builds the view and hands it to bind. bind only checks for null and casts,
 * so getRoot returns that button.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyItemRadioButtonBinding implements ViewBinding {
  private final RadioButton rootView;

  private BjyItemRadioButtonBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static BjyItemRadioButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemRadioButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned root is the RadioButton, not the
    // parent.
    View root = inflater.inflate(R.layout.bjy_item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyItemRadioButtonBinding bind(View rootView) {
    // Only a null root throws NullPointerException here. A non-null root of another type fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, so the cast of the root is the only check beyond null.
    return new BjyItemRadioButtonBinding((RadioButton) rootView);
  }
}
