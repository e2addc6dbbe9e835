/*
 * Feeds the chat RecyclerView from chatViewModel and draws each message as either a text bubble or
 * an image bubble. getItemViewType picks the layout, onCreateViewHolder inflates the shared
 * item_pad_chat shell and fills its chatContainer with the matching content layout, and
 * onBindViewHolder fills it in. For text, it builds one SpannableStringBuilder from a private-chat
 * header, then emoji image spans and @ highlights (getMixText, handleAtUser) or reward text
 * (getRewardText). It then styles the bubble, the quoted message and the translation. Long-press
 * opens showMenu for recall, delete, copy, sticky, report and quote. Room and current-user facts
 * come from routerViewModel, while messages, expressions, translations and stickies come from
 * chatViewModel.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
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

import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.copy
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.bjyutils.kt.isOnlyEmojis
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livebase.widgets.view.RoundImageView
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.ItemPadChatBinding
import com.baijiayun.liveuibase.utils.reportProductLinkEvent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView
import com.baijiayun.liveuibase.widgets.chat.GifCropTarget
import com.baijiayun.liveuibase.widgets.chat.RadiusBackgroundSpan
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * Serves as both the list adapter and the ChatMessageView listener, so each text holder's
 * ChatMessageView is pointed back at this adapter for showMenu.
 */
class ChatMessageAdapter(
    val context: Context,
    val chatViewModel: ChatViewModel,
    val routerViewModel: RouterViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ChatMessageView.IChatMessageListener {

    /**
     * Created on first use and formats message timestamps as 24-hour HH:mm in the device's default
     * locale, for example 09:05 or 21:40.
     */
    private val simpleDataFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    // 匹配表情
    private val emojiPattern: Pattern = Pattern.compile("\\[[a-zA-Z0-9\u4E00-\u9FA5]+]")

    // 匹配at
    private val atPattern: Pattern = Pattern.compile("@[^\\t^@]*\\t")

    //  图片加载失败的
    private val failedColorDrawable: ColorDrawable by lazy {
        // Used as both the placeholder and the error drawable for every image load, so a failed
        // image keeps the same half-transparent block shown while it loads.
        ColorDrawable(context.getColor(R.color.live_half_transparent))
    }

    /**
     * Hands the message and this adapter to the data-binding layout, so both holder types are
     * bound this way before their own views are set.
     */
    private fun bindData(
        binding: ItemPadChatBinding,
        model: IMessageModel,
    ) {
        binding.message = model
        binding.adapter = this
    }

    /**
     * Compared with message from and to ids to decide whether a private message was sent by or to
     * this device's user.
     */
    private fun currentUserId(): String {
        return routerViewModel.liveRoom.currentUser.userId
    }

    /**
     * 获取用户显示的名字，会处理成电话号码形式
     */
    private fun getEncodedName(model: IUserModel): String {
        return getEncodePhoneNumber(model.name)
    }

    /**
     * Order matters: the whisper check can end the bind early, so the name and avatar click
     * handlers are set before it and the bubble is only filled after it.
     */
    @SuppressLint("ClickableViewAccessibility", "RecyclerView")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Positions outside the range the adapter currently reports are ignored rather than passed
        // to getMessage.
        if (position < 0 || position >= itemCount) {
            return
        }
        // Binding the last item means the newest message is on screen, so the new-message reminder
        // is switched off.
        if (position == chatViewModel.count - 1) {
            chatViewModel.showMessageReminder.value = false
        }
        val model = chatViewModel.getMessage(position)
        val fromUser = model.from
        showOptMenu(holder, fromUser)

        val builder = SpannableStringBuilder()
        // The private-chat header is added only in the public chat list, because a private-chat
        // view already shows who the conversation is with.
        if (!chatViewModel.isPrivateChatMode && model.isPrivateChat) {
            if (!routerViewModel.liveRoom.chatVM.canWhisper()) {
                // When the room denies whispering, nothing more is bound for this private message.
                return // 没有私聊权限
            }
            // Both flags can be true at once, so a message from the user to themselves gets both
            // header lines.
            val isSelfFrom = model.from.userId == currentUserId()
            val isSelfTo = model.to == currentUserId()

            // 本机发送的
            val toUser = model.toUser
            // Falls back to the raw recipient id when no recipient user model is attached.
            val encodeTo = if (toUser == null) model.to else getEncodedName(toUser)
            if (isSelfFrom) {
                // "私聊" plus two spaces is four characters, so the colour span from 4 to 4 plus the
                // name length covers just the recipient's name.
                val sp1 = SpannableString("私聊  $encodeTo")
                sp1.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.base_white)),
                    4,
                    4 + encodeTo.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.append(sp1).append("\n")
            }
            if (isSelfTo) {
                // Offsets 4 to 5 cover only the final "我" character, so it is tinted with the
                // theme's product colour.
                val sp2 = SpannableString("私聊  我")
                sp2.setSpan(
                    ForegroundColorSpan(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(
                            context,
                            R.attr.base_theme_live_product_color
                        )
                    ),
                    4,
                    5,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.append(sp2).append("\n")
            }
        }

        when (holder) {
            is TextViewHolder -> {
                bindData(holder.dataBinding, model)
                // The group label is shown only when showGroupName allows it, and the group map
                // lookup yields an empty name when the group is unknown.
                if (showGroupName(model.from.group)) {
                    holder.dataBinding.chatGroupName.visibility = View.VISIBLE
                    holder.dataBinding.chatGroupName.text = String.format(
                        context.getString(R.string.live_chat_group),
                        routerViewModel.liveRoom.onlineUserVM.groupMap?.get(
                            model.from.group
                        )?.groupItemModel?.name ?: ""
                    )
                } else {
                    holder.dataBinding.chatGroupName.visibility = View.GONE
                }

                // 显示消息内容
                val chatMessageView = holder.chatMessageView
                // Each bind re-points the recycled ChatMessageView at this adapter so its menu
                // requests reach showMenu.
                chatMessageView.setChatMessageListener(this)

                // 显示消息
                if (model.messageType == LPConstants.MessageType.Reward) {
                    builder.append(getRewardText(model, chatMessageView.textView)) // 处理打赏文本内容
                } else {
                    // 表情文本内容
                    builder.append(
                        getMixText(
                            model.content,
                            chatMessageView.textView,
                            viewHolder = holder,
                            messageModel = model
                        )
                    )
                }

                // Guards the span end of length minus 1, which would be negative on an empty
                // builder, for example a private header skipped and empty content.
                if (!TextUtils.isEmpty(builder)) {
                    builder.setSpan(
                        chatMessageView.lineHeightSpan,
                        0,
                        builder.length - 1,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                chatMessageView.textView.text = builder

                // 处理消息墙样式
                if (model.wallState == 1 &&
                    (
                        routerViewModel.liveRoom.isTeacherOrAssistant ||
                            TextUtils.equals(
                                routerViewModel.liveRoom.currentUser.number,
                                model.from.number
                            )
                        )
                ) {
                    chatMessageView.setMessageContainerBackground(getMsgWallBG(), true)
                    chatMessageView.setTextColor(chatMessageView.context.getColor(R.color.base_white))
                } else {
                    chatMessageView.setMessageContainerBackground(
                        if (model.from.number == routerViewModel.liveRoom.currentUser.number) {
                            getMySelfMsgBG()
                        } else {
                            getOtherMsgBG()
                        },
                        false
                    )
                    if (model.from.number == routerViewModel.liveRoom.currentUser.number) {
                        chatMessageView.setTextColor(chatMessageView.context.getColor(R.color.base_white))
                    } else {
                        chatMessageView.setTextColor(
                            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                chatMessageView.context,
                                R.attr.base_theme_window_main_text_color
                            )
                        )
                    }
                }

                // 分割线颜色
                chatMessageView.setDivideLineColor(
                    if (model.from.number == routerViewModel.liveRoom.currentUser.number) {
                        chatMessageView.context.getColor(R.color.base_divider_line_myself)
                    } else {
                        chatMessageView.context.getColor(R.color.base_divider_line_other)
                    }
                )

                // The text view itself takes no focus, clicks or long-clicks.
                chatMessageView.textView.isFocusable = false
                chatMessageView.textView.isClickable = false
                chatMessageView.textView.isLongClickable = false

                // 翻译功能
                chatMessageView.enableTranslation(
                    // 是否打开了翻译功能
                    routerViewModel.liveRoom.partnerConfig.isEnableChatTranslation &&
                        // 非表情消息
                        model.messageType != LPConstants.MessageType.Emoji &&
                        model.messageType != LPConstants.MessageType.EmojiWithName &&
                        // 非打赏消息
                        model.messageType != LPConstants.MessageType.Reward
                )

                chatMessageView.setMessageModel(model)
                // The button is hidden when nothing is left after known expression tokens are
                // stripped, for example "[smile]" alone gives an empty string.
                chatMessageView.setTranslateButtonVisibility(
                    // 消息文本长度 > 0
                    getTranslateText(model.content).isNotEmpty() &&
                        // 非表情消息
                        !isOnlyEmojis(model.content)
                )

                // 引用
                chatMessageView.removeReference()
                // Old quote views are removed first because holders are reused; a quoted reward
                // uses reward text, and anything else goes through getMixText without a message
                // model, so no @ highlighting is applied to it.
                if (model.reference != null) {
                    chatMessageView.addReferenceMessage()
                    val content = model.reference.content
                    val sb = SpannableStringBuilder()
                    if (model.reference.messageType == LPConstants.MessageType.Reward) {
                        sb.append(getRewardText(model.reference, chatMessageView.tvReference))
                    } else {
                        sb.append(getMixText(content, chatMessageView.tvReference, holder))
                        if (!TextUtils.isEmpty(content)) {
                            sb.setSpan(
                                chatMessageView.lineHeightSpan,
                                0,
                                content.length - 1,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                    // Quoted text uses a fixed colour on the user's own bubble and the theme's
                    // assistant text colour on others, matching the bubble backgrounds chosen
                    // above.
                    if (model.from.number == routerViewModel.liveRoom.currentUser.number) {
                        chatMessageView.tvReference.setTextColor(
                            chatMessageView.context.getColor(R.color.bjy_base_assistant_reference_text_color_self)
                        )
                    } else {
                        chatMessageView.tvReference.setTextColor(
                            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                chatMessageView.context,
                                R.attr.base_theme_window_assistant_text_color
                            )
                        )
                    }
                    chatMessageView.tvReference.text = sb
                }

                // 翻译内容
                chatMessageView.removeTranslate()
                // The stored translation is looked up by adapter position and re-added after
                // clearing, so a recycled view shows only this message's result.
                chatMessageView.addTranslateMessage(chatViewModel.getTranslateResult(position))
                // 翻译或取消翻译
                chatMessageView.setOnProgressListener {
                    // A blank target language falls back to "zh".
                    var translateTo = chatViewModel.languageTranslateTo
                    if (translateTo.isBlank()) {
                        translateTo = "zh"
                    }
                    // Assumes every bound text message is an LPMessageModel, because
                    // translateLanguage is read from and written to that type; the cast throws
                    // otherwise.
                    val messageModel = model as LPMessageModel
                    // A second tap while the same target language is already shown removes the
                    // translation and its stored result instead of translating again.
                    if (messageModel.translateLanguage == translateTo && chatMessageView.isTranslate) {
                        chatMessageView.removeTranslate()
                        chatViewModel.removeTranslateResult(model)
                        return@setOnProgressListener
                    }
                    messageModel.translateLanguage = translateTo
                    // The request sends the emoji-stripped text with a key made of the sender id
                    // and the timestamp in milliseconds, and lets the service detect the source
                    // language ("auto").
                    chatViewModel.translateMessage(
                        getTranslateText(messageModel.content),
                        messageModel.from.userId + messageModel.timestamp.time,
                        "auto",
                        translateTo
                    )
                }

                /*
                  链接拦截
                */
                if (model.from.type != LPConstants.LPUserType.Teacher &&
                    model.from.type != LPConstants.LPUserType.Assistant
                ) {
                    // Messages from anyone but teachers and assistants get no automatic link
                    // detection, so their URLs stay plain text.
                    chatMessageView.textView.autoLinkMask = 0
                } else {
                    // Teacher and assistant messages get URL spans, and the same text view is
                    // passed on for product-link event reporting.
                    HyperLinkHelper.applyUrlSpan(chatMessageView.textView)
                    routerViewModel.liveRoom.reportProductLinkEvent(chatMessageView.textView)
                }
            }

            is ImageViewHolder -> {
                bindData(holder.dataBinding, model)
                if (showGroupName(model.from.group)) {
                    holder.dataBinding.chatGroupName.visibility = View.VISIBLE
                    holder.dataBinding.chatGroupName.text = String.format(
                        context.getString(R.string.live_chat_group),
                        routerViewModel.liveRoom.onlineUserVM.groupMap?.get(
                            model.from.group
                        )?.groupItemModel?.name ?: ""
                    )
                } else {
                    holder.dataBinding.chatGroupName.visibility = View.GONE
                }

                // Clears the retry listener and the touch listener left by an earlier bind of this
                // recycled holder.
                holder.ivImg.setOnClickListener(null)
                holder.ivImg.setOnTouchListener(null)

                // An uploading image is a local file: decoding with inJustDecodeBounds reads only
                // its width and height without loading pixels.
                if (model is UploadingImageModel) {
                    val imageSize = IntArray(2)
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(model.url, options)
                    imageSize[0] = options.outWidth
                    imageSize[1] = options.outHeight
                    // The size array is handed over with 100dp and 50dp bounds, and Glide's
                    // override reads the adjusted values back from the same array.
                    ChatImageUtil.calculateImageSize(
                        imageSize,
                        getDp(100),
                        getDp(50)
                    )
                    val requestOptions = RequestOptions()
                        .override(imageSize[0], imageSize[1])
                        .placeholder(failedColorDrawable)
                        .error(failedColorDrawable)
                    Glide.with(context).load(File(model.url)).apply(requestOptions)
                        .into(holder.ivImg)
                    // Status 0 shows the upload mask; status 1 shows the exclamation mark, and
                    // tapping the image restarts the upload queue; other values leave both views
                    // unchanged.
                    when (model.status) {
                        0 -> {
                            holder.tvMask.visibility = View.VISIBLE
                            holder.tvExclamation.visibility = View.GONE
                        }

                        1 -> {
                            holder.tvMask.visibility = View.GONE
                            holder.tvExclamation.visibility = View.VISIBLE
                            holder.ivImg.setOnClickListener {
                                chatViewModel.continueUploadQueue()
                            }
                        }
                    }
                } else {
                    // Remote images are requested at 300 by 300 and drawn through crop targets
                    // given 100 and 50.
                    val options = RequestOptions()
                        .override(300, 300)
                        .placeholder(failedColorDrawable)
                        .error(failedColorDrawable)
                    // The suffix test is case-sensitive, so only URLs ending exactly in ".gif" are
                    // loaded as animations, with decoded resources kept in the disk cache.
                    if (model.url.endsWith(".gif")) {
                        Glide.with(context).asGif()
                            .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .load(model.url).into(GifCropTarget(holder.ivImg, 100, 50))
                    } else {
                        // Still images are fetched through a scaled URL built with the "m_mfit"
                        // mode at 300 by 300 before loading as a bitmap.
                        Glide.with(context).asBitmap()
                            .load(
                                AliCloudImageUtil.getScaledUrl(
                                    model.url,
                                    "m_mfit",
                                    300,
                                    300
                                )
                            )
                            .apply(options)
                            .into(BitmapCropTarget(holder.ivImg, 100, 50))
                    }

                    // Finished remote images need neither the upload mask nor the error mark.
                    holder.tvMask.visibility = View.GONE
                    holder.tvExclamation.visibility = View.GONE
                    // The detector turns a long press into the message menu and a confirmed single
                    // tap into the full-size picture view.
                    val gestureDetector = GestureDetectorCompat(context, PressListener(model, holder, true))
                    // The listener returns true so the image view keeps every touch event the
                    // detector needs.
                    holder.ivImg.setOnTouchListener { _, event ->
                        gestureDetector.onTouchEvent(event)
                        true
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        group: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Every item starts from the same item_pad_chat shell, so the data binding and the name,
        // avatar and group views are shared by both holder types.
        val binding = DataBindingUtil.inflate<ItemPadChatBinding>(
            LayoutInflater.from(group.context),
            R.layout.item_pad_chat,
            group,
            false
        )
        val flRoot = binding.chatContainer
        // The content layout is inflated directly into chatContainer, and any unknown view type
        // falls back to the text holder.
        when (viewType) {
            MESSAGE_TYPE_TEXT -> {
                LayoutInflater.from(context).inflate(R.layout.item_pad_chat_text, flRoot)
                return TextViewHolder(binding, binding.root)
            }

            MESSAGE_TYPE_IMAGE -> {
                LayoutInflater.from(context).inflate(R.layout.bjy_item_chat_image, flRoot)
                return ImageViewHolder(binding, binding.root)
            }

            else -> return TextViewHolder(binding, binding.root)
        }
    }

    /**
     * Recycled text holders release the animated emoji drawables and parsers registered by
     * getMixText for their last message.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TextViewHolder) {
            holder.clearGifCache()
        }
    }

    /**
     * Only MessageType.Image uses the image layout; every other type, including emoji and reward
     * messages, uses the text layout.
     */
    override fun getItemViewType(position: Int): Int {
        // 图片消息使用图片类型
        val message = chatViewModel.getMessage(position)
        return if (message.messageType == LPConstants.MessageType.Image) {
            MESSAGE_TYPE_IMAGE
        } else {
            MESSAGE_TYPE_TEXT // 聊天
        }
    }

    override fun getItemCount(): Int {
        return chatViewModel.count
    }

    /**
     * Shares the lazily created HH:mm formatter.
     */
    fun getMessageTime(model: IMessageModel): String {
        return simpleDataFormat.format(model.timestamp)
    }

    /**
     * Passes the sender's name through getEncodePhoneNumber, the same treatment getEncodedName
     * gives the private-chat recipient.
     */
    fun getNameFromMessage(model: IMessageModel): String {
        return getEncodePhoneNumber(model.from.name)
    }

    /**
     * A non-empty custom label overrides the default string; a teacher with no custom label gives
     * "[ " plus live_teacher plus " ]", and any other user type gives "".
     */
    fun getRoleFromMessage(model: IMessageModel): String {
        var role = ""
        if (model.from.type == LPConstants.LPUserType.Teacher) {
            role = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeTeacherLabel)) {
                context.getString(R.string.live_teacher)
            } else {
                routerViewModel.liveRoom.customizeTeacherLabel
            }
        }
        if (model.from.type == LPConstants.LPUserType.Assistant) {
            role = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeAssistantLabel)) {
                context.getString(R.string.live_assistant)
            } else {
                routerViewModel.liveRoom.customizeAssistantLabel
            }
        }
        return if (role.isNotEmpty()) "[ $role ]" else ""
    }

    /**
     * Captures the item view and position when the detector is built, so the menu is anchored to
     * the item that was touched.
     */
    inner class PressListener(
        private val iMessageModel: IMessageModel?,
        holder: RecyclerView.ViewHolder,
        private var isImage: Boolean,
    ) : GestureDetector.SimpleOnGestureListener() {
        private var parent: View? = null
        private var position = 0

        init {
            parent = holder.itemView
            position = holder.adapterPosition
        }

        /**
         * Opens the menu at the raw screen coordinates of the press, and only when both the item
         * view and the message are present.
         */
        override fun onLongPress(event: MotionEvent) {
            super.onLongPress(event)
            parent?.let { parent ->
                iMessageModel?.let { messageModel ->
                    showMenu(
                        event.rawX.toInt(),
                        event.rawY.toInt(),
                        parent,
                        messageModel,
                        isImage
                    )
                }
            }
        }

        /**
         * A tap opens the full-size picture only for image messages, and the tap is always
         * reported as handled.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            if (isImage) {
                iMessageModel?.let {
                    chatViewModel.showBigChatPicture.value = it.url
                }
            }
            return true
        }
    }

    /**
     * Labels need the partner setting equal to 1 and a non-zero group; full teachers or assistants
     * see all labels, and group teachers or assistants see only their own group when
     * enableMyGroupUsersPublish is on, otherwise all.
     */
    private fun showGroupName(group: Int): Boolean {
        return if (routerViewModel.liveRoom.partnerConfig.liveChatShowGroupName == 1 && group != 0) {
            if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                true
            } else if (routerViewModel.liveRoom.isGroupTeacherOrAssistant) {
                if (routerViewModel.liveRoom.onlineUserVM.enableMyGroupUsersPublish()) {
                    routerViewModel.liveRoom.currentUser.group == group
                } else {
                    true
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Only LPUserModel senders get the user-options menu; requireViewById throws if the name or
     * avatar view is missing from the item.
     */
    private fun showOptMenu(
        holder: RecyclerView.ViewHolder,
        model: IUserModel,
    ) {
        if (model !is LPUserModel) {
            return
        }
        holder.itemView.requireViewById<TextView>(R.id.chat_user_name)
            .setOnClickListener {
                ChatOptMenuHelper.showOptMenu(
                    context,
                    routerViewModel,
                    it,
                    model,
                    true
                )
            }
        holder.itemView.requireViewById<RoundImageView>(R.id.chat_user_avatar)
            .setOnClickListener {
                ChatOptMenuHelper.showOptMenu(
                    context,
                    routerViewModel,
                    it,
                    model,
                    true
                )
            }
    }

    /**
     * Builds a new drawable on every call, with a fixed colour literal and 8dp corners, for
     * message-wall bubbles.
     */
    private fun getMsgWallBG(): Drawable {
        return DrawableBuilder()
            .solidColor(Color.parseColor("#CC1E5EFF"))
            .cornerRadius(getDp(8))
            .build()
    }

    /**
     * The own-message bubble takes its fill from the theme's product colour so it follows the
     * configured theme.
     */
    private fun getMySelfMsgBG(): Drawable {
        return DrawableBuilder()
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_live_product_color
                )
            )
            .cornerRadius(getDp(8))
            .build()
    }

    /**
     * A new drawable is built for each bind, so holders never share one background instance.
     */
    private fun getOtherMsgBG(): Drawable {
        return DrawableBuilder()
            .solidColor(context.getColor(R.color.base_main_color_layer_20))
            .cornerRadius(getDp(8))
            .build()
    }

    /**
     * 获取混排内容
     * 设置表情
     * */
    fun getMixText(
        input: String,
        textView: TextView,
        viewHolder: TextViewHolder? = null,
        messageModel: IMessageModel? = null,
    ): SpannableStringBuilder {
        // 处理表情图片
        val sb = SpannableStringBuilder.valueOf(input)
        // Matches bracketed words of letters, digits or CJK characters; in "hi[smile]" the token
        // spans 2 to 9 and becomes an image only if "[smile]" is a key in expressions, otherwise
        // it stays as text.
        val matcher = emojiPattern.matcher(sb.toString())
        var gifDrawables: MutableList<URLImageParser.GlideGifDrawable>? = null
        var imageParserList: MutableList<URLImageParser>? = null
        while (matcher.find()) {
            val name = matcher.group()
            if (chatViewModel.expressions.containsKey(name)) {
                // 表情图片
                val imageParser = URLImageParser(textView, textView.textSize)
                val expressionUrl = chatViewModel.expressions[name]
                val drawable = imageParser.getDrawable(expressionUrl)
                sb.setSpan(
                    CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                sb.removeSpan(name)
                // Animated drawables and their parsers are collected only when a holder is given,
                // so the holder can destroy them on recycle.
                if (viewHolder != null && drawable is URLImageParser.GlideGifDrawable) {
                    if (gifDrawables == null) gifDrawables = ArrayList()
                    gifDrawables.add(drawable)
                    if (imageParserList == null) imageParserList = ArrayList()
                    imageParserList.add(imageParser)
                }
            }
        }

        // 处理at用户
        handleAtUser(input, messageModel, sb)

        // 绑定gif对象
        if (gifDrawables != null && imageParserList != null && viewHolder != null) {
            viewHolder.setGifCache(gifDrawables, imageParserList)
        }
        return sb
    }

    /**
     * 打赏消息内容
     */
    fun getRewardText(
        messageModel: IMessageModel,
        textView: TextView,
    ): SpannableStringBuilder {
        // Builds either a cash line or a gift line, depending on whether the gift name is empty.
        val rewardContent = SpannableStringBuilder()
        val prefix = context.getString(R.string.bjy_live_reward_gift_prefix)
        val cashPrefix = context.getString(R.string.bjy_live_reward_cash_prefix)
        val suffix = context.resources.getString(R.string.bjy_live_reward_cash_suffix)
        // With no gift name the text is cash prefix, space, "￥", price, space, suffix; for a
        // 4-character prefix and price "10" the bold span runs from 5 to 8, covering "￥10".
        if (TextUtils.isEmpty(messageModel.data.giftName)) {
            rewardContent.append(cashPrefix).append(" ").append("￥").append(messageModel.data.price)
                .append(" ").append(suffix)
            rewardContent.setSpan(
                StyleSpan(Typeface.BOLD),
                cashPrefix.length + 1,
                cashPrefix.length + messageModel.data.price.length + 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } else {
            // For a gift, the gift name right after the prefix is made bold.
            rewardContent.append(prefix).append(messageModel.data.giftName)
            rewardContent.setSpan(
                StyleSpan(Typeface.BOLD),
                prefix.length,
                prefix.length + messageModel.data.giftName.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            rewardContent.append(" ").append(suffix)
            val parser = URLImageParser(textView, textView.textSize)
            val drawable: Drawable = parser.getDrawable(messageModel.data.giftImg)
            // The image span starts after the space that follows the gift name and covers the
            // suffix, so the gift image is drawn in place of the suffix text.
            rewardContent.setSpan(
                CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                prefix.length + messageModel.data.giftName.length + 1,
                prefix.length + messageModel.data.giftName.length + suffix.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            rewardContent.removeSpan(suffix)
        }
        return rewardContent
    }

    private fun handleAtUser(
        input: String,
        messageModel: IMessageModel?,
        sb: SpannableStringBuilder,
    ): SpannableStringBuilder {
        // Messages without a model or without an at-user list are returned unchanged.
        if (messageModel == null || messageModel.atUserList == null) {
            return sb
        }
        // Highlighting only happens when the room allows users to @ each other.
        if (routerViewModel.liveRoom.chatVM.enableUserAtUser()) {
            // For the user's own message, any at-user counts; for others, only an entry numbered
            // "all" or matching the current user's number counts.
            val iSAtMe: Boolean
            if (messageModel.from.number == routerViewModel.liveRoom.currentUser.number) {
                // 自己的消息，一定是 at 其他人
                iSAtMe = messageModel.atUserList.isNotEmpty()
            } else {
                // 是否 at 自己 或者 at all
                iSAtMe = messageModel.atUserList.any {
                    "all" == it.number || TextUtils.equals(
                        routerViewModel.liveRoom.currentUser.number,
                        it.number
                    )
                }
            }
            if (iSAtMe) {
                // 处理@用户
                val atUserNames = ArrayList<String>()
                // Each at-user becomes the exact token "@name\t", the shape atPattern finds in
                // text.
                for (user in messageModel.atUserList) {
                    atUserNames.add("@" + user.name + "\t")
                }
                val atMatcher = atPattern.matcher(input)
                // atPattern matches "@" followed by characters other than tab, "^" or "@", ending
                // in a tab, so each mention is delimited by its trailing tab.
                while (atMatcher.find()) {
                    val atContent = atMatcher.group()
                    // Another sender's mention is highlighted only if it is @all or @ the current
                    // user's name, and in every case it must also be in the message's at-user
                    // list.
                    if ((
                            messageModel.from.number == routerViewModel.liveRoom.currentUser.number ||
                                atContent.contains(
                                    "@" + context.getString(R.string.bjy_base_at_all) + "\t"
                                ) ||
                                atContent == "@" + routerViewModel.liveRoom.currentUser.name + "\t"
                            ) &&
                        atUserNames.contains(atContent)
                    ) {
                        // Own-message mentions are white on the product colour; mentions in
                        // others' messages use theme colours, which keeps them readable on either
                        // bubble.
                        val textColor = if (messageModel.from.number == routerViewModel.liveRoom.currentUser.number) {
                            context.getColor(R.color.base_white)
                        } else {
                            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                context,
                                R.attr.base_theme_live_product_color
                            )
                        }
                        val backgroundColor = if (messageModel.from.number == routerViewModel.liveRoom.currentUser.number) {
                            context.getColor(R.color.base_theme_live_product)
                        } else {
                            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                context,
                                R.attr.base_theme_dialog_positive_text_color
                            )
                        }
                        // The span ends one character early so the trailing tab is not
                        // highlighted; "@Tom\thi" gives a match from 0 to 5 and a span from 0 to
                        // 4.
                        sb.setSpan(
                            RadiusBackgroundSpan(
                                textColor,
                                backgroundColor,
                                getDp(2.0f).toInt()
                            ),
                            atMatcher.start(),
                            atMatcher.end() - 1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
        }
        return sb
    }

    /**
     * Maps the sender's client type to a small icon, with a generic icon for any client type not
     * listed.
     */
    fun getClientTypeRes(model: IMessageModel): Drawable? {
        return when (model.from.endType) {
            LPConstants.LPEndType.PC_Client -> {
                context.getDrawable(R.drawable.ic_chat_client_pc)
            }

            LPConstants.LPEndType.PC_H5 -> {
                context.getDrawable(R.drawable.ic_chat_client_phone_h5)
            }

            LPConstants.LPEndType.PC_HTML -> {
                context.getDrawable(R.drawable.ic_chat_client_pc_web)
            }

            LPConstants.LPEndType.PC_MAC_Client -> {
                context.getDrawable(R.drawable.ic_chat_client_mac)
            }

            LPConstants.LPEndType.Android -> {
                context.getDrawable(R.drawable.ic_chat_client_android)
            }

            LPConstants.LPEndType.iOS -> {
                context.getDrawable(R.drawable.ic_chat_client_ios)
            }

            else -> {
                context.getDrawable(R.drawable.ic_chat_client_unkown)
            }
        }
    }

    /**
     * Builds a focusable 80dp-wide popup whose items depend on the message's recall status, the
     * user's role, the sender and the current chat state.
     */
    override fun showMenu(
        x: Int,
        y: Int,
        view: View,
        model: IMessageModel,
        isImage: Boolean,
    ) {
        val popupWindow = PopupWindow(context)
        popupWindow.isFocusable = true
        popupWindow.width = getDp(80)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val list = arrayListOf<String>()

        // Status 1 offers recall, status 2 offers delete, and any other value offers neither.
        val recallStatus = chatViewModel.getRecallStatus(model)
        if (recallStatus == 1) {
            list.add(context.getString(R.string.live_chat_recall))
        }
        if (recallStatus == 2) {
            list.add(context.getString(R.string.live_chat_delete))
        }
        list.add(context.getString(R.string.live_chat_copy))

        // Sticky and un-sticky are offered only to teachers and assistants, including group ones,
        // and the choice depends on whether the message is already pinned.
        if (routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant) {
            if (chatViewModel.containsMessageInSticky(model)) {
                list.add(context.getString(R.string.live_chat_sticky_cancel))
            } else {
                list.add(context.getString(R.string.live_chat_sticky))
            }
        }

        // Users cannot report their own messages.
        if (model.from?.number != routerViewModel.liveRoom.currentUser?.number) {
            list.add(context.getString(R.string.bjy_base_chat_report))
        }

        // Quoting is offered only when privateChatUser.value is null and the message is neither
        // private nor an image.
        if (routerViewModel.privateChatUser.value == null && !model.isPrivateChat && model.messageType != LPConstants.MessageType.Image) {
            list.add(context.getString(R.string.bjy_base_chat_reference))
        }

        val listView = ListView(context)
        val drawable = GradientDrawable()
        drawable.setColor(
            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                listView.context,
                R.attr.base_theme_window_bg_color
            )
        )
        drawable.setStroke(1, listView.context.getColor(R.color.base_bg_stroke))
        drawable.cornerRadius =
            listView.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius).toFloat()
        listView.background = drawable
        listView.adapter = ArrayAdapter(
            listView.context,
            R.layout.bjy_menu_chat_message,
            list.toTypedArray()
        )
        listView.dividerHeight = 0
        listView.setPadding(0, getDp(2), 0, getDp(2))
        // Clicks are dispatched by comparing the item text with the same string resources used to
        // build the list, so both must stay in step.
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = list[position]
            if (item == listView.resources.getString(R.string.live_chat_copy)) {
                if (isImage) {
                    // An image message is copied as its URL wrapped in "[img:" and "]" rather than
                    // as text content.
                    copy(listView.context, "[img:${model.url}]")
                } else {
                    copy(listView.context, model.content)
                }
            } else if (item == context.getString(R.string.live_chat_sticky)) {
                chatViewModel.addSticky(model)
            } else if (item == context.getString(R.string.live_chat_sticky_cancel)) {
                chatViewModel.cancelSticky(model)
            } else if (item == context.getString(R.string.bjy_base_chat_report)) {
                // The report request is posted, while the other actions set their LiveData values
                // directly.
                routerViewModel.action2Report.postValue(model)
            } else if (item == context.getString(R.string.bjy_base_chat_reference)) {
                // Quoting first asks for the send-message panel to be shown, then publishes a
                // reference model built from this message.
                routerViewModel.actionShowSendMessageFragment.value = ""
                val referenceModel = LPMessageReferenceModel()
                referenceModel.setReferenceModel(model)
                chatViewModel.referenceModel.value = referenceModel
            } else {
                // Both recall and delete reach this branch, so both end in reCallMessage.
                chatViewModel.reCallMessage(model)
            }
            popupWindow.dismiss()
        }
        popupWindow.contentView = listView
        // The x position is shifted left by half the popup width so the menu is centred on the
        // touch point.
        popupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            x - popupWindow.width / 2,
            y - popupWindow.height
        )
    }

    /**
     * 翻译内容处理
     *
     * 去除内容中的表情
     */
    fun getTranslateText(input: String): String {
        // Every occurrence of each known expression token is removed, so "ok[smile][smile]"
        // becomes "ok", while an unknown "[foo]" is kept.
        var output = input
        val matcher = emojiPattern.matcher(input)
        while (matcher.find()) {
            val name = matcher.group()
            if (chatViewModel.expressions.containsKey(name)) {
                output = output.replace(name, "")
            }
        }
        return output
    }

    /**
     * Holds the views of the image content layout that onCreateViewHolder inflated into the shell.
     */
    class ImageViewHolder(val dataBinding: ItemPadChatBinding, view: View) : RecyclerView.ViewHolder(view) {
        // UI refrence of chat image item view.
        private val tvName: TextView = view.requireViewById(R.id.item_chat_image_name)
        val tvExclamation: TextView = view.requireViewById(R.id.item_chat_image_exclamation)
        val ivImg: ImageView = view.requireViewById(R.id.item_chat_image)
        val tvMask: TextView = view.requireViewById(R.id.item_chat_image_mask)

        init {
            // The image layout's own name view is hidden when the holder is created, for its whole
            // lifetime.
            tvName.visibility = View.GONE
        }
    }

    /**
     * Holds the ChatMessageView and the animated emoji resources bound to it, so they can be
     * released when the holder is recycled.
     */
    class TextViewHolder(val dataBinding: ItemPadChatBinding, view: View) : RecyclerView.ViewHolder(view) {

        // UI refrence of chat text item view.
        val chatMessageView: ChatMessageView = view.requireViewById(R.id.chat_message_content) // 表情+文字

        /**
         * Set by setGifCache during getMixText and read by clearGifCache from onViewRecycled.
         */
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null

        /**
         * Calls onDestroy on every registered drawable and parser; the lists themselves are kept
         * until setGifCache replaces them.
         */
        fun clearGifCache() {
            gifDrawables?.forEach {
                it.onDestroy()
            }
            imageParserList?.forEach {
                it.onDestroy()
            }
        }

        /**
         * Replaces rather than adds to the stored lists, so only the latest registration is
         * destroyed on recycle.
         */
        fun setGifCache(
            gifDrawables: List<URLImageParser.GlideGifDrawable>,
            imageParserList: List<URLImageParser>,
        ) {
            this.gifDrawables = gifDrawables
            this.imageParserList = imageParserList
        }
    }

    /**
     * View types returned by getItemViewType and handled by onCreateViewHolder.
     */
    companion object {
        private const val MESSAGE_TYPE_TEXT = 0
        private const val MESSAGE_TYPE_IMAGE = 1
    }
}
