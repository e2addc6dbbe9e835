/*
 * An ImageView whose image and tint are set separately, so one heart drawable can fly in many
 * colours.
 */
package com.baijiayun.liveuibase.liveshow.like

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * One flying heart.
 */
class TCHeartView(context: Context) : ImageView(context) {

    fun setDrawable(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    /** Tints the heart with this colour. */
    fun setColor(color: Int) {
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the heart keeps
        // its shape.
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
