/*
 * Binds the views of the bjy_pb_layout_guesture_component layout, a RelativeLayout root holding
 * brightness, volume, fast-forward and long-press-forward widgets, to final fields so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and then hand
 * its root to bind. bind looks up the ten child views in a fixed order and builds the binding only
 * when every one is found. Each call returns a new binding that holds only these view references
 * and keeps no other state.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;


public final class BjyPbLayoutGuestureComponentBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RelativeLayout, and getRoot returns it
   * unchanged.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field below is a child found by id under the root. All of them are non-null once
   * construction succeeds, because bind throws before reaching the constructor if any lookup
   * returns null.
   */
  public final ImageView arrowIv;

  public final LinearLayout coverPlayerGestureOperationBrightnessBox;

  public final TextView coverPlayerGestureOperationBrightnessText;

  public final LinearLayout coverPlayerGestureOperationFastForwardBox;

  public final TextView coverPlayerGestureOperationFastForwardTextViewProgressTime;

  /**
   * Declared as an ImageView despite the TextView in its name. bind casts to ImageView, so the
   * layout's view with this id must be one.
   */
  public final ImageView coverPlayerGestureOperationFastForwardTextViewStepTime;

  public final LinearLayout coverPlayerGestureOperationVolumeBox;

  public final ImageView coverPlayerGestureOperationVolumeIcon;

  public final TextView coverPlayerGestureOperationVolumeText;

  public final LinearLayout longPressForwardContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BjyPbLayoutGuestureComponentBinding(RelativeLayout rootView,
      ImageView arrowIv,
      LinearLayout coverPlayerGestureOperationBrightnessBox,
      TextView coverPlayerGestureOperationBrightnessText,
      LinearLayout coverPlayerGestureOperationFastForwardBox,
      TextView coverPlayerGestureOperationFastForwardTextViewProgressTime,
      ImageView coverPlayerGestureOperationFastForwardTextViewStepTime,
      LinearLayout coverPlayerGestureOperationVolumeBox,
      ImageView coverPlayerGestureOperationVolumeIcon,
      TextView coverPlayerGestureOperationVolumeText,
      LinearLayout longPressForwardContainer) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.coverPlayerGestureOperationBrightnessBox = coverPlayerGestureOperationBrightnessBox;
    this.coverPlayerGestureOperationBrightnessText = coverPlayerGestureOperationBrightnessText;
    this.coverPlayerGestureOperationFastForwardBox = coverPlayerGestureOperationFastForwardBox;
    this.coverPlayerGestureOperationFastForwardTextViewProgressTime = coverPlayerGestureOperationFastForwardTextViewProgressTime;
    this.coverPlayerGestureOperationFastForwardTextViewStepTime = coverPlayerGestureOperationFastForwardTextViewStepTime;
    this.coverPlayerGestureOperationVolumeBox = coverPlayerGestureOperationVolumeBox;
    this.coverPlayerGestureOperationVolumeIcon = coverPlayerGestureOperationVolumeIcon;
    this.coverPlayerGestureOperationVolumeText = coverPlayerGestureOperationVolumeText;
    this.longPressForwardContainer = longPressForwardContainer;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not resolved against any container, and
   * nothing is attached.
   */
  public static BjyPbLayoutGuestureComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbLayoutGuestureComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_layout_guesture_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // attached to the parent.
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which searches rootView's descendants
   * and returns null when none has the id. A view with the right id but a different class makes
   * the cast throw ClassCastException instead.
   */
  public static BjyPbLayoutGuestureComponentBinding bind(View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this labelled block, skipping the return and falling to
    // the throw. For example, if arrow_iv is found but the brightness box is not, id holds
    // cover_player_gesture_operation_brightness_box when the message is built.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_brightness_box;
      LinearLayout coverPlayerGestureOperationBrightnessBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationBrightnessBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_brightness_text;
      TextView coverPlayerGestureOperationBrightnessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationBrightnessText == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_box;
      LinearLayout coverPlayerGestureOperationFastForwardBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationFastForwardBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time;
      TextView coverPlayerGestureOperationFastForwardTextViewProgressTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationFastForwardTextViewProgressTime == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_fast_forward_text_view_step_time;
      ImageView coverPlayerGestureOperationFastForwardTextViewStepTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationFastForwardTextViewStepTime == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_box;
      LinearLayout coverPlayerGestureOperationVolumeBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationVolumeBox == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_icon;
      ImageView coverPlayerGestureOperationVolumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationVolumeIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_gesture_operation_volume_text;
      TextView coverPlayerGestureOperationVolumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerGestureOperationVolumeText == null) {
        break missingId;
      }

      id = R.id.long_press_forward_container;
      LinearLayout longPressForwardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (longPressForwardContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout's root to be a
      // RelativeLayout.
      return new BjyPbLayoutGuestureComponentBinding((RelativeLayout) rootView, arrowIv,
          coverPlayerGestureOperationBrightnessBox, coverPlayerGestureOperationBrightnessText,
          coverPlayerGestureOperationFastForwardBox, coverPlayerGestureOperationFastForwardTextViewProgressTime,
          coverPlayerGestureOperationFastForwardTextViewStepTime,
          coverPlayerGestureOperationVolumeBox, coverPlayerGestureOperationVolumeIcon,
          coverPlayerGestureOperationVolumeText, longPressForwardContainer);
    }
    // Reachable only through a break, so id is always assigned here. getResourceName turns it into
    // the package:type/name form used in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
