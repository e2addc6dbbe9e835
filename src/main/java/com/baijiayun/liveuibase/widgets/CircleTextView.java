/*
 * A text view that paints a filled pie wedge behind its text. The wedge is centred in the view,
 * its radius is half the height, and its sweep is set by ratio. onDraw draws the wedge first and
 * then lets the superclass draw the text on top. The wedge's colour starts from the theme's
 * product colour and can be replaced with setCircleBackgroundColor.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

public class CircleTextView extends AppCompatTextView {
    /**
     * Fraction of a full turn to fill. The default of 1 draws a whole disc, and 0.25 draws a 90°
     * wedge from 12 o'clock to 3 o'clock.
     */
    private float ratio = 1;
    private RectF oval;
    private Paint mPaint;

    public CircleTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4f);
        // Initial wedge colour, read from the theme attribute. setCircleBackgroundColor overwrites
        // it on the same paint.
        mPaint.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
        oval = new RectF();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int r = h / 2;

        // The square bounds sit around the view centre with side equal to the height. For example,
        // w=200 and h=100 give r=50 and oval (50, 0, 150, 100).
        oval.set(w / 2f - r, h / 2f - r, w / 2f + r, h / 2f + r);
        // The sweep starts at -90°, which is the top, and runs clockwise. useCenter=true closes
        // the arc into a wedge. Drawing happens before super.onDraw so the text paints over it.
        canvas.drawArc(oval, -90, 360 * ratio, true, mPaint);
        super.onDraw(canvas);
    }

    public void setCircleBackgroundColor(int color) {
        mPaint.setColor(color);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
