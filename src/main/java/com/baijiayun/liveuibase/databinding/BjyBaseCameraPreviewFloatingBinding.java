/*
 * Binds the bjy_base_camera_preview_floating layout, a ConstraintLayout root holding one required
 * TextureView, to final fields. Both inflate overloads end in bind, which finds the TextureView by
 * id and throws a NullPointerException naming camera_preview if it is absent.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyBaseCameraPreviewFloatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView cameraPreview;

  private BjyBaseCameraPreviewFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView cameraPreview) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseCameraPreviewFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseCameraPreviewFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching is handled by the check below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.bjy_base_camera_preview_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseCameraPreviewFloatingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the throw is a missing camera_preview, so id
    // always names it there.
    missingId: {
      id = R.id.camera_preview;
      TextureView cameraPreview = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new BjyBaseCameraPreviewFloatingBinding((ConstraintLayout) rootView, cameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
