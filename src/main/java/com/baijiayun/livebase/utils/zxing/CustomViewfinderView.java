/*
 * Draws a scanner overlay on the inherited viewfinder: a mask around the framing rect, L-shaped
 * corner brackets, a frame border, a scan line sweeping downwards and a grid revealed above that
 * line. Each onDraw refreshes the inherited sizes, builds the grid once, paints every layer,
 * advances the shared scan position and posts the next frame. The shared paint is reset after the
 * gradient fill so the next frame's plain-colour layers are unaffected.
 */
package com.baijiayun.livebase.utils.zxing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.journeyapps.barcodescanner.ViewfinderView;

public class CustomViewfinderView extends ViewfinderView {

    /**
     * Milliseconds between frames. Each onDraw posts the next redraw, so this delay together with
     * mScanLineDy sets the sweep speed.
     */
    private static final long CUSTOME_ANIMATION_DELAY = 10;

    //四个边角相对于宽高的照比
    public float mLineRate = 0.1f;
    //四个边角的宽度
    public float mLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    //四个边角的颜色
    public int mLineColor = 0xFF1E5EFF;

    public Paint mFramePaint;

    //扫描线位置
    public float mScanLinePosition = 0;
    //扫描线高度,亮区高度
    public float mScanLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    //扫描线每帧移动的距离
    public float mScanLineDy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    //扫描线颜色
    public int mScanLineColor = 0xFF1E5EFF;
    /**
     * The outer stops have zero alpha, so the scan line fades towards its left and right ends.
     * mPosition keeps the middle half opaque.
     */
    public int[] mScanLineColors = new int[]{0x1E5EFF, 0xFF1E5EFF, 0xFF1E5EFF, 0x1E5EFF};
    public float[] mPosition = new float[]{0, 0.25f, 0.75f, 1.0f};

    //扫描线渐变
    public LinearGradient mLinearGradient;

    //网格渐变的移动矩阵
    public Matrix mScanMatrix;

    //网格的画笔
    public Paint mGriddingPaint;

    public int mScaneGridColor = 0x331E5EFF;
    //网格线宽度
    public float mGriddingLineWidth = 2.0f;
    //网格密度
    public int mGriddingDensity = 25;
    //网格路径
    public Path mGriddingPath;
    //网格渐变色
    public LinearGradient mLinearGradientGridding;
    /**
     * Frame height captured when the grid path is built. It is used to shift the grid gradient so
     * that its end follows the scan line.
     */
    public int mFrameHeight;

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScanMatrix = new Matrix();
        mGriddingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGriddingPaint.setStyle(Paint.Style.STROKE);
        mGriddingPaint.setStrokeWidth(mGriddingLineWidth);

        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mGriddingLineWidth);
        mFramePaint.setColor(mLineColor);
    }

    //计算出网格路径，只计算一次
    private void initGridPath(Rect rect) {
        // Built only from the first framing rect and reused afterwards. With density 25 and a 500
        // px wide rect, dx is 20 px, and each loop adds 26 lines, both edges included.
        if (mGriddingPath == null) {
            mGriddingPath = new Path();
            float dx = rect.width() / (0.0f + mGriddingDensity);
            float dy = rect.height() / (0.0f + mGriddingDensity);
            for (int i = 0; i <= mGriddingDensity; i++) {
                mGriddingPath.moveTo(rect.left + i * dx, rect.top);
                mGriddingPath.lineTo(rect.left + i * dx, rect.bottom);
            }

            for (int i = 0; i <= mGriddingDensity; i++) {
                mGriddingPath.moveTo(rect.left, rect.top + i * dy);
                mGriddingPath.lineTo(rect.right, rect.top + i * dy);
            }

            mFrameHeight = rect.bottom - rect.top;
        }

        if (mLinearGradientGridding == null) {
            mLinearGradientGridding = new LinearGradient(0, rect.top, 0, rect.bottom, new int[]{mScaneGridColor, mScaneGridColor, 0}, new float[]{0f, 0.99f, 1f}, Shader.TileMode.CLAMP);
            // Starting at minus the frame height puts the gradient's transparent end at the frame
            // top, so at scan position 0 no grid shows. CLAMP keeps the grid colour above the span
            // and transparency below it.
            mScanMatrix.setTranslate(0, -mFrameHeight);
            mLinearGradientGridding.setLocalMatrix(mScanMatrix);
            mGriddingPaint.setShader(mLinearGradientGridding);

        }
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Fills the inherited framingRect and previewSize, so the null check below sees current
        // values.
        refreshSizes();
        // Until the framing rect and preview size exist nothing is drawn, and no further frame is
        // scheduled.
        if (framingRect == null || previewSize == null) {
            return;
        }

        initGridPath(framingRect);

        Rect frame = framingRect;

        //绘制四个边角
        paint.setColor(mLineColor);
        // Each corner is two bars of thickness mLineDepth just outside the frame edges, forming an
        // L. A 500 px wide frame with rate 0.1 gets a 50 px arm plus mLineDepth of overlap.
        canvas.drawRect(frame.left - mLineDepth,
                frame.top - mLineDepth,
                frame.left + frame.width() * mLineRate,
                frame.top, paint);
        canvas.drawRect(frame.left - mLineDepth,
                frame.top - mLineDepth,
                frame.left,
                frame.top + frame.height() * mLineRate,
                paint);

        canvas.drawRect(frame.right - frame.width() * mLineRate,
                frame.top - mLineDepth,
                frame.right + mLineDepth,
                frame.top, paint);

        canvas.drawRect(frame.right,
                frame.top - mLineDepth,
                frame.right + mLineDepth,
                frame.top + frame.height() * mLineRate,
                paint);

        canvas.drawRect(frame.left - mLineDepth,
                frame.bottom,
                frame.left + frame.width() * mLineRate,
                frame.bottom + mLineDepth,
                paint);
        canvas.drawRect(frame.left - mLineDepth,
                frame.bottom - frame.height() * mLineRate,
                frame.left,
                frame.bottom + mLineDepth,
                paint);

        canvas.drawRect(frame.right - frame.width() * mLineRate,
                frame.bottom,
                frame.right + mLineDepth,
                frame.bottom + mLineDepth,
                paint);
        canvas.drawRect(frame.right,
                frame.bottom - frame.height() * mLineRate,
                frame.right + mLineDepth,
                frame.bottom + mLineDepth, paint);


        //绘制全屏幕的背景
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(maskColor);
        // The mask is drawn as four bands outside the frame, leaving its interior uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        //绘制扫描线和网格
        mScanLinePosition += mScanLineDy;
        // Wraps before the line passes the frame bottom. With a 500 px frame and a 6 px line, the
        // line restarts at 0 once the position exceeds 494.
        if (mScanLinePosition > frame.height() - mScanLineDepth) {
            mScanLinePosition = 0;
        }

        //绘制扫描线
        paint.setColor(mScanLineColor);
        // The gradient is rebuilt every frame because it is anchored to the current line position.
        // The shader replaces the plain colour for this fill.
        mLinearGradient = new LinearGradient(frame.left, frame.top + mScanLinePosition, frame.right, frame.top + mScanLinePosition + mScanLineDepth, mScanLineColors, mPosition, Shader.TileMode.CLAMP);
        paint.setShader(mLinearGradient);
        canvas.drawRect(frame.left, frame.top + mScanLinePosition, frame.right, frame.top + mScanLinePosition + mScanLineDepth, paint);

        //显示中间的扫描框,扫描网格
        paint.setShader(null);
        // The paint's shader has just been cleared so the next frame's corners and mask draw in
        // plain colour. With a 500 px frame and the line at 200, the gradient spans -300 to 200
        // relative to the frame top, so the grid shows only above the line.
        mScanMatrix.setTranslate(0, -mFrameHeight + mScanLinePosition);
        mLinearGradientGridding.setLocalMatrix(mScanMatrix);
        canvas.drawPath(mGriddingPath, mGriddingPaint);

        canvas.drawRect(frame.left, frame.top, frame.right, frame.bottom, mFramePaint);
        // Only the frame rect is invalidated, which keeps the animation looping for as long as
        // onDraw gets past the null check.
        postInvalidateDelayed(CUSTOME_ANIMATION_DELAY,
                frame.left,
                frame.top,
                frame.right,
                frame.bottom);
    }
}
