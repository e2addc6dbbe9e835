/*
 * Binds the local speaker tile: a RelativeLayout root with an avatar frame, award count and name
 * texts, and a loading group made of a container, image and tip. inflate builds the tile and
 * passes it to bind, which resolves the six children in a fixed order and throws on the first one
 * absent, so a returned binding never holds a null view. None of the fields is the root; getRoot
 * is the only way to reach it.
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

public final class BjyBaseItemViewSpeakerLocalBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout itemLocalSpeakerAvatarContainer;

  public final TextView itemLocalSpeakerAwardCountTv;

  public final TextView itemLocalSpeakerName;

  /**
   * Loading container, image and tip are three separate lookups from the root; bind does not take
   * the image or tip from inside the container.
   */
  public final LinearLayout itemSpeakSpeakerLoadingContainer;

  public final ImageView itemSpeakSpeakerLoadingImg;

  public final TextView itemSpeakSpeakerLoadingTip;

  private BjyBaseItemViewSpeakerLocalBinding(RelativeLayout rootView,
      FrameLayout itemLocalSpeakerAvatarContainer, TextView itemLocalSpeakerAwardCountTv,
      TextView itemLocalSpeakerName, LinearLayout itemSpeakSpeakerLoadingContainer,
      ImageView itemSpeakSpeakerLoadingImg, TextView itemSpeakSpeakerLoadingTip) {
    this.rootView = rootView;
    this.itemLocalSpeakerAvatarContainer = itemLocalSpeakerAvatarContainer;
    this.itemLocalSpeakerAwardCountTv = itemLocalSpeakerAwardCountTv;
    this.itemLocalSpeakerName = itemLocalSpeakerName;
    this.itemSpeakSpeakerLoadingContainer = itemSpeakSpeakerLoadingContainer;
    this.itemSpeakSpeakerLoadingImg = itemSpeakSpeakerLoadingImg;
    this.itemSpeakSpeakerLoadingTip = itemSpeakSpeakerLoadingTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the tile comes back detached and must be added by the caller.
   */
  public static BjyBaseItemViewSpeakerLocalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyBaseItemViewSpeakerLocalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the inflater's result is always the tile root that
    // bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.bjy_base_item_view_speaker_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseItemViewSpeakerLocalBinding bind(View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Avatar frame is checked first, so a tile lacking every child reports
      // item_local_speaker_avatar_container, not a later id.
      id = R.id.item_local_speaker_avatar_container;
      FrameLayout itemLocalSpeakerAvatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_award_count_tv;
      TextView itemLocalSpeakerAwardCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAwardCountTv == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_name;
      TextView itemLocalSpeakerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerName == null) {
        break missingId;
      }

      // If the avatar, texts and loading container exist but the loading image does not, id is
      // item_speak_speaker_loading_img when the break runs.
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

      // The root is cast only here, after all six lookups; a root of another class fails with
      // ClassCastException instead of the missing-view exception.
      return new BjyBaseItemViewSpeakerLocalBinding((RelativeLayout) rootView,
          itemLocalSpeakerAvatarContainer, itemLocalSpeakerAwardCountTv, itemLocalSpeakerName,
          itemSpeakSpeakerLoadingContainer, itemSpeakSpeakerLoadingImg, itemSpeakSpeakerLoadingTip);
    }
    // id holds the id of the first view not found; no binding is built and bind throws.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
