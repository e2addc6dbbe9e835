/*
 * Gives typed access to the views of the bjy_ee_activity_live_room layout. inflate creates the
 * view tree from that layout and passes its root to bind. bind looks up 29 required descendants by
 * id in a fixed order, casts each to its field type, and hands them with the root to the private
 * constructor. The first absent view stops the chain, and its resource name goes into a
 * NullPointerException, so any binding that exists has every field non-null. The root itself must
 * be a ConstraintLayout and fills both getRoot and the room root container field.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;
import com.baijiayun.liveuiee.R;
import com.baijiayun.liveuiee.widget.ClickFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * All view fields are public and final and are set exactly once by the private constructor, so a
 * binding never changes which views it points to.
 */
public final class BjyEeActivityLiveRoomBinding implements ViewBinding {
    /**
     * Found by R.id.activity_class_eye_care_layer without any cast, so it is the only looked-up
     * field that accepts a view of any class; it is also the first lookup bind tries.
     */
    public final View activityClassEyeCareLayer;
    /**
     * Must be a DragFrameLayout; bind looks it up second, only after the eye-care layer is found.
     */
    public final DragFrameLayout activityDialogTimerPad;
    /**
     * Must be a LiveCountdownView; third lookup, the last one before the root is cast.
     */
    public final LiveCountdownView activityLiveCountdownView;
    /**
     * Never looked up: bind fills it by casting rootView, so it is the same object getRoot
     * returns.
     */
    public final ConstraintLayout activityLiveEeRoomRootContainer;
    /**
     * Must be a LinearLayout, unlike most containers here, which are FrameLayouts.
     */
    public final LinearLayout activityLiveFollowReadContainer;
    public final FrameLayout activityLiveRoomLotteryPad;
    /**
     * FrameLayout found by R.id.activity_live_room_pad_room_error_container, sixth in the chain.
     */
    public final FrameLayout activityLiveRoomPadRoomErrorContainer;
    /**
     * Seventh lookup; this container and the shop explain container after it are both cast to
     * FrameLayout.
     */
    public final FrameLayout activityLiveRoomPadShopContainer;
    public final FrameLayout activityLiveRoomPadShopExplainContainer;
    public final AwardView awardView;
    /**
     * One of four BaseLayer fields, with liveAnswerLayer, liveToolboxLayer and
     * responderButtonContainer; the layout must declare each as a BaseLayer or a subclass, or its
     * cast in bind throws ClassCastException.
     */
    public final BaseLayer bottomContainer;
    /**
     * This field and the discussion, fullscreen and interaction containers are four consecutive
     * FrameLayout lookups, eleventh to fourteenth in bind.
     */
    public final FrameLayout branchHallFragmentContainer;
    public final FrameLayout discussionFragmentContainer;
    public final FrameLayout fullscreenContainer;
    public final FrameLayout interactionFragmentContainer;
    public final BaseLayer liveAnswerLayer;
    public final BaseLayer liveToolboxLayer;
    public final FrameLayout liveToolboxShadowContainer;
    /**
     * Must be a LotteryCommandBubbleView from the shared toolbox package.
     */
    public final LotteryCommandBubbleView lotteryCommandBubbleView;
    /**
     * Must be a ClickFrameLayout, not a plain FrameLayout; speakVideoFragmentContainer carries the
     * same requirement.
     */
    public final ClickFrameLayout mainVideoFragmentContainer;
    public final AppCompatImageView moreItemIv;
    /**
     * msgWallTv, roomTimeTv and roomTitleTv only need to be TextView or a subclass, since each is
     * cast to TextView.
     */
    public final TextView msgWallTv;
    public final BaseLayer responderButtonContainer;
    public final TextView roomTimeTv;
    public final TextView roomTitleTv;
    /**
     * Kept private; reached through getRoot and aliased by the public
     * activityLiveEeRoomRootContainer field.
     */
    private final ConstraintLayout rootView;
    /**
     * Must be an SVGAImageView; it is the twenty-fifth of the 29 lookups.
     */
    public final SVGAImageView shopMenuIv;
    public final FrameLayout speakContainer;
    public final ClickFrameLayout speakVideoFragmentContainer;
    /**
     * The only RelativeLayout among the fields.
     */
    public final RelativeLayout timerShowyContainer;
    /**
     * Last lookup in bind; a binding is built only after this view is found.
     */
    public final FrameLayout toolsFragmentContainer;

    /**
     * Private, so instances come only from bind, which has already checked every looked-up
     * argument for null. Parameters follow the field declarations in order, except that rootView
     * comes first.
     */
    private BjyEeActivityLiveRoomBinding(
            ConstraintLayout rootView,
            View activityClassEyeCareLayer,
            DragFrameLayout activityDialogTimerPad,
            LiveCountdownView activityLiveCountdownView,
            ConstraintLayout activityLiveEeRoomRootContainer,
            LinearLayout activityLiveFollowReadContainer,
            FrameLayout activityLiveRoomLotteryPad,
            FrameLayout activityLiveRoomPadRoomErrorContainer,
            FrameLayout activityLiveRoomPadShopContainer,
            FrameLayout activityLiveRoomPadShopExplainContainer,
            AwardView awardView, BaseLayer bottomContainer,
            FrameLayout branchHallFragmentContainer,
            FrameLayout discussionFragmentContainer,
            FrameLayout fullscreenContainer,
            FrameLayout interactionFragmentContainer,
            BaseLayer liveAnswerLayer, BaseLayer liveToolboxLayer,
            FrameLayout liveToolboxShadowContainer,
            LotteryCommandBubbleView lotteryCommandBubbleView,
            ClickFrameLayout mainVideoFragmentContainer,
            AppCompatImageView moreItemIv, TextView msgWallTv,
            BaseLayer responderButtonContainer, TextView roomTimeTv,
            TextView roomTitleTv, SVGAImageView shopMenuIv,
            FrameLayout speakContainer,
            ClickFrameLayout speakVideoFragmentContainer,
            RelativeLayout timerShowyContainer,
            FrameLayout toolsFragmentContainer
    ) {
        // Fields are stored as given, with no further checks.
        this.rootView = rootView;
        this.activityClassEyeCareLayer = activityClassEyeCareLayer;
        this.activityDialogTimerPad = activityDialogTimerPad;
        this.activityLiveCountdownView = activityLiveCountdownView;
        this.activityLiveEeRoomRootContainer = activityLiveEeRoomRootContainer;
        this.activityLiveFollowReadContainer = activityLiveFollowReadContainer;
        this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
        this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
        this.activityLiveRoomPadShopContainer = activityLiveRoomPadShopContainer;
        this.activityLiveRoomPadShopExplainContainer = activityLiveRoomPadShopExplainContainer;
        this.awardView = awardView;
        this.bottomContainer = bottomContainer;
        this.branchHallFragmentContainer = branchHallFragmentContainer;
        this.discussionFragmentContainer = discussionFragmentContainer;
        this.fullscreenContainer = fullscreenContainer;
        this.interactionFragmentContainer = interactionFragmentContainer;
        this.liveAnswerLayer = liveAnswerLayer;
        this.liveToolboxLayer = liveToolboxLayer;
        this.liveToolboxShadowContainer = liveToolboxShadowContainer;
        this.lotteryCommandBubbleView = lotteryCommandBubbleView;
        this.mainVideoFragmentContainer = mainVideoFragmentContainer;
        this.moreItemIv = moreItemIv;
        this.msgWallTv = msgWallTv;
        this.responderButtonContainer = responderButtonContainer;
        this.roomTimeTv = roomTimeTv;
        this.roomTitleTv = roomTitleTv;
        this.shopMenuIv = shopMenuIv;
        this.speakContainer = speakContainer;
        this.speakVideoFragmentContainer = speakVideoFragmentContainer;
        this.timerShowyContainer = timerShowyContainer;
        this.toolsFragmentContainer = toolsFragmentContainer;
    }

    /**
     * Returns the layout's top-level ConstraintLayout, the same object as
     * activityLiveEeRoomRootContainer.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; with a null parent, LayoutInflater drops the
     * layout_ attributes on the root, because there is no parent to build layout params from.
     */
    public static BjyEeActivityLiveRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Main entry point; the one-argument form calls it with a null parent and false.
     */
    public static BjyEeActivityLiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new root rather than parent;
        // parent, when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.bjy_ee_activity_live_room, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it; the
        // root is added before bind runs, so it stays in parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind either returns a complete binding or throws, so inflate never returns null or a
        // partial binding.
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout, not only one made by inflate.
     */
    public static BjyEeActivityLiveRoomBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, so when any lookup yields null and
        // control falls out of the nested ifs, id names the missing view. Example: if the eye-care
        // layer, timer pad and countdown view are found but the follow-read container is not, id
        // is R.id.activity_live_follow_read_container when the exception is built.
        int id = R.id.activity_class_eye_care_layer;
        // ViewBindings.findChildViewById searches the descendants of rootView and returns null
        // when none has the id; rootView itself is never matched, which is why the root container
        // is obtained by a cast instead.
        View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
        // Each null check guards everything nested beneath it; on null, control skips all deeper
        // lookups and goes straight to building the error.
        if (activityClassEyeCareLayer != null) {
            id = R.id.activity_dialog_timer_pad;
            // Each cast runs before its null check: a view with this id but another class throws
            // ClassCastException, while an absent view gives null, which casts without error and
            // then fails the check.
            DragFrameLayout activityDialogTimerPad = (DragFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (activityDialogTimerPad != null) {
                id = R.id.activity_live_countdown_view;
                LiveCountdownView activityLiveCountdownView = (LiveCountdownView) ViewBindings.findChildViewById(rootView, id);
                if (activityLiveCountdownView != null) {
                    // The root is cast rather than searched, so a root that is not a
                    // ConstraintLayout throws ClassCastException here, once the first three
                    // lookups have succeeded.
                    ConstraintLayout activityLiveEeRoomRootContainer = (ConstraintLayout) rootView;
                    id = R.id.activity_live_follow_read_container;
                    LinearLayout activityLiveFollowReadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (activityLiveFollowReadContainer != null) {
                        id = R.id.activity_live_room_lottery_pad;
                        FrameLayout activityLiveRoomLotteryPad = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (activityLiveRoomLotteryPad != null) {
                            id = R.id.activity_live_room_pad_room_error_container;
                            FrameLayout activityLiveRoomPadRoomErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (activityLiveRoomPadRoomErrorContainer != null) {
                                id = R.id.activity_live_room_pad_shop_container;
                                FrameLayout activityLiveRoomPadShopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (activityLiveRoomPadShopContainer != null) {
                                    id = R.id.activity_live_room_pad_shop_explain_container;
                                    FrameLayout activityLiveRoomPadShopExplainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (activityLiveRoomPadShopExplainContainer != null) {
                                        // Order matters only for reporting: when several views are
                                        // absent, the one earliest in this chain, such as
                                        // award_view before bottom_container, is named in the
                                        // error.
                                        id = R.id.award_view;
                                        AwardView awardView = (AwardView) ViewBindings.findChildViewById(rootView, id);
                                        if (awardView != null) {
                                            id = R.id.bottom_container;
                                            BaseLayer bottomContainer = (BaseLayer) ViewBindings.findChildViewById(rootView, id);
                                            if (bottomContainer != null) {
                                                id = R.id.branch_hall_fragment_container;
                                                FrameLayout branchHallFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (branchHallFragmentContainer != null) {
                                                    id = R.id.discussion_fragment_container;
                                                    FrameLayout discussionFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (discussionFragmentContainer != null) {
                                                        id = R.id.fullscreen_container;
                                                        FrameLayout fullscreenContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (fullscreenContainer != null) {
                                                            id = R.id.interaction_fragment_container;
                                                            FrameLayout interactionFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (interactionFragmentContainer != null) {
                                                                id = R.id.live_answer_layer;
                                                                BaseLayer liveAnswerLayer = (BaseLayer) ViewBindings.findChildViewById(rootView, id);
                                                                if (liveAnswerLayer != null) {
                                                                    id = R.id.live_toolbox_layer;
                                                                    BaseLayer liveToolboxLayer = (BaseLayer) ViewBindings.findChildViewById(rootView, id);
                                                                    if (liveToolboxLayer != null) {
                                                                        id = R.id.live_toolbox_shadow_container;
                                                                        FrameLayout liveToolboxShadowContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (liveToolboxShadowContainer != null) {
                                                                            id = R.id.lottery_command_bubble_view;
                                                                            LotteryCommandBubbleView lotteryCommandBubbleView = (LotteryCommandBubbleView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (lotteryCommandBubbleView != null) {
                                                                                id = R.id.main_video_fragment_container;
                                                                                // A plain FrameLayout with the
                                                                                // main_video_fragment_container id would pass the
                                                                                // lookup but fail this ClickFrameLayout cast.
                                                                                ClickFrameLayout mainVideoFragmentContainer = (ClickFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (mainVideoFragmentContainer != null) {
                                                                                    id = R.id.more_item_iv;
                                                                                    AppCompatImageView moreItemIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (moreItemIv != null) {
                                                                                        id = R.id.msg_wall_tv;
                                                                                        TextView msgWallTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (msgWallTv != null) {
                                                                                            id = R.id.responder_button_container;
                                                                                            BaseLayer responderButtonContainer = (BaseLayer) ViewBindings.findChildViewById(rootView, id);
                                                                                            // Twenty-second lookup; must be a BaseLayer, like
                                                                                            // the answer and toolbox layers.
                                                                                            if (responderButtonContainer != null) {
                                                                                                id = R.id.room_time_tv;
                                                                                                TextView roomTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (roomTimeTv != null) {
                                                                                                    id = R.id.room_title_tv;
                                                                                                    TextView roomTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (roomTitleTv != null) {
                                                                                                        id = R.id.shop_menu_iv;
                                                                                                        SVGAImageView shopMenuIv = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (shopMenuIv != null) {
                                                                                                            id = R.id.speak_container;
                                                                                                            FrameLayout speakContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (speakContainer != null) {
                                                                                                                id = R.id.speak_video_fragment_container;
                                                                                                                ClickFrameLayout speakVideoFragmentContainer = (ClickFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (speakVideoFragmentContainer != null) {
                                                                                                                    id = R.id.timer_showy_container;
                                                                                                                    RelativeLayout timerShowyContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    // Twenty-eighth lookup; cast to RelativeLayout, so a
                                                                                                                    // FrameLayout with this id would throw, even though
                                                                                                                    // FrameLayout is enough for most other containers.
                                                                                                                    if (timerShowyContainer != null) {
                                                                                                                        id = R.id.tools_fragment_container;
                                                                                                                        FrameLayout toolsFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (toolsFragmentContainer != null) {
                                                                                                                            // Reached only when all 29 lookups succeed; rootView
                                                                                                                            // is cast again for the private root field, the same
                                                                                                                            // object already passed as
                                                                                                                            // activityLiveEeRoomRootContainer.
                                                                                                                            return new BjyEeActivityLiveRoomBinding((ConstraintLayout) rootView,
                                                                                                                                    activityClassEyeCareLayer, activityDialogTimerPad,
                                                                                                                                    activityLiveCountdownView,
                                                                                                                                    activityLiveEeRoomRootContainer,
                                                                                                                                    activityLiveFollowReadContainer,
                                                                                                                                    activityLiveRoomLotteryPad,
                                                                                                                                    activityLiveRoomPadRoomErrorContainer,
                                                                                                                                    activityLiveRoomPadShopContainer,
                                                                                                                                    activityLiveRoomPadShopExplainContainer,
                                                                                                                                    awardView, bottomContainer, branchHallFragmentContainer,
                                                                                                                                    discussionFragmentContainer,
                                                                                                                                    fullscreenContainer,
                                                                                                                                    interactionFragmentContainer,
                                                                                                                                    liveAnswerLayer,
                                                                                                                                    liveToolboxLayer,
                                                                                                                                    liveToolboxShadowContainer,
                                                                                                                                    lotteryCommandBubbleView,
                                                                                                                                    mainVideoFragmentContainer,
                                                                                                                                    moreItemIv, msgWallTv, responderButtonContainer,
                                                                                                                                    roomTimeTv, roomTitleTv,
                                                                                                                                    shopMenuIv, speakContainer,
                                                                                                                                    speakVideoFragmentContainer,
                                                                                                                                    timerShowyContainer,
                                                                                                                                    toolsFragmentContainer);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached by falling out of the nested ifs after any null lookup; getResourceName turns
        // the numeric id into its full package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Every lookup is required, so a layout variant that leaves out any one of the 29 ids
        // cannot be bound and always ends here.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
