package com.baijiayun.liveuiee.common

import java.io.Serializable

/**
 * One entry of LiveEECommonDialog's grid: its icon, its title, an optional corner badge and the
 * type reported when it is tapped (null: the tap only closes the dialog).
 */
class CommonModel(
    val type: Int?,
    val iconRes: Int?,
    val title: String,
    val hasCorner: Boolean = false,
    val cornerText: String = ""
) : Serializable
