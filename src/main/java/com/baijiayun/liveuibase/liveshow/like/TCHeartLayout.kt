/*
 * Hosts floating heart animations for likes. Construction measures the first heart image, loads
 * every image in drawableIds as a bitmap drawable and builds one TCPathAnimator from the view's
 * styled attributes, heart size and animalTime. Each addFavor call makes a TCHeartView with a
 * random image and an optional tint, then hands it to that animator with this layout and the given
 * margin.
 */
package com.baijiayun.liveuibase.liveshow.like

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveuibase.R
import java.util.Random

class TCHeartLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * 可用的心形图片的resId
     */
    var drawableIds = intArrayOf(
            R.drawable.bjy_base_ic_heart1,
            R.drawable.bjy_base_ic_heart2,
            R.drawable.bjy_base_ic_heart3,
            R.drawable.bjy_base_ic_heart4,
            R.drawable.bjy_base_ic_heart5
    )
        set(value) {
            // Runs only on later assignments; the initializer above writes the field directly, so
            // construction loads the images through the init block instead.
            field = value
            initHeartDrawable()
        }

    var imgColor = 0
    private val mRandom = Random()
    private var mAttributeSet: AttributeSet
    private var mHearts: Array<Bitmap?>? = null
    private var mHeartsDrawable: Array<BitmapDrawable?>? = null
    private var mAnimator: TCAbstractPathAnimator? = null
    private var initX = 0
    private var dWidth = 0
    private var dHeight = 0
    private var textHeight = 0
    private var defStyleAttr = 0
    private var pointx = 0
    private var animalTime = 1500

    init {
        mAttributeSet = attrs
        // initView must run before init, which builds the animator config from the heart size and
        // text height it sets.
        initView()
        initHeartDrawable()
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet, defStyle: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TCHeartLayout, defStyle, 0)

        initX = 0
        // Random horizontal offset from -10 to 9, replacing the heart width that initView stored.
        pointx = mRandom.nextInt(20) - 10
        val config = TCAbstractPathAnimator.Config.fromTypeArray(array, initX, textHeight, pointx, dWidth, dHeight)
        config.animDuration = animalTime
        mAnimator = TCPathAnimator(config)
        array.recycle()
    }

    private fun initHeartDrawable() {
        // sDrawables lives in the companion, so every layout shares it and the one that loads last
        // overwrites it.
        sDrawables = arrayOfNulls(drawableIds.size)
        var i = 0
        val len = drawableIds.size
        while (i < len) {
            val draw = context.getDrawable(drawableIds[i])
            sDrawables!![i] = draw
            i++
        }
        resourceLoad()
    }

    private fun initView() {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.bjy_base_ic_heart1)
        dHeight = bitmap.height
        dWidth = bitmap.width
        textHeight = dHeight / 2 + getDp(30)
        pointx = dWidth
        bitmap.recycle()
    }

    private fun resourceLoad() {
        mHearts = arrayOfNulls(drawableIds.size)
        mHeartsDrawable = arrayOfNulls(drawableIds.size)
        var i = 0
        val len = drawableIds.size
        while (i < len) {
            val draw = BitmapFactory.decodeResource(resources, drawableIds[i])
            mHearts!![i] = draw
            mHeartsDrawable!![i] = BitmapDrawable(resources, draw)
            i++
        }
    }

    /**
     * 设置动画时间
     *
     * @param animalTime 单位：毫秒
     */
    private fun setAnimalTime(animalTime: Int) {
        this.animalTime = animalTime
        // The duration only reaches the animator through a new config, so the animator is rebuilt.
        init(mAttributeSet, defStyleAttr)
    }

    fun addFavor(marginEnd: Int) {
        val heart = TCHeartView(context)
        // Picks an index from 0 to size - 1; an empty drawableIds makes nextInt throw.
        val value = mRandom.nextInt(drawableIds.size) % drawableIds.size
        heart.setDrawable(mHeartsDrawable?.get(value))
        // 0 means untinted, so the image keeps its own colors.
        if (imgColor != 0) {
            heart.setColor(imgColor)
        }
        mAnimator?.start(heart, this, marginEnd)
    }

    override fun clearAnimation() {
        for (i in 0 until childCount) {
            val view: View = getChildAt(i)
            view.clearAnimation()
        }
        // Removing the children after clearing their animations drops any hearts still in flight.
        removeAllViews()
    }

    companion object {
        const val TAG = "TCHeartLayout"
        var sDrawables: Array<Drawable?>? = null
        fun sp2px(context: Context, sp: Float): Int {
            val scale = context.resources.displayMetrics.scaledDensity
            // Rounds to the nearest pixel: 10 sp at scale 1.75 gives 17.5 + 0.5 = 18.
            return (sp * scale + 0.5f).toInt()
        }
    }
}
