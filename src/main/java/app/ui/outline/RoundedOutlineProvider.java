/*
 * Gives a view the outline of a ShapeableImageView's shape. It sizes a drawable built from the
 * image's shape appearance model to the image's destination rectangle.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.shape.ShapeModelDrawable;

import com.google.android.material.imageview.ShapeableImageView;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shape;
    /**
     * Reused on every call to hold the destination rounded to whole pixels.
     */
    public final Rect bounds = new Rect();

    public RoundedOutlineProvider(ShapeableImageView shape) {
        this.shape = shape;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // With no shape model the outline is left untouched.
        if (shape.shapeAppearanceModel == null) {
            return;
        }

        // Built once and stored on the image view, so later calls reuse it.
        if (shape.shadowDrawable == null) {
            shape.shadowDrawable = new ShapeModelDrawable(shape.shapeAppearanceModel);
        }

        shape.destination.round(bounds);
        shape.shadowDrawable.setBounds(bounds);
        shape.shadowDrawable.getOutline(outline);
    }
}
