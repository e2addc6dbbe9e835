// Stand-in for SmartRefreshLayout 1.x's classic "load more" footer
// (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve: an empty
// RelativeLayout, as the library's footer is one.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ClassicsFooter extends RelativeLayout {
    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
