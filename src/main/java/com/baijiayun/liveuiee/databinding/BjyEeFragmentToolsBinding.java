/*
 * Holds typed references to every view of the toolbar layout plus its root. inflate builds the
 * tree and passes it to bind. bind looks each view up by id in a fixed order and, only when all
 * are found, hands them to the private constructor, which just stores them. The first id that is
 * not found ends the lookup with a NullPointerException naming that id's resource, so no field is
 * null once a binding exists.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.widgets.CircleTextView;
import com.baijiayun.liveuiee.R;
import com.baijiayun.liveuiee.widget.BonusPointsLayout;

/**
 * View references for bjy_ee_fragment_tools, the enterprise toolbar.
 */
public final class BjyEeFragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView tvAudio;

  @NonNull
  public final CheckedTextView tvVideo;

  @NonNull
  public final RelativeLayout rlSpeakWrapper;

  @NonNull
  public final CheckedTextView tvSpeakApply;

  @NonNull
  public final CircleTextView tvCountDown;

  @NonNull
  public final TextView btStartClass;

  @NonNull
  public final ImageView downSeatIv;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ImageView ivHandsUpImg;

  @NonNull
  public final TextView tvHandsUpCount;

  @NonNull
  public final ImageView menuQaIv;

  @NonNull
  public final View qaTip;

  @NonNull
  public final ImageView menuToolboxIv;

  @NonNull
  public final View toolboxTip;

  @NonNull
  public final ImageView screenShotIv;

  @NonNull
  public final ImageView fullScreenIv;

  @NonNull
  public final ImageView menuExpandIv;

  @NonNull
  public final RecyclerView floatingRecycler;

  @NonNull
  public final TextView floatingTv;

  /**
   * The points badge; its showDialog makes it visible and hides it again two seconds later.
   */
  @NonNull
  public final BonusPointsLayout rlBonusPoints;

  /**
   * Private so that every instance comes through bind's checks; it only stores the views it is
   * given and looks nothing up.
   */
  private BjyEeFragmentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedTextView tvAudio, @NonNull CheckedTextView tvVideo, @NonNull RelativeLayout rlSpeakWrapper, @NonNull CheckedTextView tvSpeakApply, @NonNull CircleTextView tvCountDown, @NonNull TextView btStartClass, @NonNull ImageView downSeatIv, @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer, @NonNull ImageView ivHandsUpImg, @NonNull TextView tvHandsUpCount, @NonNull ImageView menuQaIv, @NonNull View qaTip, @NonNull ImageView menuToolboxIv, @NonNull View toolboxTip, @NonNull ImageView screenShotIv, @NonNull ImageView fullScreenIv, @NonNull ImageView menuExpandIv, @NonNull RecyclerView floatingRecycler, @NonNull TextView floatingTv, @NonNull BonusPointsLayout rlBonusPoints) {
    this.rootView = rootView;
    this.tvAudio = tvAudio;
    this.tvVideo = tvVideo;
    this.rlSpeakWrapper = rlSpeakWrapper;
    this.tvSpeakApply = tvSpeakApply;
    this.tvCountDown = tvCountDown;
    this.btStartClass = btStartClass;
    this.downSeatIv = downSeatIv;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.ivHandsUpImg = ivHandsUpImg;
    this.tvHandsUpCount = tvHandsUpCount;
    this.menuQaIv = menuQaIv;
    this.qaTip = qaTip;
    this.menuToolboxIv = menuToolboxIv;
    this.toolboxTip = toolboxTip;
    this.screenShotIv = screenShotIv;
    this.fullScreenIv = fullScreenIv;
    this.menuExpandIv = menuExpandIv;
    this.floatingRecycler = floatingRecycler;
    this.floatingTv = floatingTv;
    this.rlBonusPoints = rlBonusPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeFragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own ConstraintLayout rather than
    // parent, which bind's cast needs; attaching is done by hand afterwards. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_ee_fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeFragmentToolsBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id that failed, which
    // the exception message reads.
    int id;
    // A labeled block. A missing view jumps past the return with break missingId, so the code
    // after the block is reached only through a break.
    missingId: {
      // Each step sets id before its lookup, so the id left after a break is the one just searched
      // for. For example, if tv_video is absent, id holds R.id.tv_video, and tv_audio has already
      // been found.
      id = R.id.tv_audio;
      CheckedTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_video;
      CheckedTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.rl_speak_wrapper;
      RelativeLayout rlSpeakWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeakWrapper == null) {
        break missingId;
      }

      id = R.id.tv_speak_apply;
      CheckedTextView tvSpeakApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakApply == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      CircleTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.bt_start_class;
      TextView btStartClass = ViewBindings.findChildViewById(rootView, id);
      if (btStartClass == null) {
        break missingId;
      }

      id = R.id.down_seat_iv;
      ImageView downSeatIv = ViewBindings.findChildViewById(rootView, id);
      if (downSeatIv == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.iv_hands_up_img;
      ImageView ivHandsUpImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHandsUpImg == null) {
        break missingId;
      }

      id = R.id.tv_hands_up_count;
      TextView tvHandsUpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandsUpCount == null) {
        break missingId;
      }

      id = R.id.menu_qa_iv;
      ImageView menuQaIv = ViewBindings.findChildViewById(rootView, id);
      if (menuQaIv == null) {
        break missingId;
      }

      id = R.id.qa_tip;
      View qaTip = ViewBindings.findChildViewById(rootView, id);
      if (qaTip == null) {
        break missingId;
      }

      id = R.id.menu_toolbox_iv;
      ImageView menuToolboxIv = ViewBindings.findChildViewById(rootView, id);
      if (menuToolboxIv == null) {
        break missingId;
      }

      id = R.id.toolbox_tip;
      View toolboxTip = ViewBindings.findChildViewById(rootView, id);
      if (toolboxTip == null) {
        break missingId;
      }

      id = R.id.screen_shot_iv;
      ImageView screenShotIv = ViewBindings.findChildViewById(rootView, id);
      if (screenShotIv == null) {
        break missingId;
      }

      id = R.id.full_screen_iv;
      ImageView fullScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIv == null) {
        break missingId;
      }

      id = R.id.menu_expand_iv;
      ImageView menuExpandIv = ViewBindings.findChildViewById(rootView, id);
      if (menuExpandIv == null) {
        break missingId;
      }

      id = R.id.floating_recycler;
      RecyclerView floatingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floatingRecycler == null) {
        break missingId;
      }

      id = R.id.floating_tv;
      TextView floatingTv = ViewBindings.findChildViewById(rootView, id);
      if (floatingTv == null) {
        break missingId;
      }

      id = R.id.rl_bonus_points;
      // The custom class must match what the layout declares; the layout inflates it through its
      // (Context, AttributeSet) constructor.
      BonusPointsLayout rlBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (rlBonusPoints == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new BjyEeFragmentToolsBinding((ConstraintLayout) rootView, tvAudio, tvVideo, rlSpeakWrapper, tvSpeakApply, tvCountDown, btStartClass, downSeatIv, leftContainer, rightContainer, ivHandsUpImg, tvHandsUpCount, menuQaIv, qaTip, menuToolboxIv, toolboxTip, screenShotIv, fullScreenIv, menuExpandIv, floatingRecycler, floatingTv, rlBonusPoints);
    }
    // Reached only by a break. The message carries the full resource name of the missing id, such
    // as package:id/floating_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
