package com.baijiayun.liveuibase.widgets.toolbar

/** A pen width picked in a drawing menu, in pixels. */
data class WidthSelectData(val width: Float)
