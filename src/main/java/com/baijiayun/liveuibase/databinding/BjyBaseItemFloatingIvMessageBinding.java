/*
 * Binds the views of R.layout.bjy_base_item_floating_iv_message to typed fields under a
 * ConstraintLayout root. inflate loads the layout and passes it to bind. bind looks up three child
 * ids in order and casts the root only after all three are found. floatingRealItem is a child
 * found by id, so it is a different object from the one getRoot returns.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;

public final class BjyBaseItemFloatingIvMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageFilterView floatingAvatarIv;

  public final CheckImageView floatingContentIv;

  public final ConstraintLayout floatingRealItem;

  private BjyBaseItemFloatingIvMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView floatingAvatarIv, @NonNull CheckImageView floatingContentIv,
      @NonNull ConstraintLayout floatingRealItem) {
    this.rootView = rootView;
    this.floatingAvatarIv = floatingAvatarIv;
    this.floatingContentIv = floatingContentIv;
    this.floatingRealItem = floatingRealItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemFloatingIvMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemFloatingIvMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. Attaching happens below, if
    // it is asked for.
    View root = inflater.inflate(R.layout.bjy_base_item_floating_iv_message, parent, false);
    // A null parent with attachToParent true throws NullPointerException here. The view is
    // attached before bind, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemFloatingIvMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.floating_avatar_iv;
      // The result is cast to ImageFilterView on assignment, so a view with this id but another
      // type throws ClassCastException instead of breaking out.
      ImageFilterView floatingAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (floatingAvatarIv == null) {
        break missingId;
      }

      id = R.id.floating_content_iv;
      CheckImageView floatingContentIv = ViewBindings.findChildViewById(rootView, id);
      if (floatingContentIv == null) {
        break missingId;
      }

      id = R.id.floating_real_item;
      ConstraintLayout floatingRealItem = ViewBindings.findChildViewById(rootView, id);
      if (floatingRealItem == null) {
        break missingId;
      }

      // The root cast runs last, so missing children are reported before a root that is not a
      // ConstraintLayout raises ClassCastException.
      return new BjyBaseItemFloatingIvMessageBinding((ConstraintLayout) rootView, floatingAvatarIv,
          floatingContentIv, floatingRealItem);
    }
    // id names the lookup that returned null. Its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
