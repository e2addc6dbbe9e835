/*
 * Binds the video list item layout, a ConstraintLayout root with an image, a title text view and a
 * FrameLayout container, to final fields. The inflate overloads create the tree and delegate to
 * bind. bind checks the three ids in order and either constructs the binding with all three views
 * or throws NullPointerException naming the first missing id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView prefaceIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout videoContainer;

  private BjyPbItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView prefaceIv,
      @NonNull TextView titleTv, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.prefaceIv = prefaceIv;
    this.titleTv = titleTv;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached yet; attaching happens only
    // through the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.preface_iv;
      ImageView prefaceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prefaceIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_container;
      // The container is typed as FrameLayout, so a layout that uses another ViewGroup type here
      // makes this cast throw.
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root must be a ConstraintLayout.
      return new BjyPbItemVideoBinding((ConstraintLayout) rootView, prefaceIv, titleTv,
          videoContainer);
    }
    // Example: with preface_iv present and title_tv missing, id was last set to title_tv, so that
    // is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
