/*
 * Binds the screen mirroring dialog layout to typed fields. The layout is a ConstraintLayout root
 * with a close icon, code and scan connect buttons and their tip buttons, device-list views
 * including a RecyclerView, a refresh icon, a search container, tip texts, a title and wifiTv.
 * inflate inflates detached, optionally adds the view to the parent, and passes it to bind. bind
 * finds each of the seventeen children by id in field order and throws a NullPointerException
 * naming the first absent one. container is not looked up; it is the root itself.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;

/**
 * Eighteen public view fields, all set once in the private constructor from a single bind call.
 */
public final class BjyBaseDialogScreenMirrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView codeConnectBtn;

  @NonNull
  public final TextView codeConnectTipBtn;

  /**
   * Same object as rootView, so changes made through either reference affect the whole dialog
   * layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView disconnectTv;

  @NonNull
  public final ImageView emptyDeviceIv;

  @NonNull
  public final TextView emptyDeviceTv;

  @NonNull
  public final TextView nearbyDeviceTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final TextView scanConnectBtn;

  @NonNull
  public final TextView scanConnectTipBtn;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView tipTv1;

  @NonNull
  public final TextView tipTv2;

  @NonNull
  public final TextView tipTv3;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView wifiTv;

  /**
   * Parameter order must match the call in bind; most arguments share the TextView type, so a swap
   * would still compile and silently bind the wrong views.
   */
  private BjyBaseDialogScreenMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView codeConnectBtn,
      @NonNull TextView codeConnectTipBtn, @NonNull ConstraintLayout container,
      @NonNull TextView disconnectTv, @NonNull ImageView emptyDeviceIv,
      @NonNull TextView emptyDeviceTv, @NonNull TextView nearbyDeviceTv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView refreshIv,
      @NonNull TextView scanConnectBtn, @NonNull TextView scanConnectTipBtn,
      @NonNull LinearLayout searchContainer, @NonNull TextView tipTv1, @NonNull TextView tipTv2,
      @NonNull TextView tipTv3, @NonNull TextView titleTv, @NonNull TextView wifiTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.codeConnectBtn = codeConnectBtn;
    this.codeConnectTipBtn = codeConnectTipBtn;
    this.container = container;
    this.disconnectTv = disconnectTv;
    this.emptyDeviceIv = emptyDeviceIv;
    this.emptyDeviceTv = emptyDeviceTv;
    this.nearbyDeviceTv = nearbyDeviceTv;
    this.recyclerView = recyclerView;
    this.refreshIv = refreshIv;
    this.scanConnectBtn = scanConnectBtn;
    this.scanConnectTipBtn = scanConnectTipBtn;
    this.searchContainer = searchContainer;
    this.tipTv1 = tipTv1;
    this.tipTv2 = tipTv2;
    this.tipTv3 = tipTv3;
    this.titleTv = titleTv;
    this.wifiTv = wifiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseDialogScreenMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseDialogScreenMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_base_dialog_screen_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseDialogScreenMirrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw, so the constructor runs only when
    // every required child exists.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.code_connect_btn;
      TextView codeConnectBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeConnectBtn == null) {
        break missingId;
      }

      id = R.id.code_connect_tip_btn;
      TextView codeConnectTipBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeConnectTipBtn == null) {
        break missingId;
      }

      // No lookup and no null check here: the root doubles as container, and a root of another
      // type throws ClassCastException rather than the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.disconnect_tv;
      TextView disconnectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disconnectTv == null) {
        break missingId;
      }

      id = R.id.empty_device_iv;
      ImageView emptyDeviceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDeviceIv == null) {
        break missingId;
      }

      id = R.id.empty_device_tv;
      TextView emptyDeviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDeviceTv == null) {
        break missingId;
      }

      id = R.id.nearby_device_tv;
      TextView nearbyDeviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nearbyDeviceTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.scan_connect_btn;
      TextView scanConnectBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanConnectBtn == null) {
        break missingId;
      }

      id = R.id.scan_connect_tip_btn;
      TextView scanConnectTipBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanConnectTipBtn == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tip_tv1;
      TextView tipTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv1 == null) {
        break missingId;
      }

      id = R.id.tip_tv2;
      TextView tipTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv2 == null) {
        break missingId;
      }

      id = R.id.tip_tv3;
      TextView tipTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv3 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wifi_tv;
      TextView wifiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiTv == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view; rootView is cast again for the
      // private root field.
      return new BjyBaseDialogScreenMirrorBinding((ConstraintLayout) rootView, closeIv,
          codeConnectBtn, codeConnectTipBtn, container, disconnectTv, emptyDeviceIv, emptyDeviceTv,
          nearbyDeviceTv, recyclerView, refreshIv, scanConnectBtn, scanConnectTipBtn,
          searchContainer, tipTv1, tipTv2, tipTv3, titleTv, wifiTv);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
