/*
 * Binds the inflated bjy_show_fragment_ppt layout to typed fields for its slide view, tool
 * buttons, tool containers, preview views and menu containers. The two inflate overloads build the
 * view tree, then hand the root to bind. bind looks up each required child by id, stops at the
 * first one missing, and otherwise passes every view to the private constructor. A binding is only
 * ever built by bind, so every public field is non-null and fixed for the binding's lifetime.
 * Callers usually keep one binding per inflated tree and reach views through its fields instead of
 * calling findViewById.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds final references into one view tree; it neither creates nor releases views after bind, so
 * the fields stay valid as long as the tree they came from.
 */
public final class BjyShowFragmentPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bjyShowMenuContainer;

  @NonNull
  public final PPTView bjyShowPptView;

  @NonNull
  public final AppCompatImageView ciClearAll;

  @NonNull
  public final CheckImageView ciGraph;

  @NonNull
  public final RelativeLayout ciGraphContainer;

  @NonNull
  public final View ciGraphPreview;

  @NonNull
  public final CheckImageView ciLaser;

  @NonNull
  public final CheckImageView ciMark;

  @NonNull
  public final RelativeLayout ciMarkContainer;

  @NonNull
  public final View ciMarkPreview;

  @NonNull
  public final CheckImageView ciPen;

  @NonNull
  public final CheckImageView ciPenClear;

  @NonNull
  public final RelativeLayout ciPenContainer;

  @NonNull
  public final View ciPenPreview;

  @NonNull
  public final CheckImageView ciSelect;

  @NonNull
  public final CheckImageView ciWord;

  @NonNull
  public final RelativeLayout ciWordContainer;

  @NonNull
  public final View ciWordPreview;

  @NonNull
  public final CheckImageView ivPPTAuth;

  @NonNull
  public final FrameLayout laserShapeContainer;

  @NonNull
  public final DragConstraintLayout llPenMenu;

  /**
   * Not a looked-up child: bind fills it with the root view cast to ConstraintLayout, so it is
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout pptFragmentContainer;

  @NonNull
  public final FrameLayout textEditContainer;

  /**
   * Private so that bind is the only way in, which keeps the guarantee that no argument is null
   * when a binding exists.
   */
  private BjyShowFragmentPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bjyShowMenuContainer, @NonNull PPTView bjyShowPptView,
      @NonNull AppCompatImageView ciClearAll, @NonNull CheckImageView ciGraph,
      @NonNull RelativeLayout ciGraphContainer, @NonNull View ciGraphPreview,
      @NonNull CheckImageView ciLaser, @NonNull CheckImageView ciMark,
      @NonNull RelativeLayout ciMarkContainer, @NonNull View ciMarkPreview,
      @NonNull CheckImageView ciPen, @NonNull CheckImageView ciPenClear,
      @NonNull RelativeLayout ciPenContainer, @NonNull View ciPenPreview,
      @NonNull CheckImageView ciSelect, @NonNull CheckImageView ciWord,
      @NonNull RelativeLayout ciWordContainer, @NonNull View ciWordPreview,
      @NonNull CheckImageView ivPPTAuth, @NonNull FrameLayout laserShapeContainer,
      @NonNull DragConstraintLayout llPenMenu, @NonNull ConstraintLayout pptFragmentContainer,
      @NonNull FrameLayout textEditContainer) {
    this.rootView = rootView;
    this.bjyShowMenuContainer = bjyShowMenuContainer;
    this.bjyShowPptView = bjyShowPptView;
    this.ciClearAll = ciClearAll;
    this.ciGraph = ciGraph;
    this.ciGraphContainer = ciGraphContainer;
    this.ciGraphPreview = ciGraphPreview;
    this.ciLaser = ciLaser;
    this.ciMark = ciMark;
    this.ciMarkContainer = ciMarkContainer;
    this.ciMarkPreview = ciMarkPreview;
    this.ciPen = ciPen;
    this.ciPenClear = ciPenClear;
    this.ciPenContainer = ciPenContainer;
    this.ciPenPreview = ciPenPreview;
    this.ciSelect = ciSelect;
    this.ciWord = ciWord;
    this.ciWordContainer = ciWordContainer;
    this.ciWordPreview = ciWordPreview;
    this.ivPPTAuth = ivPPTAuth;
    this.laserShapeContainer = laserShapeContainer;
    this.llPenMenu = llPenMenu;
    this.pptFragmentContainer = pptFragmentContainer;
    this.textEditContainer = textEditContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which is the inflated root when created through
    // inflate.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes have no parent to be resolved
   * against and the caller must supply layout params when adding it.
   */
  @NonNull
  public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root rather than the
    // parent; the parent, when given, only supplies layout params. Attaching is done by hand below
    // so bind still receives the layout root.
    View root = inflater.inflate(R.layout.bjy_show_fragment_ppt, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentPptBinding bind(@NonNull View rootView) {
    // Set only just before a break, so it always names the first required view that was not found.
    int id;
    // Each failed lookup leaves this labeled block early, skipping construction and falling
    // through to the exception below.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself. Lookups run in a
      // fixed order, so if both ciPen and ciWord were absent, only ciPen would be reported.
      ConstraintLayout bjyShowMenuContainer = ViewBindings.findChildViewById(rootView, R.id.bjy_show_menu_container);
      if (bjyShowMenuContainer == null) {
        id = R.id.bjy_show_menu_container;
        break missingId;
      }

      PPTView bjyShowPptView = ViewBindings.findChildViewById(rootView, R.id.bjy_show_ppt_view);
      if (bjyShowPptView == null) {
        id = R.id.bjy_show_ppt_view;
        break missingId;
      }

      AppCompatImageView ciClearAll = ViewBindings.findChildViewById(rootView, R.id.ciClearAll);
      if (ciClearAll == null) {
        id = R.id.ciClearAll;
        break missingId;
      }

      CheckImageView ciGraph = ViewBindings.findChildViewById(rootView, R.id.ciGraph);
      if (ciGraph == null) {
        id = R.id.ciGraph;
        break missingId;
      }

      RelativeLayout ciGraphContainer = ViewBindings.findChildViewById(rootView, R.id.ciGraphContainer);
      if (ciGraphContainer == null) {
        id = R.id.ciGraphContainer;
        break missingId;
      }

      View ciGraphPreview = ViewBindings.findChildViewById(rootView, R.id.ciGraphPreview);
      if (ciGraphPreview == null) {
        id = R.id.ciGraphPreview;
        break missingId;
      }

      CheckImageView ciLaser = ViewBindings.findChildViewById(rootView, R.id.ciLaser);
      if (ciLaser == null) {
        id = R.id.ciLaser;
        break missingId;
      }

      CheckImageView ciMark = ViewBindings.findChildViewById(rootView, R.id.ciMark);
      if (ciMark == null) {
        id = R.id.ciMark;
        break missingId;
      }

      RelativeLayout ciMarkContainer = ViewBindings.findChildViewById(rootView, R.id.ciMarkContainer);
      if (ciMarkContainer == null) {
        id = R.id.ciMarkContainer;
        break missingId;
      }

      View ciMarkPreview = ViewBindings.findChildViewById(rootView, R.id.ciMarkPreview);
      if (ciMarkPreview == null) {
        id = R.id.ciMarkPreview;
        break missingId;
      }

      CheckImageView ciPen = ViewBindings.findChildViewById(rootView, R.id.ciPen);
      if (ciPen == null) {
        id = R.id.ciPen;
        break missingId;
      }

      CheckImageView ciPenClear = ViewBindings.findChildViewById(rootView, R.id.ciPenClear);
      if (ciPenClear == null) {
        id = R.id.ciPenClear;
        break missingId;
      }

      RelativeLayout ciPenContainer = ViewBindings.findChildViewById(rootView, R.id.ciPenContainer);
      if (ciPenContainer == null) {
        id = R.id.ciPenContainer;
        break missingId;
      }

      View ciPenPreview = ViewBindings.findChildViewById(rootView, R.id.ciPenPreview);
      if (ciPenPreview == null) {
        id = R.id.ciPenPreview;
        break missingId;
      }

      CheckImageView ciSelect = ViewBindings.findChildViewById(rootView, R.id.ciSelect);
      if (ciSelect == null) {
        id = R.id.ciSelect;
        break missingId;
      }

      CheckImageView ciWord = ViewBindings.findChildViewById(rootView, R.id.ciWord);
      if (ciWord == null) {
        id = R.id.ciWord;
        break missingId;
      }

      RelativeLayout ciWordContainer = ViewBindings.findChildViewById(rootView, R.id.ciWordContainer);
      if (ciWordContainer == null) {
        id = R.id.ciWordContainer;
        break missingId;
      }

      View ciWordPreview = ViewBindings.findChildViewById(rootView, R.id.ciWordPreview);
      if (ciWordPreview == null) {
        id = R.id.ciWordPreview;
        break missingId;
      }

      CheckImageView ivPPTAuth = ViewBindings.findChildViewById(rootView, R.id.ivPPTAuth);
      if (ivPPTAuth == null) {
        id = R.id.ivPPTAuth;
        break missingId;
      }

      FrameLayout laserShapeContainer = ViewBindings.findChildViewById(rootView, R.id.laser_shape_container);
      if (laserShapeContainer == null) {
        id = R.id.laser_shape_container;
        break missingId;
      }

      DragConstraintLayout llPenMenu = ViewBindings.findChildViewById(rootView, R.id.llPenMenu);
      if (llPenMenu == null) {
        id = R.id.llPenMenu;
        break missingId;
      }

      // Taken from the root directly because it is the root; if the view passed to bind is not a
      // ConstraintLayout, this cast throws ClassCastException instead of reporting a missing id.
      ConstraintLayout pptFragmentContainer = (ConstraintLayout) rootView;

      FrameLayout textEditContainer = ViewBindings.findChildViewById(rootView, R.id.text_edit_container);
      if (textEditContainer == null) {
        id = R.id.text_edit_container;
        break missingId;
      }

      // Reached only after all 22 child lookups have returned non-null; the root is cast a second
      // time for the rootView field.
      return new BjyShowFragmentPptBinding((ConstraintLayout) rootView, bjyShowMenuContainer,
          bjyShowPptView, ciClearAll, ciGraph, ciGraphContainer, ciGraphPreview, ciLaser, ciMark,
          ciMarkContainer, ciMarkPreview, ciPen, ciPenClear, ciPenContainer, ciPenPreview, ciSelect,
          ciWord, ciWordContainer, ciWordPreview, ivPPTAuth, laserShapeContainer, llPenMenu,
          pptFragmentContainer, textEditContainer);
    }
    // Converts the numeric id into its full resource name so the message identifies the view; this
    // call relies on the id existing in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers see the failure at
    // bind time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
