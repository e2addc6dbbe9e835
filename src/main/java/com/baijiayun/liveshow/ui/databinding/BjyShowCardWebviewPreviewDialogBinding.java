/*
 * Holds typed references to the four child views of the bjy_show_card_webview_preview_dialog
 * layout, one of which is a BJWebViewImpl. inflate builds the layout and passes the root to bind.
 * bind finds each view in order and throws naming the first missing id, so only a full set of
 * views reaches the private constructor.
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

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveshow.ui.R;

public final class BjyShowCardWebviewPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 关闭按钮
   */
  @NonNull
  public final AppCompatImageView cardCloseIv;

  /**
   * 卡片标题
   */
  @NonNull
  public final TextView cardNameTv;

  /**
   * The view at card_preview_webview must be a BJWebViewImpl or a subclass, because the generic
   * lookup in bind casts to that type and throws ClassCastException otherwise.
   */
  @NonNull
  public final BJWebViewImpl cardPreviewWebview;

  /**
   * 放大缩小按钮
   */
  @NonNull
  public final AppCompatImageView cardScaleIv;

  /**
   * Private, so instances come only from bind after all four views were found.
   */
  private BjyShowCardWebviewPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardCloseIv, @NonNull TextView cardNameTv,
      @NonNull BJWebViewImpl cardPreviewWebview, @NonNull AppCompatImageView cardScaleIv) {
    this.rootView = rootView;
    this.cardCloseIv = cardCloseIv;
    this.cardNameTv = cardNameTv;
    this.cardPreviewWebview = cardPreviewWebview;
    this.cardScaleIv = cardScaleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowCardWebviewPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are dropped and the caller
    // must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowCardWebviewPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attachment happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.bjy_show_card_webview_preview_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowCardWebviewPreviewDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // With only card_scale_iv missing, the first three lookups succeed and id is
    // R.id.card_scale_iv when the break happens, so the message names card_scale_iv.
    missingId: {
      id = R.id.card_close_iv;
      AppCompatImageView cardCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseIv == null) {
        break missingId;
      }

      id = R.id.card_name_tv;
      TextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTv == null) {
        break missingId;
      }

      id = R.id.card_preview_webview;
      BJWebViewImpl cardPreviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewWebview == null) {
        break missingId;
      }

      id = R.id.card_scale_iv;
      AppCompatImageView cardScaleIv = ViewBindings.findChildViewById(rootView, id);
      if (cardScaleIv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new BjyShowCardWebviewPreviewDialogBinding((ConstraintLayout) rootView, cardCloseIv,
          cardNameTv, cardPreviewWebview, cardScaleIv);
    }
    // Turns the failed numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
