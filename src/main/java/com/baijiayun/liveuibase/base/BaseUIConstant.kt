package com.baijiayun.liveuibase.base

/**
 * Constants of the room UI.
 */
object BaseUIConstant {
    /** Which tool of the courseware's brush menu made a drawing change. */
    enum class SelectSrc {
        Brush, Mark, Graph, Word, Laser, Select, Eraser
    }
}
