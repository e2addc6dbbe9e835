/*
 * Builds its child views in code. The text and the translate button are always present;
 * addReferenceMessage inserts the quote and divider at the top, and addTranslateMessage inserts
 * the translation right after the text. A GestureDetector on the whole layout turns a long press
 * into a menu request carrying screen coordinates and the bound model. The translate button only
 * calls the progress callback; the caller does the translating and then calls addTranslateMessage
 * with the result.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R

/**
 * The body of a chat row: the quoted message over a divider, the text, and the translation with
 * its button. A long press on the body asks the listener for the message menu.
 */
class ChatMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * From this view isImage is always passed as false.
     */
    interface IChatMessageListener {
        fun showMenu(x: Int, y: Int, view: View, model: IMessageModel, isImage: Boolean)
    }

    val textView = TextView(context)
    val tvReference = TextView(context)
    private val divideLine = View(context)
    private val tvTranslate = TextView(context)
    private val tvTranslateButton = TextView(context)
    private var listener: IChatMessageListener? = null
    private var messageModel: IMessageModel? = null
    /**
     * Set through setOnProgressListener; it runs when the translate button is tapped.
     */
    private var onProgress: (() -> Unit)? = null
    private var translationEnabled = false

    /** Whether a translation is shown. */
    var isTranslate = false
        private set

    /** Spaces the lines of the text and the quote a little. */
    val lineHeightSpan = LineHeightSpan { _, _, _, _, _, fm ->
        fm.descent += getDp(2)
        fm.bottom += getDp(2)
    }

    init {
        orientation = VERTICAL
        val padding = getDp(8)
        setPadding(padding, getDp(6), padding, getDp(6))
        // The divider is 1 pixel tall with 4dp under it, separating the quote from the text.
        divideLine.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 1).apply { bottomMargin = getDp(4) }
        tvTranslateButton.setText(R.string.bjy_base_chat_translate)
        tvTranslateButton.setOnClickListener { onProgress?.invoke() }
        addView(textView)
        addView(tvTranslateButton)
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector receive the rest of the gesture, which
            // onLongPress needs in order to fire.
            override fun onDown(e: MotionEvent) = true

            override fun onLongPress(e: MotionEvent) {
                // Until setMessageModel has been called, a long press does nothing.
                messageModel?.let { listener?.showMenu(e.rawX.toInt(), e.rawY.toInt(), this@ChatMessageView, it, false) }
            }
        })
        setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    fun setChatMessageListener(listener: IChatMessageListener) {
        this.listener = listener
    }

    fun setMessageModel(model: IMessageModel) {
        messageModel = model
    }

    fun setMessageContainerBackground(drawable: Drawable, isMessageWall: Boolean) {
        background = drawable
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
        tvTranslate.setTextColor(color)
        tvTranslateButton.setTextColor(color)
    }

    fun setDivideLineColor(color: Int) {
        divideLine.setBackgroundColor(color)
    }

    fun enableTranslation(enable: Boolean) {
        translationEnabled = enable
        // Enabling does not show the button by itself; setTranslateButtonVisibility has to be
        // called afterwards.
        if (!enable) {
            tvTranslateButton.visibility = View.GONE
        }
    }

    /** The button shows only while translation is enabled. */
    fun setTranslateButtonVisibility(visible: Boolean) {
        tvTranslateButton.visibility = if (visible && translationEnabled) View.VISIBLE else View.GONE
    }

    fun setOnProgressListener(listener: () -> Unit) {
        onProgress = listener
    }

    fun addReferenceMessage() {
        // Indices 0 and 1 put the quote first and the divider under it. Call removeReference
        // before adding again, because a view can have only one parent.
        addView(tvReference, 0)
        addView(divideLine, 1)
    }

    fun removeReference() {
        removeView(tvReference)
        removeView(divideLine)
    }

    /** A null or empty result shows nothing. */
    fun addTranslateMessage(result: String?) {
        if (result.isNullOrEmpty()) {
            return
        }
        tvTranslate.text = result
        // The translation goes directly under the text, wherever the quote has moved it.
        addView(tvTranslate, indexOfChild(textView) + 1)
        isTranslate = true
    }

    fun removeTranslate() {
        removeView(tvTranslate)
        isTranslate = false
    }
}
