/*
 * Shows a full-width dialog at the bottom of the screen for typing and sending a chat message. An
 * icon switches between the soft keyboard and an emoji panel, which is hosted as a child fragment.
 * Subclasses supply the views, the text watcher, the emoji list and both icons. onViewCreated
 * wires the listeners, reads the SHOW_EMOJI argument and posts handleViewReady, which picks the
 * first panel after layout. The isShowEmojiPanel flag is read and written by the ready, icon-click
 * and focus handlers. A send reaches Callback, then the dialog dismisses and the text is cleared.
 */
package com.baijiayun.livebase.widgets

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.emoji.EmojiFragment
import com.baijiayun.livebase.widgets.emoji.EmojiPresenter
import com.baijiayun.livebase.widgets.emoji.IExpressionModel

@Suppress("LeakingThis")
abstract class BaseMessageSendFragment : BaseDialogFragment() {
    /**
     * If this stays null, showEmojiFragment and hideEmojiFragment return without doing anything,
     * so subclasses must assign it to host the panel.
     */
    var emojiContainer: FrameLayout? = null
    protected var emojiFragment: EmojiFragment? = null
        private set
    private var callback: Callback? = null
    /**
     * True while the emoji panel should be visible. It starts from SHOW_EMOJI, is flipped by the
     * icon click and is cleared when the edit text gains focus.
     */
    private var isShowEmojiPanel = false
    private var textWatcher: SimpleTextWatcher? = null
    /**
     * These views must be assigned before onViewCreated reaches initSendTextView, or the lateinit
     * access throws.
     */
    lateinit var etMsgSend: EditText
    lateinit var ivChatEmoji: ImageView
    lateinit var tvSend: TextView

    override fun init(savedInstanceState: Bundle?, args: Bundle?) {
    }

    fun setCallback(callback: Callback? = null) {
        this.callback = callback
    }

    fun showEmojiFragment() {
        val container = emojiContainer ?: return
        // This stops the same fragment from being added twice. The instance is kept across hide
        // and show, and its presenter and callback are rebuilt each time it is shown.
        if (emojiFragment != null && emojiFragment!!.isAdded) return
        if (emojiFragment == null) emojiFragment = EmojiFragment.newInstance()
        val fragment = emojiFragment ?: return
        // The presenter takes emojiList as it is at this call, so a changed list shows up on the
        // next show.
        fragment.setPresenter(EmojiPresenter(fragment, emojiList))
        fragment.setCallBack { model -> handleEmojiSelected(this, fragment, model) }
        container.visibility = View.VISIBLE
        val fm = childFragmentManager

        fm.beginTransaction().apply {
            add(container.id, fragment)
        }.commitAllowingStateLoss()
    }


    fun hideEmojiFragment() {
        val container = emojiContainer ?: return
        container.visibility = View.GONE
        // Only the fragment is removed; the emojiFragment reference is kept for reuse by
        // showEmojiFragment.
        if (emojiFragment != null) {
            val ft = childFragmentManager.beginTransaction()
            ft.remove(emojiFragment!!).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the watcher added in initEditText and drops the callback, so no send is
        // delivered after the view is gone.
        etMsgSend.removeTextChangedListener(textWatcher)
        textWatcher = null
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears every system UI visibility flag on the dialog window before the base setup runs.
        dialog?.window?.decorView?.systemUiVisibility = 0

        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        hideTitleBar()
        contentBackgroundColor(Color.TRANSPARENT)

        initSendTextView()
        initEditText()
        initEmojiView()

        // Without arguments or without the key, the keyboard path is chosen.
        isShowEmojiPanel = arguments?.getBoolean(SHOW_EMOJI, false) ?: false
        // Posting defers the keyboard and panel choice until the view is attached.
        view.post { handleViewReady(this) }
    }

    open fun initSendTextView() {
        // The first state matches a disabled view and the second an enabled one, so the send text
        // colour follows the enabled state.
        tvSend.setTextColor(ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            ), intArrayOf(Color.parseColor("#FFDADADA"), Color.parseColor("#FF1A54E5"))
        )
        )

        tvSend.setOnClickListener { v -> onSendClicked(this, v) }
    }

    open fun initEditText() {
        // The watcher is stored so that onDestroyView can remove exactly this instance.
        textWatcher = getTextWatcher()

        with(etMsgSend) {
            addTextChangedListener(textWatcher)
            this.setOnEditorActionListener { textView, actionId, event ->
                handleEditorAction(this, this@BaseMessageSendFragment, textView, actionId, event)
            }
            this.setOnFocusChangeListener { view, hasFocus ->
                handleEditTextFocusChange(this@BaseMessageSendFragment, view, hasFocus)
            }

        }


    }


    open fun initEmojiView() {
        ivChatEmoji.setOnClickListener { v -> handleEmojiIconClick(this, v) }
    }

    override fun setWindowParams(params: WindowManager.LayoutParams) {
        params.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            // Sets full width and content height, with the window pinned to the bottom end.
            gravity = Gravity.BOTTOM or Gravity.END
        }
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    open fun setEmojiList(list: List<LPExpressionModel?>?) {
    }

    /**
     * 获取事件监听器,子类需要重写后返回其过滤监听器
     */
    abstract fun getTextWatcher(): SimpleTextWatcher

    /**
     * 获取表情列表
     *
     * @return 表情数据
     */
    abstract val emojiList: List<LPExpressionModel?>?

    abstract val keyboardIcon: Drawable?

    abstract val emojiIcon: Drawable?

    interface Callback {
        /**
         * sendMessage
         *
         * @param message message
         */
        fun sendMessage(message: String?)
    }

    companion object {
        const val SHOW_EMOJI = "SHOW_EMOJI"

        @JvmStatic
        private fun handleViewReady(fragment: BaseMessageSendFragment) {
            // The emoji panel opens only when the flag is set and the list has at least one entry.
            // Otherwise the keyboard is shown, and the icon is hidden when the list is null or
            // empty.
            if (fragment.isShowEmojiPanel) {
                val emojiList = fragment.emojiList
                if (emojiList != null && !emojiList.isEmpty()) {
                    KeyboardUtils.hideSoftInput(fragment.etMsgSend)
                    fragment.showEmojiFragment()
                    fragment.ivChatEmoji.setImageDrawable(fragment.keyboardIcon)
                    fragment.ivChatEmoji.visibility = View.VISIBLE
                    return
                }
            }
            KeyboardUtils.showSoftInput(fragment.etMsgSend)
            fragment.hideEmojiFragment()
            fragment.ivChatEmoji.setImageDrawable(fragment.emojiIcon)
            val emojiList2 = fragment.emojiList
            if (emojiList2 == null || emojiList2.isEmpty()) {
                fragment.ivChatEmoji.visibility = View.GONE
            } else {
                fragment.ivChatEmoji.visibility = View.VISIBLE
            }
        }


        @JvmStatic
        private fun handleEmojiSelected(fragment: BaseMessageSendFragment, sender: EmojiFragment, model: IExpressionModel?) {
            // The selected model's box name is appended to the current text, and the cursor is
            // moved to the end.
            fragment.etMsgSend.setText(fragment.etMsgSend.editableText.append(model?.getBoxName()))
            fragment.etMsgSend.tag = sender
            fragment.etMsgSend.setSelection(fragment.etMsgSend.text.length)
        }

        @JvmStatic
        private fun handleEditorAction(v: EditText, fragment: BaseMessageSendFragment, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only action id 4 with non-empty text sends. Returning true reports every action as
            // handled, including ones that send nothing.
            if (actionId == 4 && v.text.toString().isNotEmpty()) {
                fragment.callback?.sendMessage(v.text.toString())
                fragment.dismissAllowingStateLoss()
                v.setText("")
            }
            return true
        }

        @JvmStatic
        private fun handleEditTextFocusChange(fragment: BaseMessageSendFragment, view: View?, hasFocus: Boolean) {
            // Focusing the edit text while the panel is open closes the panel, so the keyboard and
            // the panel are not shown together.
            if (hasFocus && fragment.isShowEmojiPanel) {
                fragment.hideEmojiFragment()
                fragment.ivChatEmoji.setImageDrawable(fragment.emojiIcon)
                fragment.isShowEmojiPanel = false
            }
        }

        @JvmStatic
        private fun handleEmojiIconClick(fragment: BaseMessageSendFragment, v: View?) {
            // The branch uses the old flag value, and the flag is flipped after it. Clearing focus
            // when the panel opens means that tapping the edit text later fires the focus handler
            // that closes it.
            if (fragment.isShowEmojiPanel) {
                KeyboardUtils.showSoftInput(fragment.etMsgSend)
                fragment.hideEmojiFragment()
                fragment.ivChatEmoji.setImageDrawable(fragment.emojiIcon)
            } else {
                KeyboardUtils.hideSoftInput(fragment.etMsgSend)
                fragment.showEmojiFragment()
                fragment.ivChatEmoji.setImageDrawable(fragment.keyboardIcon)
                fragment.etMsgSend.clearFocus()
            }
            fragment.isShowEmojiPanel = !fragment.isShowEmojiPanel
        }


        @JvmStatic
        private fun onSendClicked(fragment: BaseMessageSendFragment, v: View?) {
            // Unlike the editor action, the button sends even when the text is empty.
            fragment.callback?.sendMessage(fragment.etMsgSend.text.toString())
            fragment.dismissAllowingStateLoss()
            fragment.etMsgSend.setText("")
        }
    }
}
