/*
 * Binds the bjy_pb_activity_playback layout, whose ConstraintLayout root holds 18 typed
 * references. Three are DragFrameLayouts, five are ImageViews, two are BJYVideoViews, and there is
 * a BJYPlaybackContainer, a FrameLayout, a LinearLayout and a CustomerGiftView. Two fields wrap
 * included layouts in their own binding classes, and one field is the root itself. inflate always
 * finishes in bind, which checks the children in alphabetical order of their ids and fills the
 * private constructor only when every one exists. An instance therefore carries no null fields.
 * The root is reachable both through getRoot and through pbRoomRootContainer.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;


public final class BjyPbActivityPlaybackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DragFrameLayout activityCloudVideoContainer;

  public final DragFrameLayout activityDialogQuestionTool;

  public final DragFrameLayout activityDialogTimer;

  /**
   * A nested binding built from the album_empty_view include, not a raw view.
   */
  public final BjyPbLayoutAlbumEmptyBinding albumEmptyView;

  public final FrameLayout flPbChatContentContainer;

  public final BJYPlaybackContainer flPbContainerBig;

  public final ImageView fragmentLeftMenuAnnouncement;

  public final ImageView fragmentLeftMenuQuestionAnswer;

  public final ImageView fragmentLeftMenuScreenMirror;

  public final ImageView ivPbChatSwitch;

  public final BjyPbLayoutWifiBinding layoutWifi;

  /**
   * pbBjyCloudVideoView and pbBjyVideoview share the BJYVideoView type but come from the separate
   * ids pb_bjy_cloud_video_view and pb_bjy_videoview.
   */
  public final BJYVideoView pbBjyCloudVideoView;

  public final LinearLayout pbBjyGiftContainer;

  public final CustomerGiftView pbBjyGiftView;

  public final BJYVideoView pbBjyVideoview;

  /**
   * The same object that getRoot returns, not a separate child; changing it changes the root.
   */
  public final ConstraintLayout pbRoomRootContainer;

  public final ImageView switchIv;

  public final DragFrameLayout videoDragLayout;

  private BjyPbActivityPlaybackBinding(ConstraintLayout rootView,
      DragFrameLayout activityCloudVideoContainer,
      DragFrameLayout activityDialogQuestionTool,
      DragFrameLayout activityDialogTimer,
      BjyPbLayoutAlbumEmptyBinding albumEmptyView,
      FrameLayout flPbChatContentContainer, BJYPlaybackContainer flPbContainerBig,
      ImageView fragmentLeftMenuAnnouncement,
      ImageView fragmentLeftMenuQuestionAnswer,
      ImageView fragmentLeftMenuScreenMirror, ImageView ivPbChatSwitch,
      BjyPbLayoutWifiBinding layoutWifi, BJYVideoView pbBjyCloudVideoView,
      LinearLayout pbBjyGiftContainer, CustomerGiftView pbBjyGiftView,
      BJYVideoView pbBjyVideoview, ConstraintLayout pbRoomRootContainer,
      ImageView switchIv, DragFrameLayout videoDragLayout) {
    this.rootView = rootView;
    this.activityCloudVideoContainer = activityCloudVideoContainer;
    this.activityDialogQuestionTool = activityDialogQuestionTool;
    this.activityDialogTimer = activityDialogTimer;
    this.albumEmptyView = albumEmptyView;
    this.flPbChatContentContainer = flPbChatContentContainer;
    this.flPbContainerBig = flPbContainerBig;
    this.fragmentLeftMenuAnnouncement = fragmentLeftMenuAnnouncement;
    this.fragmentLeftMenuQuestionAnswer = fragmentLeftMenuQuestionAnswer;
    this.fragmentLeftMenuScreenMirror = fragmentLeftMenuScreenMirror;
    this.ivPbChatSwitch = ivPbChatSwitch;
    this.layoutWifi = layoutWifi;
    this.pbBjyCloudVideoView = pbBjyCloudVideoView;
    this.pbBjyGiftContainer = pbBjyGiftContainer;
    this.pbBjyGiftView = pbBjyGiftView;
    this.pbBjyVideoview = pbBjyVideoview;
    this.pbRoomRootContainer = pbRoomRootContainer;
    this.switchIv = switchIv;
    this.videoDragLayout = videoDragLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the root then gets no layout params from
   * a parent.
   */
  public static BjyPbActivityPlaybackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbActivityPlaybackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout root itself rather than
    // parent, which bind needs. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_pb_activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so only that view is reported and the
   * method throws NullPointerException.
   */
  public static BjyPbActivityPlaybackBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code after it; only a full pass
    // reaches the return inside.
    missingId: {
      id = R.id.activity_cloud_video_container;
      // findChildViewById searches below rootView, and the cast requires the view found under this
      // id to be a DragFrameLayout.
      DragFrameLayout activityCloudVideoContainer = (DragFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityCloudVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_question_tool;
      DragFrameLayout activityDialogQuestionTool = (DragFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityDialogQuestionTool == null) {
        break missingId;
      }

      id = R.id.activity_dialog_timer;
      DragFrameLayout activityDialogTimer = (DragFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityDialogTimer == null) {
        break missingId;
      }

      id = R.id.album_empty_view;
      // Fetched as a plain View so it can be null-checked under album_empty_view before it is
      // wrapped.
      View albumEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (albumEmptyView == null) {
        break missingId;
      }
      // Calling BjyPbLayoutAlbumEmptyBinding.bind only after the null check keeps a missing
      // include reported under this layout's id.
      BjyPbLayoutAlbumEmptyBinding binding_albumEmptyView = BjyPbLayoutAlbumEmptyBinding.bind(albumEmptyView);

      id = R.id.fl_pb_chat_content_container;
      FrameLayout flPbChatContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPbChatContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_pb_container_big;
      BJYPlaybackContainer flPbContainerBig = (BJYPlaybackContainer) ViewBindings.findChildViewById(rootView, id);
      if (flPbContainerBig == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_announcement;
      ImageView fragmentLeftMenuAnnouncement = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_question_answer;
      ImageView fragmentLeftMenuQuestionAnswer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_screen_mirror;
      ImageView fragmentLeftMenuScreenMirror = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuScreenMirror == null) {
        break missingId;
      }

      id = R.id.iv_pb_chat_switch;
      ImageView ivPbChatSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPbChatSwitch == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      // Same pattern as album_empty_view: check the raw include, then wrap it in
      // BjyPbLayoutWifiBinding.
      View layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }
      BjyPbLayoutWifiBinding binding_layoutWifi = BjyPbLayoutWifiBinding.bind(layoutWifi);

      id = R.id.pb_bjy_cloud_video_view;
      BJYVideoView pbBjyCloudVideoView = (BJYVideoView) ViewBindings.findChildViewById(rootView, id);
      if (pbBjyCloudVideoView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_container;
      LinearLayout pbBjyGiftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftContainer == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_view;
      // The gift view and its container are two separate ids, so either one missing stops the
      // bind.
      CustomerGiftView pbBjyGiftView = (CustomerGiftView) ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_videoview;
      BJYVideoView pbBjyVideoview = (BJYVideoView) ViewBindings.findChildViewById(rootView, id);
      if (pbBjyVideoview == null) {
        break missingId;
      }

      // The root view itself is also exposed as pbRoomRootContainer.
      ConstraintLayout pbRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.switch_iv;
      // Declared as ImageView here, although another layout uses an AppCompatImageView under the
      // same switch_iv id. The cast only needs the view to be some ImageView.
      ImageView switchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_drag_layout;
      DragFrameLayout videoDragLayout = (DragFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoDragLayout == null) {
        break missingId;
      }

      // Eighteen positional arguments follow rootView, several sharing a type: five ImageViews,
      // three DragFrameLayouts and two BJYVideoViews. Reordering any of them still compiles but
      // binds views to the wrong fields.
      return new BjyPbActivityPlaybackBinding((ConstraintLayout) rootView,
          activityCloudVideoContainer, activityDialogQuestionTool, activityDialogTimer,
          binding_albumEmptyView, flPbChatContentContainer, flPbContainerBig,
          fragmentLeftMenuAnnouncement, fragmentLeftMenuQuestionAnswer,
          fragmentLeftMenuScreenMirror, ivPbChatSwitch, binding_layoutWifi, pbBjyCloudVideoView,
          pbBjyGiftContainer, pbBjyGiftView, pbBjyVideoview, pbRoomRootContainer, switchIv,
          videoDragLayout);
    }
    // Example: if only switch_iv is missing, fifteen lookups pass, the sixteenth breaks out with
    // id set to R.id.switch_iv, and the message ends with a name of the form package:id/switch_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
