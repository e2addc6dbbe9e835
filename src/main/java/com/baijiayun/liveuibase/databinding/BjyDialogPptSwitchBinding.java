/*
 * Provides typed fields for the bjy_dialog_ppt_switch layout, whose root is a RelativeLayout. The
 * inflate overloads pass the inflated root to bind. bind finds nine children by id and casts them,
 * reuses the root itself for rlPptSwitch, and then calls the private constructor. Because
 * rlPptSwitch is the root, the rootView field, getRoot and rlPptSwitch all refer to one object.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyDialogPptSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogSwitchPpt;

  @NonNull
  public final RecyclerView dialogSwitchPptRv;

  @NonNull
  public final ImageView ivBoardAdd;

  @NonNull
  public final ImageView ivPptSwitch;

  @NonNull
  public final LinearLayout llAddPage;

  @NonNull
  public final LinearLayout llPpt;

  @NonNull
  public final LinearLayout llPptOk;

  /**
   * The same object as rootView, not a separate child; changing its visibility or layout affects
   * the whole inflated layout.
   */
  @NonNull
  public final RelativeLayout rlPptSwitch;

  @NonNull
  public final LinearLayout stuTipsLl;

  @NonNull
  public final TextView tvPptOk;

  private BjyDialogPptSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogSwitchPpt, @NonNull RecyclerView dialogSwitchPptRv,
      @NonNull ImageView ivBoardAdd, @NonNull ImageView ivPptSwitch,
      @NonNull LinearLayout llAddPage, @NonNull LinearLayout llPpt, @NonNull LinearLayout llPptOk,
      @NonNull RelativeLayout rlPptSwitch, @NonNull LinearLayout stuTipsLl,
      @NonNull TextView tvPptOk) {
    // Only bind calls this constructor, passing rootView twice: once as the root and once as
    // rlPptSwitch.
    this.rootView = rootView;
    this.dialogSwitchPpt = dialogSwitchPpt;
    this.dialogSwitchPptRv = dialogSwitchPptRv;
    this.ivBoardAdd = ivBoardAdd;
    this.ivPptSwitch = ivPptSwitch;
    this.llAddPage = llAddPage;
    this.llPpt = llPpt;
    this.llPptOk = llPptOk;
    this.rlPptSwitch = rlPptSwitch;
    this.stuTipsLl = stuTipsLl;
    this.tvPptOk = tvPptOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BjyDialogPptSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // result is left unattached.
    return inflate(inflater, null, false);
  }

  public static BjyDialogPptSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout params come from parent while addView below does the
    // attaching; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.bjy_dialog_ppt_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, whose id the NullPointerException names. rlPptSwitch takes
   * no lookup, so its id is never the one reported.
   */
  public static BjyDialogPptSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting: when several views are absent, the earliest in
      // this sequence is the one named.
      id = R.id.dialog_switch_ppt;
      RecyclerView dialogSwitchPpt = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchPpt == null) {
        break missingId;
      }

      id = R.id.dialog_switch_ppt_rv;
      RecyclerView dialogSwitchPptRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchPptRv == null) {
        break missingId;
      }

      id = R.id.iv_board_add;
      ImageView ivBoardAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBoardAdd == null) {
        break missingId;
      }

      id = R.id.iv_ppt_switch;
      ImageView ivPptSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPptSwitch == null) {
        break missingId;
      }

      id = R.id.ll_add_page;
      LinearLayout llAddPage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddPage == null) {
        break missingId;
      }

      id = R.id.ll_ppt;
      LinearLayout llPpt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPpt == null) {
        break missingId;
      }

      id = R.id.ll_ppt_ok;
      LinearLayout llPptOk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPptOk == null) {
        break missingId;
      }

      // The root view itself is the rl_ppt_switch layout.
      RelativeLayout rlPptSwitch = (RelativeLayout) rootView;

      // If the root is not a RelativeLayout, the cast just above throws ClassCastException before
      // this lookup, and before any NullPointerException for the two views still to check.
      id = R.id.stu_tips_ll;
      LinearLayout stuTipsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stuTipsLl == null) {
        break missingId;
      }

      id = R.id.tv_ppt_ok;
      TextView tvPptOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPptOk == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout a second time here; both casts yield the same
      // reference.
      return new BjyDialogPptSwitchBinding((RelativeLayout) rootView, dialogSwitchPpt,
          dialogSwitchPptRv, ivBoardAdd, ivPptSwitch, llAddPage, llPpt, llPptOk, rlPptSwitch,
          stuTipsLl, tvPptOk);
    }
    // Only a break reaches here; e.g. an absent tv_ppt_ok after all earlier lookups succeeded
    // leaves id as tv_ppt_ok for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
