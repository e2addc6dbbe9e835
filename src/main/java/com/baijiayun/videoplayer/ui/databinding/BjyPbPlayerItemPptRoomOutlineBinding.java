package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ConsumerAdapter;

import com.aliyun.utils.ViewLookup;
import com.baijiayun.videoplayer.ui.R;

import logging.Logger2;

/**
 * Binding for the bjy_pb_player_item_ppt_room_outline layout. The inflated root must be a
 * LinearLayout.
 */
public final class BjyPbPlayerItemPptRoomOutlineBinding implements ConsumerAdapter {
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
    // The view is inflated with attach false and added by hand below, so the parent still supplies
    // layout params. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null if the name view is absent and Logger2.fail returns. A root of another type
   * throws ClassCastException.
   */
  public static BjyPbPlayerItemPptRoomOutlineBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bjplayer_tv_ppt_name;
      TextView bjplayerTvPptName = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (bjplayerTvPptName == null) {
        break missingId;
      }

      return new BjyPbPlayerItemPptRoomOutlineBinding((LinearLayout) rootView, bjplayerTvPptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
