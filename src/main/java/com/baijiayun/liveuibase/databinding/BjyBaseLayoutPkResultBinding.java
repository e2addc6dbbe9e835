/*
 * Exposes the PK result layout's avatar, star icon, username and vote count as final fields of one
 * object. inflate loads R.layout.bjy_base_layout_pk_result and passes the root to bind. bind
 * checks avatar_iv, star_iv, username_tv and vote_count_tv in that order. It throws
 * NullPointerException naming the first id it cannot find, so a returned binding always holds all
 * four views.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the PK result layout. All four views are required, so one missing id makes bind throw.
 */
public final class BjyBaseLayoutPkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final TextView voteCountTv;

  private BjyBaseLayoutPkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull ImageView starIv, @NonNull TextView usernameTv,
      @NonNull TextView voteCountTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.starIv = starIv;
    this.usernameTv = usernameTv;
    this.voteCountTv = voteCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes LayoutParams. Attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.bjy_base_layout_pk_result, parent, false);
    // True requires a non-null parent; with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a failed lookup leaves the missing view's id here for the
    // error message.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // The lookup is generic, so a view with this id that is not a CircleImageView throws
      // ClassCastException at this assignment.
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.star_iv;
      ImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      id = R.id.vote_count_tv;
      // Checked last, so vote_count_tv is reported missing only when the other three ids were all
      // found.
      TextView voteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (voteCountTv == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead.
      return new BjyBaseLayoutPkResultBinding((ConstraintLayout) rootView, avatarIv, starIv,
          usernameTv, voteCountTv);
    }
    // Throws with the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
