/*
 * Binds the views of the bjy_pb_layout_controller_component layout to typed fields, so callers
 * reach each of its 36 required child views without their own lookups. Either inflate method
 * inflates the layout, may add it to a parent, and hands the result to bind. bind can also be
 * called directly on a view that was inflated elsewhere. bind looks up each id in a fixed order
 * and casts each result to its field's type. It builds the binding through the private constructor
 * only when every lookup succeeds. The binding holds references to the live views, so it shares
 * them with the view tree it was built from.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.subtitle.SubtitleView;


/**
 * Immutable after construction: the class is final and every field is final and set once by the
 * constructor. A binding therefore always reflects the views found by the one bind call that made
 * it. Nothing here follows the view tree afterwards, so if a child is later removed or replaced,
 * its field still points at the old object.
 */
public final class BjyPbLayoutControllerComponentBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, so the root is reached the same way on every
     * ViewBinding. It is the exact view passed to bind, not a lookup.
     */
    private final RelativeLayout rootView;

    /**
     * Each public view field below is non-null once a binding exists, because bind throws before
     * construction whenever any lookup returns null. The fields are declared in alphabetical order
     * of their resource ids, and bind and the constructor follow that same order, which makes a
     * missing or misplaced entry easy to spot when comparing the three.
     */
    public final ImageView controllerLockIv;

    /**
     * TextView fields accept any subclass of TextView in the layout, so a Button, which extends
     * TextView, would also pass the cast in bind.
     */
    public final TextView coverPlayerControllerAlbum;

    public final ImageView coverPlayerControllerAnnouncement;

    public final ImageView coverPlayerControllerAnswer;

    /**
     * Typed as ConstraintLayout, so the view with this id must be a ConstraintLayout or a
     * subclass. Otherwise the cast in bind throws ClassCastException instead of producing a
     * binding.
     */
    public final ConstraintLayout coverPlayerControllerBottomContainer;

    public final TextView coverPlayerControllerCdn;

    public final ImageView coverPlayerControllerChat;

    public final ImageView coverPlayerControllerClose;

    public final TextView coverPlayerControllerFrame;

    public final ImageView coverPlayerControllerGestureSwitch;

    public final ImageView coverPlayerControllerImageViewBackIcon;

    public final ImageView coverPlayerControllerImageViewPlayNext;

    public final ImageView coverPlayerControllerImageViewPlayPrevious;

    public final ImageView coverPlayerControllerImageViewPlayState;

    /**
     * This id and the screenshot_v id below are two distinct ids. bind looks up and null-checks
     * each on its own, so the layout must contain both.
     */
    public final ImageView coverPlayerControllerImageViewScreenshot;

    public final ImageView coverPlayerControllerImageViewScreenshotV;

    public final ImageView coverPlayerControllerImageViewSetting;

    public final ImageView coverPlayerControllerImageViewSwitchScreen;

    public final ImageView coverPlayerControllerIvForward;

    public final ImageView coverPlayerControllerIvRewind;

    /**
     * As with the two screenshot ids, pip and pip_new are separate ids, and both are required for
     * bind to succeed.
     */
    public final ImageView coverPlayerControllerPip;

    public final ImageView coverPlayerControllerPipNew;

    public final TextView coverPlayerControllerRate;

    public final TextView coverPlayerControllerRoomOutline;

    /**
     * The view with this id must be a SeekBar or subclass for bind's cast to pass.
     */
    public final SeekBar coverPlayerControllerSeekBar;

    /**
     * The view for this id must be a LinearLayout or a subclass. A different layout class with the
     * same id fails bind's cast with ClassCastException.
     */
    public final LinearLayout coverPlayerControllerSeekContainer;

    /**
     * Declared as AppCompatImageView, which is narrower than the ImageView type of the other icon
     * fields. The layout's view for this id must be an AppCompatImageView or a subclass, or the
     * cast in bind throws ClassCastException. A plain ImageView with this id would not pass.
     */
    public final AppCompatImageView coverPlayerControllerShareIv;

    public final TextView coverPlayerControllerSubtitle;

    /**
     * SubtitleView comes from this project's subtitle package. Its lookup, null check and cast in
     * bind work exactly as they do for the platform widgets.
     */
    public final SubtitleView coverPlayerControllerSubtitleView;

    public final TextView coverPlayerControllerTextViewCurrTime;

    public final TextView coverPlayerControllerTextViewTitle;

    public final TextView coverPlayerControllerTextViewTotalTime;

    public final TextView coverPlayerControllerTextViewVideoTitle;

    public final TextView coverPlayerControllerTimeDivider;

    /**
     * Like the bottom container, this field is typed as ConstraintLayout, and the same cast rule
     * applies in bind.
     */
    public final ConstraintLayout coverPlayerControllerTopContainer;

    public final TextView coverPlayerControllerTvSeekTime;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null. Arguments are positional and many share a type: 18 are ImageViews and 12 are
     * TextViews. Their order must match both the assignments below and the call in bind. Swapping
     * two arguments of the same type still compiles, but puts each view into the other's field.
     */
    private BjyPbLayoutControllerComponentBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, TextView textView2, ImageView imageView4, ImageView imageView5, TextView textView3, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16, ImageView imageView17, ImageView imageView18, TextView textView4, TextView textView5, SeekBar seekBar, LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView6, SubtitleView subtitleView, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, ConstraintLayout constraintLayout2, TextView textView12) {
        this.rootView = relativeLayout;
        this.controllerLockIv = imageView;
        this.coverPlayerControllerAlbum = textView;
        this.coverPlayerControllerAnnouncement = imageView2;
        this.coverPlayerControllerAnswer = imageView3;
        this.coverPlayerControllerBottomContainer = constraintLayout;
        this.coverPlayerControllerCdn = textView2;
        this.coverPlayerControllerChat = imageView4;
        this.coverPlayerControllerClose = imageView5;
        this.coverPlayerControllerFrame = textView3;
        this.coverPlayerControllerGestureSwitch = imageView6;
        this.coverPlayerControllerImageViewBackIcon = imageView7;
        this.coverPlayerControllerImageViewPlayNext = imageView8;
        this.coverPlayerControllerImageViewPlayPrevious = imageView9;
        this.coverPlayerControllerImageViewPlayState = imageView10;
        this.coverPlayerControllerImageViewScreenshot = imageView11;
        this.coverPlayerControllerImageViewScreenshotV = imageView12;
        this.coverPlayerControllerImageViewSetting = imageView13;
        this.coverPlayerControllerImageViewSwitchScreen = imageView14;
        this.coverPlayerControllerIvForward = imageView15;
        this.coverPlayerControllerIvRewind = imageView16;
        this.coverPlayerControllerPip = imageView17;
        this.coverPlayerControllerPipNew = imageView18;
        this.coverPlayerControllerRate = textView4;
        this.coverPlayerControllerRoomOutline = textView5;
        this.coverPlayerControllerSeekBar = seekBar;
        this.coverPlayerControllerSeekContainer = linearLayout;
        this.coverPlayerControllerShareIv = appCompatImageView;
        this.coverPlayerControllerSubtitle = textView6;
        this.coverPlayerControllerSubtitleView = subtitleView;
        this.coverPlayerControllerTextViewCurrTime = textView7;
        this.coverPlayerControllerTextViewTitle = textView8;
        this.coverPlayerControllerTextViewTotalTime = textView9;
        this.coverPlayerControllerTextViewVideoTitle = textView10;
        this.coverPlayerControllerTimeDivider = textView11;
        this.coverPlayerControllerTopContainer = constraintLayout2;
        this.coverPlayerControllerTvSeekTime = textView12;
    }

    // Looks up every required child view; on the first missing one, reports its resource name and returns null.
    public static BjyPbLayoutControllerComponentBinding bind(View view) {
        // id is reassigned before each lookup and never after a failed one, so when the chain
        // breaks it still holds the missing id, which the throw turns into a readable name. For
        // example, if the layout lacks cover_player_controller_cdn, the first five checks pass and
        // id is set to R.id.cover_player_controller_cdn. The lookup then gives null, and the
        // message ends with that id's resource name, in the package:type/entry form
        // getResourceName returns.
        int id = R.id.controller_lock_iv;
        // ViewBindings.findChildViewById searches the given view's children and their descendants,
        // not the view itself. If the view passed in is not a ViewGroup, every lookup returns null
        // and bind throws on this first id. If an id occurs more than once below the root, the
        // first match in child order is used.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        // Each nested if guards one lookup. A null result skips every deeper level and falls
        // straight through to the throw after the chain.
        if (imageView != null) {
            id = R.id.cover_player_controller_album;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.cover_player_controller_announcement;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.cover_player_controller_answer;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.cover_player_controller_bottom_container;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = R.id.cover_player_controller_cdn;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.cover_player_controller_chat;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView4 != null) {
                                    id = R.id.cover_player_controller_close;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView5 != null) {
                                        id = R.id.cover_player_controller_frame;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.id.cover_player_controller_gesture_switch;
                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView6 != null) {
                                                id = R.id.cover_player_controller_image_view_back_icon;
                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView7 != null) {
                                                    id = R.id.cover_player_controller_image_view_play_next;
                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView8 != null) {
                                                        id = R.id.cover_player_controller_image_view_play_previous;
                                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageView9 != null) {
                                                            id = R.id.cover_player_controller_image_view_play_state;
                                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (imageView10 != null) {
                                                                id = R.id.cover_player_controller_image_view_screenshot;
                                                                ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imageView11 != null) {
                                                                    id = R.id.cover_player_controller_image_view_screenshot_v;
                                                                    ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (imageView12 != null) {
                                                                        id = R.id.cover_player_controller_image_view_setting;
                                                                        ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (imageView13 != null) {
                                                                            id = R.id.cover_player_controller_image_view_switch_screen;
                                                                            ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (imageView14 != null) {
                                                                                id = R.id.cover_player_controller_iv_forward;
                                                                                ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (imageView15 != null) {
                                                                                    id = R.id.cover_player_controller_iv_rewind;
                                                                                    ImageView imageView16 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (imageView16 != null) {
                                                                                        id = R.id.cover_player_controller_pip;
                                                                                        ImageView imageView17 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                        if (imageView17 != null) {
                                                                                            id = R.id.cover_player_controller_pip_new;
                                                                                            ImageView imageView18 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (imageView18 != null) {
                                                                                                id = R.id.cover_player_controller_rate;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView4 != null) {
                                                                                                    id = R.id.cover_player_controller_room_outline;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView5 != null) {
                                                                                                        id = R.id.cover_player_controller_seek_bar;
                                                                                                        // findChildViewById matches by id only, so the type
                                                                                                        // check happens in this cast, after the null check
                                                                                                        // has been passed.
                                                                                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                                                                                        if (seekBar != null) {
                                                                                                            id = R.id.cover_player_controller_seek_container;
                                                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (linearLayout != null) {
                                                                                                                id = R.id.cover_player_controller_share_iv;
                                                                                                                // A view with this id that is a plain ImageView is
                                                                                                                // found by findChildViewById, but fails this cast
                                                                                                                // with ClassCastException rather than reaching the
                                                                                                                // null check.
                                                                                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (appCompatImageView != null) {
                                                                                                                    id = R.id.cover_player_controller_subtitle;
                                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (textView6 != null) {
                                                                                                                        id = R.id.cover_player_controller_subtitle_view;
                                                                                                                        // As with the platform types, a view with this id of
                                                                                                                        // any class other than SubtitleView or a subclass
                                                                                                                        // fails this cast.
                                                                                                                        SubtitleView subtitleView = (SubtitleView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (subtitleView != null) {
                                                                                                                            id = R.id.cover_player_controller_text_view_curr_time;
                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (textView7 != null) {
                                                                                                                                id = R.id.cover_player_controller_text_view_title;
                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (textView8 != null) {
                                                                                                                                    id = R.id.cover_player_controller_text_view_total_time;
                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (textView9 != null) {
                                                                                                                                        id = R.id.cover_player_controller_text_view_video_title;
                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (textView10 != null) {
                                                                                                                                            id = R.id.cover_player_controller_time_divider;
                                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (textView11 != null) {
                                                                                                                                                id = R.id.cover_player_controller_top_container;
                                                                                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (constraintLayout2 != null) {
                                                                                                                                                    id = R.id.cover_player_controller_tv_seek_time;
                                                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                        // Reached only when all 36 lookups returned
                                                                                                                                                        // non-null. The root is cast to RelativeLayout only
                                                                                                                                                        // here, after every child lookup. So if the root has
                                                                                                                                                        // another type, a ClassCastException appears only
                                                                                                                                                        // once all children are found. If a child is also
                                                                                                                                                        // missing, the NullPointerException below comes
                                                                                                                                                        // first.
                                                                                                                                                        return new BjyPbLayoutControllerComponentBinding((RelativeLayout) view, imageView, textView, imageView2, imageView3, constraintLayout, textView2, imageView4, imageView5, textView3, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16, imageView17, imageView18, textView4, textView5, seekBar, linearLayout, appCompatImageView, textView6, subtitleView, textView7, textView8, textView9, textView10, textView11, constraintLayout2, textView12);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName throws
        // Resources.NotFoundException for an id the view's resources cannot resolve, which would
        // replace the null return with an exception.
        // A layout missing any of the 36 ids yields no binding at all, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true the parent must be non-null, since addView is called on it. The
     * view is attached before bind runs, so if bind returns null the inflated view stays in the
     * parent with no binding for it.
     */
    public static BjyPbLayoutControllerComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false means the parent is used only to
        // build the root's LayoutParams from its layout_ attributes. Attaching is left to the
        // explicit addView below. With a null parent, those root layout attributes are not
        // applied.
        View viewInflate = layoutInflater.inflate(R.layout.bjy_pb_layout_controller_component, viewGroup, false);
        if (attachToParent) {
            // addView cannot hit an already-has-a-parent error here, because the inflate call
            // above was told not to attach. A null parent with attachToParent true fails with
            // NullPointerException on this line, before bind runs.
            viewGroup.addView(viewInflate);
        }
        // Throws, exactly as bind does, when a view is missing.
        return bind(viewInflate);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get
     * the root already typed, without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is attached nowhere and has no
     * parent-derived LayoutParams. The caller must add it to a hierarchy, for example with
     * setContentView or addView.
     */
    public static BjyPbLayoutControllerComponentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
