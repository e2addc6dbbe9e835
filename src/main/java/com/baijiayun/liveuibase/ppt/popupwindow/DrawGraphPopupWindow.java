/*
 * Shape picker popup for drawing: each color, shape or width choice is written with setValue into
 * the matching RouterViewModel holder, and construction publishes the stored default shape once.
 * On tablets the direction mode is set to 1.
 */
package com.baijiayun.liveuibase.ppt.popupwindow;

import android.content.Context;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData;

/**
 * 绘制弹窗
 */

public final class DrawGraphPopupWindow extends BaseGraphMenuWindow {
    private final RouterViewModel routerViewModel;
    /**
     * Has no initializer, so a value stored through initDefaultDrawable during the super
     * constructor is kept; otherwise it is still null when published.
     */
    private OnShapeChangeModel defaultDrawable;

    public DrawGraphPopupWindow(Context context, RouterViewModel routerViewModel) {
        super(context);
        this.routerViewModel = routerViewModel;
        // Runs only after routerViewModel is assigned, since onChangeShape dereferences it; this
        // seeds the shared shape holder with the default, possibly null.
        onChangeShape(defaultDrawable);
        if (DisplayUtils.isPad(context)) {
            setDirectionMode(1);
        }
    }

    @Override
    public void initDefaultDrawable(OnShapeChangeModel onShapeChangeModel) {
        defaultDrawable = onShapeChangeModel;
    }

    @Override
    public void onChangeColor(ColorSelectData colorSelectData) {
        routerViewModel.getDrawColorChange().setValue(colorSelectData);
    }

    @Override
    public void onChangeShape(OnShapeChangeModel onShapeChangeModel) {
        routerViewModel.getDrawGraphChange().setValue(onShapeChangeModel);
    }

    @Override
    public void onChangeWidth(WidthSelectData widthSelectData) {
        routerViewModel.getDrawWidthChange().setValue(widthSelectData);
    }
}
