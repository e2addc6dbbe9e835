/*
 * Binds R.layout.fragment_pad_speakers, a RelativeLayout root with one required LinearLayout
 * child, fragment_speakers_container. inflate loads the layout, adds it to the parent only if
 * asked, and hands the inflated root to bind. getRoot returns the RelativeLayout.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.live.ui.R;

public final class FragmentPadSpeakersBinding implements ViewBinding {

    /**
     * Declared as RelativeLayout so getRoot returns the concrete type without a cast by callers.
     */
    private final RelativeLayout rootView;

    public final LinearLayout fragmentSpeakersContainer;

    private FragmentPadSpeakersBinding(
            RelativeLayout rootView,
            LinearLayout fragmentSpeakersContainer
    ) {
        this.rootView = rootView;
        this.fragmentSpeakersContainer = fragmentSpeakersContainer;
    }

    /**
     * With one lookup, id never changes and is the one reported on failure. The root must be a
     * RelativeLayout, or the cast throws ClassCastException. A missing view throws.
     */
    public static FragmentPadSpeakersBinding bind(View rootView) {
        int id = R.id.fragment_speakers_container;
        LinearLayout fragmentSpeakersContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentSpeakersContainer != null) {
            return new FragmentPadSpeakersBinding((RelativeLayout) rootView, fragmentSpeakersContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPadSpeakersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a non-null parent only supplies layout params. addView
        // then attaches the root when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pad_speakers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPadSpeakersBinding.bind(root);
    }

    /**
     * Overload with no parent, so the root gets no parent-derived layout params and is left
     * detached.
     */
    public static FragmentPadSpeakersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
