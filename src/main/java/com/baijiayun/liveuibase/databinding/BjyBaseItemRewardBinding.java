/*
 * Binds one reward record row in a ConstraintLayout with four text views for content, status, time
 * and way. inflate builds the row and hands it to bind, which fetches the texts by id in
 * declaration order and throws on the first that is absent. A caller thus receives either a fully
 * filled binding or none.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseItemRewardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root to this field as well, so container and getRoot
   * return the same view.
   */
  public final ConstraintLayout container;

  public final TextView rewardContentTv;

  public final TextView rewardStatusTv;

  public final TextView rewardTimeTv;

  public final TextView rewardWayTv;

  private BjyBaseItemRewardBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView rewardContentTv, TextView rewardStatusTv, TextView rewardTimeTv,
      TextView rewardWayTv) {
    this.rootView = rootView;
    this.container = container;
    this.rewardContentTv = rewardContentTv;
    this.rewardStatusTv = rewardStatusTv;
    this.rewardTimeTv = rewardTimeTv;
    this.rewardWayTv = rewardWayTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyBaseItemRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the row is then added using the layout params
   * the inflater set from that parent.
   */
  public static BjyBaseItemRewardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemRewardBinding bind(View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If only the way text is absent, the three lookups before it succeed, id ends as
      // reward_way_tv, and that name goes into the message.
      id = R.id.reward_content_tv;
      TextView rewardContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardContentTv == null) {
        break missingId;
      }

      id = R.id.reward_status_tv;
      TextView rewardStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardStatusTv == null) {
        break missingId;
      }

      id = R.id.reward_time_tv;
      TextView rewardTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardTimeTv == null) {
        break missingId;
      }

      id = R.id.reward_way_tv;
      TextView rewardWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardWayTv == null) {
        break missingId;
      }

      return new BjyBaseItemRewardBinding((ConstraintLayout) rootView, container, rewardContentTv,
          rewardStatusTv, rewardTimeTv, rewardWayTv);
    }
    // Only a break reaches this, so id names the first missing text view, and bind throws.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
