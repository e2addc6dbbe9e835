/*
 * Wraps the room header so callers reach the title and user-count text views as typed fields.
 * inflate builds the tree, and bind returns a binding only when both views are found, throwing
 * with the missing id's resource name otherwise.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * View binding for the bjy_show_layout_header layout, the live-show room's header: the room's title
 * and how many are in the room.
 */
public final class BjyShowLayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView roomTitleTv;

  @NonNull
  public final TextView userCountTv;

  private BjyShowLayoutHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView roomTitleTv,
      @NonNull TextView userCountTv) {
    this.rootView = rootView;
    this.roomTitleTv = roomTitleTv;
    this.userCountTv = userCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so parent only supplies layout params. It is
    // added afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowLayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that breaking out leaves it naming the absent view.
    missingId: {
      id = R.id.room_title_tv;
      TextView roomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleTv == null) {
        break missingId;
      }

      id = R.id.user_count_tv;
      TextView userCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTv == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException.
      return new BjyShowLayoutHeaderBinding((ConstraintLayout) rootView, roomTitleTv, userCountTv);
    }
    // The id's full resource name, not its number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
