/*
 * Binds the chat save-picture dialog layout, a ScrollView root with a save text and a cancel text,
 * to typed fields. inflate creates the layout and hands its root to bind, which finds both texts
 * by ID and throws naming the first one absent, so a returned binding has both.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

public final class BjyDialogChatSavePicBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView dialogSavePic;

  public final TextView dialogSavePicCancel;

  private BjyDialogChatSavePicBinding(ScrollView rootView, TextView dialogSavePic,
      TextView dialogSavePicCancel) {
    this.rootView = rootView;
    this.dialogSavePic = dialogSavePic;
    this.dialogSavePicCancel = dialogSavePicCancel;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static BjyDialogChatSavePicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyDialogChatSavePicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; the root joins it below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_dialog_chat_save_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyDialogChatSavePicBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.dialog_save_pic;
      // A view with this ID that is not a TextView fails with a ClassCastException before the null
      // check.
      TextView dialogSavePic = (TextView) ViewBindings.findChildViewById(view, id);
      if (dialogSavePic == null) {
        break missingId;
      }

      id = R.id.dialog_save_pic_cancel;
      // Looked up after dialog_save_pic, so when both are absent the error names dialog_save_pic.
      TextView dialogSavePicCancel = (TextView) ViewBindings.findChildViewById(view, id);
      if (dialogSavePicCancel == null) {
        break missingId;
      }

      // The root must be a ScrollView; it is cast directly, never looked up by ID.
      return new BjyDialogChatSavePicBinding((ScrollView) view, dialogSavePic, dialogSavePicCancel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
