package com.baijiayun.liveuibase.widgets.toolbar

/** A pen colour picked in a drawing menu (ARGB). */
data class ColorSelectData(val color: Int)
