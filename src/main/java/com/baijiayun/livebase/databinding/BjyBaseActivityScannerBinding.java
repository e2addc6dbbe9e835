/*
 * Binds the scanner screen layout to typed fields. The layout is a ConstraintLayout root holding a
 * close image, a barcode scanning view, an image with its label, and two further text views.
 * inflate always inflates without attaching, optionally adds the result to the parent itself, then
 * hands the root to bind. bind looks each child up by id in a fixed order and returns only when
 * all six are present; the first missing one aborts with a NullPointerException naming its
 * resource.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Instances exist only through bind, so every public field refers to a view found under the same
 * root.
 */
public final class BjyBaseActivityScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final DecoratedBarcodeView dbarcodeView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView imgTv;

  @NonNull
  public final TextView scannerTv;

  @NonNull
  public final TextView wifiTv;

  private BjyBaseActivityScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull DecoratedBarcodeView dbarcodeView,
      @NonNull ImageView imgIv, @NonNull TextView imgTv, @NonNull TextView scannerTv,
      @NonNull TextView wifiTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dbarcodeView = dbarcodeView;
    this.imgIv = imgIv;
    this.imgTv = imgTv;
    this.scannerTv = scannerTv;
    this.wifiTv = wifiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout attributes have nothing to resolve against, and the view is
   * returned detached.
   */
  @NonNull
  public static BjyBaseActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root itself, which
    // bind needs; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bjy_base_activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseActivityScannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out of this block to
    // the throw below, so the return is reached only when no view is missing.
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dbarcode_view;
      DecoratedBarcodeView dbarcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (dbarcodeView == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.img_tv;
      TextView imgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgTv == null) {
        break missingId;
      }

      id = R.id.scanner_tv;
      TextView scannerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scannerTv == null) {
        break missingId;
      }

      id = R.id.wifi_tv;
      TextView wifiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new BjyBaseActivityScannerBinding((ConstraintLayout) rootView, closeIv, dbarcodeView,
          imgIv, imgTv, scannerTv, wifiTv);
    }
    // id still holds the resource of the lookup that failed, so the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
