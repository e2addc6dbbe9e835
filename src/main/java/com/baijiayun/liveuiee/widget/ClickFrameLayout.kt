package com.baijiayun.liveuiee.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame for a video fragment of the room that the room listens to for clicks.
 */
class ClickFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
