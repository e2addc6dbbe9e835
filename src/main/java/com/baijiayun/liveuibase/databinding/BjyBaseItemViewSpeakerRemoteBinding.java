/*
 * Binds the remote speaker tile: a RelativeLayout root holding an avatar frame, award count, name
 * and network texts, a video label image, and a loading group of container, image and tip. Either
 * inflate overload creates the tile and sends it to bind, which resolves the eight children by id
 * in a fixed order. A missing child ends the search and bind throws with that child's resource
 * name, so a returned binding has all eight fields set and none of them is the root.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseItemViewSpeakerRemoteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Each of the eight fields is a distinct child found by id and stored unchanged by the
   * constructor.
   */
  public final FrameLayout itemSpeakSpeakerAvatarContainer;

  public final TextView itemSpeakSpeakerAwardCountTv;

  public final LinearLayout itemSpeakSpeakerLoadingContainer;

  public final ImageView itemSpeakSpeakerLoadingImg;

  public final TextView itemSpeakSpeakerLoadingTip;

  public final TextView itemSpeakSpeakerName;

  public final TextView itemSpeakSpeakerNetwork;

  public final ImageView itemSpeakSpeakerVideoLabel;

  private BjyBaseItemViewSpeakerRemoteBinding(RelativeLayout rootView,
      FrameLayout itemSpeakSpeakerAvatarContainer, TextView itemSpeakSpeakerAwardCountTv,
      LinearLayout itemSpeakSpeakerLoadingContainer, ImageView itemSpeakSpeakerLoadingImg,
      TextView itemSpeakSpeakerLoadingTip, TextView itemSpeakSpeakerName,
      TextView itemSpeakSpeakerNetwork, ImageView itemSpeakSpeakerVideoLabel) {
    this.rootView = rootView;
    this.itemSpeakSpeakerAvatarContainer = itemSpeakSpeakerAvatarContainer;
    this.itemSpeakSpeakerAwardCountTv = itemSpeakSpeakerAwardCountTv;
    this.itemSpeakSpeakerLoadingContainer = itemSpeakSpeakerLoadingContainer;
    this.itemSpeakSpeakerLoadingImg = itemSpeakSpeakerLoadingImg;
    this.itemSpeakSpeakerLoadingTip = itemSpeakSpeakerLoadingTip;
    this.itemSpeakSpeakerName = itemSpeakSpeakerName;
    this.itemSpeakSpeakerNetwork = itemSpeakSpeakerNetwork;
    this.itemSpeakSpeakerVideoLabel = itemSpeakSpeakerVideoLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tile; the caller is responsible for adding it to a hierarchy.
   */
  public static BjyBaseItemViewSpeakerRemoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so true must come with a
   * parent.
   */
  public static BjyBaseItemViewSpeakerRemoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_item_view_speaker_remote, parent, false);
    if (attachToParent) {
      // The tile is appended after any existing children of parent, keeping the layout params the
      // inflater derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemViewSpeakerRemoteBinding bind(View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Order of the checks sets which id is reported: with the network text and video label both
      // absent, the break comes at item_speak_speaker_network.
      id = R.id.item_speak_speaker_avatar_container;
      FrameLayout itemSpeakSpeakerAvatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_award_count_tv;
      TextView itemSpeakSpeakerAwardCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerAwardCountTv == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_container;
      LinearLayout itemSpeakSpeakerLoadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingContainer == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_img;
      ImageView itemSpeakSpeakerLoadingImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingImg == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_tip;
      TextView itemSpeakSpeakerLoadingTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingTip == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_name;
      TextView itemSpeakSpeakerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerName == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_network;
      TextView itemSpeakSpeakerNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerNetwork == null) {
        break missingId;
      }

      // Final check; the eighth view found here completes the set passed to the constructor.
      id = R.id.item_speak_speaker_video_label;
      ImageView itemSpeakSpeakerVideoLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerVideoLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // class throws ClassCastException rather than the missing-view message.
      return new BjyBaseItemViewSpeakerRemoteBinding((RelativeLayout) rootView,
          itemSpeakSpeakerAvatarContainer, itemSpeakSpeakerAwardCountTv,
          itemSpeakSpeakerLoadingContainer, itemSpeakSpeakerLoadingImg, itemSpeakSpeakerLoadingTip,
          itemSpeakSpeakerName, itemSpeakSpeakerNetwork, itemSpeakSpeakerVideoLabel);
    }
    // Reached only by a break; id names the first missing child, and bind throws instead of
    // returning a binding.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
