/*
 * Holds typed references to the views of the cover player controller layout, so callers reach them
 * without repeated lookups. Callers get an instance from an inflate overload, which inflates
 * R.layout.bjy_base_layout_cover_player_controller and passes the root to bind. They can also call
 * bind directly on a tree inflated elsewhere. bind resolves each required id in a fixed order. It
 * either returns a fully filled, unchanging binding or throws with the name of the first id it
 * could not find. Unlike the other views, the bottom container is the root itself.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * Every public field is final and is set once in the private constructor, so a binding never
 * changes after bind returns. getRoot and coverPlayerControllerBottomContainer refer to the same
 * ConstraintLayout.
 */
public final class BjyBaseLayoutCoverPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final AppCompatImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final AppCompatImageView coverPlayerControllerImageViewPlayZoom;

  @NonNull
  public final ImageView coverPlayerControllerPauseIv;

  @NonNull
  public final SeekBar coverPlayerControllerSeekBar;

  @NonNull
  public final TextView coverPlayerControllerSeekTotalTv;

  @NonNull
  public final TextView coverPlayerControllerSeekValueTv;

  @NonNull
  public final TextView coverPlayerControllerTextViewCurrTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewTotalTime;

  private BjyBaseLayoutCoverPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverPlayerControllerBottomContainer,
      @NonNull AppCompatImageView coverPlayerControllerImageViewPlayState,
      @NonNull AppCompatImageView coverPlayerControllerImageViewPlayZoom,
      @NonNull ImageView coverPlayerControllerPauseIv, @NonNull SeekBar coverPlayerControllerSeekBar,
      @NonNull TextView coverPlayerControllerSeekTotalTv, @NonNull TextView coverPlayerControllerSeekValueTv,
      @NonNull TextView coverPlayerControllerTextViewCurrTime,
      @NonNull TextView coverPlayerControllerTextViewTotalTime) {
    this.rootView = rootView;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerImageViewPlayZoom = coverPlayerControllerImageViewPlayZoom;
    this.coverPlayerControllerPauseIv = coverPlayerControllerPauseIv;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerSeekTotalTv = coverPlayerControllerSeekTotalTv;
    this.coverPlayerControllerSeekValueTv = coverPlayerControllerSeekValueTv;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutCoverPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutCoverPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams are made for the root. attachToRoot is false
    // here, so attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.bjy_base_layout_cover_player_controller, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutCoverPlayerControllerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and control leaves
    // the labeled block, id names the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check.
      ConstraintLayout coverPlayerControllerBottomContainer = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, so when several ids are absent, only the first one in this
      // order is reported.
      id = R.id.cover_player_controller_image_view_play_state;
      // findChildViewById returns null when the id is absent under the root. The null check turns
      // that into a jump out of the labeled block. A view of the wrong type throws
      // ClassCastException at this assignment instead.
      AppCompatImageView coverPlayerControllerImageViewPlayState = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_play_zoom;
      AppCompatImageView coverPlayerControllerImageViewPlayZoom = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayZoom == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_pause_iv;
      ImageView coverPlayerControllerPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerPauseIv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_bar;
      SeekBar coverPlayerControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_total_tv;
      TextView coverPlayerControllerSeekTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekTotalTv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_value_tv;
      TextView coverPlayerControllerSeekValueTv = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekValueTv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_curr_time;
      TextView coverPlayerControllerTextViewCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewCurrTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_total_time;
      TextView coverPlayerControllerTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is cast again and passed both as
      // the root and as the bottom container.
      return new BjyBaseLayoutCoverPlayerControllerBinding((ConstraintLayout) rootView, coverPlayerControllerBottomContainer, coverPlayerControllerImageViewPlayState, coverPlayerControllerImageViewPlayZoom, coverPlayerControllerPauseIv, coverPlayerControllerSeekBar, coverPlayerControllerSeekTotalTv, coverPlayerControllerSeekValueTv, coverPlayerControllerTextViewCurrTime, coverPlayerControllerTextViewTotalTime);
    }
    // Reached only when a lookup returned null. The resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message shows the id's name rather
    // than its raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
