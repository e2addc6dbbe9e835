/*
 * Holds the views of the item_pad_qa layout: a RelativeLayout root with an ask container, four
 * text views and a content container. inflate always inflates detached and adds the root to the
 * parent afterwards, only when asked. That way bind gets the layout's own root. bind looks up each
 * child by id and either returns a binding holding all six or throws NullPointerException naming
 * the first missing id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class ItemPadQaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ConstraintLayout qaAskContainer;

  public final TextView qaAskFromMe;

  public final TextView qaAskFromName;

  public final TextView qaAskPublished;

  public final TextView qaAskTime;

  public final LinearLayout qaContentContainer;

  private ItemPadQaBinding(RelativeLayout rootView,
      ConstraintLayout qaAskContainer, TextView qaAskFromMe,
      TextView qaAskFromName, TextView qaAskPublished,
      TextView qaAskTime, LinearLayout qaContentContainer) {
    this.rootView = rootView;
    this.qaAskContainer = qaAskContainer;
    this.qaAskFromMe = qaAskFromMe;
    this.qaAskFromName = qaAskFromName;
    this.qaAskPublished = qaAskPublished;
    this.qaAskTime = qaAskTime;
    this.qaContentContainer = qaContentContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned unattached and without layout params from a
   * parent.
   */
  public static ItemPadQaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPadQaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which bind
    // and its RelativeLayout cast need. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_pad_qa, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in declaration order. The first null result stops the checks, leaving id set
   * to that view's id for the exception's message.
   */
  public static ItemPadQaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.qa_ask_container;
      ConstraintLayout qaAskContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (qaAskContainer == null) {
        break missingId;
      }

      id = R.id.qa_ask_from_me;
      TextView qaAskFromMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qaAskFromMe == null) {
        break missingId;
      }

      id = R.id.qa_ask_from_name;
      TextView qaAskFromName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qaAskFromName == null) {
        break missingId;
      }

      id = R.id.qa_ask_published;
      TextView qaAskPublished = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qaAskPublished == null) {
        break missingId;
      }

      id = R.id.qa_ask_time;
      TextView qaAskTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qaAskTime == null) {
        break missingId;
      }

      id = R.id.qa_content_container;
      LinearLayout qaContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qaContentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemPadQaBinding((RelativeLayout) rootView, qaAskContainer, qaAskFromMe,
          qaAskFromName, qaAskPublished, qaAskTime, qaContentContainer);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
