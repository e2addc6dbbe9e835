package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;

/**
 * The text tool's menu: the text size (in sp) and the colour.
 */
public abstract class BaseDrawTextSettingWindow extends BaseDrawMenuWindow {

    public BaseDrawTextSettingWindow(Context context) {
        super(context);
        addSeekBar(48, 16, this::onChangeTextSize);
    }

    public abstract void onChangeTextSize(int textSize);
}
