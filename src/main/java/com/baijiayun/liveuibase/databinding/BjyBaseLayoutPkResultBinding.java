package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import b5.ConsumerAdapter;

import com.aliyun.utils.ViewFinder;
import com.baijiayun.liveuibase.R;

import de.hdodenhof.circleimageview.CircleImageView;

import mp.Logger2;

/**
 * Binds the PK result layout. All four views are required, so one missing id makes bind return
 * null.
 */
public final class BjyBaseLayoutPkResultBinding implements ConsumerAdapter {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout attributes. It is added separately below.
    View root = inflater.inflate(R.layout.bjy_base_layout_pk_result, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so a failure reports the first view not found in lookup order.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = ViewFinder.find(id, rootView);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.star_iv;
      ImageView starIv = ViewFinder.find(id, rootView);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewFinder.find(id, rootView);
      if (usernameTv == null) {
        break missingId;
      }

      id = R.id.vote_count_tv;
      TextView voteCountTv = ViewFinder.find(id, rootView);
      if (voteCountTv == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a ConstraintLayout throws instead
      // of being logged.
      return new BjyBaseLayoutPkResultBinding((ConstraintLayout) rootView, avatarIv, starIv,
          usernameTv, voteCountTv);
    }
    // Logs the missing id's resource name and returns null, so callers must check the result.
    String missingId = rootView.getResources().getResourceName(id);
    Logger2.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
