/*
 * Holds typed references to the six child views of the bjy_show_card_picture_preview_dialog
 * layout. inflate builds the layout and passes its root to bind. bind resolves every view in a
 * fixed order and only then builds the instance, throwing if any view is missing, so no field is
 * ever null.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowCardPicturePreviewDialogBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 操作按钮
   */
  @NonNull
  public final TextView cardActionTv;

  /**
   * 关闭按钮
   */
  @NonNull
  public final AppCompatImageView cardCloseIv;

  /**
   * 卡片描述文本
   */
  @NonNull
  public final TextView cardDescribeTv;

  /**
   * 卡片标题
   */
  @NonNull
  public final TextView cardNameTv;

  /**
   * 卡片预览
   */
  @NonNull
  public final AppCompatImageView cardPreviewIv;

  /**
   * 分隔线
   */
  @NonNull
  public final View dividerLine;

  /**
   * Private, so instances come only from bind after all six views were found.
   */
  private BjyShowCardPicturePreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardActionTv, @NonNull AppCompatImageView cardCloseIv,
      @NonNull TextView cardDescribeTv, @NonNull TextView cardNameTv,
      @NonNull AppCompatImageView cardPreviewIv, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.cardActionTv = cardActionTv;
    this.cardCloseIv = cardCloseIv;
    this.cardDescribeTv = cardDescribeTv;
    this.cardNameTv = cardNameTv;
    this.cardPreviewIv = cardPreviewIv;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowCardPicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are dropped and the caller
    // must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowCardPicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters match its type; attachment is left to the step
    // below.
    View root = inflater.inflate(R.layout.bjy_show_card_picture_preview_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowCardPicturePreviewDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If card_describe_tv is missing, the first two lookups succeed and the break happens at the
    // third with id still equal to R.id.card_describe_tv. The message names that id, and
    // card_name_tv and later ids are never searched.
    missingId: {
      id = R.id.card_action_tv;
      TextView cardActionTv = ViewBindings.findChildViewById(rootView, id);
      if (cardActionTv == null) {
        break missingId;
      }

      id = R.id.card_close_iv;
      AppCompatImageView cardCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseIv == null) {
        break missingId;
      }

      id = R.id.card_describe_tv;
      TextView cardDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (cardDescribeTv == null) {
        break missingId;
      }

      id = R.id.card_name_tv;
      TextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTv == null) {
        break missingId;
      }

      id = R.id.card_preview_iv;
      AppCompatImageView cardPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewIv == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new BjyShowCardPicturePreviewDialogBinding((ConstraintLayout) rootView, cardActionTv,
          cardCloseIv, cardDescribeTv, cardNameTv, cardPreviewIv, dividerLine);
    }
    // Turns the failed numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
