/*
 * Gives typed access to the views of the video item layout. These are a root ConstraintLayout, two
 * ViewStub placeholders, and the award, resolution, speaker, loading and status-placeholder views.
 * The inflate overloads inflate R.layout.bjy_base_layout_item_video and hand the root to bind.
 * bind resolves all fourteen ids in order. It either builds an unchanging binding or throws
 * NullPointerException naming the first id it could not find. Callers keep the returned object and
 * read its final fields directly.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * All fourteen view fields are final and non-null, so a binding exists only for a tree that holds
 * every id.
 */
public final class BjyBaseLayoutItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub object as found at bind time. Once a ViewStub is inflated it removes itself
   * from its parent, so this reference then points at a detached stub. The inflated content must
   * be taken from the result of inflate.
   */
  @NonNull
  public final ViewStub coverViewStub;

  @NonNull
  public final LinearLayout itemAwardContainer;

  @NonNull
  public final TextView itemAwardCount;

  @NonNull
  public final AppCompatImageView itemAwardIcon;

  @NonNull
  public final TextView itemCdnResolution;

  @NonNull
  public final FrameLayout itemLocalSpeakerAvatarContainer;

  @NonNull
  public final TextView itemLocalSpeakerName;

  @NonNull
  public final LinearLayout itemSpeakSpeakerLoadingContainer;

  @NonNull
  public final ImageView itemSpeakSpeakerLoadingImg;

  @NonNull
  public final TextView itemSpeakSpeakerLoadingTip;

  @NonNull
  public final ImageView itemStatusPlaceholderIv;

  @NonNull
  public final LinearLayout itemStatusPlaceholderLl;

  @NonNull
  public final TextView itemStatusPlaceholderTv;

  /**
   * Same stub rule as coverViewStub: after inflation this field no longer refers to a view inside
   * the tree.
   */
  @NonNull
  public final ViewStub screenShareStub;

  private BjyBaseLayoutItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub coverViewStub, @NonNull LinearLayout itemAwardContainer,
      @NonNull TextView itemAwardCount, @NonNull AppCompatImageView itemAwardIcon,
      @NonNull TextView itemCdnResolution,
      @NonNull FrameLayout itemLocalSpeakerAvatarContainer, @NonNull TextView itemLocalSpeakerName,
      @NonNull LinearLayout itemSpeakSpeakerLoadingContainer,
      @NonNull ImageView itemSpeakSpeakerLoadingImg, @NonNull TextView itemSpeakSpeakerLoadingTip,
      @NonNull ImageView itemStatusPlaceholderIv, @NonNull LinearLayout itemStatusPlaceholderLl,
      @NonNull TextView itemStatusPlaceholderTv, @NonNull ViewStub screenShareStub) {
    this.rootView = rootView;
    this.coverViewStub = coverViewStub;
    this.itemAwardContainer = itemAwardContainer;
    this.itemAwardCount = itemAwardCount;
    this.itemAwardIcon = itemAwardIcon;
    this.itemCdnResolution = itemCdnResolution;
    this.itemLocalSpeakerAvatarContainer = itemLocalSpeakerAvatarContainer;
    this.itemLocalSpeakerName = itemLocalSpeakerName;
    this.itemSpeakSpeakerLoadingContainer = itemSpeakSpeakerLoadingContainer;
    this.itemSpeakSpeakerLoadingImg = itemSpeakSpeakerLoadingImg;
    this.itemSpeakSpeakerLoadingTip = itemSpeakSpeakerLoadingTip;
    this.itemStatusPlaceholderIv = itemStatusPlaceholderIv;
    this.itemStatusPlaceholderLl = itemStatusPlaceholderLl;
    this.itemStatusPlaceholderTv = itemStatusPlaceholderTv;
    this.screenShareStub = screenShareStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only supplies LayoutParams. Attaching
    // happens at most once, through the addView below.
    View root = inflater.inflate(R.layout.bjy_base_layout_item_video, parent, false);
    // True requires a non-null parent; with parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when an id is missing, the NullPointerException comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutItemVideoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the failure path can report which view was
    // missing.
    int id;
    missingId: {
      // Binding a tree whose cover stub has already been inflated fails here, since an inflated
      // ViewStub is no longer in the hierarchy.
      id = R.id.cover_view_stub;
      ViewStub coverViewStub = ViewBindings.findChildViewById(rootView, id);
      if (coverViewStub == null) {
        break missingId;
      }

      id = R.id.item_award_container;
      LinearLayout itemAwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardContainer == null) {
        break missingId;
      }

      id = R.id.item_award_count;
      TextView itemAwardCount = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardCount == null) {
        break missingId;
      }

      id = R.id.item_award_icon;
      // The lookup is generic, so a view with this id that is not an AppCompatImageView throws
      // ClassCastException at this assignment rather than returning null.
      AppCompatImageView itemAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardIcon == null) {
        break missingId;
      }

      id = R.id.item_cdn_resolution;
      TextView itemCdnResolution = ViewBindings.findChildViewById(rootView, id);
      if (itemCdnResolution == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_avatar_container;
      FrameLayout itemLocalSpeakerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_name;
      TextView itemLocalSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerName == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_container;
      LinearLayout itemSpeakSpeakerLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingContainer == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_img;
      ImageView itemSpeakSpeakerLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingImg == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_tip;
      TextView itemSpeakSpeakerLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingTip == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_iv;
      ImageView itemStatusPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_ll;
      LinearLayout itemStatusPlaceholderLl = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderLl == null) {
        break missingId;
      }

      id = R.id.item_status_placeholder_tv;
      TextView itemStatusPlaceholderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusPlaceholderTv == null) {
        break missingId;
      }

      // This is the last lookup. A missing screen_share_stub is reported only when all thirteen
      // earlier ids were found.
      id = R.id.screen_share_stub;
      ViewStub screenShareStub = ViewBindings.findChildViewById(rootView, id);
      if (screenShareStub == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // but has all ids present throws ClassCastException here instead of NullPointerException.
      return new BjyBaseLayoutItemVideoBinding((ConstraintLayout) rootView, coverViewStub,
          itemAwardContainer, itemAwardCount, itemAwardIcon, itemCdnResolution,
          itemLocalSpeakerAvatarContainer, itemLocalSpeakerName, itemSpeakSpeakerLoadingContainer,
          itemSpeakSpeakerLoadingImg, itemSpeakSpeakerLoadingTip, itemStatusPlaceholderIv,
          itemStatusPlaceholderLl, itemStatusPlaceholderTv, screenShareStub);
    }
    // Only a null lookup reaches this point. The missing id's resource name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree without item_award_count reports that id's full resource name here, even
    // if later ids are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
