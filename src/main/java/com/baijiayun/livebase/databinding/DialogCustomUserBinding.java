/*
 * Binds the custom user dialog layout, a LinearLayout root holding a logo, a title, a scrolling
 * content area with its text and two action texts, to typed fields. inflate creates the layout and
 * hands its root to bind; bind stores the root both as rootView and as container and finds the six
 * children by ID. It throws naming the first child it cannot find, so a returned binding has every
 * field set.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

public final class DialogCustomUserBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as getRoot returns.
   */
  public final LinearLayout container;

  public final ScrollView contentContainer;

  public final TextView contentTv;

  public final ImageView logoIv;

  public final TextView navigateTv;

  public final TextView positiveTv;

  public final TextView titleTv;

  private DialogCustomUserBinding(LinearLayout rootView, LinearLayout container,
      ScrollView contentContainer, TextView contentTv, ImageView logoIv, TextView navigateTv,
      TextView positiveTv, TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.contentTv = contentTv;
    this.logoIv = logoIv;
    this.navigateTv = navigateTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCustomUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCustomUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters; the root is attached below only on request, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCustomUserBinding bind(View view) {
    int id;
    missingId: {
      // The root is cast, not searched, since findChildViewById looks only below the given view; a
      // non-LinearLayout root fails here with a ClassCastException.
      LinearLayout container = (LinearLayout) view;

      // Lookups go content_container, content_tv, logo_iv, navigate_tv, positive_tv, title_tv; the
      // first null breaks out, so with content_tv and title_tv both missing the message names
      // content_tv.
      id = R.id.content_container;
      ScrollView contentContainer = (ScrollView) ViewBindings.findChildViewById(view, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_tv;
      // content_tv is searched from the root, not from contentContainer, so it is found wherever
      // it sits below the root.
      TextView contentTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.navigate_tv;
      TextView navigateTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (navigateTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogCustomUserBinding((LinearLayout) view, container, contentContainer,
          contentTv, logoIv, navigateTv, positiveTv, titleTv);
    }
    // Reached only through a break, with id left on the failing lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
