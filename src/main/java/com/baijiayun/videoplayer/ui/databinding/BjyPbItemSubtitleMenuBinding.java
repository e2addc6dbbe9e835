/*
 * Wraps the subtitle menu item layout, a LinearLayout holding a check image and a text view, in a
 * binding with typed fields. inflate builds the tree and passes its root to bind. bind finds the
 * image first and the text second, returns a binding only when both exist, and otherwise throws
 * NullPointerException with the missing id's name.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbItemSubtitleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subtitleCheckIv;

  @NonNull
  public final TextView subtitleTextView;

  private BjyPbItemSubtitleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subtitleCheckIv, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.subtitleCheckIv = subtitleCheckIv;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout params, but attach stays false so the root is added at
    // most once, by the branch below.
    View root = inflater.inflate(R.layout.bjy_pb_item_subtitle_menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemSubtitleMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subtitle_check_iv;
      // Checked first, so if both views are missing the error names subtitle_check_iv.
      ImageView subtitleCheckIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleCheckIv == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BjyPbItemSubtitleMenuBinding((LinearLayout) rootView, subtitleCheckIv,
          subtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
