/*
 * Binds the slide outline page, holding the root FrameLayout and its single RecyclerView, which
 * bind finds once.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/** View binding for bjy_pb_fragment_ppt_outline: the list of a video's slides. */
public final class BjyPbFragmentPptOutlineBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private BjyPbFragmentPptOutlineBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BjyPbFragmentPptOutlineBinding bind(View rootView) {
    // With only one required child no labeled block is needed; a null lookup throws at once with
    // the id's resource name.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new BjyPbFragmentPptOutlineBinding((FrameLayout) rootView, recyclerView);
  }
}
