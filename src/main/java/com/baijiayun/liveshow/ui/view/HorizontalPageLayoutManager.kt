package com.baijiayun.liveshow.ui.view

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Lays items out in pages of rows x columns that scroll sideways: a horizontal grid of the given
 * rows; a page is `columns` columns wide.
 */
class HorizontalPageLayoutManager(val rows: Int, val columns: Int) : GridLayoutManager(null, rows, HORIZONTAL, false) {
    val pageSize get() = rows * columns

    fun pageCount(itemCount: Int) = (itemCount + pageSize - 1) / pageSize
}
