/*
 * Adapts an Activity into one callback object with a boolean test and a value consumer, where kind
 * chooses which static handler receives each accepted value. The test path always forwards a
 * Boolean write-permission result, whatever the kind.
 */
package com.baijiayun.livebase.utils;

import android.app.Activity;

import com.baijiayun.livebase.utils.zxing.ZxingUtils;

import java.io.File;

import rm.f_2;
import rm.o_2;

public final class ActivityCallback implements o_2, f_2 {
    public final int kind;
    public final Activity activity;

    public ActivityCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean test(Object result) {
        // A result that is not a Boolean fails the cast with ClassCastException.
        return LiveBaseUtils.onWritePermissionResult(activity, (Boolean) result);
    }


    @Override
    public void accept(Object value) {
        // Kind 1 expects a File and kind 2 a Boolean; every other kind, 0 included, routes a
        // Boolean to the liveuibase handler, so value must match the kind or the cast throws.
        switch (this.kind) {
            case 1:
                LiveBaseUtils.showSaveSuccessToast(activity, (File) value);
                return;
            case 2:
                ZxingUtils.handleCameraPermission(activity, (Boolean) value);
                return;
            default:
                // Fully qualified because its simple name clashes with the imported ZxingUtils.
                com.baijiayun.liveuibase.zxing.ZxingUtils.onCameraPermissionResult(activity, (Boolean) value);
                return;
        }
    }
}
