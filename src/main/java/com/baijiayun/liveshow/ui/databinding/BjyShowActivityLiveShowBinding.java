/*
 * Holds typed references to the views of the bjy_show_activity_live_show layout, including a
 * nested binding for the included top header. inflate creates the layout and forwards its root to
 * bind, and bind can also be used on a tree inflated elsewhere. bind looks up eighteen views by id
 * in a fixed order, then finds the header view and binds its children through
 * BjyShowLayoutHeaderBinding.bind. Only after all of that does it call the private constructor, so
 * a returned instance holds no null field. Any missing view ends in a thrown exception rather than
 * a partial object.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;

public final class BjyShowActivityLiveShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomErrorContainer;

  /**
   * Typed as plain View, so only the base View API is available on it; the same holds for
   * pptGuideline.
   */
  @NonNull
  public final View backBackgroundView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final Button btnStartClass;

  /**
   * findChildViewById casts to whatever type the local variable declares. The layout must
   * therefore place this exact class or a subclass at each id, as with ClearScreenLayout,
   * CustomerGiftView, BaseLayer and LotteryCommandBubbleView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ClearScreenLayout clearScreenContainer;

  /**
   * dragContainer is a ConstraintLayout inside the tree and is separate from the private root,
   * even though both have that type.
   */
  @NonNull
  public final ConstraintLayout dragContainer;

  @NonNull
  public final FrameLayout dynamicGiftEffectsContainer;

  @NonNull
  public final TextView exitClearedTv;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final CustomerGiftView giftView;

  @NonNull
  public final BaseLayer liveShowToolboxWindowLayer;

  @NonNull
  public final FrameLayout lotteryAnimContainer;

  @NonNull
  public final LotteryCommandBubbleView lotteryContainer;

  @NonNull
  public final FrameLayout mainVideoContainer;

  @NonNull
  public final FrameLayout pptContainer;

  @NonNull
  public final View pptGuideline;

  @NonNull
  public final FrameLayout productExplainContainer;

  @NonNull
  public final FrameLayout shopContainer;

  /**
   * Not a view but a binding for the included header layout. The header's own children are reached
   * through its fields.
   */
  @NonNull
  public final BjyShowLayoutHeaderBinding topHeaderLayout;

  /**
   * Private, so instances come only from bind, after every view and the header binding have been
   * resolved.
   */
  private BjyShowActivityLiveShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer, @NonNull View backBackgroundView,
      @NonNull AppCompatImageView backIv, @NonNull Button btnStartClass,
      @NonNull ClearScreenLayout clearScreenContainer, @NonNull ConstraintLayout dragContainer,
      @NonNull FrameLayout dynamicGiftEffectsContainer, @NonNull TextView exitClearedTv,
      @NonNull FrameLayout fullContainer, @NonNull CustomerGiftView giftView,
      @NonNull BaseLayer liveShowToolboxWindowLayer, @NonNull FrameLayout lotteryAnimContainer,
      @NonNull LotteryCommandBubbleView lotteryContainer, @NonNull FrameLayout mainVideoContainer,
      @NonNull FrameLayout pptContainer, @NonNull View pptGuideline,
      @NonNull FrameLayout productExplainContainer, @NonNull FrameLayout shopContainer,
      @NonNull BjyShowLayoutHeaderBinding topHeaderLayout) {
    this.rootView = rootView;
    this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
    this.backBackgroundView = backBackgroundView;
    this.backIv = backIv;
    this.btnStartClass = btnStartClass;
    this.clearScreenContainer = clearScreenContainer;
    this.dragContainer = dragContainer;
    this.dynamicGiftEffectsContainer = dynamicGiftEffectsContainer;
    this.exitClearedTv = exitClearedTv;
    this.fullContainer = fullContainer;
    this.giftView = giftView;
    this.liveShowToolboxWindowLayer = liveShowToolboxWindowLayer;
    this.lotteryAnimContainer = lotteryAnimContainer;
    this.lotteryContainer = lotteryContainer;
    this.mainVideoContainer = mainVideoContainer;
    this.pptContainer = pptContainer;
    this.pptGuideline = pptGuideline;
    this.productExplainContainer = productExplainContainer;
    this.shopContainer = shopContainer;
    this.topHeaderLayout = topHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are dropped, and the caller must
   * attach and size the root itself.
   */
  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout parameters that match the parent's type.
    // Attachment stays false here and is done separately below.
    View root = inflater.inflate(R.layout.bjy_show_activity_live_show, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root that has all nineteen ids below among its descendants,
   * top_header_layout included.
   */
  @NonNull
  public static BjyShowActivityLiveShowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The label lets each failed lookup skip the constructor while id keeps the id that failed. If
    // both back_iv and giftView are missing, the break happens at back_iv first, so only back_iv
    // is named in the exception.
    missingId: {
      id = R.id.activity_live_room_pad_room_error_container;
      FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomErrorContainer == null) {
        break missingId;
      }

      id = R.id.back_background_view;
      View backBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backBackgroundView == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btnStartClass;
      Button btnStartClass = ViewBindings.findChildViewById(rootView, id);
      if (btnStartClass == null) {
        break missingId;
      }

      id = R.id.clearScreenContainer;
      ClearScreenLayout clearScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenContainer == null) {
        break missingId;
      }

      id = R.id.dragContainer;
      ConstraintLayout dragContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragContainer == null) {
        break missingId;
      }

      id = R.id.dynamic_gift_effects_container;
      FrameLayout dynamicGiftEffectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGiftEffectsContainer == null) {
        break missingId;
      }

      id = R.id.exitClearedTv;
      TextView exitClearedTv = ViewBindings.findChildViewById(rootView, id);
      if (exitClearedTv == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.giftView;
      CustomerGiftView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.live_show_toolbox_window_layer;
      BaseLayer liveShowToolboxWindowLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowToolboxWindowLayer == null) {
        break missingId;
      }

      id = R.id.lottery_anim_container;
      FrameLayout lotteryAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryAnimContainer == null) {
        break missingId;
      }

      id = R.id.lottery_container;
      LotteryCommandBubbleView lotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContainer == null) {
        break missingId;
      }

      id = R.id.mainVideoContainer;
      FrameLayout mainVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoContainer == null) {
        break missingId;
      }

      id = R.id.pptContainer;
      FrameLayout pptContainer = ViewBindings.findChildViewById(rootView, id);
      if (pptContainer == null) {
        break missingId;
      }

      id = R.id.pptGuideline;
      View pptGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pptGuideline == null) {
        break missingId;
      }

      id = R.id.productExplainContainer;
      FrameLayout productExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (productExplainContainer == null) {
        break missingId;
      }

      id = R.id.shopContainer;
      FrameLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.top_header_layout;
      // The header is first found as a plain View, so its absence takes the same missing-id path
      // as every other view.
      View topHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderView == null) {
        break missingId;
      }
      // The header's bind checks the header's own children and throws its own missing-view
      // exception if one is absent. That exception is not caught here and reaches the caller
      // directly.
      BjyShowLayoutHeaderBinding topHeaderLayout = BjyShowLayoutHeaderBinding.bind(topHeaderView);

      // Reached only when all lookups and the header binding succeeded. The cast requires the root
      // to be a ConstraintLayout.
      return new BjyShowActivityLiveShowBinding((ConstraintLayout) rootView,
          activityLiveRoomPadRoomErrorContainer, backBackgroundView, backIv, btnStartClass,
          clearScreenContainer, dragContainer, dynamicGiftEffectsContainer, exitClearedTv,
          fullContainer, giftView, liveShowToolboxWindowLayer, lotteryAnimContainer,
          lotteryContainer, mainVideoContainer, pptContainer, pptGuideline,
          productExplainContainer, shopContainer, topHeaderLayout);
    }
    // Converts the failed numeric id into its package:type/name resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
