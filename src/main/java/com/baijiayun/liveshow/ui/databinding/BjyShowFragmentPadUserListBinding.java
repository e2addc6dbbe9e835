/*
 * Wraps the user-list panel so callers reach its close icon and user RecyclerView as typed fields.
 * inflate builds the tree and passes it to bind. bind returns a binding only when both children
 * are found, and otherwise throws with the missing id's resource name.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * View binding for the bjy_show_fragment_pad_user_list layout, the live-show user list: the users
 * and the close button.
 */
public final class BjyShowFragmentPadUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView recyclerView;

  private BjyShowFragmentPadUserListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentPadUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only sizes the layout params. attachToParent true then
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_fragment_pad_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentPadUserListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view that was not found,
    // for example close_iv when that lookup returns null.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new BjyShowFragmentPadUserListBinding((ConstraintLayout) rootView, closeIv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
