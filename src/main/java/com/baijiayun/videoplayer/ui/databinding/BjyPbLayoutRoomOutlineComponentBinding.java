/*
 * Binds the bjy_pb_layout_room_outline_component layout to typed fields. Under its FrameLayout
 * root it finds a ConstraintLayout, a close image, a material TabLayout, a divider View and a
 * ViewPager. inflate creates the tree and calls bind, which requires all five ids under the root
 * and throws, naming the first one missing.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;
import com.google.android.material.tabs.TabLayout;


public final class BjyPbLayoutRoomOutlineComponentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout bjplayerRlRoomOutlineContainer;

  public final ImageView closeIv;

  public final TabLayout tabLayout;

  /**
   * Plain View, left uncast in bind, so only its presence is checked.
   */
  public final View viewDiv;

  public final ViewPager viewPager;

  private BjyPbLayoutRoomOutlineComponentBinding(FrameLayout rootView,
      ConstraintLayout bjplayerRlRoomOutlineContainer, ImageView closeIv,
      TabLayout tabLayout, View viewDiv, ViewPager viewPager) {
    this.rootView = rootView;
    this.bjplayerRlRoomOutlineContainer = bjplayerRlRoomOutlineContainer;
    this.closeIv = closeIv;
    this.tabLayout = tabLayout;
    this.viewDiv = viewDiv;
    this.viewPager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BjyPbLayoutRoomOutlineComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutRoomOutlineComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_layout_room_outline_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbLayoutRoomOutlineComponentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup runs first, so if it and the pager were both missing, the message would name
      // bjplayer_rl_room_outline_container.
      id = R.id.bjplayer_rl_room_outline_container;
      ConstraintLayout bjplayerRlRoomOutlineContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bjplayerRlRoomOutlineContainer == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Cast to the androidx.viewpager ViewPager class, so a view of any other class under this id
      // fails the cast.
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new BjyPbLayoutRoomOutlineComponentBinding((FrameLayout) rootView,
          bjplayerRlRoomOutlineContainer, closeIv, tabLayout, viewDiv, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
