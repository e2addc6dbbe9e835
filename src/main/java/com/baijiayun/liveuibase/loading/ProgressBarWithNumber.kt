package com.baijiayun.liveuibase.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Progress bar of the room's loading screen.
 */
class ProgressBarWithNumber(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
