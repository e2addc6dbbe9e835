package com.baijiayun.liveshow.ui.toolbox.reward

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard comes up or goes, by how much of the view the window still shows
 * (a keyboard takes more than a fifth of it).
 */
class KeyBoardObserver {
    interface OnKeyBoardChangeListener {
        fun onKeyBoardShow(height: Int)
        fun onKeyBoardHide(height: Int)
    }

    private var view: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun observe(view: View, listener: OnKeyBoardChangeListener) {
        var shown = false
        this.view = view
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { view.getWindowVisibleDisplayFrame(it) }
            val keyboard = view.rootView.height - visible.bottom
            if (!shown && keyboard > view.rootView.height / 5) {
                shown = true
                listener.onKeyBoardShow(keyboard)
            } else if (shown && keyboard <= view.rootView.height / 5) {
                shown = false
                listener.onKeyBoardHide(keyboard)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun release() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view = null
    }
}
