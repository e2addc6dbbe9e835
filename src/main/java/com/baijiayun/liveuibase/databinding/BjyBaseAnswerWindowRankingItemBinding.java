/*
 * Binds the seven required children of the bjy_base_answer_window_ranking_item layout to final
 * fields. Either inflate overload inflates the layout and hands its root to bind. bind finds each
 * child by id in declaration order and builds the instance only when all are present, reporting
 * the first missing id in a NullPointerException. The object holds only these references and is
 * not changed after construction.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseAnswerWindowRankingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswerTrueOrFalse;

  @NonNull
  public final ImageView ivPraiseIcon;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPraiseScore;

  @NonNull
  public final TextView tvRankingName;

  @NonNull
  public final TextView tvRankingNumber;

  /**
   * Declared as plain View, so any view class at view_select is accepted; this is the one lookup
   * in bind with no cast.
   */
  @NonNull
  public final View viewSelect;

  private BjyBaseAnswerWindowRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswerTrueOrFalse, @NonNull ImageView ivPraiseIcon,
      @NonNull TextView tvGroupName, @NonNull TextView tvPraiseScore,
      @NonNull TextView tvRankingName, @NonNull TextView tvRankingNumber, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivAnswerTrueOrFalse = ivAnswerTrueOrFalse;
    this.ivPraiseIcon = ivPraiseIcon;
    this.tvGroupName = tvGroupName;
    this.tvPraiseScore = tvPraiseScore;
    this.tvRankingName = tvRankingName;
    this.tvRankingNumber = tvRankingNumber;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and without parent layout
   * params.
   */
  @NonNull
  public static BjyBaseAnswerWindowRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is done by the check below, so
    // bind always receives the item's own root view.
    View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking_item, parent, false);
    // Setting the flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, and id is updated
    // before every lookup. For example, a layout missing only tv_praise_score breaks out on the
    // fourth lookup with id equal to R.id.tv_praise_score.
    missingId: {
      id = R.id.iv_answer_true_or_false;
      ImageView ivAnswerTrueOrFalse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerTrueOrFalse == null) {
        break missingId;
      }

      id = R.id.iv_praise_icon;
      ImageView ivPraiseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPraiseIcon == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_praise_score;
      TextView tvPraiseScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseScore == null) {
        break missingId;
      }

      id = R.id.tv_ranking_name;
      TextView tvRankingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRankingName == null) {
        break missingId;
      }

      id = R.id.tv_ranking_number;
      TextView tvRankingNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRankingNumber == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The unchecked cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new BjyBaseAnswerWindowRankingItemBinding((ConstraintLayout) rootView,
          ivAnswerTrueOrFalse, ivPraiseIcon, tvGroupName, tvPraiseScore, tvRankingName,
          tvRankingNumber, viewSelect);
    }
    // The id's resource name, not its number, goes into the message, so the failing layout entry
    // can be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
