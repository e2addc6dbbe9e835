package com.baijiayun.liveuibase.utils;

import android.view.View;

/**
 * The focus zoom of the focusable views: a view grows a little while it is focused or pressed and
 * goes back to its size after.
 */
public final class AnimationUtil {

    private static final float ZOOM = 1.1f;
    private static final long DURATION_MS = 150;

    private AnimationUtil() {
    }

    public static void zoomIn(View view) {
        view.animate().scaleX(ZOOM).scaleY(ZOOM).setDuration(DURATION_MS).start();
    }

    public static void zoomOut(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
    }
}
