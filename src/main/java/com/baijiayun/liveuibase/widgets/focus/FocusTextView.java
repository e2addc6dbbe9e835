/*
 * Gives a text view the same focus behaviour as the focusable layouts. It is clickable and
 * focusable by keys but not by touch alone, and focus and hover are mirrored into each other.
 * Hover calls AnimationUtil.zoomIn or zoomOut, and Enter or center presses call zoomOut on key
 * down and zoomIn on key up.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.liveuibase.utils.AnimationUtil;

public class FocusTextView extends AppCompatTextView {
    public FocusTextView(Context context) {
        super(context);
        init();
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        // Touch does not focus it; requestFocusFromTouch in onHoverChanged exits touch mode so the
        // following requestFocus can succeed.
        setFocusableInTouchMode(false);
        setOnKeyListener(this::onViewKey);
    }

    private boolean onViewKey(View view, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_DPAD_CENTER == keyCode) {
            int keyAction = event.getAction();
            if (keyAction == KeyEvent.ACTION_DOWN) {
                AnimationUtil.zoomOut(this);
            } else if (KeyEvent.ACTION_UP == keyAction) {
                AnimationUtil.zoomIn(this);
            }
        }
        // Not consuming the key lets the default click on release still fire.
        return false;
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Routes focus gain and loss through onHoverChanged, the single place that zooms and
        // claims focus.
        setHovered(gainFocus);
    }

    @Override
    public void onHoverChanged(boolean hovered) {
        super.onHoverChanged(hovered);
        if (hovered) {
            requestFocusFromTouch();
            requestFocus();
        }
        changeSelectedState(hovered);
    }

    private void changeSelectedState(boolean hovered) {
        if (hovered) {
            AnimationUtil.zoomIn(this);
        } else {
            AnimationUtil.zoomOut(this);
        }
    }
}
