/*
 * Builds drawables with DrawableBuilder and checks the results: once by drawing into a 40x40
 * bitmap and reading pixels, and twice by reading fields of the GradientDrawable it returns.
 */
package com.baijiayun.bjyutils.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableBuilderTest {

    /**
     * The drawable's bounds cover the whole bitmap, so each pixel position below is measured from
     * the drawable's own edges.
     */
    private static Bitmap draw(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsTheSetFillStrokeAndCorners() {
        Bitmap bitmap = draw(new DrawableBuilder().solidColor(Color.RED).cornerRadius(12)
                .strokeWidth(4).strokeColor(Color.BLUE).build());

        assertEquals(Color.RED, bitmap.getPixel(20, 20));
        // Pixel (20,1) lies inside the 4-pixel stroke on the top edge, while (0,0) lies outside
        // the 12-pixel rounded corner and stays transparent.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }

    @Test
    public void cornerRadiiGoTopLeftTopRightBottomRightBottomLeft() {
        GradientDrawable drawable = (GradientDrawable) new DrawableBuilder().cornerRadii(1, 2, 3, 4).build();

        // Each corner's radius is stored twice, as its x and its y radius, in the corner order the
        // test name gives.
        assertArrayEquals(new float[]{1, 1, 2, 2, 3, 3, 4, 4}, drawable.getCornerRadii(), 0f);
    }

    @Test
    public void gradientReplacesTheFillAlongTheAngle() {
        GradientDrawable drawable = (GradientDrawable) new DrawableBuilder().solidColor(Color.RED)
                .gradientColors(Color.GREEN, Color.BLUE).gradient(true).linearGradient().angle(180).build();

        assertArrayEquals(new int[]{Color.GREEN, Color.BLUE}, drawable.getColors());
        // With gradient on, the two gradient colours replace the red fill, and an angle of 180
        // maps to a right-to-left orientation.
        assertEquals(GradientDrawable.Orientation.RIGHT_LEFT, drawable.getOrientation());
    }
}
