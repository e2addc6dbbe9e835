/*
 * Binds the bjy_base_answer_window_ranking_group_menu layout, whose root is itself the single
 * TextView, so no child lookup is needed. Both inflate overloads end in bind, which only checks
 * the root and casts it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseAnswerWindowRankingGroupMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView answerMenuTv;

  private BjyBaseAnswerWindowRankingGroupMenuBinding(@NonNull TextView rootView,
      @NonNull TextView answerMenuTv) {
    this.rootView = rootView;
    this.answerMenuTv = answerMenuTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingGroupMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingGroupMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_answer_window_ranking_group_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseAnswerWindowRankingGroupMenuBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message rootView, instead of failing
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so answerMenuTv and getRoot() return the same TextView
    // object. A root of any other type throws ClassCastException.
    TextView textView = (TextView) rootView;
    return new BjyBaseAnswerWindowRankingGroupMenuBinding((TextView) rootView, textView);
  }
}
