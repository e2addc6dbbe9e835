/*
 * Shows a live room's chat as a scrolling list of message bubbles, turning emoji tokens, gift and
 * cash rewards, quoted replies and images into styled text and pictures. When the router view
 * model signals navigation to the main screen with true, the list, adapter and decoration are set
 * up and the activity-scoped chat view model is subscribed. From then on, that view model's change
 * and insert events drive the adapter, which reads messages by position from it. A new-message
 * banner appears when messages arrive while the end of the list is out of view; the view model's
 * unread counter, zeroed when the last row binds or the banner is tapped, decides whether it
 * shows. Long-pressing a row opens a copy/report popup, and tapping an image opens a preview whose
 * save action is routed back through the router view model.
 */
package com.baijiayun.liveshow.ui.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.copy
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatImageContentBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatTextContentBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil
import java.util.regex.Pattern

/**
 * chatViewModel is scoped to the host activity in init, and every adapter, banner and observer
 * path reads it, so init must have run before initSuccess or any binding.
 */
class LiveShowChatFragment : BasePadFragment() {
    companion object {
        fun newInstance(): LiveShowChatFragment {
            return LiveShowChatFragment()
        }
    }

    private lateinit var chatViewModel: ChatViewModel
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; every
     * non-image message, rewards included, uses the text code.
     */
    private val MESSAGE_TYPE_IMAGE = 1
    private var MESSAGE_TYPE_TEXT = 0
    /**
     * Matches bracketed tokens made of Latin letters, digits or Chinese characters, such as
     * "[smile]"; a match becomes an emoji only if the view model's expressions map has that exact
     * bracketed key.
     */
    private val pattern: Pattern = Pattern.compile("\\[[a-zA-Z\\d\u4e00-\u9fa5]+]")

    /**
     * Lazy so the same observer instance is registered in observeActions and removed in
     * onDestroyView; only a true value triggers setup, while false or null are ignored.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }

    private val messageAdapter: MessageAdapter by lazy { MessageAdapter() }
    /**
     * Position of the most recently bound row, read when data changes to judge whether the user is
     * near the end of the list.
     */
    private var currentPosition = 0
    /**
     * True until the first non-empty refresh, which forces one scroll to the bottom whatever the
     * user's position.
     */
    private var isInit = true

    /**
     * Overlays each known token with an image span over exactly the token's characters, so the
     * text itself is kept. When a holder is passed, animated GIF drawables and their parsers are
     * collected and handed to it for release in onViewRecycled; without a holder nothing is
     * retained. Example: "hi [smile]" with "[smile]" mapped gives an image over indices 3 to 10.
     */
    private fun getMixText(
        srcContent: String,
        textView: TextView,
        textViewHolder: TextViewHolder? = null
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder.valueOf(srcContent)
        val matcher = pattern.matcher(builder.toString())
        // Both lists are created only on the first GIF emoji, so messages without one allocate
        // nothing and leave the holder's cache untouched.
        var gifDrawables: MutableList<URLImageParser.GlideGifDrawable>? = null
        var imageParserList: MutableList<URLImageParser>? = null
        while (matcher.find()) {
            val emoji = matcher.group()
            if (chatViewModel.expressions.containsKey(emoji)) {
                // A new parser per match, so each matched emoji gets its own drawable sized to the
                // text view's font size.
                val imageParser = URLImageParser(textView, textView.textSize)
                val drawable = imageParser.getDrawable(chatViewModel.expressions[emoji])
                builder.setSpan(
                    CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                builder.removeSpan(emoji)
                if (textViewHolder != null) {
                    if (drawable is URLImageParser.GlideGifDrawable) {
                        if (gifDrawables == null) {
                            gifDrawables = mutableListOf()
                        }
                        gifDrawables.add(drawable)
                        if (imageParserList == null) {
                            imageParserList = mutableListOf()
                        }
                        imageParserList.add(imageParser)
                    }
                }
            }
        }
        // The two lists are filled together, so both exist exactly when a holder was given and at
        // least one GIF emoji was found.
        if (gifDrawables != null && imageParserList != null && textViewHolder != null) {
            textViewHolder.setGifCache(gifDrawables, imageParserList)
        }
        return builder
    }

    /**
     * Builds the reward line: a cash reward when giftName is empty, otherwise the gift name
     * followed by the gift image. Returns an empty builder when the fragment has no context.
     */
    private fun getRewardText(
        message: IMessageModel,
        textView: TextView
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        context?.let {
            val giftPrefix =
                it.resources.getString(R.string.live_show_reward_gift_prefix)
            if (TextUtils.isEmpty(message.data.giftName)) {
                // 土豪
                val cashPrefix =
                    it.resources.getString(R.string.live_show_reward_cash_prefix)
                val cashSuffix =
                    it.resources.getString(R.string.live_show_reward_cash_suffix)
                builder.append(cashPrefix)
                builder.append(" ")
                builder.append("￥")
                builder.append(message.data.price)
                builder.append(" ")
                builder.append(cashSuffix)
                // Bold covers the currency sign and price: with a 2-character cash prefix and
                // price "10", the text is prefix, space, "￥10", so the span runs from 3 to 6.
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    cashPrefix.length + 1,
                    cashPrefix.length + message.data.price.length + 2,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            } else {
                // 赠送礼物
                builder.append(giftPrefix)
                builder.append(message.data.giftName)
                // Bold covers only the gift name, which starts right after the prefix.
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    giftPrefix.length,
                    giftPrefix.length + message.data.giftName.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // Placeholder character that the following image span replaces; with a 3-character
                // prefix and a 2-character name, the bold span is 3 to 5 and the image sits on
                // index 5.
                builder.append(" ")
                val parser = URLImageParser(textView, textView.textSize)
                val drawable = parser.getDrawable(message.data.giftImg)
                builder.setSpan(
                    CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    giftPrefix.length + message.data.giftName.length,
                    giftPrefix.length + message.data.giftName.length + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return builder
    }

    /**
     * Runs when navigation to main reports true: styles the banner, wires the list to the adapter,
     * attaches both view model observers, then starts the subscription.
     */
    private fun initSuccess() {
        val bg = DrawableBuilder()
            .cornerRadius(12.dp)
            .solidColor(resources.getColor(R.color.bjy_show_reminder_message_bg_color))
            .build()
        requireView().findViewById<TextView>(R.id.live_show_new_message_reminder)!!.background = bg
        val layoutManage = LinearLayoutWrapManager2(context)
        // Stacking from the end keeps short histories anchored at the bottom, as in a chat.
        layoutManage.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = layoutManage
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = messageAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.addItemDecoration(
            ChatItemDecoration(
                30f.dp,
                requireView().findViewById(R.id.recyclerView)!!
            )
        )

        chatViewModel.notifyDataSetChange.observe(this) {
            // The list follows new messages when the user sent one, or when the last bound row is
            // within the final two positions and unread messages exist; for example, with 20
            // messages a last bound position of 18 counts as at the end.
            val isEndVisible = chatViewModel.receiveMsgType == ChatViewModel.MsgType.Me || (currentPosition >= chatViewModel.count - 2 && chatViewModel.receivedNewMsgNum > 0)
            // Reset so the next refresh is judged on its own sender.
            chatViewModel.receiveMsgType = ChatViewModel.MsgType.None
            messageAdapter.notifyDataSetChanged()
            if (!isEndVisible) {
                //若当前不是可见最后一条消息则显示提示
                showMessageReminder(true)
            }
            // Scrolls on the first non-empty refresh or when the end was in view; isInit is
            // cleared only once something was shown, so an empty first refresh leaves it set.
            if ((isInit || isEndVisible) && messageAdapter.itemCount > 0) {
                isInit = false
                //滚动到底部
                requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.smoothScrollToPosition(messageAdapter.itemCount - 1)
            }
        }

        // Single insertions are passed through as positions; a null value is ignored.
        chatViewModel.notifyItemInsert.observe(this) {
            it?.let {
                messageAdapter.notifyItemInserted(it)
            }
        }
        // Called after both observers are attached, so their refreshes reach a list that already
        // has its adapter.
        chatViewModel.subscribe()
    }

    /**
     * Adapter over the view model's message list: binding builds a role-coloured bubble, a name
     * prefix and the message body, and installs a long-press menu on every row.
     */
    inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Shared by all rows: tapping any quoted reference flips this one value between 3 and
         * unlimited lines and applies it to that row.
         */
        private var referenceTvMaxLines = 3

        /**
         * Builds a popup list at the touch point; the report entry is offered only when the
         * sender's number differs from the current user's. Horizontally the popup is centred on x,
         * at x minus 40dp for its 80dp width.
         */
        private fun showMenu(x: Int, y: Int, itemView: View, messageModel: IMessageModel) {
            val m = this@LiveShowChatFragment;
            val popWindow = PopupWindow(context)
            popWindow.isFocusable = true
            popWindow.width = 80.dp
            popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A transparent popup background lets the rounded list drawable show as the visible
            // shape.
            popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            //创建一个list
            val list = mutableListOf<String>()
            list.add(this@LiveShowChatFragment.getString(com.baijiayun.liveuibase.R.string.live_chat_copy))
            if (messageModel.from?.number != this@LiveShowChatFragment.routerViewModel.liveRoom.currentUser?.number)
                list.add(this@LiveShowChatFragment.getString(R.string.bjy_base_chat_report))
            //创建一个list
            val listView = ListView(context)
            listView.let {
                val listViewDrawable = GradientDrawable()
                listViewDrawable.setColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        it.context,
                        R.attr.base_theme_window_bg_color
                    )
                )
                //设置边框
                listViewDrawable.setStroke(
                    1,
                    ContextCompat.getColor(it.context, R.color.base_bg_stroke)
                )
                val radius =
                    it.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
                listViewDrawable.cornerRadius = radius.toFloat()//设置边框圆角
                listView.background = listViewDrawable
                listView.adapter = ArrayAdapter(
                    it.context,
                    R.layout.bjy_menu_chat_message,
                    list.toTypedArray()
                )
            }
            listView.dividerHeight = 0
            listView.setPadding(0, 2.dp, 0, 2.dp)
            //点击响应事件
            listView.setOnItemClickListener { arg0, view, arg2, arg3 ->
                val selectedContent = list[arg2]
                // Items are dispatched by comparing the chosen label with the same string
                // resources used to build the list.
                when (selectedContent) {
                    listView.resources.getString(com.baijiayun.liveuibase.R.string.live_chat_copy) -> {
                        if (messageModel.messageType == LPConstants.MessageType.Image) {
                            // Image messages are copied as a "[img:url]" token built from their
                            // URL instead of their content.
                            listView.context.copy("[img:${messageModel.url}]")
                        } else {
                            listView.context.copy(messageModel.content)
                        }
                    }
                    m.getString(R.string.bjy_base_chat_report) -> {
                        // Reporting is posted to the router view model rather than handled here.
                        m.routerViewModel.action2Report.postValue(messageModel)
                    }
                }
                //这行就是关闭当前窗口
                popWindow.dismiss()
            }
            popWindow.contentView = listView

            // 显示窗口
            popWindow.showAtLocation(
                itemView,
                Gravity.NO_GRAVITY,
                x - (popWindow.width / 2),
                y - popWindow.height
            ) //设置layout在PopupWindow中显示的位置
        }

        /**
         * Size and order come from the view model, so adapter notifications must follow its
         * changes.
         */
        override fun getItemCount(): Int {
            return chatViewModel.count
        }

        /**
         * Only image messages get the image layout; rewards, text and every other type use the
         * text layout.
         */
        override fun getItemViewType(position: Int): Int {
            val message = chatViewModel.getMessage(position)
            return if (message.messageType == LPConstants.MessageType.Image) {
                MESSAGE_TYPE_IMAGE
            } else {
                MESSAGE_TYPE_TEXT
            }
        }

        @SuppressLint("RecyclerView", "SetTextI18n", "ClickableViewAccessibility")
        override fun onBindViewHolder(
            viewHolder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // Records the last bound position for the refresh logic; binding the final row hides
            // the banner and zeroes the unread counter.
            currentPosition = position
            if (position == chatViewModel.count - 1) {
                showMessageReminder(false)
            }
            val message = chatViewModel.getMessage(position)
            // Bubble colour depends on the sender's role; a reward message then replaces it with
            // the gift gradient, because the later gradientColors call applies to the same
            // builder.
            val bg = DrawableBuilder().cornerRadius(12.dp)
            when (message.from.type) {
                LPConstants.LPUserType.Teacher -> {
                    bg.solidColor(resources.getColor(R.color.bjy_show_teacher_chat_bubble_color))
                }
                LPConstants.LPUserType.Assistant -> {
                    bg.gradientColors(
                        resources.getColor(R.color.bjy_show_assistant_chat_bubble_start_color),
                        resources.getColor(R.color.bjy_show_assistant_chat_bubble_end_color)
                    )
                        .gradient(true)
                        .linearGradient()
                        .angle(180)
                }
                else -> {
                    bg.solidColor(resources.getColor(R.color.bjy_show_student_chat_bubble_color))
                }
            }
            if (message.messageType == LPConstants.MessageType.Reward) {
                bg.gradientColors(
                    resources.getColor(R.color.bjy_show_gift_chat_bubble_start_color),
                    resources.getColor(R.color.bjy_show_gift_chat_bubble_end_color)
                )
                    .gradient(true)
                    .linearGradient()
                    .angle(180)
            }
            viewHolder.itemView.background = bg.build()
            // Self messages show "我"; longer names are cut to 16 characters plus "...", so a
            // 20-character name shows as 19 characters.
            var nickName = message.from.name.getEncodePhoneNumber()
            if (message.from.number == routerViewModel.liveRoom.currentUser.number) {
                nickName = "我"
            }
            if (nickName.length > 16) {
                nickName = nickName.substring(0, 16) + "..."
            }
            // The name is coloured and followed by a space, and the message body is appended to
            // this same builder.
            val builder = SpannableStringBuilder(nickName)
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(viewHolder.itemView.context, R.color.bjy_show_message_name_text_color_student)),
                0,
                nickName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
            when (message.messageType) {
                LPConstants.MessageType.Image -> {
                    val imageViewHolder =
                        viewHolder as ImageViewHolder
                    imageViewHolder.imageContentBinding.tvChatContent.text = builder
                    // Image loading needs a context; GIF URLs go through loadGif with the
                    // position, so late results for reused views are dropped, and other images go
                    // through loadBitmap.
                    if (context != null) {
                        val url = message.url
                        if (url.endsWith(".gif")) {
                            loadGif(
                                imageViewHolder.imageContentBinding.ivChatContent,
                                url, position
                            )
                        } else {
                            loadBitmap(
                                imageViewHolder.imageContentBinding.ivChatContent, url
                            )
                        }
                    }
                    // Tapping the image opens the full-size preview for that message's URL.
                    imageViewHolder.imageContentBinding.ivChatContent.setOnClickListener {
                        showBigChatPic(message.url)
                    }
                }
                LPConstants.MessageType.Reward -> {
                    // The cast holds because getItemViewType maps rewards to the text layout.
                    val textViewHolder =
                        viewHolder as TextViewHolder
                    builder.append(
                        getRewardText(
                            message,
                            textViewHolder.textContentBinding.tvChatContent
                        )
                    )
                    textViewHolder.textContentBinding.tvChatContent.text = builder
                }
                else -> {
                    val textViewHolder =
                        viewHolder as TextViewHolder
                    // Passing the holder lets emoji GIFs be released when the row is recycled.
                    val emojiText = getMixText(
                        message.content,
                        textViewHolder.textContentBinding.tvChatContent,
                        textViewHolder
                    )
                    builder.append(emojiText)
                    textViewHolder.textContentBinding.tvChatContent.text = builder
                    // A quoted message is rendered as a reward line or as emoji text and coloured
                    // by whether the current user sent the quoting message; without one the view
                    // is set to GONE, so a recycled row drops its old quote.
                    if (message.reference != null) {
                        val referenceContent = message.reference.content
                        val referenceBuilder =
                            SpannableStringBuilder()
                        if (message.reference.messageType
                            == LPConstants.MessageType.Reward
                        ) {
                            referenceBuilder.append(
                                getRewardText(
                                    message.reference,
                                    textViewHolder.textContentBinding.referenceTv
                                )
                            )
                        } else {
                            referenceBuilder.append(
                                getMixText(
                                    referenceContent,
                                    textViewHolder.textContentBinding.referenceTv,
                                    textViewHolder
                                )
                            )
                        }
                        // 消息引用
                        if (message.from.number == routerViewModel.liveRoom.currentUser.number) {
                            textViewHolder.textContentBinding.referenceTv.setTextColor(
                                ContextCompat.getColor(
                                    textViewHolder.textContentBinding.referenceTv.context,
                                    R.color.bjy_base_assistant_reference_text_color_self
                                )
                            )
                        } else {
                            textViewHolder.textContentBinding.referenceTv.setTextColor(
                                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                    context,
                                    R.attr.base_theme_window_assistant_text_color
                                )
                            )
                        }
                        // Reads and writes the adapter-wide line limit, so the result depends on
                        // the last toggle made from any row.
                        textViewHolder.textContentBinding.referenceTv.setOnClickListener {
                            referenceTvMaxLines = if (referenceTvMaxLines == 3) {
                                Int.MAX_VALUE
                            } else {
                                3
                            }
                            textViewHolder.textContentBinding.referenceTv.maxLines =
                                referenceTvMaxLines
                        }
                        textViewHolder.textContentBinding.referenceTv.visibility = View.VISIBLE
                        textViewHolder.textContentBinding.referenceTv.text =
                            referenceBuilder
                    } else {
                        textViewHolder.textContentBinding.referenceTv.visibility = View.GONE
                    }
                }
            }
            // A new detector is created on each bind. The touch listener feeds it every event and
            // consumes them all, so a long press opens the menu at the raw screen coordinates.
            val gestureDetectorCompat = GestureDetectorCompat(
                contextReference,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onLongPress(e: MotionEvent) {
                        super.onLongPress(e)
                        message?.let {
                            showMenu(
                                e.rawX.toInt(),
                                e.rawY.toInt(),
                                viewHolder.itemView,
                                message
                            )
                        }
                    }
                })
            viewHolder.itemView.setOnTouchListener { _, event ->
                gestureDetectorCompat.onTouchEvent(event)
                return@setOnTouchListener true
            }
        }

        /**
         * Each branch inflates its layout without a parent and wraps it in the matching holder
         * type.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == MESSAGE_TYPE_IMAGE) {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.bjy_show_item_chat_image_content, null).rootView
                ImageViewHolder(view)
            } else {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.bjy_show_item_chat_text_content, null).rootView
                TextViewHolder(view)
            }
        }

        /**
         * Image rows drop their Glide request, stop a running GIF and show the placeholder colour;
         * text rows release their emoji GIF drawables and parsers.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            if (holder is ImageViewHolder) {
                Glide.with(requireContext()).clear(holder.imageContentBinding.ivChatContent)
                val drawable = holder.imageContentBinding.ivChatContent.drawable
                if (drawable != null) {
                    // Only GIF drawables are stopped, so a recycled row does not keep animating.
                    if (drawable is GifDrawable) {
                        drawable.setLoopCount(0)
                        drawable.stop()
                    }
                }
                holder.imageContentBinding.ivChatContent.setImageDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.live_half_transparent
                        )
                    )
                )
            } else if (holder is TextViewHolder) {
                holder.clearGifCache()
            }
            super.onViewRecycled(holder)
        }
    }

    /**
     * Holds the text binding and the emoji GIF resources from the last getMixText call that
     * received this holder.
     */
    class TextViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val textContentBinding = BjyShowItemChatTextContentBinding.bind(itemView)
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null


        /**
         * Calls onDestroy on every stored drawable and parser; either list may be null when no GIF
         * emoji was bound.
         */
        fun clearGifCache() {
            gifDrawables?.let {
                for (drawable in it) {
                    drawable.onDestroy();
                }
            }
            imageParserList?.let {
                for (parser in it) {
                    parser.onDestroy();
                }
            }
        }

        /**
         * Replaces the stored lists without releasing the previous ones; release happens only
         * through clearGifCache.
         */
        fun setGifCache(
            drawables: List<URLImageParser.GlideGifDrawable>,
            imageParserList: List<URLImageParser>
        ) {
            gifDrawables = drawables
            this.imageParserList = imageParserList
        }
    }


    class ImageViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val imageContentBinding = BjyShowItemChatImageContentBinding.bind(itemView)
    }

    /**
     * Loads a static image from the URL that getScaledUrl gives with "m_mfit" and 300 by 300,
     * showing a half-transparent colour while loading and on error; BitmapCropTarget receives 100
     * and 50 as its size arguments.
     */
    private fun loadBitmap(view: ImageView, imageUrl: String) {
        // No position matches this tag, so a GIF still loading for an earlier bind is ignored.
        view.setTag(tagKey, RecyclerView.NO_POSITION)
        val err = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        val options = RequestOptions()
            .placeholder(err)
            .error(err)
        Glide.with(requireContext())
            .asBitmap()
            .load(AliCloudImageUtil.getScaledUrl(imageUrl, "m_mfit", 300, 300))
            .apply(options)
            .into(
                BitmapCropTarget(
                    view,
                    100,
                    50
                )
            )
    }

    /**
     * View tag slot holding the position that a GIF load belongs to, or NO_POSITION after a static
     * load.
     */
    private val tagKey = R.id.bjy_show_item_tag_key

    /**
     * Loads an animated GIF with resource disk caching. When it is ready and the view still
     * belongs to position, the view is sized and the animation started.
     */
    private fun loadGif(view: ImageView, imageUrl: String, position: Int) {
        view.setTag(tagKey, position)
        val err = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        val options = RequestOptions()
            .placeholder(err)
            .error(err)
        Glide.with(requireContext())
            .asGif()
            .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .load(imageUrl)
            .into(object : SimpleTarget<GifDrawable>() {
                override fun onResourceReady(
                    resource: GifDrawable,
                    transition: Transition<in GifDrawable>?
                ) {
                    // 视图已被复用到其他位置时忽略
                    val tag = view.getTag(tagKey) as Int
                    if (position != tag) {
                        return
                    }
                    // The GIF's intrinsic size is passed in with 100dp and 50dp, and the array is
                    // read back afterwards as the view's layout width and height.
                    val maxSize = intArrayOf(resource.minimumWidth, resource.minimumHeight)
                    ChatImageUtil.calculateImageSize(
                        maxSize,
                        100.dp,
                        50.dp
                    )
                    val layoutParams = view.layoutParams
                    layoutParams.width = maxSize[0]
                    layoutParams.height = maxSize[1]
                    view.layoutParams = layoutParams
                    view.setImageDrawable(resource)
                    // Started explicitly because the drawable is set by hand in a plain target
                    // rather than by a view target.
                    resource.start()
                }
            })
    }

    /**
     * Opens a one-picture preview; its save action is forwarded to the router view model to show
     * the save dialog.
     */
    private fun showBigChatPic(url: String) {
        ChatPictureViewFragment.newInstance(arrayListOf(url))
            .apply {
                setCallback(object : ChatPictureViewFragment.SimpleChatPicCallback() {
                    override fun save(url: String) {
                        routerViewModel.showSavePicDialog.setValue(url)
                    }
                })
            }
            .let {
                showDialogFragment(it)
            }
    }

    /**
     * Shows the unread banner only when asked and the counter is positive; every other call hides
     * it and zeroes the counter.
     */
    private fun showMessageReminder(isShow: Boolean) {
        val living_room_new_message_reminder =
            requireView().findViewById<TextView>(R.id.live_show_new_message_reminder)!!
        if (isShow && chatViewModel.receivedNewMsgNum > 0) {
            living_room_new_message_reminder.visibility = View.VISIBLE
            living_room_new_message_reminder.text =
                getString(R.string.live_room_new_chat_message, chatViewModel.receivedNewMsgNum)
            // Tapping scrolls to the last message and zeroes the counter; binding that last row
            // then hides the banner through onBindViewHolder.
            living_room_new_message_reminder.setOnClickListener {
                val itemCount = messageAdapter.itemCount
                if (itemCount > 0) {
                    requireView()
                        .findViewById<RecyclerView>(R.id.recyclerView)!!
                        .smoothScrollToPosition(
                            chatViewModel.count - 1
                        )
                }
                chatViewModel.receivedNewMsgNum = 0
            }
        } else {
            living_room_new_message_reminder.visibility = View.GONE
            chatViewModel.receivedNewMsgNum = 0
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_chat
    }

    /**
     * The view model is created from the activity with routerViewModel as its argument; if there
     * is no activity, chatViewModel stays unset and any later access throws.
     */
    override fun init(view: View) {
        super.init(view)
        activity?.let {
            chatViewModel = ViewModelProvider(
                it,
                BaseViewModelFactory<ChatViewModel> { ChatViewModel(routerViewModel) }
            )[ChatViewModel::class.java]
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so onDestroyView removes the observer explicitly.
     */
    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }
}
