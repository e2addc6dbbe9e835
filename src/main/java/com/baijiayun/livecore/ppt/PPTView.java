package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The courseware's view: a blank white page with its page number (documents and drawing come with
 * the PPT part).
 */
public class PPTView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPageIndex;

    public PPTView(Context context) {
        super(context);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawText(String.valueOf(currentPageIndex + 1), 16, 48, paint);
    }
}
