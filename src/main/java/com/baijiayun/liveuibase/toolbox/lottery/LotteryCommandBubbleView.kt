/*
 * Shows a rounded bubble with a lottery command text and a separate countdown area. It inflates
 * its layout into itself and binds the views through view binding. Callers set the texts, toggle
 * each area and register a click callback that receives the command text shown at that moment.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLotteryCommandBubbleContainerBinding

class LotteryCommandBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : FrameLayout(context, attrs) {
    /**
     * Assigned in init; every setter relies on it being bound there.
     */
    private lateinit var binding: BjyBaseLotteryCommandBubbleContainerBinding

    private var bubbleClickListener: ((String) -> Unit)? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Inflation attaches the layout to this view, so binding must look up root_container
        // inside it afterwards.
        inflate(context, R.layout.bjy_base_lottery_command_bubble_container, this)

        binding = BjyBaseLotteryCommandBubbleContainerBinding.bind(findViewById(R.id.root_container))
        // Reads the text at click time, so it reflects the latest setCommandText value.
        binding.commandBubbleContainer.setOnClickListener {
            bubbleClickListener?.invoke(binding.commandTv.text.toString())
        }

        // Background fill uses the theme's brand container color, with the common radius and a
        // one-pixel stroke.
        binding.commandBubbleContainer.setBackground(
            DrawableBuilder().solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_brand_container_color
                )
            ).cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(1).strokeColor(context.getColor(R.color.base_bg_stroke)).build()
        )
    }

    fun setCommandText(command: String) {
        binding.commandTv.text = command
    }

    fun setCountdownText(countdown: String) {
        binding.commandCountdownTv.text = countdown
    }

    /**
     * isVisible = false sets GONE, so the hidden bubble takes no space.
     */
    fun setBubbleContainerVisible(visible: Boolean) {
        binding.commandBubbleContainer.isVisible = visible
    }

    fun setCountdownContainerVisible(visible: Boolean) {
        binding.commandCountdownContainer.isVisible = visible
    }

    /**
     * Passing null clears the callback; clicks then do nothing.
     */
    fun setBubbleClickListener(listener: ((String) -> Unit)?) {
        this.bubbleClickListener = listener
    }

}
