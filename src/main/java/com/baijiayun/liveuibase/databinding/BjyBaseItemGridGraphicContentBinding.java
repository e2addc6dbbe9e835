/*
 * Wraps an inflated grid graphic item whose root is itself the single image view, so the binding's
 * root and its image field are the same object; inflate creates the view from the layout and hands
 * it to bind, which checks and casts it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemGridGraphicContentBinding implements ViewBinding {
  private final ImageFilterView rootView;

  /**
   * Same instance as rootView, taken in bind from the one cast of the root.
   */
  public final ImageFilterView itemGraphicIv;

  private BjyBaseItemGridGraphicContentBinding(ImageFilterView rootView,
      ImageFilterView itemGraphicIv) {
    this.rootView = rootView;
    this.itemGraphicIv = itemGraphicIv;
  }

  @Override
  public ImageFilterView getRoot() {
    return rootView;
  }

  public static BjyBaseItemGridGraphicContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemGridGraphicContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so the inflater returns the item itself rather than the parent;
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.bjy_base_item_grid_graphic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemGridGraphicContentBinding bind(View rootView) {
    // A null view throws NullPointerException instead of giving a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ImageFilterView itemGraphicIv = (ImageFilterView) rootView;

    return new BjyBaseItemGridGraphicContentBinding((ImageFilterView) rootView, itemGraphicIv);
  }
}
