package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ConsumerAdapter;

import com.aliyun.utils.i_2;
import com.baijiayun.liveuibase.R;

import logging.Logger2;

/**
 * Binding for the red packet top item; llItemJingxiRedPacketTop is the root view itself, not a
 * child found by id.
 */
public final class BjyBaseItemJingxRedPacketTopBinding implements ConsumerAdapter {
  private final LinearLayout rootView;

  public final LinearLayout llItemJingxiRedPacketTop;

  public final TextView tvJingxiRpIcon;

  public final TextView tvJingxiRpTopCoin;

  public final TextView tvJingxiRpTopName;

  private BjyBaseItemJingxRedPacketTopBinding(LinearLayout rootView,
      LinearLayout llItemJingxiRedPacketTop, TextView tvJingxiRpIcon, TextView tvJingxiRpTopCoin,
      TextView tvJingxiRpTopName) {
    this.rootView = rootView;
    this.llItemJingxiRedPacketTop = llItemJingxiRedPacketTop;
    this.tvJingxiRpIcon = tvJingxiRpIcon;
    this.tvJingxiRpTopCoin = tvJingxiRpTopCoin;
    this.tvJingxiRpTopName = tvJingxiRpTopName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyBaseItemJingxRedPacketTopBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemJingxRedPacketTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps bind() working on the inflated root rather than on
    // the parent; addView fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_item_jingx_red_packet_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemJingxRedPacketTopBinding bind(View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The root is cast, not found by id, so the layout root must stay a LinearLayout or this
      // throws ClassCastException.
      LinearLayout llItemJingxiRedPacketTop = (LinearLayout) rootView;
      id = R.Id.tv_jingxi_rp_icon;
      // Checks run in this order and stop at the first null, so only the earliest missing view is
      // named.
      TextView tvJingxiRpIcon = (TextView) i_2.o(id, rootView);
      if (tvJingxiRpIcon == null) {
        break missingId;
      }

      id = R.Id.tv_jingxi_rp_top_coin;
      TextView tvJingxiRpTopCoin = (TextView) i_2.o(id, rootView);
      if (tvJingxiRpTopCoin == null) {
        break missingId;
      }

      id = R.Id.tv_jingxi_rp_top_name;
      TextView tvJingxiRpTopName = (TextView) i_2.o(id, rootView);
      if (tvJingxiRpTopName == null) {
        break missingId;
      }

      return new BjyBaseItemJingxRedPacketTopBinding((LinearLayout) rootView,
          llItemJingxiRedPacketTop, tvJingxiRpIcon, tvJingxiRpTopCoin, tvJingxiRpTopName);
    }
    // Reached only through a break, with id holding the missing view's id; the caller gets null.
    Logger2.reportMissing("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
