/*
 * Holds typed references to the views of R.layout.bjy_base_fragment_timer, with one public final
 * field for each of fifteen child ids. Both inflate overloads load that layout and end in bind, so
 * bind is the only place the fields are filled and the only place a missing view is detected. bind
 * looks up the ids in a fixed order and then casts the root to RelativeLayout. Either a null
 * lookup or a failed cast stops construction, so a binding that is returned has every field
 * non-null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * binding keeps the views it was built with even if the view hierarchy later changes.
 */
public final class BjyBaseFragmentTimerBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns this same object, typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView dialogBaseTitle;

  public final RelativeLayout dialogBaseTitleContainer;

  public final CheckedTextView dialogEnd;

  public final ConstraintLayout dialogTimerBottom;

  public final EditText dialogTimerEtMinFirst;

  public final EditText dialogTimerEtMinSecond;

  public final EditText dialogTimerEtSecondFirst;

  public final EditText dialogTimerEtSecondSecond;

  public final AppCompatImageView dialogTimerExit;

  public final ConstraintLayout dialogTimerSetting;

  public final CheckedTextView dialogTimerTvCountDown;

  public final CheckedTextView dialogTimerTvCountUp;

  public final TextView dialogTimerTvRisk;

  public final ConstraintLayout llTab;

  public final CheckedTextView tvPublish;

  /**
   * Stores references only. All null checks and the root cast happen in bind before this runs.
   */
  private BjyBaseFragmentTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBaseTitle, @NonNull RelativeLayout dialogBaseTitleContainer,
      @NonNull CheckedTextView dialogEnd, @NonNull ConstraintLayout dialogTimerBottom,
      @NonNull EditText dialogTimerEtMinFirst, @NonNull EditText dialogTimerEtMinSecond,
      @NonNull EditText dialogTimerEtSecondFirst, @NonNull EditText dialogTimerEtSecondSecond,
      @NonNull AppCompatImageView dialogTimerExit, @NonNull ConstraintLayout dialogTimerSetting,
      @NonNull CheckedTextView dialogTimerTvCountDown,
      @NonNull CheckedTextView dialogTimerTvCountUp, @NonNull TextView dialogTimerTvRisk,
      @NonNull ConstraintLayout llTab, @NonNull CheckedTextView tvPublish) {
    this.rootView = rootView;
    this.dialogBaseTitle = dialogBaseTitle;
    this.dialogBaseTitleContainer = dialogBaseTitleContainer;
    this.dialogEnd = dialogEnd;
    this.dialogTimerBottom = dialogTimerBottom;
    this.dialogTimerEtMinFirst = dialogTimerEtMinFirst;
    this.dialogTimerEtMinSecond = dialogTimerEtMinSecond;
    this.dialogTimerEtSecondFirst = dialogTimerEtSecondFirst;
    this.dialogTimerEtSecondSecond = dialogTimerEtSecondSecond;
    this.dialogTimerExit = dialogTimerExit;
    this.dialogTimerSetting = dialogTimerSetting;
    this.dialogTimerTvCountDown = dialogTimerTvCountDown;
    this.dialogTimerTvCountUp = dialogTimerTvCountUp;
    this.dialogTimerTvRisk = dialogTimerTvRisk;
    this.llTab = llTab;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout params generated
    // from a parent. The caller adds it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the inflater can build layout params that suit it, and attaching is done below as a
    // separate step.
    View root = inflater.inflate(R.layout.bjy_base_fragment_timer, parent, false);
    // attachToParent true needs a non-null parent, because addView on a null parent throws
    // NullPointerException. The view is added before bind runs, so a failure in bind still leaves
    // it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent. Reordering
      // changes the name in the message but not the outcome.
      id = R.id.dialog_base_title;
      // findChildViewById searches beneath rootView, and its generic result is cast on assignment.
      // A view that has this id but a different type throws ClassCastException here rather than
      // breaking out.
      TextView dialogBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitle == null) {
        break missingId;
      }

      id = R.id.dialog_base_title_container;
      RelativeLayout dialogBaseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitleContainer == null) {
        break missingId;
      }

      id = R.id.dialog_end;
      CheckedTextView dialogEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogEnd == null) {
        break missingId;
      }

      id = R.id.dialog_timer_bottom;
      ConstraintLayout dialogTimerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerBottom == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_min_first;
      EditText dialogTimerEtMinFirst = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtMinFirst == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_min_second;
      EditText dialogTimerEtMinSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtMinSecond == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_second_first;
      EditText dialogTimerEtSecondFirst = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtSecondFirst == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_second_second;
      EditText dialogTimerEtSecondSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtSecondSecond == null) {
        break missingId;
      }

      id = R.id.dialog_timer_exit;
      AppCompatImageView dialogTimerExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerExit == null) {
        break missingId;
      }

      id = R.id.dialog_timer_setting;
      ConstraintLayout dialogTimerSetting = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerSetting == null) {
        break missingId;
      }

      id = R.id.dialog_timer_tv_count_down;
      CheckedTextView dialogTimerTvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerTvCountDown == null) {
        break missingId;
      }

      id = R.id.dialog_timer_tv_count_up;
      CheckedTextView dialogTimerTvCountUp = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerTvCountUp == null) {
        break missingId;
      }

      id = R.id.dialog_timer_tv_risk;
      TextView dialogTimerTvRisk = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerTvRisk == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      ConstraintLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      CheckedTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other type throws ClassCastException here
      // instead of being reported as a missing view.
      return new BjyBaseFragmentTimerBinding((RelativeLayout) rootView, dialogBaseTitle,
          dialogBaseTitleContainer, dialogEnd, dialogTimerBottom, dialogTimerEtMinFirst,
          dialogTimerEtMinSecond, dialogTimerEtSecondFirst, dialogTimerEtSecondSecond,
          dialogTimerExit, dialogTimerSetting, dialogTimerTvCountDown, dialogTimerTvCountUp,
          dialogTimerTvRisk, llTab, tvPublish);
    }
    // Reached only through a break, so id is always assigned and holds the lookup that returned
    // null. The resource name, in package:id/name form, makes the message readable where the raw
    // integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only dialog_end is absent, the first two lookups succeed and id stays
    // R.id.dialog_end. The message then ends with the resource package followed by :id/dialog_end.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
