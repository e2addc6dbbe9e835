/*
 * Binds the bjy_layout_video_album_dialog layout to a ConstraintLayout root and its single
 * RecyclerView. The inflate overloads and a direct call to bind all end in the same id lookup and
 * root cast.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyLayoutVideoAlbumDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView albumRecycler;

  private BjyLayoutVideoAlbumDialogBinding(ConstraintLayout rootView,
      RecyclerView albumRecycler) {
    this.rootView = rootView;
    this.albumRecycler = albumRecycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyLayoutVideoAlbumDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload reaches this method with a null parent and false. A true flag
   * with a null parent would fail at addView.
   */
  public static BjyLayoutVideoAlbumDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_layout_video_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyLayoutVideoAlbumDialogBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // There is only one required child, so the exception path can only ever name album_recycler.
    missingId: {
      id = R.id.album_recycler;
      RecyclerView albumRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (albumRecycler == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the view handed to bind to be this layout's root.
      return new BjyLayoutVideoAlbumDialogBinding((ConstraintLayout) rootView, albumRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
