/*
 * Builds a ShapeDrawable that draws a Path, scaled from its own coordinate box to the drawable's
 * bounds, with a fixed intrinsic size. The setters only store values and return the builder for
 * chaining, so set the path and a positive size before calling build.
 */
package com.baijiayun.bjyutils.drawable

import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape

class PathShapeDrawableBuilder {
    private var path: Path? = null
    /**
     * Path的标准坐标系大小
     * PathShape会对Path进行自动缩放 使Path适应Drawable大小
     */
    private var pathStandardWidth = 100f
    private var pathStandardHeight = 100f
    /**
     * -1 means the size is unset; build treats any value of 0 or less as missing.
     */
    private var width = -1
    private var height = -1
    /**
     * Always returns a ShapeDrawable, but the shape, intrinsic size and onBuilt callback are
     * applied only when a path is set and both sizes are positive; otherwise onBuilt never runs.
     */
    fun build(onBuilt: ((t: ShapeDrawable?) -> Unit)? = null) = ShapeDrawable().apply {
        if (width > 0 && height > 0) {
            path?.also {
                shape = PathShape(it, pathStandardWidth, pathStandardHeight)
                intrinsicHeight = height
                intrinsicWidth = width
                onBuilt?.invoke(this)
            }
        }
    }

    fun height(height: Int): PathShapeDrawableBuilder {
        this.height = height
        return this
    }

    fun path(path: Path, pathStandardWidth: Float, pathStandardHeight: Float): PathShapeDrawableBuilder {
        this.path = path
        this.pathStandardWidth = pathStandardWidth
        this.pathStandardHeight = pathStandardHeight
        return this
    }

    fun size(size: Int): PathShapeDrawableBuilder {
        width(size).height(size)
        return this
    }

    fun width(width: Int): PathShapeDrawableBuilder {
        this.width = width
        return this
    }
}
