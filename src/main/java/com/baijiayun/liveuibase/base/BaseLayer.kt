package com.baijiayun.liveuibase.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layer of the room screen that holds windows and buttons laid over the room, such as the
 * toolbox, answer and responder layers.
 */
class BaseLayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
