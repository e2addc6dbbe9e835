/*
 * Wraps the bjy_item_online_group_parent layout, a RelativeLayout root holding five views: a
 * CircleTextView, an AppCompatImageView, a plain ImageView and two TextViews. Callers create it
 * with inflate, or wrap an already inflated tree with bind. bind performs five lookups in a fixed
 * order and builds the binding only if all five return a view. The fields are final and public,
 * set once by the private constructor.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.CircleTextView;

public final class BjyItemOnlineGroupParentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CircleTextView ctvItemOnlineParent;

  public final AppCompatImageView itemOnlineParentEnterSubRoomIv;

  public final ImageView ivItemOnlineParentState;

  public final TextView tvItemOnlineParentNumber;

  public final TextView tvItemOnlineParentTitle;

  private BjyItemOnlineGroupParentBinding(RelativeLayout rootView,
      CircleTextView ctvItemOnlineParent,
      AppCompatImageView itemOnlineParentEnterSubRoomIv,
      ImageView ivItemOnlineParentState,
      TextView tvItemOnlineParentNumber,
      TextView tvItemOnlineParentTitle) {
    this.rootView = rootView;
    this.ctvItemOnlineParent = ctvItemOnlineParent;
    this.itemOnlineParentEnterSubRoomIv = itemOnlineParentEnterSubRoomIv;
    this.ivItemOnlineParentState = ivItemOnlineParentState;
    this.tvItemOnlineParentNumber = tvItemOnlineParentNumber;
    this.tvItemOnlineParentTitle = tvItemOnlineParentTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, leaving the caller to add the root to a
   * container.
   */
  public static BjyItemOnlineGroupParentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemOnlineGroupParentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout root here; attaching is done by hand below only when
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_item_online_group_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any child is absent. The lookup
   * order only decides which missing id gets reported when several are absent.
   */
  public static BjyItemOnlineGroupParentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ctv_item_online_parent;
      // Lookups stop at the first null. For example, if only tv_item_online_parent_title were
      // missing, four lookups succeed and the fifth breaks out with id set to that title's id.
      CircleTextView ctvItemOnlineParent = (CircleTextView) ViewBindings.findChildViewById(rootView, id);
      if (ctvItemOnlineParent == null) {
        break missingId;
      }

      id = R.id.item_online_parent_enter_sub_room_iv;
      // This child is typed as AppCompatImageView while the next is a plain ImageView. Each cast
      // must match the class the layout creates, or ClassCastException is thrown even though the
      // view exists.
      AppCompatImageView itemOnlineParentEnterSubRoomIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineParentEnterSubRoomIv == null) {
        break missingId;
      }

      id = R.id.iv_item_online_parent_state;
      ImageView ivItemOnlineParentState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemOnlineParentState == null) {
        break missingId;
      }

      id = R.id.tv_item_online_parent_number;
      TextView tvItemOnlineParentNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemOnlineParentNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_online_parent_title;
      TextView tvItemOnlineParentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemOnlineParentTitle == null) {
        break missingId;
      }

      // All five children are non-null by this point, and the root is cast to RelativeLayout only
      // now.
      return new BjyItemOnlineGroupParentBinding((RelativeLayout) rootView, ctvItemOnlineParent,
          itemOnlineParentEnterSubRoomIv, ivItemOnlineParentState, tvItemOnlineParentNumber,
          tvItemOnlineParentTitle);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
