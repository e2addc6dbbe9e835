package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the plain dialogs (CommonDialog and the live-show cash dialogs), themed by the caller.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
