package com.baijiayun.liveshow.ui.view

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a paged list to its pages and tells the page on show after each scroll. */
class PageScrollHelper {
    private var recyclerView: RecyclerView? = null
    var onPageChange: ((Int) -> Unit)? = null

    fun setUpRecycleView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageChange?.invoke(currentPage())
                }
            }
        })
    }

    /** The page whose first item is the first one on show. */
    fun currentPage(): Int {
        val manager = recyclerView?.layoutManager as? HorizontalPageLayoutManager ?: return 0
        return maxOf(0, manager.findFirstVisibleItemPosition()) / manager.pageSize
    }
}
