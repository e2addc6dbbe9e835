/*
 * Collects shape settings through chained setters and turns them into a drawable in build. build
 * starts from a fresh GradientDrawable, or from a mutated copy of a GradientDrawable base, then
 * applies shape, fill, stroke and corners in that order. A setting left at its default is not
 * applied, so on a base copy the base's own fill, stroke or corners stay. build does not reset
 * anything, so one builder can make several drawables.
 */
package com.baijiayun.bjyutils.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a GradientDrawable from the set shape (rectangle by default), fill, stroke, corners and
 * gradient. A gradient, when enabled, fills instead of the solid colour.
 */
public class DrawableBuilder {

    /**
     * Indexed by the angle divided by 45: index 0 is 0 degrees, and each step turns the gradient
     * 45 degrees counter-clockwise, so 90 gives BOTTOM_TOP.
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};

    private Drawable baseDrawable;
    private int shape = GradientDrawable.RECTANGLE;
    /**
     * Null means no solid colour; solidColor and solidColorStateList clear each other, so only the
     * last one set is used.
     */
    private Integer solidColor;
    private ColorStateList solidColorStateList;
    /**
     * Zero or less draws no stroke at all, whatever strokeColor and the dash values are.
     */
    private int strokeWidth;
    private int strokeColor;
    /**
     * Passed with dashGap to setStroke; a dash width of 0 gives an unbroken stroke.
     */
    private int dashWidth;
    private int dashGap;
    // top-left, top-right, bottom-right, bottom-left
    private final int[] radii = new int[4];
    /**
     * Takes effect only when gradientColors are also set; otherwise the solid colours are used.
     */
    private boolean gradient;
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;
    private int angle;
    private int[] gradientColors;

    /** Settings are applied to a copy of base when it is a GradientDrawable; any other drawable is returned unchanged. */
    public DrawableBuilder baseDrawable(Drawable base) {
        this.baseDrawable = base;
        return this;
    }

    public DrawableBuilder rectangle() {
        shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public DrawableBuilder oval() {
        shape = GradientDrawable.OVAL;
        return this;
    }

    /** A horizontal line drawn by the stroke. */
    public DrawableBuilder line() {
        shape = GradientDrawable.LINE;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        solidColorStateList = null;
        return this;
    }

    public DrawableBuilder solidColorStateList(ColorStateList colors) {
        solidColorStateList = colors;
        solidColor = null;
        return this;
    }

    public DrawableBuilder strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public DrawableBuilder dashWidth(int width) {
        dashWidth = width;
        return this;
    }

    public DrawableBuilder dashGap(int gap) {
        dashGap = gap;
        return this;
    }

    public DrawableBuilder cornerRadius(int radius) {
        return cornerRadii(radius, radius, radius, radius);
    }

    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomRight;
        radii[3] = bottomLeft;
        return this;
    }

    public DrawableBuilder topLeftRadius(int radius) {
        radii[0] = radius;
        return this;
    }

    public DrawableBuilder topRightRadius(int radius) {
        radii[1] = radius;
        return this;
    }

    public DrawableBuilder bottomRightRadius(int radius) {
        radii[2] = radius;
        return this;
    }

    public DrawableBuilder bottomLeftRadius(int radius) {
        radii[3] = radius;
        return this;
    }

    public DrawableBuilder gradient(boolean useGradient) {
        gradient = useGradient;
        return this;
    }

    public DrawableBuilder gradientType(int type) {
        gradientType = type;
        return this;
    }

    public DrawableBuilder linearGradient() {
        return gradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    /** Degrees counter-clockwise from left-to-right, in steps of 45 as in a shape's gradient. */
    public DrawableBuilder angle(int angle) {
        this.angle = angle;
        return this;
    }

    public DrawableBuilder gradientColors(int startColor, int endColor) {
        return gradientColors(startColor, endColor, null);
    }

    /**
     * A centre colour goes between the two ends, so the array is start, centre, end; null leaves a
     * two-stop gradient.
     */
    public DrawableBuilder gradientColors(int startColor, int endColor, Integer centerColor) {
        gradientColors = centerColor == null
                ? new int[]{startColor, endColor}
                : new int[]{startColor, centerColor, endColor};
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable;
        if (baseDrawable == null) {
            drawable = new GradientDrawable();
        } else if (baseDrawable instanceof GradientDrawable) {
            // mutate gives the new copy its own state, so the changes below don't show on other
            // drawables made from the same base.
            drawable = (GradientDrawable) baseDrawable.getConstantState().newDrawable().mutate();
        } else {
            return baseDrawable;
        }
        drawable.setShape(shape);
        // The gradient wins over both solid forms; with none of them set the drawable keeps
        // whatever fill it had.
        if (gradient && gradientColors != null) {
            drawable.setGradientType(gradientType);
            // The double modulo maps any angle, negative ones too, into 0..359 before the
            // division: -45 gives 315 and index 7, TL_BR; 100 gives index 2, since the division
            // drops the remainder.
            drawable.setOrientation(ORIENTATIONS[((angle % 360 + 360) % 360) / 45]);
            drawable.setColors(gradientColors);
        } else if (solidColorStateList != null) {
            drawable.setColor(solidColorStateList);
        } else if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        }
        // Four equal radii use the single-radius call; when all are 0 no corner call is made at
        // all.
        if (radii[0] == radii[1] && radii[1] == radii[2] && radii[2] == radii[3]) {
            if (radii[0] > 0) {
                drawable.setCornerRadius(radii[0]);
            }
        } else {
            // setCornerRadii takes an x and a y radius per corner in the order top-left,
            // top-right, bottom-right, bottom-left, so each radius is given twice; radii of 8, 8,
            // 0, 0 round only the top corners.
            drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]});
        }
        return drawable;
    }
}
