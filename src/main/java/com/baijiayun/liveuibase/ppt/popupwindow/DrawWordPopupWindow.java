/*
 * Text settings popup for drawing that sends the chosen color and text size into RouterViewModel
 * holders via setValue; color shares its holder with the shape and width popups, while text size
 * has its own.
 */
package com.baijiayun.liveuibase.ppt.popupwindow;

import android.content.Context;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawTextSettingWindow;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;

/**
 * 添加文字弹窗
 */

public final class DrawWordPopupWindow extends BaseDrawTextSettingWindow {
    private final RouterViewModel routerViewModel;

    public DrawWordPopupWindow(Context context, RouterViewModel routerViewModel) {
        super(context);
        this.routerViewModel = routerViewModel;
        if (DisplayUtils.isPad(context)) {
            setDirectionMode(1);
        }
    }

    @Override
    public void onChangeColor(ColorSelectData color) {
        routerViewModel.getDrawColorChange().setValue(color);
    }

    @Override
    public void onChangeTextSize(int textSize) {
        // The int is autoboxed to Integer for the holder, and no range check is made here.
        routerViewModel.getDrawTextSizeChange().setValue(textSize);
    }
}
