package com.baijiayun.liveshow.ui.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps the first chat row the given height below the list's top edge, where the list fades. */
class ChatItemDecoration(private val topSpace: Float, private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (recyclerView.getChildAdapterPosition(view) == 0) topSpace.toInt() else 0
    }
}
