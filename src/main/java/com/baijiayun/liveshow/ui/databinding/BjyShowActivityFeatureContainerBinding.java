/*
 * Holds typed references to the views of the bjy_show_activity_feature_container layout, so
 * callers reach them without searching by id. Callers get an instance from inflate, which creates
 * the layout and hands its root to bind, or from bind directly on a view tree inflated elsewhere.
 * bind resolves all fourteen child views before it calls the private constructor, so a returned
 * instance never holds a null reference. If any lookup fails, bind throws instead of returning a
 * partial object.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.liveshow.like.TCHeartLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class BjyShowActivityFeatureContainerBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView callManageIc;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final AppCompatImageView giftMenuIv;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final TextView likeCountTv;

  /**
   * likeMenuIv and shopMenuIv are SVGAImageView instances rather than plain image views, so code
   * that drives them can use that player's animation methods.
   */
  @NonNull
  public final SVGAImageView likeMenuIv;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final AppCompatImageView openChatIv;

  @NonNull
  public final RelativeLayout openChatRl;

  @NonNull
  public final SVGAImageView shopMenuIv;

  @NonNull
  public final AppCompatImageView speakApplyIv;

  @NonNull
  public final TextView speakApplyNumberTv;

  @NonNull
  public final TextView speakMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BjyShowActivityFeatureContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView callManageIc, @NonNull FrameLayout chatContainer,
      @NonNull LinearLayout giftContainer, @NonNull AppCompatImageView giftMenuIv,
      @NonNull TCHeartLayout heartLayout, @NonNull TextView likeCountTv,
      @NonNull SVGAImageView likeMenuIv, @NonNull AppCompatImageView menuIv,
      @NonNull AppCompatImageView openChatIv, @NonNull RelativeLayout openChatRl,
      @NonNull SVGAImageView shopMenuIv, @NonNull AppCompatImageView speakApplyIv,
      @NonNull TextView speakApplyNumberTv, @NonNull TextView speakMessage) {
    this.rootView = rootView;
    this.callManageIc = callManageIc;
    this.chatContainer = chatContainer;
    this.giftContainer = giftContainer;
    this.giftMenuIv = giftMenuIv;
    this.heartLayout = heartLayout;
    this.likeCountTv = likeCountTv;
    this.likeMenuIv = likeMenuIv;
    this.menuIv = menuIv;
    this.openChatIv = openChatIv;
    this.openChatRl = openChatRl;
    this.shopMenuIv = shopMenuIv;
    this.speakApplyIv = speakApplyIv;
    this.speakApplyNumberTv = speakApplyNumberTv;
    this.speakMessage = speakMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the root's XML layout parameters, and the
   * caller must attach the root itself.
   */
  @NonNull
  public static BjyShowActivityFeatureContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowActivityFeatureContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that match the parent's type.
    // Attachment is always false here; the next step attaches the root only when asked.
    View root = inflater.inflate(R.layout.bjy_show_activity_feature_container, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout and has all fourteen ids below among its
   * descendants.
   */
  @NonNull
  public static BjyShowActivityFeatureContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The label lets each failed lookup jump past the constructor call while id still holds the id
    // that failed. For example, if chatContainer is absent, the call_manage_ic lookup succeeds,
    // the break happens with id equal to R.id.chatContainer, and the exception names that
    // resource; later ids are never searched.
    missingId: {
      id = R.id.call_manage_ic;
      AppCompatImageView callManageIc = ViewBindings.findChildViewById(rootView, id);
      if (callManageIc == null) {
        break missingId;
      }

      id = R.id.chatContainer;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.giftContainer;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.gift_menu_iv;
      AppCompatImageView giftMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (giftMenuIv == null) {
        break missingId;
      }

      id = R.id.heartLayout;
      TCHeartLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.like_count_tv;
      TextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTv == null) {
        break missingId;
      }

      id = R.id.like_menu_iv;
      SVGAImageView likeMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (likeMenuIv == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      AppCompatImageView menuIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.open_chat_iv;
      AppCompatImageView openChatIv = ViewBindings.findChildViewById(rootView, id);
      if (openChatIv == null) {
        break missingId;
      }

      id = R.id.open_chat_rl;
      RelativeLayout openChatRl = ViewBindings.findChildViewById(rootView, id);
      if (openChatRl == null) {
        break missingId;
      }

      id = R.id.shop_menu_iv;
      SVGAImageView shopMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (shopMenuIv == null) {
        break missingId;
      }

      id = R.id.speak_apply_iv;
      AppCompatImageView speakApplyIv = ViewBindings.findChildViewById(rootView, id);
      if (speakApplyIv == null) {
        break missingId;
      }

      id = R.id.speak_apply_number_tv;
      TextView speakApplyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (speakApplyNumberTv == null) {
        break missingId;
      }

      id = R.id.speakMessage;
      TextView speakMessage = ViewBindings.findChildViewById(rootView, id);
      if (speakMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the root is a ConstraintLayout;
      // any other root type throws ClassCastException here.
      return new BjyShowActivityFeatureContainerBinding((ConstraintLayout) rootView, callManageIc,
          chatContainer, giftContainer, giftMenuIv, heartLayout, likeCountTv, likeMenuIv, menuIv,
          openChatIv, openChatRl, shopMenuIv, speakApplyIv, speakApplyNumberTv, speakMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
