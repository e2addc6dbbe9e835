/*
 * Holds typed references to a red-packet top row: a LinearLayout root and three text views found
 * beneath it. Either inflate overload builds the row from its layout and passes it to bind, which
 * looks up each child by id in a fixed order. bind either returns a binding holding all of them or
 * throws on the first one absent.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseItemJingxRedPacketTopBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind does not look it up by id.
   */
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

  /**
   * With no parent the inflater has nothing to derive layout params from, so the row's own width
   * and height attributes are not applied until something adds it with params.
   */
  public static BjyBaseItemJingxRedPacketTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemJingxRedPacketTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_item_jingx_red_packet_top, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemJingxRedPacketTopBinding bind(View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      LinearLayout llItemJingxiRedPacketTop = (LinearLayout) rootView;
      // Lookups run icon, coin, name; if the coin and name views are both absent, the break
      // happens at the coin and its id is the one reported.
      id = R.id.tv_jingxi_rp_icon;
      TextView tvJingxiRpIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJingxiRpIcon == null) {
        break missingId;
      }

      id = R.id.tv_jingxi_rp_top_coin;
      TextView tvJingxiRpTopCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJingxiRpTopCoin == null) {
        break missingId;
      }

      id = R.id.tv_jingxi_rp_top_name;
      TextView tvJingxiRpTopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJingxiRpTopName == null) {
        break missingId;
      }

      return new BjyBaseItemJingxRedPacketTopBinding((LinearLayout) rootView,
          llItemJingxiRedPacketTop, tvJingxiRpIcon, tvJingxiRpTopCoin, tvJingxiRpTopName);
    }
    // Reached only through a break, with id holding the missing view's id; bind throws.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
