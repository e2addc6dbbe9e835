/*
 * Binds a published-post row held in a ConstraintLayout: a flexbox, an avatar image, and publisher
 * name, time and content texts. inflate turns the layout into views and calls bind, which resolves
 * each of the five children by id one after another. Only when every lookup succeeds is the
 * binding built; an absent view stops the search with an exception naming it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.google.android.flexbox.FlexboxLayout;

public final class BjyBaseItemLinearGraphicContentBinding implements ViewBinding {
  /**
   * Every public field here is a child found by id; none of them is the root itself.
   */
  private final ConstraintLayout rootView;

  public final FlexboxLayout flexboxLayout;

  public final TextView itemPublishContent;

  public final TextView itemPublishTime;

  public final ImageFilterView itemPublisherAvatar;

  public final TextView itemPublisherName;

  private BjyBaseItemLinearGraphicContentBinding(ConstraintLayout rootView,
      FlexboxLayout flexboxLayout, TextView itemPublishContent, TextView itemPublishTime,
      ImageFilterView itemPublisherAvatar, TextView itemPublisherName) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.itemPublishContent = itemPublishContent;
    this.itemPublishTime = itemPublishTime;
    this.itemPublisherAvatar = itemPublisherAvatar;
    this.itemPublisherName = itemPublisherName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BjyBaseItemLinearGraphicContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemLinearGraphicContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build layout params for the root; passing false keeps the
    // inflater from adding it, so the returned view is the row itself.
    View root = inflater.inflate(R.layout.bjy_base_item_linear_graphic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemLinearGraphicContentBinding bind(View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookup order is flexbox, content, time, avatar, name; with the time and avatar views both
      // absent, id is item_publish_time when the block is left.
      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.item_publish_content;
      TextView itemPublishContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPublishContent == null) {
        break missingId;
      }

      id = R.id.item_publish_time;
      TextView itemPublishTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPublishTime == null) {
        break missingId;
      }

      id = R.id.item_publisher_avatar;
      // The avatar is cast to ImageFilterView, so a view of another class under that id throws
      // ClassCastException rather than taking the break path.
      ImageFilterView itemPublisherAvatar = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (itemPublisherAvatar == null) {
        break missingId;
      }

      id = R.id.item_publisher_name;
      TextView itemPublisherName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPublisherName == null) {
        break missingId;
      }

      return new BjyBaseItemLinearGraphicContentBinding((ConstraintLayout) rootView, flexboxLayout,
          itemPublishContent, itemPublishTime, itemPublisherAvatar, itemPublisherName);
    }
    // id holds whichever lookup broke out; the binding is not built and bind throws.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
