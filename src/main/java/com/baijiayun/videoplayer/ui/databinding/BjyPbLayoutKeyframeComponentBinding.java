/*
 * Binds the bjy_pb_layout_keyframe_component layout to typed fields. Its ConstraintLayout root has
 * a Guideline, a bookmark image, a RecyclerView and a FrameLayout container beneath it. inflate
 * builds the tree and passes its root to bind, which checks the four children in declaration order
 * and throws, naming the first id it cannot find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutKeyframeComponentBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * A Guideline is looked up like any other child, so the layout must give it the
   * bookmark_benchmark id or bind fails.
   */
  public final Guideline bookmarkBenchmark;

  public final ImageView keyframeBookmark;

  public final RecyclerView keyframeRecycler;

  public final FrameLayout keyframeRecyclerContainer;

  private BjyPbLayoutKeyframeComponentBinding(ConstraintLayout rootView,
      Guideline bookmarkBenchmark, ImageView keyframeBookmark,
      RecyclerView keyframeRecycler,
      FrameLayout keyframeRecyclerContainer) {
    this.rootView = rootView;
    this.bookmarkBenchmark = bookmarkBenchmark;
    this.keyframeBookmark = keyframeBookmark;
    this.keyframeRecycler = keyframeRecycler;
    this.keyframeRecyclerContainer = keyframeRecyclerContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyPbLayoutKeyframeComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutKeyframeComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The parent, if given, only
    // supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.bjy_pb_layout_keyframe_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbLayoutKeyframeComponentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Four lookups each break out on null. For example, with keyframe_recycler absent, the first
    // two succeed and id is left at keyframe_recycler for the message.
    missingId: {
      id = R.id.bookmark_benchmark;
      Guideline bookmarkBenchmark = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBenchmark == null) {
        break missingId;
      }

      id = R.id.keyframe_bookmark;
      ImageView keyframeBookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (keyframeBookmark == null) {
        break missingId;
      }

      id = R.id.keyframe_recycler;
      RecyclerView keyframeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (keyframeRecycler == null) {
        break missingId;
      }

      id = R.id.keyframe_recycler_container;
      FrameLayout keyframeRecyclerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyframeRecyclerContainer == null) {
        break missingId;
      }

      // Only reached when all four children exist; a root of a class other than ConstraintLayout
      // throws ClassCastException here.
      return new BjyPbLayoutKeyframeComponentBinding((ConstraintLayout) rootView,
          bookmarkBenchmark, keyframeBookmark, keyframeRecycler, keyframeRecyclerContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
