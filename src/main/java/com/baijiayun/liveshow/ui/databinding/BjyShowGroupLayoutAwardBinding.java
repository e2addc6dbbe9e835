/*
 * Binds the views of bjy_show_group_layout_award that are inflated straight into a caller's
 * parent, exposing its gift and light images. The parent itself serves as the root, so only the
 * parent-taking inflate exists.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.liveshow.ui.R;

import java.util.Objects;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BjyShowGroupLayoutAwardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLight;

  private BjyShowGroupLayoutAwardBinding(@NonNull View rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivLight) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivLight = ivLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowGroupLayoutAwardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked eagerly because the layout's children can only live inside a parent.
    Objects.requireNonNull(parent, "parent");
    // Adds the inflated children into parent directly, so bind searches parent, and getRoot later
    // returns it.
    inflater.inflate(R.layout.bjy_show_group_layout_award, parent);
    return bind(parent);
  }

  @NonNull
  public static BjyShowGroupLayoutAwardBinding bind(@NonNull View rootView) {
    // Holds the first missing id; both images are required, checked gift first.
    int id;
    missingId: {
      ImageView ivGift = ViewBindings.findChildViewById(rootView, R.id.ivGift);
      if (ivGift == null) {
        id = R.id.ivGift;
        break missingId;
      }

      ImageView ivLight = ViewBindings.findChildViewById(rootView, R.id.ivLight);
      if (ivLight == null) {
        id = R.id.ivLight;
        break missingId;
      }

      return new BjyShowGroupLayoutAwardBinding(rootView, ivGift, ivLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
