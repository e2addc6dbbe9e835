package com.baijiayun.livebase.widgets.dialog.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the picture previews; a zoomed PhotoView keeps its drags from it.
 */
public class PreviewViewpager extends ViewPager {

    public PreviewViewpager(Context context) {
        super(context);
    }

    public PreviewViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
