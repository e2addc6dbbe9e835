package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The room's place for the award shown to a student who is given one.
 */
class AwardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
