/*
 * Draws a run of text on a rounded-rectangle background with a width of its own. getSize measures
 * the text, adds one radius of padding on each side and stores the total in mSize. draw reads
 * mSize to size the rectangle, so it relies on getSize having run first; until then mSize is 0.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RadiusBackgroundSpan extends ReplacementSpan {
    private int mColor;
    private int mTextColor;
    private int mRadius;
    private int mSize;

    public RadiusBackgroundSpan(int mColor, int mRadius) {
        this.mColor = mColor;
        this.mRadius = mRadius;
    }

    public RadiusBackgroundSpan(int mColor, int textColor, int mRadius) {
        this.mColor = mColor;
        this.mTextColor = textColor;
        this.mRadius = mRadius;
    }

    @Override
    public int getSize(@NonNull Paint paint, @NonNull CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        int measureText = (int) paint.measureText(text, start, end);
        // With text measuring 40 px and a radius of 8, the span reserves 40 + 16 = 56 px.
        mSize = measureText + mRadius * 2;
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The incoming paint color is saved so that it can be used again for the text after the
        // background is filled.
        int color = paint.getColor();
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // The box runs from the font's ascent to its descent around the baseline y, padded by 6 px
        // above and below; the text is later drawn one radius in from the left edge.
        RectF rect = new RectF(x, y + paint.ascent() - 6, x + mSize, y + paint.descent() + 6);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        // a text color of 0 keeps the paint's original color
        if (mTextColor == 0) {
            paint.setColor(color);
        } else {
            paint.setColor(mTextColor);
        }
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
