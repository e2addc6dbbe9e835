/*
 * Shows one pinned chat message as a row that can switch between a collapsed preview and an
 * expanded detail view. The caller should call initListener before initValue, because initValue
 * asks the listener to format the text and a missing listener leaves the text null.
 * updateLayoutForDetail then toggles the mode; in collapsed mode the head row waits for one layout
 * pass through onGlobalLayout and trims its text to two lines. Image messages show a hint string
 * while collapsed and load the picture with Glide once, on the first switch to detail. The
 * inflated view is not added to this layout here; it is handed out through getContentView.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiahulian.common.utils.StringUtils
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R

@SuppressLint("ViewConstructor")
class StickyItemLinearLayout(context: Context, val index: Int) : LinearLayout(context), ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressLint("InflateParams")
    private var contentView: View = LayoutInflater.from(context).inflate(R.layout.bjy_chat_stick_item_layout, null)

    private val failedDrawable = ColorDrawable(context.getColor(R.color.live_half_transparent))
    private var canCancel = false
    private var count = 0
    private val tvUserName: TextView = contentView.requireViewById(R.id.fragment_chat_sticky_user)
    private val tvCount: TextView = contentView.requireViewById(R.id.fragment_chat_sticky_count)
    private val tvContent: TextView = contentView.requireViewById(R.id.fragment_chat_sticky_content)
    private val ivImage: ImageView = contentView.requireViewById(R.id.fragment_chat_sticky_image)
    private var currentMessage: IMessageModel? = null
    internal val tvCancelSticky: TextView = contentView.requireViewById(R.id.fragment_chat_cancel_sticky)
    private val detailPrefix = "　　"
    private var isImage: Boolean = false
    private var stickyItemListener: StickyItemListener? = null
    /**
     * Only image messages set this in initValue, and detailContent is always set there, so
     * updateLayoutForDetail or onGlobalLayout before initValue throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imgUrl: String
    private lateinit var detailContent: String
    /**
     * Makes the Glide load in updateLayoutForDetail run only once, however often detail mode is
     * entered.
     */
    private var haveNotLoadImage = true
    private val maxLine = 2

    init {
        tvContent.setOnClickListener {
            stickyItemListener?.onContentClick()
        }
        ivImage.setOnClickListener {
            stickyItemListener?.onContentClick()
        }
        tvCancelSticky.setOnClickListener {
            stickyItemListener?.onCancelSticky()
        }
        initCancelStickyColor()
    }

    // Highlights the cancel button on long press and restores its color once the finger moves away or lifts.
    private fun initCancelStickyColor() {
        val colorText = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color)
        val colorTextPressed = context.getColor(R.color.live_pad_red)
        var isLongClick = false
        var firstX = 0f
        var firstY = 0f
        // Returning false means a plain release would still count as a click; the touch listener
        // below is what blocks it after a long press.
        tvCancelSticky.setOnLongClickListener {
            isLongClick = true
            tvCancelSticky.setTextColor(colorTextPressed)
            return@setOnLongClickListener false
        }
        tvCancelSticky.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                event?.run {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        isLongClick = false
                        firstX = event.x
                        firstY = event.y
                        return false
                    } else {

                        // Any event after DOWN that drifts more than 50 px on either axis, or
                        // lifts the finger, restores the normal color; e.g. down at (10,10) and
                        // move to (70,10) gives dx 60, so it resets.
                        if (kotlin.math.abs(event.x - firstX) > 50 || kotlin.math.abs(event.y - firstY) > 50 || event.action == MotionEvent.ACTION_UP) {
                            tvCancelSticky.setTextColor(colorText)
                        }
                    }
                    // After a long press this returns true, so MOVE and UP never reach
                    // onTouchEvent and the cancel click does not fire on release; before that,
                    // events fall through and a normal tap still cancels.
                    return isLongClick
                }
                return false
            }
        })
    }

    fun initListener(listener: StickyItemListener): StickyItemLinearLayout {
        stickyItemListener = listener
        return this
    }

    fun initValue(userName: String, currentMessage: IMessageModel, isImage: Boolean): StickyItemLinearLayout {
        tvUserName.text = userName
        this.currentMessage = currentMessage
        // Image messages carry their address in url, so content holds either the url or the text.
        val content: String = if (currentMessage.messageType == LPConstants.MessageType.Image) currentMessage.url else currentMessage.content
        // Reward text is formatted by the listener, but detailContent keeps the raw content for
        // later re-formatting.
        if (currentMessage.messageType == LPConstants.MessageType.Reward) {
            tvContent.text = stickyItemListener?.onGetRewardText(currentMessage, tvContent)
            tvContent.visibility = View.VISIBLE
            detailContent = content
        } else {
            if (!isImage) {
                tvContent.text = stickyItemListener?.onGetMixText(content, tvContent)
                tvContent.visibility = View.VISIBLE
                detailContent = content
            } else {
                detailContent = context.getString(R.string.live_chat_sticky_click_watch_pic)
                tvContent.text = detailContent
                imgUrl = content
            }
        }
        this.isImage = isImage
        // Link spans are applied at setup; updateContentLinkEnable does nothing for images.
        updateContentLinkEnable(true)
        return this
    }

    override fun onDetachedFromWindow() {
        // Drops a truncation pass still pending from collapsed mode so it cannot run after detach.
        tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * Runs once after a collapsed layout and shortens the text to maxLine lines; if no listener is
     * set, the text is left as is.
     */
    override fun onGlobalLayout() {
        stickyItemListener?.run {
            tvContent.text = if (currentMessage?.messageType != LPConstants.MessageType.Reward) {
                if (tvContent.lineCount > maxLine) {
                    // Cut the text at the end of the last visible line and append an ellipsis
                    val text = detailPrefix + detailContent
                    // The offset after the second line is applied to the raw prefixed string. If
                    // the last character is not a newline, 3 characters are dropped to make room
                    // for "..."; e.g. end 40 keeps 0..37 plus "...", so 40 characters. If it is a
                    // newline, only that newline is dropped.
                    val end = tvContent.layout.getLineEnd(maxLine - 1)
                    onGetMixText(text.subSequence(0, end - if (text[end - 1] != '\n') {
                        3
                    } else {
                        1
                    }).toString() + "...", tvContent)
                } else {
                    onGetMixText(detailPrefix + detailContent, tvContent)
                }
            } else {
                val spannableStringBuilder = SpannableStringBuilder(detailPrefix)
                spannableStringBuilder.append(onGetRewardText(currentMessage!!, tvContent))
                spannableStringBuilder
            }
        }
        // Unregisters itself so the trim runs once per registration in updateLayoutForDetail.
        tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun setCancelStickyVisibility(canCancel: Boolean): StickyItemLinearLayout {
        this.canCancel = canCancel
        tvCancelSticky.visibility = if (canCancel) View.VISIBLE else View.GONE
        return this
    }

    fun getContentView(): View {
        return contentView
    }

    fun setContentView(contentView: View) {
        this.contentView = contentView
    }

    fun setStickyCount(count: Int) {
        this.count = count
        // The badge appears only for counts above 1; e.g. 3 shows "3", and 1 hides it.
        tvCount.visibility = if (count > 1) View.VISIBLE else View.GONE
        tvCount.text = StringUtils.toString(count)
    }

    fun updateLayoutForDetail(isDetail: Boolean) {
        // In detail mode every row is shown; collapsed, only the head row stays visible.
        this.getContentView().visibility = if (isDetail || index == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Image rows swap the hint text for the image in detail mode.
        if (isImage) {
            tvContent.visibility = if (isDetail) {
                View.GONE
            } else {
                View.VISIBLE
            }
            ivImage.visibility = if (isDetail) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (isDetail && haveNotLoadImage) {
                ivImage.post {
                    val options = RequestOptions().placeholder(failedDrawable)
                            .error(failedDrawable)

                    Glide.with(context)
                            .asBitmap()
                            .load(imgUrl)
                            .apply(options)
                            .into(ivImage)
                }
                haveNotLoadImage = false
            }
        }
        // Rows other than the head stop here; their text and styling are left as they are.
        if (index != 0) {
            return
        }

        tvUserName.visibility = if (isDetail) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvCancelSticky.visibility = if (isDetail && canCancel) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Detail shows the full text without the indent; collapsed adds the indent and relies on
        // the layout listener below to trim it.
        tvContent.text = if (currentMessage!!.messageType == LPConstants.MessageType.Reward) {
            stickyItemListener?.onGetRewardText(currentMessage!!, tvContent)
        } else {
            stickyItemListener?.run {
                onGetMixText(if (isDetail) {
                    detailContent
                } else {
                    detailPrefix + detailContent
                }, tvContent)
            }
        }

        tvContent.background = if (isDetail) {
            context.getDrawable(R.drawable.item_pad_chat_text_gray_bg)
        } else {
            null
        }
        // Padding is 8 dp in detail and 2 dp collapsed, converted to pixels by getDp.
        val padding = getDp(if (isDetail) {
            8
        } else {
            2
        })
        tvContent.setPadding(padding, padding, padding, padding)

        // Collapsed mode schedules the trim pass and restores the count badge; detail mode always
        // hides the badge.
        if (!isDetail) {
            tvContent.viewTreeObserver.addOnGlobalLayoutListener(this)
            setStickyCount(count)
        } else {
            tvCount.visibility = View.GONE
        }
        // Links stay clickable in detail and are switched off in the collapsed preview.
        updateContentLinkEnable(isDetail)
    }

    private fun updateContentLinkEnable(enable: Boolean) {
        if (isImage) {
            return
        }
        if (enable) {
            HyperLinkHelper.applyUrlSpan(tvContent)
        } else {
            // Clearing the mask stops automatic link detection for text set afterwards.
            tvContent.autoLinkMask = 0
        }
    }

    /**
     * Lets the owner handle clicks and format text; a null result from either formatter clears the
     * text view.
     */
    interface StickyItemListener {

        fun onContentClick()

        fun onCancelSticky()

        fun onGetMixText(text: CharSequence, textView: TextView): SpannableStringBuilder?

        fun onGetRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder?
    }
}
