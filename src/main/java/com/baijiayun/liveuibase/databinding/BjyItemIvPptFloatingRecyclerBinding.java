/*
 * Wraps the bjy_item_iv_ppt_floating_recycler layout: a LinearLayout root with a TextView and a
 * CheckImageView. inflate creates the views and passes the root to bind. bind fetches the two
 * children by id in a fixed order and builds the binding only when both are present.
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
import com.baijiayun.liveuibase.widgets.common.CheckImageView;

public final class BjyItemIvPptFloatingRecyclerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView floatChatUserTv;

  public final CheckImageView floatImgMsgIv;

  private BjyItemIvPptFloatingRecyclerBinding(LinearLayout rootView,
      TextView floatChatUserTv, CheckImageView floatImgMsgIv) {
    this.rootView = rootView;
    this.floatChatUserTv = floatChatUserTv;
    this.floatImgMsgIv = floatImgMsgIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyItemIvPptFloatingRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyItemIvPptFloatingRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the returned view is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if either child is absent. A root that is not a LinearLayout fails
   * the cast with ClassCastException.
   */
  public static BjyItemIvPptFloatingRecyclerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.float_chat_user_tv;
      TextView floatChatUserTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (floatChatUserTv == null) {
        break missingId;
      }

      id = R.id.float_img_msg_iv;
      // The layout must create a CheckImageView under this id; any other view class with this id
      // fails the cast with ClassCastException.
      CheckImageView floatImgMsgIv = (CheckImageView) ViewBindings.findChildViewById(rootView, id);
      if (floatImgMsgIv == null) {
        break missingId;
      }

      return new BjyItemIvPptFloatingRecyclerBinding((LinearLayout) rootView, floatChatUserTv,
          floatImgMsgIv);
    }
    // With two lookups, the message names float_chat_user_tv if the first failed, and
    // float_img_msg_iv otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
