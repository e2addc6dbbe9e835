package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * References for the bjy_base_item_floating_tv_message layout, whose content slot is a TextView.
 * It mirrors the floating iv binding apart from that slot.
 */
public final class BjyBaseItemFloatingTvMessageBinding implements ConsumerAdapter {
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
    // Inflated detached. When attachToParent is true, parent must be non-null and the root is
    // added through addView.
    View root = inflater.inflate(R.layout.bjy_base_item_floating_tv_message, parent, false);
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
      ImageFilterView floatingAvatarIv = ViewFinder.findChildViewById(id, rootView);
      if (floatingAvatarIv == null) {
        break missingId;
      }

      id = R.id.floating_content_tv;
      TextView floatingContentTv = ViewFinder.findChildViewById(id, rootView);
      if (floatingContentTv == null) {
        break missingId;
      }

      // Looked up by id rather than taken from the root, so the layout needs a ConstraintLayout
      // with the floating_real_item id.
      id = R.id.floating_real_item;
      ConstraintLayout floatingRealItem = ViewFinder.findChildViewById(id, rootView);
      if (floatingRealItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BjyBaseItemFloatingTvMessageBinding((ConstraintLayout) rootView, floatingAvatarIv,
          floatingContentTv, floatingRealItem);
    }
    // id holds the first lookup that returned null. It is logged by resource name and null is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
