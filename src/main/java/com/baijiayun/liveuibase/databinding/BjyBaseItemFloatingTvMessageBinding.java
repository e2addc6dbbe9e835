/*
 * Binds the views of R.layout.bjy_base_item_floating_tv_message to typed fields under a
 * ConstraintLayout root. inflate loads the layout and defers to bind. bind finds three child ids
 * in a fixed order, throws NullPointerException naming the first one that is missing, and casts
 * the root only after every lookup has succeeded. floatingRealItem is looked up as a child, so it
 * is not the root.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseItemFloatingTvMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageFilterView floatingAvatarIv;

  public final TextView floatingContentTv;

  public final ConstraintLayout floatingRealItem;

  private BjyBaseItemFloatingTvMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView floatingAvatarIv, @NonNull TextView floatingContentTv,
      @NonNull ConstraintLayout floatingRealItem) {
    this.rootView = rootView;
    this.floatingAvatarIv = floatingAvatarIv;
    this.floatingContentTv = floatingContentTv;
    this.floatingRealItem = floatingRealItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemFloatingTvMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemFloatingTvMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.bjy_base_item_floating_tv_message, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. The view is
    // added before bind, so a failure in bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemFloatingTvMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.floating_avatar_iv;
      ImageFilterView floatingAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (floatingAvatarIv == null) {
        break missingId;
      }

      id = R.id.floating_content_tv;
      // The generic result is cast to TextView on assignment. A view with this id but another type
      // throws ClassCastException here.
      TextView floatingContentTv = ViewBindings.findChildViewById(rootView, id);
      if (floatingContentTv == null) {
        break missingId;
      }

      id = R.id.floating_real_item;
      ConstraintLayout floatingRealItem = ViewBindings.findChildViewById(rootView, id);
      if (floatingRealItem == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new BjyBaseItemFloatingTvMessageBinding((ConstraintLayout) rootView, floatingAvatarIv,
          floatingContentTv, floatingRealItem);
    }
    // id holds the first lookup that returned null. Its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
