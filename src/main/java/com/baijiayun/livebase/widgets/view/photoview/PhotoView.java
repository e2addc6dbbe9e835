/*
 * Shows a picture through drawMatrix, which applies baseMatrix (fit and centre) and then
 * zoomMatrix (pinch scale and drag offset). baseMatrix is rebuilt and the zoom is dropped when the
 * drawable or the view size changes. Each gesture changes zoomMatrix and then calls applyMatrix,
 * which pulls the picture back so that along each axis it either covers the view or sits centred,
 * writing that correction into zoomMatrix as well. onTouchEvent feeds both detectors and keeps a
 * surrounding parent from taking the touch while zoomed.
 */
package com.baijiayun.livebase.widgets.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture, zooms it by pinching (1 to MAX_SCALE times) and pans it while
 * zoomed. A single tap goes to the OnViewTapListener, a long press to the OnLongClickListener.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Upper limit of zoomMatrix's scale; the lower limit is 1.
     */
    private static final float MAX_SCALE = 3f;

    /**
     * Maps drawable pixels to view pixels so the picture fits.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only uniform scales and translations in view coordinates, so its X scale is the zoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Reused on every apply to hold base followed by zoom.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener onViewTapListener;

    public PhotoView(Context context) {
        // No attributes; the two-argument constructor does the setup.
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix has an effect only with ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the new total scale, then turns it into a step. At scale 2.5 with a
                // detector factor of 1.6, 4 is clamped to 3, so the step is 1.2. At scale 1, a
                // pinch of 0.8 clamps to 1, so the step is 1.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                // Scaling about the focus point keeps the spot between the fingers in place.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    // Because the detector waits to rule out a double tap, this comes a short
                    // moment after the finger lifts.
                    onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press goes through performLongClick to any OnLongClickListener.
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, hence
                // the negation. At scale 1, applyMatrix re-centres the picture, so the drag has no
                // effect.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    /** The zoom now applied, 1 when the picture just fits. */
    public float getScale() {
        // After resetMatrix this is 1, because zoomMatrix is the identity.
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call this before this class's fields are initialized, and
        // zoomMatrix is null then.
        if (zoomMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new fit, so the zoom is dropped.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so pinch and tap or drag are recognized from the same
        // stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the drag pans the picture, so a pager around must not take it.
        if (getParent() != null) {
            // At scale 1 the parent can still intercept the touch, so a pager can swipe to the
            // next picture.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Fits the picture centred in the view and drops the zoom. */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Resetting zoomMatrix sets the zoom back to 1.
        zoomMatrix.reset();
        baseMatrix.reset();
        // Before layout, width and height are 0, so baseMatrix stays the identity until
        // onSizeChanged runs.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales uniformly to fit inside the view and centres the result. For example,
            // a 2000×1000 picture in a 1000×1000 view is scaled by 0.5 and placed at y 250.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed picture over the view (centred where it is smaller) and draws it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        // postConcat applies zoomMatrix after baseMatrix, so zooming works in view coordinates.
        drawMatrix.postConcat(zoomMatrix);
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // rect now holds the picture's box on screen.
            drawMatrix.mapRect(rect);
            // A picture narrower than the view is centred; a wider one is pulled back to the
            // edges. With a view width of 1000 and a picture width of 2000, left = 100 gives dx =
            // -100, and left = -1200 (right = 800) gives dx = 200.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
            // The correction also goes into zoomMatrix, so the next gesture starts from the
            // clamped position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        // Runs even without a drawable, so the base and zoom matrices are still applied.
        setImageMatrix(drawMatrix);
    }
}
