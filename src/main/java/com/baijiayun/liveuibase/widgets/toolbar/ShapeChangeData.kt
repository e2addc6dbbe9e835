package com.baijiayun.liveuibase.widgets.toolbar

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BaseUIConstant.SelectSrc

/**
 * A change of the courseware's drawing: the tool that made it, the edit mode and, for a drawing
 * tool, the shape it draws.
 */
data class ShapeChangeData(val selectSrc: SelectSrc, val pptEditMode: LPConstants.PPTEditMode, val shapeType: LPConstants.ShapeType?) {
    constructor(pptEditMode: LPConstants.PPTEditMode) : this(SelectSrc.Brush, pptEditMode, null)
}
