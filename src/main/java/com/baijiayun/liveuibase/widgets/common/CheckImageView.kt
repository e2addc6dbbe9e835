package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image of a tool or a message that can be checked, such as a drawing tool or a floating picture.
 */
class CheckImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
