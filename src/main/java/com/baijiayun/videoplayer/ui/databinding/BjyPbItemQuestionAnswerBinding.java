/*
 * Binds the question-and-answer item layout, a LinearLayout root holding four text views and a
 * nested LinearLayout, to typed fields. inflate creates the view tree and hands its root to bind.
 * bind resolves the five children by id in the order the fields are declared, stops at the first
 * missing one and reports its resource name in a NullPointerException. Every field is final and
 * set only by the private constructor, so a returned binding always holds all five views as
 * non-null references.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentQuestionAnswerContent;

  @NonNull
  public final TextView fragmentQuestionAnswerName;

  @NonNull
  public final LinearLayout fragmentQuestionAnswerReply;

  @NonNull
  public final TextView fragmentQuestionAnswerSymbol;

  @NonNull
  public final TextView fragmentQuestionAnswerTime;

  private BjyPbItemQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentQuestionAnswerContent, @NonNull TextView fragmentQuestionAnswerName,
      @NonNull LinearLayout fragmentQuestionAnswerReply,
      @NonNull TextView fragmentQuestionAnswerSymbol,
      @NonNull TextView fragmentQuestionAnswerTime) {
    this.rootView = rootView;
    this.fragmentQuestionAnswerContent = fragmentQuestionAnswerContent;
    this.fragmentQuestionAnswerName = fragmentQuestionAnswerName;
    this.fragmentQuestionAnswerReply = fragmentQuestionAnswerReply;
    this.fragmentQuestionAnswerSymbol = fragmentQuestionAnswerSymbol;
    this.fragmentQuestionAnswerTime = fragmentQuestionAnswerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so that bind always receives the inflated root itself;
    // if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bjy_pb_item_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemQuestionAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_question_answer_content;
      // findChildViewById searches beneath rootView, so the root's own id never satisfies a
      // lookup; the cast throws ClassCastException if the view with this id has another type.
      TextView fragmentQuestionAnswerContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerContent == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_name;
      TextView fragmentQuestionAnswerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerName == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_reply;
      // Unlike the other four children, this one is cast to LinearLayout, so a type change in the
      // layout needs this cast and the field changed together.
      LinearLayout fragmentQuestionAnswerReply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerReply == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_symbol;
      TextView fragmentQuestionAnswerSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerSymbol == null) {
        break missingId;
      }

      id = R.id.fragment_question_answer_time;
      TextView fragmentQuestionAnswerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionAnswerTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root itself must be a
      // LinearLayout.
      return new BjyPbItemQuestionAnswerBinding((LinearLayout) rootView, fragmentQuestionAnswerContent, fragmentQuestionAnswerName, fragmentQuestionAnswerReply, fragmentQuestionAnswerSymbol, fragmentQuestionAnswerTime);
    }
    // Example: if content and name are found but reply is absent, id still holds the reply id
    // here, so the message names that entry and the symbol and time ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
