package com.baijiayun.liveuibase.liveshow.like

import android.content.res.TypedArray
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import com.baijiayun.liveuibase.R
import java.util.Random

/**
 * Moves a heart up its layout along a random curve. Config holds where the curves start, how far
 * they wander and how long a heart flies.
 */
abstract class TCAbstractPathAnimator(protected val config: Config) {
    private val random = Random()

    abstract fun start(child: View, parent: ViewGroup, marginEnd: Int)

    /**
     * A curve from the bottom of the parent (above the like button, marginEnd from the right)
     * up animLength pixels, bending left or right by up to xRand pixels.
     */
    fun createPath(parent: View, marginEnd: Int): Path {
        val startX = (parent.width - marginEnd - config.heartWidth).toFloat() + config.initX
        val startY = (parent.height - config.initY).toFloat()
        val length = config.animLength + random.nextInt(config.animLengthRand + 1)
        val factor = length / config.bezierFactor
        val x1 = startX + config.xPointFactor + random.nextInt(config.xRand * 2 + 1) - config.xRand
        val x2 = startX + config.xPointFactor + random.nextInt(config.xRand * 2 + 1) - config.xRand
        val y1 = startY - factor
        val y2 = startY - length / 2f
        val endY = startY - length
        val endX = startX + random.nextInt(config.xRand * 2 + 1) - config.xRand
        return Path().apply {
            moveTo(startX, startY)
            cubicTo(x1, y1, x2, y2, endX, endY)
        }
    }

    class Config {
        var initX = 0
        var initY = 0
        var xRand = 0
        var animLengthRand = 0
        var bezierFactor = 0
        var xPointFactor = 0
        var animLength = 0
        var heartWidth = 0
        var heartHeight = 0
        var animDuration = 0

        companion object {
            /** The layout's attributes, with the heart size and start point the layout measured. */
            fun fromTypeArray(array: TypedArray, x: Int, y: Int, pointx: Int, heartWidth: Int, heartHeight: Int): Config {
                val config = Config()
                config.initX = array.getDimensionPixelOffset(R.styleable.TCHeartLayout_tc_initX, x)
                config.initY = array.getDimensionPixelOffset(R.styleable.TCHeartLayout_tc_initY, y)
                config.xRand = array.getDimensionPixelOffset(R.styleable.TCHeartLayout_tc_xRand, 40)
                config.animLength = array.getDimensionPixelOffset(R.styleable.TCHeartLayout_tc_animLength, 300)
                config.animLengthRand = array.getDimensionPixelOffset(R.styleable.TCHeartLayout_tc_animLengthRand, 100)
                config.bezierFactor = array.getInteger(R.styleable.TCHeartLayout_tc_bezierFactor, 6)
                config.xPointFactor = pointx
                config.heartWidth = heartWidth
                config.heartHeight = heartHeight
                config.animDuration = array.getInteger(R.styleable.TCHeartLayout_tc_animDuration, 1500)
                return config
            }
        }
    }
}
