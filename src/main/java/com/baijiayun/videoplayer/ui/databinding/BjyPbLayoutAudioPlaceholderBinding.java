/*
 * Binds the audio placeholder layout, whose ConstraintLayout root holds a nested ConstraintLayout
 * container and a cover image view. inflate creates the tree and passes its root to bind. bind
 * looks up the container and then the image, building the binding only when both exist and
 * otherwise throwing NullPointerException that names the first missing id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutAudioPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioCoverContainer;

  @NonNull
  public final ImageView audioCoverIv;

  private BjyPbLayoutAudioPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioCoverContainer, @NonNull ImageView audioCoverIv) {
    this.rootView = rootView;
    this.audioCoverContainer = audioCoverContainer;
    this.audioCoverIv = audioCoverIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutAudioPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that attaching happens only in the branch below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bjy_pb_layout_audio_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutAudioPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.audio_cover_container;
      // The nested container is found by id beneath the root, not returned as the root, so the
      // layout has two distinct ConstraintLayouts.
      ConstraintLayout audioCoverContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioCoverContainer == null) {
        break missingId;
      }

      id = R.id.audio_cover_iv;
      // The lookup starts from rootView and searches its whole subtree, so it finds the image
      // whether or not it sits inside the container.
      ImageView audioCoverIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioCoverIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BjyPbLayoutAudioPlaceholderBinding((ConstraintLayout) rootView,
          audioCoverContainer, audioCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
