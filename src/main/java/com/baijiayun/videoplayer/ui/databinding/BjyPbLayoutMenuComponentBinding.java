/*
 * Binds the bjy_pb_layout_menu_component layout, a FrameLayout root with a RecyclerView child, to
 * typed fields. inflate creates the tree and calls bind. bind needs only the RecyclerView lookup,
 * because the other FrameLayout field is the root itself.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutMenuComponentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root twice to the constructor.
   */
  public final FrameLayout bjplayerRvFl;

  public final RecyclerView rvBjplayer;

  private BjyPbLayoutMenuComponentBinding(FrameLayout rootView,
      FrameLayout bjplayerRvFl, RecyclerView rvBjplayer) {
    this.rootView = rootView;
    this.bjplayerRvFl = bjplayerRvFl;
    this.rvBjplayer = rvBjplayer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BjyPbLayoutMenuComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutMenuComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_menu_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyPbLayoutMenuComponentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root gets no lookup or null check, so id is still unassigned here. The only break
      // follows the assignment below, which keeps id definitely assigned at the throw.
      FrameLayout bjplayerRvFl = (FrameLayout) rootView;

      id = R.id.rv_bjplayer;
      RecyclerView rvBjplayer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBjplayer == null) {
        break missingId;
      }

      return new BjyPbLayoutMenuComponentBinding(bjplayerRvFl, bjplayerRvFl, rvBjplayer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
