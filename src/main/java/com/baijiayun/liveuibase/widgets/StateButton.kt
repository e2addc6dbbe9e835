package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button of the windows' footers, such as the publish button under the shared web page.
 */
class StateButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
