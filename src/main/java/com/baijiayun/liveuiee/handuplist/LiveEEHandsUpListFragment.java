/*
 * Sizes the window of the hands-up list dialog by orientation. With a landscape-locked activity it
 * takes half the screen width and the full height, docked to the right edge. Otherwise it spans
 * the full width, docked to the bottom, and is pptHeight plus getDp(35) tall. pptHeight is read
 * from the arguments in init and is 0 until then.
 */
package com.baijiayun.liveuiee.handuplist;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.liveuibase.handsuplist.HandsUpListFragment;

/**
 * Hands-up list sized by orientation. pptHeight is given at construction, kept in the arguments
 * so that a fragment the system recreates has it too, and only used in portrait.
 */
public final class LiveEEHandsUpListFragment extends HandsUpListFragment {
    private static final String PPT_HEIGHT = "pptHeight";
    private int pptHeight;

    public LiveEEHandsUpListFragment() {
    }

    public LiveEEHandsUpListFragment(int pptHeight) {
        Bundle arguments = new Bundle();
        arguments.putInt(PPT_HEIGHT, pptHeight);
        setArguments(arguments);
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle bundle) {
        super.init(savedInstanceState, bundle);
        // With no PPT_HEIGHT key, as after the no-argument constructor with no arguments set,
        // getInt returns 0 and the portrait height is just getDp(35).
        pptHeight = bundle.getInt(PPT_HEIGHT);
        showCloseImageView(true);
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams attributes) {
        // A null attributes object leaves the window parameters untouched.
        if (attributes != null) {
            Activity activity = getActivity();
            // Only SCREEN_ORIENTATION_LANDSCAPE selects the side panel; other orientation values,
            // and a detached fragment with no activity, take the bottom branch.
            if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Example: on a screen 2400 pixels wide the panel is 1200 pixels wide, and integer
                // division drops any odd pixel.
                attributes.width = DisplayUtils.getScreenWidthPixels(requireActivity())/2;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.RIGHT;
            } else {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = pptHeight + UtilsKt.getDp(35);
                attributes.gravity = Gravity.BOTTOM;
            }
        }
    }
}
