/*
 * Binds the chat image preview item layout, a RelativeLayout root holding a zoomable PhotoView, a
 * loading label and a button image, to typed fields. inflate builds the layout and passes its root
 * to bind; bind looks up the three children by ID in a fixed order and either returns a binding
 * with all of them set or throws naming the first absent one.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.view.photoview.PhotoView;

public final class ItemChatImagePreviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final PhotoView lpDialogBigPictureImg;

  public final TextView lpDialogBigPictureLoadingLabel;

  public final ImageView pictureToCoursewareBtn;

  private ItemChatImagePreviewBinding(RelativeLayout rootView, PhotoView lpDialogBigPictureImg,
      TextView lpDialogBigPictureLoadingLabel, ImageView pictureToCoursewareBtn) {
    this.rootView = rootView;
    this.lpDialogBigPictureImg = lpDialogBigPictureImg;
    this.lpDialogBigPictureLoadingLabel = lpDialogBigPictureLoadingLabel;
    this.pictureToCoursewareBtn = pictureToCoursewareBtn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChatImagePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only resolves layout parameters; the root is added to it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatImagePreviewBinding bind(View view) {
    int id;
    // id is updated before each lookup, so a break leaves it on the failing ID; with the image and
    // label found but the button missing, the message names picture_to_courseware_btn.
    missingId: {
      id = R.id.lp_dialog_big_picture_img;
      // The view under this ID must be a PhotoView; a plain ImageView there fails with a
      // ClassCastException before the null check.
      PhotoView lpDialogBigPictureImg = (PhotoView) ViewBindings.findChildViewById(view, id);
      if (lpDialogBigPictureImg == null) {
        break missingId;
      }

      id = R.id.lp_dialog_big_picture_loading_label;
      TextView lpDialogBigPictureLoadingLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (lpDialogBigPictureLoadingLabel == null) {
        break missingId;
      }

      id = R.id.picture_to_courseware_btn;
      ImageView pictureToCoursewareBtn = (ImageView) ViewBindings.findChildViewById(view, id);
      if (pictureToCoursewareBtn == null) {
        break missingId;
      }

      // The root is cast directly, not searched for, and must be a RelativeLayout.
      return new ItemChatImagePreviewBinding((RelativeLayout) view, lpDialogBigPictureImg,
          lpDialogBigPictureLoadingLabel, pictureToCoursewareBtn);
    }
    // getResourceName gives the full package:type/entry name, so the exception identifies the
    // missing view exactly.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
