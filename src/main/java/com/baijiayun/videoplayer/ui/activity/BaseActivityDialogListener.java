/*
 * Routes a dialog button click to one of two BaseActivity handlers, passing the dialog and the
 * clicked button index through unchanged.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.content.DialogInterface;

public final class BaseActivityDialogListener implements DialogInterface.OnClickListener {

    public final int error;
    public final BaseActivity activity;

    public BaseActivityDialogListener(BaseActivity activity, int i) {
        this.error = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Selector 0 chooses the positive handler; every other value, negative numbers included,
        // chooses the negative one.
        switch (this.error) {
            case 0:
                BaseActivity.onDialogPositiveClick(this.activity, dialogInterface, i);
                return;
            default:
                BaseActivity.onDialogNegativeClick(this.activity, dialogInterface, i);
                return;
        }
    }
}
