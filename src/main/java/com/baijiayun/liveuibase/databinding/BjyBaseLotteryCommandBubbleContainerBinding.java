/*
 * Gives typed access to a lottery command bubble view: two LinearLayout containers and two
 * TextViews, one pair for the command and one for its countdown, under a LinearLayout root. There
 * is no inflate here, so the caller supplies an already inflated tree to bind. bind looks the four
 * views up in a fixed order and throws on the first missing one.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * View binding for R.layout.bjy_base_lottery_command_bubble_container, bound from its root_container
 * root: the command bubble and the countdown above it.
 */
public final class BjyBaseLotteryCommandBubbleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commandBubbleContainer;

  @NonNull
  public final LinearLayout commandCountdownContainer;

  @NonNull
  public final TextView commandCountdownTv;

  @NonNull
  public final TextView commandTv;

  private BjyBaseLotteryCommandBubbleContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commandBubbleContainer, @NonNull LinearLayout commandCountdownContainer,
      @NonNull TextView commandCountdownTv, @NonNull TextView commandTv) {
    this.rootView = rootView;
    this.commandBubbleContainer = commandBubbleContainer;
    this.commandCountdownContainer = commandCountdownContainer;
    this.commandCountdownTv = commandCountdownTv;
    this.commandTv = commandTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView has no @NonNull: LotteryCommandBubbleView passes it straight from findViewById, which
   * Android marks @Nullable.
   */
  @NonNull
  public static BjyBaseLotteryCommandBubbleContainerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break skips the return below and falls through to the throw after the block, so leaving
    // the block normally means all four views were found.
    missingId: {
      id = R.id.command_bubble_container;
      // These explicit casts throw ClassCastException when the id belongs to a view of another
      // class, e.g. a TextView where a LinearLayout is expected.
      LinearLayout commandBubbleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commandBubbleContainer == null) {
        break missingId;
      }

      id = R.id.command_countdown_container;
      LinearLayout commandCountdownContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commandCountdownContainer == null) {
        break missingId;
      }

      id = R.id.command_countdown_tv;
      TextView commandCountdownTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commandCountdownTv == null) {
        break missingId;
      }

      id = R.id.command_tv;
      TextView commandTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commandTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new BjyBaseLotteryCommandBubbleContainerBinding((LinearLayout) rootView,
          commandBubbleContainer, commandCountdownContainer, commandCountdownTv, commandTv);
    }
    // getResourceName turns the failed id into its package:id/entry name, e.g. one ending in
    // id/command_tv, for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
