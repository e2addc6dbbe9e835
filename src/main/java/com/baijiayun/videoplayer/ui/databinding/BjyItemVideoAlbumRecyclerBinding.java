/*
 * Binds the bjy_item_video_album_recycler layout to a ConstraintLayout root holding two ImageViews
 * and a TextView. The inflate overloads inflate the layout and pass it to bind. bind may also be
 * called directly on an existing view. bind returns an instance only after all three children are
 * found.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyItemVideoAlbumRecyclerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView albumItemIv;

  public final TextView albumItemTv;

  public final ImageView albumSelectedIconIv;

  private BjyItemVideoAlbumRecyclerBinding(ConstraintLayout rootView,
      ImageView albumItemIv, TextView albumItemTv,
      ImageView albumSelectedIconIv) {
    this.rootView = rootView;
    this.albumItemIv = albumItemIv;
    this.albumItemTv = albumItemTv;
    this.albumSelectedIconIv = albumSelectedIconIv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyItemVideoAlbumRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root take parent's layout params.
   * parent.addView runs only when attachToParent is true, and parent must then be non-null.
   */
  public static BjyItemVideoAlbumRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_item_video_album_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyItemVideoAlbumRecyclerBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in order album_item_iv, album_item_tv, album_selected_icon_iv. The first null
    // one ends the block, so only that id is reported even if later ones are also missing.
    missingId: {
      id = R.id.album_item_iv;
      ImageView albumItemIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumItemIv == null) {
        break missingId;
      }

      id = R.id.album_item_tv;
      TextView albumItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumItemTv == null) {
        break missingId;
      }

      id = R.id.album_selected_icon_iv;
      ImageView albumSelectedIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumSelectedIconIv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BjyItemVideoAlbumRecyclerBinding((ConstraintLayout) rootView, albumItemIv,
          albumItemTv, albumSelectedIconIv);
    }
    // getResourceName turns the saved numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
