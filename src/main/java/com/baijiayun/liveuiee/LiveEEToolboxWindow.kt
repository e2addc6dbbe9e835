/*
 * Title window that hosts a ToolboxWindow's content view, sized and rounded differently for
 * landscape and portrait. onCreateContentView picks the toolbox size from the screen width, turns
 * touch off, adds the toolbox to the content container and paints a rounded background.
 * setClickListener forwards to the inner toolbox, so the lateinit field must be set by then or it
 * throws. Closing is reported through the optional close listener.
 */
package com.baijiayun.liveuiee

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.base.BaseTitleWindow
import com.baijiayun.liveuibase.toolbox.ToolboxWindow

class LiveEEToolboxWindow(context: Context) : BaseTitleWindow(context) {

    private var windowCloseListener: WindowCloseListener? = null

    interface WindowCloseListener {
        fun onCloseWindow()
    }

    private lateinit var toolboxWindow: ToolboxWindow

    init {
        title = context.getString(R.string.bjy_ee_toolbox)
    }

    /**
     * Forwarded only if a close listener was set; otherwise nothing happens.
     */
    override fun onCloseWindow() {
        windowCloseListener?.onCloseWindow()
    }

    override fun onCreateContentView(context: Context) {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = 20.getDp()
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        var radii = 12f.getDp().toInt()
        // Landscape sizing needs the context to be an Activity requesting landscape; any other
        // context or orientation gets the default-sized toolbox, and the layout keeps
        // WRAP_CONTENT.
        toolboxWindow = if (context is Activity && context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Under 700dp of screen width the toolbox gets 264 and 3, otherwise 350 and 4, and the
            // layout width in dp matches the first number.
            if (DisplayUtils.getScreenWidthPixels(context) < 700.getDp()) {
                layoutParams.width = 264.getDp()
                ToolboxWindow(context, 264, 3, isHideLocalVideo = true)
            } else {
                layoutParams.width = 350.getDp()
                ToolboxWindow(context, 350, 4, isHideLocalVideo = true)
            }
        } else {
            ToolboxWindow(context, isHideLocalVideo = true)
        }
        toolboxWindow.setTouchable(false)
        allowTouch = false
        clContentContainer.addView(toolboxWindow.contentView, layoutParams)

        DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .also {
                    if (context is Activity && context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        // Landscape puts the radius in the first and fourth positions, while
                        // portrait puts it in the first two.
                        it.cornerRadii(radii, 0, 0, radii)
                    } else {
                        it.cornerRadii(radii, radii, 0, 0)
                    }
                }
                .build().run {
                    view.background = this
                }
    }

    fun setClickListener(listener: ToolboxWindow.OnClickListener) {
        toolboxWindow.setClickListener(listener)
    }

    fun setWindowCloseListener(windowCloseListener: WindowCloseListener) {
        this.windowCloseListener = windowCloseListener
    }
}
