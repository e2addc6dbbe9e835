/*
 * One object that serves as both a dialog button callback and a screen-mirror status listener for
 * LiveEERoomActivity. Each callback is forwarded to its own static handler together with the
 * activity, so the same instance can be registered in both places.
 */
package com.baijiayun.liveuiee;

import com.baijia.bjydialog.DialogAction;
import com.baijia.bjydialog.MaterialDialog;
import com.baijiayun.livebase.widgets.dialog.screenmirror.ScreenMirrorDialog;

public final class ScreenMirrorListener implements ScreenMirrorDialog.OnScreenMirrorStatusListener, MaterialDialog.SingleButtonCallback {
    public final LiveEERoomActivity f$0;

    public ScreenMirrorListener(LiveEERoomActivity liveEERoomActivity) {
        this.f$0 = liveEERoomActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        LiveEERoomActivity$showMoreDialog$1.onSelection$lambda$0(this.f$0, materialDialog, dialogAction);
    }

    @Override
    public void onScreenMirrorStatus(boolean z) {
        // Passes the mirror status on unchanged as a boolean.
        LiveEERoomActivity$showMoreDialog$1$onSelection$3.invoke$lambda$0(this.f$0, z);
    }
}
