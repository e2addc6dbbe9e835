/*
 * Shows and hides the soft keyboard for a view through the InputMethodManager, and takes off a
 * layout listener stored as a tag on a window's content view.
 */
package com.baijiayun.bjyutils.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Tag on the window's content view holding its soft-input layout listener. */
    private static final int TAG_ON_GLOBAL_LAYOUT_LISTENER = -8;

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        // The input method shows only for a view that holds focus, so the view is made focusable,
        // also in touch mode, and asked for focus first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the window token of the view rather than by the view itself.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Removes the soft-input layout listener kept on the window's content view, if any. */
    public static void unregisterSoftInputChangedListener(Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Object listener = contentView.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER);
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
            // Clearing the tag makes a second call do nothing.
            contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null);
        }
    }
}
