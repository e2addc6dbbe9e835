/*
 * Binds the bjy_pb_acitivity_video_play_triple layout to typed references. The root is a
 * ConstraintLayout holding a nested wifi binding, a BJYPlaybackContainer, two ConstraintLayout
 * containers, an AppCompatImageView and a RelativeLayout. Both inflate overloads hand the inflated
 * root to bind. bind finds each child in id order and stops at the first one missing. For the
 * layout_wifi include it builds a second binding object rather than keeping the raw view.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;

public final class BjyPbAcitivityVideoPlayTripleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a View; callers reach the included layout's views through this
   * field's own fields.
   */
  public final BjyPbLayoutWifiBinding layoutWifi;

  public final BJYPlaybackContainer leftContainer;

  public final ConstraintLayout rightBottomContainer;

  public final ConstraintLayout rightTopContainer;

  public final AppCompatImageView switchIv;

  public final RelativeLayout videoRootContainer;

  private BjyPbAcitivityVideoPlayTripleBinding(ConstraintLayout rootView,
      BjyPbLayoutWifiBinding layoutWifi, BJYPlaybackContainer leftContainer,
      ConstraintLayout rightBottomContainer, ConstraintLayout rightTopContainer,
      AppCompatImageView switchIv, RelativeLayout videoRootContainer) {
    this.rootView = rootView;
    this.layoutWifi = layoutWifi;
    this.leftContainer = leftContainer;
    this.rightBottomContainer = rightBottomContainer;
    this.rightTopContainer = rightTopContainer;
    this.switchIv = switchIv;
    this.videoRootContainer = videoRootContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyPbAcitivityVideoPlayTripleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params even when not attaching, and must be non-null when
   * attachToParent is true.
   */
  public static BjyPbAcitivityVideoPlayTripleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_acitivity_video_play_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbAcitivityVideoPlayTripleBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_wifi;
      // Fetched as a plain View, because the field stores the binding built from it rather than
      // the view itself.
      View layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }
      // BjyPbLayoutWifiBinding.bind runs only after the null check, so a missing include is
      // reported here as layout_wifi.
      BjyPbLayoutWifiBinding binding_layoutWifi = BjyPbLayoutWifiBinding.bind(layoutWifi);

      id = R.id.left_container;
      // The cast needs the view with this id to be a BJYPlaybackContainer; a different widget type
      // under left_container throws ClassCastException rather than the missing-view error.
      BJYPlaybackContainer leftContainer = (BJYPlaybackContainer) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_bottom_container;
      ConstraintLayout rightBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightBottomContainer == null) {
        break missingId;
      }

      id = R.id.right_top_container;
      ConstraintLayout rightTopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightTopContainer == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      AppCompatImageView switchIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_root_container;
      RelativeLayout videoRootContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoRootContainer == null) {
        break missingId;
      }

      // Arguments are positional and the two ConstraintLayout containers share a type, so swapping
      // rightBottomContainer and rightTopContainer would still compile but bind the wrong views.
      return new BjyPbAcitivityVideoPlayTripleBinding((ConstraintLayout) rootView,
          binding_layoutWifi, leftContainer, rightBottomContainer, rightTopContainer, switchIv,
          videoRootContainer);
    }
    // Example: with layout_wifi absent, the first lookup breaks out at once, so the message names
    // layout_wifi and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
