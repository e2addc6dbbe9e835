/*
 * Binds the pad speakers fragment layout: a ConstraintLayout root, a FlexboxLayout, two ImageViews
 * and a VideoGridLayer from the liveuibase widgets. inflate inflates
 * R.layout.bjy_ee_fragment_pad_speakers and passes the root to bind. bind finds the four children
 * by id, reuses the root as speakContainer, and builds the binding only if each lookup succeeds;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.widgets.VideoGridLayer;
import com.baijiayun.liveuiee.R;
import com.google.android.flexbox.FlexboxLayout;


public final class BjyEeFragmentPadSpeakersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlexboxLayout fragmentSpeakersContainer;

    /**
     * The same object as rootView, because bind passes the cast root for both constructor
     * arguments. Changing this field's view also changes getRoot's view.
     */
    @NonNull
    public final ConstraintLayout speakContainer;

    /**
     * The close and open images are separate views with separate ids. Any switching of their
     * visibility is left to the code that uses this binding.
     */
    @NonNull
    public final ImageView speaksSwitchIvClose;

    @NonNull
    public final ImageView speaksSwitchIvOpen;

    /**
     * A custom view from liveuibase. bind checks only that a view with this id exists and can be
     * cast to VideoGridLayer.
     */
    @NonNull
    public final VideoGridLayer videoGridLayer;

    /**
     * rootView and speakContainer arrive as the same instance from bind, so both fields reference
     * one view.
     */
    private BjyEeFragmentPadSpeakersBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull FlexboxLayout fragmentSpeakersContainer,
                                            @NonNull ConstraintLayout speakContainer,
                                            @NonNull ImageView speaksSwitchIvClose,
                                            @NonNull ImageView speaksSwitchIvOpen,
                                            @NonNull VideoGridLayer videoGridLayer) {
        this.rootView = rootView;
        this.fragmentSpeakersContainer = fragmentSpeakersContainer;
        this.speakContainer = speakContainer;
        this.speaksSwitchIvClose = speaksSwitchIvClose;
        this.speaksSwitchIvOpen = speaksSwitchIvOpen;
        this.videoGridLayer = videoGridLayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyEeFragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. parent
     * is always passed to the inflater so the root's layout params match it.
     */
    @NonNull
    public static BjyEeFragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_ee_fragment_pad_speakers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other lookups, the speak container is not searched for by id but taken from the
     * root itself.
     */
    @NonNull
    public static BjyEeFragmentPadSpeakersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked before the root cast, so a missing flexbox is reported even when the root
            // has the wrong type.
            id = R.id.fragment_speakers_container;
            FlexboxLayout fragmentSpeakersContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentSpeakersContainer == null) {
                break missingId;
            }

            // The root view itself serves as the speak container.
            ConstraintLayout speakContainer = (ConstraintLayout) rootView;

            // If speakContainer's cast above failed, this point is never reached: the
            // ClassCastException from the root cast leaves bind before the remaining children are
            // checked.
            id = R.id.speaks_switch_iv_close;
            ImageView speaksSwitchIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (speaksSwitchIvClose == null) {
                break missingId;
            }

            id = R.id.speaks_switch_iv_open;
            ImageView speaksSwitchIvOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (speaksSwitchIvOpen == null) {
                break missingId;
            }

            // A null here still ends the block, with id set to video_grid_layer for the message.
            id = R.id.video_grid_layer;
            VideoGridLayer videoGridLayer = (VideoGridLayer) ViewBindings.findChildViewById(rootView, id);
            if (videoGridLayer == null) {
                break missingId;
            }

            // speakContainer appears twice, as the root and as the speakContainer field. No second
            // cast of rootView is needed.
            return new BjyEeFragmentPadSpeakersBinding(speakContainer, fragmentSpeakersContainer, speakContainer, speaksSwitchIvClose,
                    speaksSwitchIvOpen, videoGridLayer);
        }
        // Resolves the id to its package:type/entry name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
