/*
 * Binds the bjy_dialog_share_room layout, a LinearLayout root holding one RecyclerView. The
 * inflate overloads pass the root to bind, which looks up the recycler by id and builds the
 * binding only if it is found.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyDialogShareRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view held; bind ensures it is non-null whenever an instance exists.
   */
  @NonNull
  public final RecyclerView lpDialogShareRecycler;

  private BjyDialogShareRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lpDialogShareRecycler) {
    this.rootView = rootView;
    this.lpDialogShareRecycler = lpDialogShareRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyDialogShareRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyDialogShareRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView attaches when asked, and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.bjy_dialog_share_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, any failure names lp_dialog_share_recycler in a NullPointerException. The
   * root must be a LinearLayout, or the cast at the return throws ClassCastException.
   */
  public static BjyDialogShareRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup sets id before calling findChildViewById, so the exception below always
      // has this id to name.
      id = R.id.lp_dialog_share_recycler;
      RecyclerView lpDialogShareRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lpDialogShareRecycler == null) {
        break missingId;
      }

      return new BjyDialogShareRoomBinding((LinearLayout) rootView, lpDialogShareRecycler);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
