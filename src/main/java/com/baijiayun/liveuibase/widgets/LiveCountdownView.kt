/*
 * Shows a countdown to a start time, given in epoch seconds, in a layout built in code: a text
 * panel with a tip line and the remaining time, and a button beside it that switches between a
 * full and a compact layout. setStartTime stores the target and renders it once. startCountDown
 * then ticks every second on the main thread and rewrites the time until the target passes, then
 * stops and fires the over listener. When the host context is a RouterListener, the view observes
 * its lifecycle and disposes the timer on destroy. updateTime writes isShowDay and min() reads it;
 * the click handler reads isMax.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.RouterListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

class LiveCountdownView : ConstraintLayout, LifecycleObserver {
    private val tipTv = TextView(context)
    private val timeTv = TextView(context)
    private val arrowIv = AppCompatImageView(context)
    private val textContainer = LinearLayout(context)
    private val buttonContainer = RelativeLayout(context)
    /**
     * True while the full layout is shown; the button's click handler reads it to choose between
     * min() and max().
     */
    private var isMax = true
    /**
     * Set by updateTime when at least one full day remains; min() reads it to give the text panel
     * a fixed 100dp width instead of wrap-content.
     */
    private var isShowDay = false
    /**
     * Target moment in epoch seconds, compared with Date().time / 1000; it is 0 until setStartTime
     * runs, so init renders "00 : 00 : 00".
     */
    private var startTime: Long = 0

    private var countdownOverListener: (() -> Unit)? = null
    private var sizeChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Only set when the context is a RouterListener; otherwise onDestroy is registered with no
     * lifecycle, and the owner has to call stopCountDown itself.
     */
    private var lifecycle: Lifecycle? = null
    private var disposableOfLiveCountDown: Disposable? = null

    /**
     * Delegates down the chain to the three-argument constructor, and each constructor in the
     * chain calls init, so init runs once per step; the removeAllViews calls inside init keep
     * children from being added twice.
     */
    constructor(context: Context) : this(context, null) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        if (context is RouterListener) {
            lifecycle = context.lifecycle
            lifecycle?.addObserver(this)
        }

        tipTv.setTextColor(-0x1)
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tipTv.setText(context.getString(R.string.bjy_base_live_countdown_tip))

        timeTv.setTextColor(-0x1)
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)

        textContainer.setId(R.id.bjy_base_live_countdown_text_container)
        textContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bjy_base_live_count_down_bg))
        textContainer.setGravity(Gravity.CENTER_HORIZONTAL)
        textContainer.setOrientation(LinearLayout.VERTICAL)
        textContainer.setPadding(
            getDp(12f).toInt(),
            getDp(10f).toInt(),
            getDp(12f).toInt(),
            getDp(5f).toInt()
        )
        textContainer.removeAllViews()
        textContainer.addView(tipTv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textContainer.addView(timeTv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_min)
        buttonContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.bjy_base_live_count_down_bg))
        val arrowParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        buttonContainer.removeAllViews()
        buttonContainer.addView(arrowIv, arrowParams)
        buttonContainer.setOnClickListener {
            if (isMax) {
                min()
            } else {
                max()
            }
        }

        // Clears this layout before adding the two panels, so a repeated init still leaves exactly
        // one of each.
        removeAllViews()

        // The text panel starts 200dp wide, pinned to the parent's start and centred vertically;
        // max() and min() later replace these params with their own.
        var params = ConstraintLayout.LayoutParams(getDp(200f).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        addView(textContainer, params)

        // A height of 0 with top and bottom constraints stretches the button to the parent's
        // height so it matches the text panel; startToEnd uses the id set on the panel above,
        // which must stay in place for this constraint to resolve.
        params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 0)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        params.startToEnd = R.id.bjy_base_live_countdown_text_container
        params.setMarginStart(getDp(4f).toInt())

        addView(buttonContainer, params)

        updateTime(startTime)
    }

    // Shows only the day count once a full day remains, otherwise "hh : mm : ss"
    private fun updateTime(times: Long) {
        // Example: 3725 seconds gives s=5, m=2, h=1 and shows "01 : 02 : 05"; 90061 seconds gives
        // h=25 and day=1 and shows only the day count. When day is 0, h is below 24.
        val s = times % 60
        val m = times / 60 % 60
        val h = times / 3600
        val day = h / 24
        if (day > 0) {
            isShowDay = true
            timeTv.text = "${day}天"
        } else {
            isShowDay = false
            val builder = StringBuilder()
            if (h < 10) {
                builder.append(0).append(h)
            } else {
                builder.append(h)
            }
            builder.append(" : ")
            if (m < 10) {
                builder.append(0).append(m)
            } else {
                builder.append(m)
            }
            builder.append(" : ")
            if (s < 10) {
                builder.append(0).append(s)
            } else {
                builder.append(s)
            }
            timeTv.text = builder
        }
    }

    /**
     * Undoes min(): the tip is visible again, the padding and 28sp text return, the arrow shows
     * the minimise icon, and the width becomes wrap-content rather than the 200dp set in init. The
     * size listener then gets true.
     */
    fun max() {
        tipTv.visibility = View.VISIBLE
        textContainer.setPadding(getDp(12), getDp(10), getDp(12), getDp(5))
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_min)
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        textContainer.layoutParams = params
        isMax = true
        sizeChangeListener?.invoke(true)
    }

    /**
     * Compact form: hides the tip, shrinks the padding and sets the time to 14sp, swaps the arrow
     * icon and tells the size listener false.
     */
    fun min() {
        tipTv.visibility = View.GONE
        textContainer.setPadding(getDp(5f).toInt(), getDp(4f).toInt(), getDp(5f).toInt(), getDp(4f).toInt())
        arrowIv.setImageResource(R.drawable.bjy_base_ic_live_countdown_max)
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val params: ConstraintLayout.LayoutParams
        // isShowDay comes from the last updateTime call, so a switch from day text to clock text
        // while compact keeps the 100dp width until min() runs again.
        if (isShowDay) {
            params = ConstraintLayout.LayoutParams(getDp(100f).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        } else {
            params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        textContainer.layoutParams = params
        isMax = false
        sizeChangeListener?.invoke(false)
    }

    /**
     * Fires through the lifecycle registered in init, and only when that registration happened; it
     * disposes the timer and unregisters so the view is no longer observed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopCountDown()
        lifecycle?.removeObserver(this)
    }

    fun setCountdownOverListener(countdownOverListener: () -> Unit) {
        this.countdownOverListener = countdownOverListener
    }

    fun setSizeChangeListener(sizeChangeListener: (Boolean) -> Unit) {
        this.sizeChangeListener = sizeChangeListener
    }

    /**
     * Renders the remaining time at once without starting the timer; a running countdown picks up
     * the new target on its next tick because the subscriber reads the field each time.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        val now = Date().time / 1000
        updateTime(startTime - now)
    }

    fun startCountDown() {
        // Disposes any earlier subscription first so two timers never write the text at once.
        stopCountDown()
        // interval emits immediately and then every second off the main thread; observeOn moves
        // each tick to the main thread because updateTime writes to TextViews.
        disposableOfLiveCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { l ->
                val now = Date().time / 1000
                // The timer is disposed before the listener runs, so the listener fires once per
                // started countdown and may start a new one.
                if (this@LiveCountdownView.startTime <= now) {
                    stopCountDown()
                    countdownOverListener?.invoke()
                } else {
                    updateTime(this@LiveCountdownView.startTime - now)
                }
            }
    }

    fun stopCountDown() {
        // The field keeps the disposed subscription; startCountDown replaces it on the next start.
        RxUtils.dispose(disposableOfLiveCountDown)
    }
}
