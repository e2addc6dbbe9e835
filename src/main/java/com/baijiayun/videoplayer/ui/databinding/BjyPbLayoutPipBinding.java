/*
 * Binds the bjy_pb_layout_pip layout to typed fields. It is a ConstraintLayout with back, close
 * and play images, a SeekBar and a FrameLayout video container. inflate creates the tree and calls
 * bind, which checks the five children in order and constructs the binding only when all are
 * found. Each call yields a new binding over whatever view it is given; nothing is cached.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutPipBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backIv;

  public final ImageView closeIv;

  public final ImageView playIv;

  public final SeekBar playerSeekBar;

  /**
   * A FrameLayout looked up like the other children; the binding exposes it but adds nothing to
   * it.
   */
  public final FrameLayout videoContainer;

  private BjyPbLayoutPipBinding(ConstraintLayout rootView, ImageView backIv,
      ImageView closeIv, ImageView playIv, SeekBar playerSeekBar,
      FrameLayout videoContainer) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.playIv = playIv;
    this.playerSeekBar = playerSeekBar;
    this.videoContainer = videoContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyPbLayoutPipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutPipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, and a non-null parent only supplies
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.bjy_pb_layout_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbLayoutPipBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view, in field order, so only that one is reported.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      // The SeekBar is cast directly, so a view with player_seek_bar but another class throws
      // ClassCastException, not the missing-view exception.
      id = R.id.player_seek_bar;
      SeekBar playerSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root must be a ConstraintLayout
      // for this cast.
      return new BjyPbLayoutPipBinding((ConstraintLayout) rootView, backIv, closeIv, playIv,
          playerSeekBar, videoContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
