/*
 * Draws a row of dots for the pages of a RecyclerView laid out by HorizontalPageLayoutManager.
 * attachToRecyclerView takes over the scroll helper's page callback, so each settled scroll stores
 * the page and rebuilds the dots. adapterDataObserver rebuilds them when items change, once the
 * caller registers it on the adapter.
 */
package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** One dot per page of a paged list, the page on show in white; hidden for a single page. */
class PageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var recyclerView: RecyclerView? = null
    /**
     * This is the page whose dot is white. It stays as last reported, even when a change in items
     * leaves fewer pages.
     */
    private var currentPage = 0

    /** Counts the pages again when the list's items change. */
    val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = update()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun attachToRecyclerView(recyclerView: RecyclerView, scrollHelper: PageScrollHelper) {
        this.recyclerView = recyclerView
        // Replaces any callback already set on the helper.
        scrollHelper.onPageChange = {
            currentPage = it
            update()
        }
        update()
    }

    private fun update() {
        val manager = recyclerView?.layoutManager as? HorizontalPageLayoutManager
        // With no list, no adapter or no paged manager this is 0 and the row hides. For example, 2
        // rows by 4 columns and 17 items give (17 + 7) / 8 = 3 dots.
        val pages = manager?.pageCount(recyclerView?.adapter?.itemCount ?: 0) ?: 0
        removeAllViews()
        visibility = if (pages > 1) View.VISIBLE else View.GONE
        val size = (6 * resources.displayMetrics.density).toInt()
        for (page in 0 until pages) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (page == currentPage) Color.WHITE else Color.GRAY)
                }
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }
}
