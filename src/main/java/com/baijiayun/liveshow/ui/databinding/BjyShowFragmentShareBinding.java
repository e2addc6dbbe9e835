/*
 * Binds the bjy_show_fragment_share layout to typed fields for its recycler view, page indicator,
 * prompt text and two divider views. inflate builds the tree and passes the root to bind, which
 * resolves five required children in order and throws on the first missing one. Only bind calls
 * the private constructor, so no field of a binding is ever null.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.PageIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder of view references from a single inflated tree.
 */
public final class BjyShowFragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageIndicator recyclerViewIndicator;

  @NonNull
  public final TextView tvChooseShare;

  @NonNull
  public final View viewDiv1;

  @NonNull
  public final View viewDiv2;

  private BjyShowFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PageIndicator recyclerViewIndicator,
      @NonNull TextView tvChooseShare, @NonNull View viewDiv1, @NonNull View viewDiv2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.tvChooseShare = tvChooseShare;
    this.viewDiv1 = viewDiv1;
    this.viewDiv2 = viewDiv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches it and provides layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.bjy_show_fragment_share, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentShareBinding bind(@NonNull View rootView) {
    // Holds the id of the first child not found, used only after a break.
    int id;
    missingId: {
      // Lookups search the root's descendants in a fixed order; if viewDiv1 and viewDiv2 were both
      // absent, only viewDiv1 would be named.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      PageIndicator recyclerViewIndicator = ViewBindings.findChildViewById(rootView, R.id.recyclerViewIndicator);
      if (recyclerViewIndicator == null) {
        id = R.id.recyclerViewIndicator;
        break missingId;
      }

      TextView tvChooseShare = ViewBindings.findChildViewById(rootView, R.id.tvChooseShare);
      if (tvChooseShare == null) {
        id = R.id.tvChooseShare;
        break missingId;
      }

      // The dividers are bound as plain View, so only View methods are available on them without a
      // cast.
      View viewDiv1 = ViewBindings.findChildViewById(rootView, R.id.viewDiv1);
      if (viewDiv1 == null) {
        id = R.id.viewDiv1;
        break missingId;
      }

      View viewDiv2 = ViewBindings.findChildViewById(rootView, R.id.viewDiv2);
      if (viewDiv2 == null) {
        id = R.id.viewDiv2;
        break missingId;
      }

      // Reached only when all five lookups returned non-null; a non-ConstraintLayout root makes
      // this cast throw.
      return new BjyShowFragmentShareBinding((ConstraintLayout) rootView, recyclerView,
          recyclerViewIndicator, tvChooseShare, viewDiv1, viewDiv2);
    }
    // Builds the message from the id's resource name; the exception thrown is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
