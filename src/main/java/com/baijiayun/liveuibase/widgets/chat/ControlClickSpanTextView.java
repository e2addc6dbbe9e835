/*
 * Stops clickable spans in the text from firing on a long press. onTouchEvent records the time of
 * each ACTION_DOWN in mTime and, on the matching ACTION_UP, swallows the event when the press
 * lasted longer than the system long-press timeout. Any other event, or text without clickable
 * spans, goes to the default text view handling.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

public class ControlClickSpanTextView extends AppCompatTextView {
    /**
     * Time in milliseconds of the last ACTION_DOWN seen while the text held clickable spans; it is
     * read on ACTION_UP to measure how long the press lasted.
     */
    private long mTime;

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text == null) {
            return super.onTouchEvent(event);
        } else if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) text;
            ClickableSpan[] clickableSpans = spannable.getSpans(0, end, ClickableSpan.class);
            if (clickableSpans == null || clickableSpans.length == 0) {
                return super.onTouchEvent(event);
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mTime = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                long clickTime = System.currentTimeMillis() - mTime;
                // A long press must not trigger the clickable span
                if (clickTime > ViewConfiguration.getLongPressTimeout()) {
                    // Returning true consumes the UP, so the default handling that would act on
                    // the span is skipped; with a 500 ms timeout, a 600 ms press is swallowed.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
