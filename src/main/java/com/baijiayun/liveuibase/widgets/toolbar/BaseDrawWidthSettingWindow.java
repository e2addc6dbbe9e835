package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;

/**
 * The pen's and the marker's menu: the width (with its name above when needText) and the colour.
 */
public abstract class BaseDrawWidthSettingWindow extends BaseDrawMenuWindow {

    public BaseDrawWidthSettingWindow(boolean needText, Context context) {
        super(context);
        if (needText) {
            TextView title = new TextView(context);
            title.setText(R.string.bjy_base_ppt_pen_width);
            container.addView(title, 0);
        }
        addSeekBar(20, 4, width -> onChangeWidth(new WidthSelectData(width)));
    }

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
