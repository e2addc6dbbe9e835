package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image of a tool or a message that can be checked, such as a drawing tool or a floating picture.
 */
class CheckImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /** Whether the tool is the one in use; a checked tool shows as selected. */
    var isChecked = false
        set(value) {
            field = value
            isSelected = value
        }
}
