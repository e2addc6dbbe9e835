/*
 * Binds the red-packet fragment's views under a FrameLayout root: the closed-packet container with
 * its open image and countdown text, and the detail container with the score texts and button.
 * bind finds the seven children in a fixed order and throws for the first one that is absent, so a
 * built binding always has every field set.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/** View binding for bjy_pb_fragment_redpacket: the closed packet with its countdown, and the points won. */
public final class BjyPbFragmentRedpacketBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot.
   */
  private final FrameLayout rootView;

  public final TextView assistantTv;

  public final LinearLayout containerRedpacket;

  public final LinearLayout containerRedpacketDetail;

  public final TextView countdownTv;

  public final ImageView openIv;

  public final TextView scoreBtn;

  public final TextView scoreTv;

  private BjyPbFragmentRedpacketBinding(FrameLayout rootView, TextView assistantTv,
      LinearLayout containerRedpacket, LinearLayout containerRedpacketDetail, TextView countdownTv,
      ImageView openIv, TextView scoreBtn, TextView scoreTv) {
    this.rootView = rootView;
    this.assistantTv = assistantTv;
    this.containerRedpacket = containerRedpacket;
    this.containerRedpacketDetail = containerRedpacketDetail;
    this.countdownTv = countdownTv;
    this.openIv = openIv;
    this.scoreBtn = scoreBtn;
    this.scoreTv = scoreTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the same order as the fields. id is updated before each one, so a break carries
   * the id of the first child not found.
   */
  public static BjyPbFragmentRedpacketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.assistant_tv;
      TextView assistantTv = ViewBindings.findChildViewById(rootView, id);
      if (assistantTv == null) {
        break missingId;
      }
      id = R.id.container_redpacket;
      LinearLayout containerRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (containerRedpacket == null) {
        break missingId;
      }
      id = R.id.container_redpacket_detail;
      LinearLayout containerRedpacketDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerRedpacketDetail == null) {
        break missingId;
      }
      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }
      id = R.id.open_iv;
      ImageView openIv = ViewBindings.findChildViewById(rootView, id);
      if (openIv == null) {
        break missingId;
      }
      id = R.id.score_btn;
      TextView scoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreBtn == null) {
        break missingId;
      }
      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }
      return new BjyPbFragmentRedpacketBinding((FrameLayout) rootView, assistantTv, containerRedpacket,
          containerRedpacketDetail, countdownTv, openIv, scoreBtn, scoreTv);
    }
    // Reached only after a break; the message names the absent view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
