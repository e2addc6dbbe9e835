package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text of the courseware list's folder path, after the path's root.
 */
class DirRecordTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
