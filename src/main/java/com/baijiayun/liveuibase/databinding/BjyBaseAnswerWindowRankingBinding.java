/*
 * Binds the views of the bjy_base_answer_window_ranking layout to typed final fields, so callers
 * reach them without repeated lookups. Control runs from either inflate overload into bind. bind
 * looks up each of the eleven required children by id in a fixed order and, once all are found,
 * calls the private constructor, which only stores them. A missing child ends bind with a
 * NullPointerException that names its id. Instances hold no other state and are not changed after
 * construction.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.toolbox.answerer.ranking.SelectAllView;
import com.google.android.material.tabs.TabLayout;

public final class BjyBaseAnswerWindowRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGroupSelector;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivRankingNoData;

  @NonNull
  public final LinearLayout llGroupSelector;

  @NonNull
  public final RecyclerView recyclerViewGroup;

  @NonNull
  public final TabLayout topsTabLayout;

  @NonNull
  public final TextView tvColumnGroupAll;

  @NonNull
  public final TextView tvColumnGroupName;

  @NonNull
  public final TextView tvGroupSelector;

  @NonNull
  public final TextView tvRankingNoData;

  /**
   * Typed as this package's SelectAllView, so the layout must use that class at view_all_select or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SelectAllView viewAllSelect;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field is set once
   * to a found view and never reassigned.
   */
  private BjyBaseAnswerWindowRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGroupSelector, @NonNull ImageView ivPraise,
      @NonNull ImageView ivRankingNoData, @NonNull LinearLayout llGroupSelector,
      @NonNull RecyclerView recyclerViewGroup, @NonNull TabLayout topsTabLayout,
      @NonNull TextView tvColumnGroupAll, @NonNull TextView tvColumnGroupName,
      @NonNull TextView tvGroupSelector, @NonNull TextView tvRankingNoData,
      @NonNull SelectAllView viewAllSelect) {
    this.rootView = rootView;
    this.ivGroupSelector = ivGroupSelector;
    this.ivPraise = ivPraise;
    this.ivRankingNoData = ivRankingNoData;
    this.llGroupSelector = llGroupSelector;
    this.recyclerViewGroup = recyclerViewGroup;
    this.topsTabLayout = topsTabLayout;
    this.tvColumnGroupAll = tvColumnGroupAll;
    this.tvColumnGroupName = tvColumnGroupName;
    this.tvGroupSelector = tvGroupSelector;
    this.tvRankingNoData = tvRankingNoData;
    this.viewAllSelect = viewAllSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static BjyBaseAnswerWindowRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when a parent is given lets the parent supply layout params while
    // attachment happens separately below. This way the view handed to bind is always the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; the root is
    // appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup breaks out of the block, id still holds the
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and only a run where
    // every lookup succeeds reaches the return. Lookups stop at the first missing id: if
    // iv_group_selector is found but iv_praise is not, the error names iv_praise and the remaining
    // nine ids are never searched.
    missingId: {
      id = R.id.iv_group_selector;
      // The cast throws ClassCastException if the id exists but its view is not an
      // AppCompatImageView. Only an absent view, not a view of the wrong type, reaches the throw
      // below.
      AppCompatImageView ivGroupSelector = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSelector == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_ranking_no_data;
      ImageView ivRankingNoData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRankingNoData == null) {
        break missingId;
      }

      id = R.id.ll_group_selector;
      LinearLayout llGroupSelector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGroupSelector == null) {
        break missingId;
      }

      id = R.id.recycler_view_group;
      RecyclerView recyclerViewGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.tops_tab_layout;
      TabLayout topsTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (topsTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_column_group_all;
      TextView tvColumnGroupAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColumnGroupAll == null) {
        break missingId;
      }

      id = R.id.tv_column_group_name;
      TextView tvColumnGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColumnGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_selector;
      TextView tvGroupSelector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSelector == null) {
        break missingId;
      }

      id = R.id.tv_ranking_no_data;
      TextView tvRankingNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRankingNoData == null) {
        break missingId;
      }

      id = R.id.view_all_select;
      SelectAllView viewAllSelect = (SelectAllView) ViewBindings.findChildViewById(rootView, id);
      if (viewAllSelect == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root other than ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new BjyBaseAnswerWindowRankingBinding((ConstraintLayout) rootView, ivGroupSelector,
          ivPraise, ivRankingNoData, llGroupSelector, recyclerViewGroup, topsTabLayout,
          tvColumnGroupAll, tvColumnGroupName, tvGroupSelector, tvRankingNoData, viewAllSelect);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of returning null, so callers of inflate or bind
    // never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
