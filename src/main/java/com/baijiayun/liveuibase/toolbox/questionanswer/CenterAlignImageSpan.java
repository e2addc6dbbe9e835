/*
 * An ImageSpan that draws its drawable vertically centered on the middle of the surrounding text
 * line, computed from the font metrics at draw time.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

public final class CenterAlignImageSpan extends android.text.style.ImageSpan {
	public CenterAlignImageSpan(android.content.Context context, int resourceId) {
		super(context, resourceId);
		// Calling getClass() dereferences context, so a null context throws NullPointerException
		// here.
		context.getClass();
	}

	@Override
	public void draw(android.graphics.Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, android.graphics.Paint paint) {
		canvas.getClass();
		charSequence.getClass();
		paint.getClass();
		android.graphics.drawable.Drawable drawable = getDrawable();
		android.graphics.Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		// Twice the vertical center of the text line around the baseline.
		int doubleCenter = ((y + y) + fontMetricsInt.ascent) + fontMetricsInt.descent;
		android.graphics.Rect bounds = drawable.getBounds();
		int halfHeight = bounds.bottom / 2;
		int transY;
		// Example: y=100, ascent=-40 and descent=10 give doubleCenter 170 and center 85. With
		// bounds.bottom 30, halfHeight is 15 and transY is 70, so the image spans 70 to 100 around
		// 85. Summing before halving leaves a single integer truncation.
		transY = doubleCenter / 2 - halfHeight;
		// save and restore bracket the translate so later drawing on the canvas is not shifted.
		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
