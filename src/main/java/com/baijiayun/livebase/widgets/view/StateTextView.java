package com.baijiayun.livebase.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that shows its state: half transparent while disabled, a little faded while pressed.
 */
public class StateTextView extends AppCompatTextView {

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(!isEnabled() ? 0.5f : isPressed() ? 0.8f : 1f);
    }
}
