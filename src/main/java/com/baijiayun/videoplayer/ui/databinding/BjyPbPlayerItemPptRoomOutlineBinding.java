/*
 * Gives typed access to the views of a one-row outline item layout, whose root is a LinearLayout
 * holding one name TextView. Either inflate overload builds the layout and hands the root to bind,
 * which looks the text view up by id and returns a binding with final fields or throws.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbPlayerItemPptRoomOutlineBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bjplayerTvPptName;

  private BjyPbPlayerItemPptRoomOutlineBinding(LinearLayout rootView,
      TextView bjplayerTvPptName) {
    this.rootView = rootView;
    this.bjplayerTvPptName = bjplayerTvPptName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyPbPlayerItemPptRoomOutlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbPlayerItemPptRoomOutlineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens by hand below, and attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if the name view is absent. A root of another type
   * throws ClassCastException.
   */
  public static BjyPbPlayerItemPptRoomOutlineBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bjplayer_tv_ppt_name;
      TextView bjplayerTvPptName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptName == null) {
        break missingId;
      }

      return new BjyPbPlayerItemPptRoomOutlineBinding((LinearLayout) rootView, bjplayerTvPptName);
    }
    // id still holds the lookup that failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
