/*
 * Makes a constraint layout a clickable, focusable target for key or remote navigation, and ties
 * focus and hover together. Gaining or losing focus sets the hover state. Hover in turn pulls
 * focus and calls AnimationUtil.zoomIn, or calls zoomOut when hover ends. Enter and center keys
 * add a zoomOut on press and a zoomIn on release.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.liveuibase.utils.AnimationUtil;

public class FocusConstraintLayout extends ConstraintLayout {
    public FocusConstraintLayout(Context context) {
        super(context);
        init();
    }

    public FocusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        // Touch alone does not give focus; onHoverChanged calls requestFocusFromTouch, which
        // leaves touch mode first so the requestFocus after it can take effect.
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
        // Returning false leaves the key to the default handling, so the click enabled by
        // setClickable still runs.
        return false;
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Feeds focus changes into onHoverChanged, so key focus and pointer hover share one zoom
        // path.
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
