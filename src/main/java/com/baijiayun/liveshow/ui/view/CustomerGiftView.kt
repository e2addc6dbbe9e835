package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The place of the live-show room where rewarded gifts float by. */
class CustomerGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
