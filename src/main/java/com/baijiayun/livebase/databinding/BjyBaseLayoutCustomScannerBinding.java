/*
 * Binds the custom barcode-scanner layout, a FrameLayout root holding a BarcodeView camera surface
 * and a CustomViewfinderView overlay, to typed fields. inflate creates the layout and hands its
 * root to bind; bind finds both children by ID and either builds the binding with both present or
 * throws naming the missing one.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.utils.zxing.CustomViewfinderView;
import com.journeyapps.barcodescanner.BarcodeView;

public final class BjyBaseLayoutCustomScannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BarcodeView zxingBarcodeSurface;

  public final CustomViewfinderView zxingViewfinderView;

  private BjyBaseLayoutCustomScannerBinding(FrameLayout rootView, BarcodeView zxingBarcodeSurface,
      CustomViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BjyBaseLayoutCustomScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyBaseLayoutCustomScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching lets the root's layout parameters be resolved against it;
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.bjy_base_layout_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BjyBaseLayoutCustomScannerBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.zxing_barcode_surface;
      // A view under this ID of another type ends in a ClassCastException here, not in the
      // missing-view exception below.
      BarcodeView zxingBarcodeSurface = (BarcodeView) ViewBindings.findChildViewById(view, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      // Checked after the surface, so when both are absent the error names the barcode surface.
      CustomViewfinderView zxingViewfinderView = (CustomViewfinderView) ViewBindings.findChildViewById(view, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other root type fails
      // here.
      return new BjyBaseLayoutCustomScannerBinding((FrameLayout) view, zxingBarcodeSurface,
          zxingViewfinderView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
