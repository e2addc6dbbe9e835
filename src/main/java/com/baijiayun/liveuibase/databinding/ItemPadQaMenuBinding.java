package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import binding.ConsumerAdapter;

import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * The layout's root is itself the TextView, so there are no child views to check.
 */
public final class ItemPadQaMenuBinding implements ConsumerAdapter {
  private final TextView rootView;

  private ItemPadQaMenuBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemPadQaMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPadQaMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pad_qa_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPadQaMenuBinding bind(View rootView) {
    // A null root is logged and gives null instead of throwing.
    if (rootView == null) {
      Logger2.logError("rootView");
      return null;
    }

    // A root that is not a TextView throws ClassCastException.
    return new ItemPadQaMenuBinding((TextView) rootView);
  }
}
