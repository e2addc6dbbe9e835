/*
 * Line-width settings popup for drawing that forwards each chosen color and width into
 * RouterViewModel holders via setValue. The shape and text popups write these same holders, so
 * whichever popup changed a value last decides it.
 */
package com.baijiayun.liveuibase.ppt.popupwindow;

import android.content.Context;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawWidthSettingWindow;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData;

/**
 * 绘制线宽弹窗
 */

public final class DrawWidthPopupWindow extends BaseDrawWidthSettingWindow {
    private final RouterViewModel routerViewModel;

    /**
     * needText is passed straight to the base window; this class does not read it anywhere else.
     */
    public DrawWidthPopupWindow(boolean needText, Context context, RouterViewModel routerViewModel) {
        super(needText, context);
        this.routerViewModel = routerViewModel;
        if (DisplayUtils.isPad(context)) {
            setDirectionMode(1);
        }
    }

    @Override
    public void onChangeColor(ColorSelectData colorSelectData) {
        routerViewModel.getDrawColorChange().setValue(colorSelectData);
    }

    @Override
    public void onChangeWidth(WidthSelectData widthSelectData) {
        routerViewModel.getDrawWidthChange().setValue(widthSelectData);
    }

}
