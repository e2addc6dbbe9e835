/*
 * Binds the outline text row layout to typed fields: a page icon, a placeholder LinearLayout, a
 * text container and two TextViews for name and time, under a RelativeLayout root. inflate always
 * builds the view detached, adds it to the parent when asked, then calls bind. bind resolves each
 * child by id in a fixed order and either returns the filled binding or throws naming the first id
 * it could not find. All fields are final and set once in the private constructor.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbPlayerItemRoomOutlineTextBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bjplayerIvPptRoomOutlinePage;

  public final LinearLayout bjplayerPptPlaceHolder;

  /**
   * Holds the same object as rootView; bind assigns the root itself here instead of looking up a
   * child, so this view is never reported missing.
   */
  public final RelativeLayout bjplayerPptRoomOutLineItemContainer;

  public final RelativeLayout bjplayerPptRoomOutLineTextContainer;

  public final TextView bjplayerTvPptRoomOutlineName;

  public final TextView bjplayerTvPptRoomOutlineTime;

  private BjyPbPlayerItemRoomOutlineTextBinding(RelativeLayout rootView,
      ImageView bjplayerIvPptRoomOutlinePage,
      LinearLayout bjplayerPptPlaceHolder,
      RelativeLayout bjplayerPptRoomOutLineItemContainer,
      RelativeLayout bjplayerPptRoomOutLineTextContainer,
      TextView bjplayerTvPptRoomOutlineName, TextView bjplayerTvPptRoomOutlineTime) {
    this.rootView = rootView;
    this.bjplayerIvPptRoomOutlinePage = bjplayerIvPptRoomOutlinePage;
    this.bjplayerPptPlaceHolder = bjplayerPptPlaceHolder;
    this.bjplayerPptRoomOutLineItemContainer = bjplayerPptRoomOutLineItemContainer;
    this.bjplayerPptRoomOutLineTextContainer = bjplayerPptRoomOutLineTextContainer;
    this.bjplayerTvPptRoomOutlineName = bjplayerTvPptRoomOutlineName;
    this.bjplayerTvPptRoomOutlineTime = bjplayerTvPptRoomOutlineTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BjyPbPlayerItemRoomOutlineTextBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params against, so
    // the layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  public static BjyPbPlayerItemRoomOutlineTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the layout params, and the view is added
    // afterwards, where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the child views in field order and stops at the first one that is absent. Only that
   * id is reported, in the NullPointerException thrown.
   */
  public static BjyPbPlayerItemRoomOutlineTextBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bjplayer_iv_ppt_room_outline_page;
      ImageView bjplayerIvPptRoomOutlinePage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bjplayerIvPptRoomOutlinePage == null) {
        break missingId;
      }

      id = R.id.bjplayer_ppt_place_holder;
      LinearLayout bjplayerPptPlaceHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bjplayerPptPlaceHolder == null) {
        break missingId;
      }

      // No id check here: the root is cast directly, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, after the page and placeholder lookups but before the
      // rest. For example, with a LinearLayout root and a missing time view, the
      // ClassCastException comes first and the missing time view is never reported.
      RelativeLayout bjplayerPptRoomOutLineItemContainer = (RelativeLayout) rootView;

      id = R.id.bjplayer_ppt_room_out_line_text_container;
      RelativeLayout bjplayerPptRoomOutLineTextContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bjplayerPptRoomOutLineTextContainer == null) {
        break missingId;
      }

      id = R.id.bjplayer_tv_ppt_room_outline_name;
      TextView bjplayerTvPptRoomOutlineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptRoomOutlineName == null) {
        break missingId;
      }

      id = R.id.bjplayer_tv_ppt_room_outline_time;
      TextView bjplayerTvPptRoomOutlineTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptRoomOutlineTime == null) {
        break missingId;
      }

      return new BjyPbPlayerItemRoomOutlineTextBinding((RelativeLayout) rootView,
          bjplayerIvPptRoomOutlinePage, bjplayerPptPlaceHolder,
          bjplayerPptRoomOutLineItemContainer, bjplayerPptRoomOutLineTextContainer,
          bjplayerTvPptRoomOutlineName, bjplayerTvPptRoomOutlineTime);
    }
    // If the page, placeholder and container are found but the name view is absent, id was last
    // set to the name id, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
