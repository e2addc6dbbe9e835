/*
 * Binds the chat component layout, a ConstraintLayout root with one FrameLayout container, to a
 * typed field. Both inflate overloads end in bind, which resolves the container by id. bind
 * returns a binding when the container is found and otherwise throws NullPointerException with the
 * id's resource name.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutChatComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatContentContainer;

  private BjyPbLayoutChatComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatContentContainer) {
    this.rootView = rootView;
    this.chatContentContainer = chatContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutChatComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutChatComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the branch below is the only place the root is added; a null parent
    // there with attachToParent true fails.
    View root = inflater.inflate(R.layout.bjy_pb_layout_chat_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutChatComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_content_container;
      // If the view with this id is not a FrameLayout, this cast throws ClassCastException instead
      // of reaching the missing-id report.
      FrameLayout chatContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatContentContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BjyPbLayoutChatComponentBinding((ConstraintLayout) rootView, chatContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
