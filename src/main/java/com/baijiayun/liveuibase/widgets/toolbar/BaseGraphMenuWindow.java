package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.widget.LinearLayout;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.R;

/**
 * The shape tool's menu: the shape drawn (line, rectangle, oval), the pen width and colour. The
 * line is the default shape, handed to initDefaultDrawable while this constructor runs.
 */
public abstract class BaseGraphMenuWindow extends BaseDrawMenuWindow {

    /** A shape picked in the menu. */
    public static class OnShapeChangeModel {
        public final LPConstants.ShapeType shapeType;

        public OnShapeChangeModel(LPConstants.ShapeType shapeType) {
            this.shapeType = shapeType;
        }
    }

    public BaseGraphMenuWindow(Context context) {
        super(context);
        LinearLayout shapes = addWordRow();
        addWord(shapes, context.getString(R.string.bjy_base_ppt_shape_line), v -> onChangeShape(new OnShapeChangeModel(LPConstants.ShapeType.Line)));
        addWord(shapes, context.getString(R.string.bjy_base_ppt_shape_rectangle), v -> onChangeShape(new OnShapeChangeModel(LPConstants.ShapeType.Rectangle)));
        addWord(shapes, context.getString(R.string.bjy_base_ppt_shape_oval), v -> onChangeShape(new OnShapeChangeModel(LPConstants.ShapeType.Oval)));
        addSeekBar(20, 4, width -> onChangeWidth(new WidthSelectData(width)));
        initDefaultDrawable(new OnShapeChangeModel(LPConstants.ShapeType.Line));
    }

    public abstract void initDefaultDrawable(OnShapeChangeModel onShapeChangeModel);

    public abstract void onChangeShape(OnShapeChangeModel onShapeChangeModel);

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
