/*
 * Packs a cast event or a device list into a Runnable so it can be run later by whatever it is
 * handed to. classId 0, 1 and 2 apply a stopped, started or loading cast state on the cast
 * listener with its CastBean, and any other value delivers a device list to the screen-mirror
 * dialog. target and argument are cast only on run, so each must match the chosen case.
 */
package com.baijiayun.livebase.widgets.dialog.screenmirror;

import com.hpplay.sdk.source.bean.CastBean;

import java.util.List;

public final class ScreenMirrorCastRunnable implements Runnable {
    public final int classId;
    public final Object target;
    public final Object argument;

    public ScreenMirrorCastRunnable(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                ScreenMirrorCastListener.applyStop((ScreenMirrorCastListener) this.target, (CastBean) this.argument);
                return;
            case 1:
                ScreenMirrorCastListener.applyStart((ScreenMirrorCastListener) this.target, (CastBean) this.argument);
                return;
            case 2:
                ScreenMirrorCastListener.applyLoading((ScreenMirrorCastListener) this.target, (CastBean) this.argument);
                return;
            default:
                ScreenMirrorDialog.onDevicesListed((ScreenMirrorDialog) this.target, (List) this.argument);
                return;
        }
    }
}
