package org.jaltavia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows every line of its text, however many there are.
 */
public class CustomMultiLineTextView extends TextView {

    public CustomMultiLineTextView(Context context) {
        super(context);
        setSingleLine(false);
    }

    public CustomMultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(false);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setLines(Math.max(1, text == null ? 1 : text.toString().split("\n", -1).length));
    }
}
