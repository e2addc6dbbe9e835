/*
 * Wraps an inflated PK draw view in typed references to two CircleImageView avatars and two
 * TextView names, one pair per side. bind is the only way to build it: it looks the four views up
 * under the given root in a fixed order and, at the first miss, throws a NullPointerException
 * naming that view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the PK draw layout: both contestants' avatars and names.
 */
public final class BjyBaseLayoutPkResultDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView leftAvatarIv;

  @NonNull
  public final TextView leftUsernameTv;

  @NonNull
  public final CircleImageView rightAvatarIv;

  @NonNull
  public final TextView rightUsernameTv;

  private BjyBaseLayoutPkResultDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView leftAvatarIv, @NonNull TextView leftUsernameTv,
      @NonNull CircleImageView rightAvatarIv, @NonNull TextView rightUsernameTv) {
    this.rootView = rootView;
    this.leftAvatarIv = leftAvatarIv;
    this.leftUsernameTv = leftUsernameTv;
    this.rightAvatarIv = rightAvatarIv;
    this.rightUsernameTv = rightUsernameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPkResultDrawBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view.
    int id;
    // Every break leaves this block, skipping the return and landing on the throw below; the
    // return is reached only when all four lookups succeed.
    missingId: {
      id = R.id.left_avatar_iv;
      // findChildViewById is generic, so the class comes from the assignment; a view of another
      // class under this id throws ClassCastException rather than giving null.
      CircleImageView leftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.left_username_tv;
      TextView leftUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftUsernameTv == null) {
        break missingId;
      }

      id = R.id.right_avatar_iv;
      CircleImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.right_username_tv;
      TextView rightUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightUsernameTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new BjyBaseLayoutPkResultDrawBinding((ConstraintLayout) rootView, leftAvatarIv,
          leftUsernameTv, rightAvatarIv, rightUsernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
