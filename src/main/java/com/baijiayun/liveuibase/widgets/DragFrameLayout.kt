package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame for a pad that floats over the room, such as the timer pad.
 */
class DragFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
