/*
 * Adapts a target and an int kind into a LiveData Observer. Each change is forwarded with the
 * target to a static handler chosen by kind, on the preview, camera settings, mic settings or
 * outline fragments.
 */
package com.baijiayun.live.ui.preview;

import androidx.lifecycle.Observer;

import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingMicFragment;
import com.baijiayun.videoplayer.ui.playback.ppt.PPTOutlineFragment;

import zn.l_2;

public final class PreviewLiveDataObserver implements Observer {

    public final int kind;
    public final l_2 target;

    public PreviewLiveDataObserver(l_2 callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds 0 to 4 each map to one handler. Kind 5 and any other value fall through to
        // notifySecondCallback.
        switch (this.kind) {
            case 0:
                VideoPreviewFragment.consumeVisibility(this.target, obj);
                return;
            case 1:
                SettingCameraFragment.dispatchEvent(this.target, obj);
                return;
            case 2:
                SettingCameraFragment.dispatchValue(this.target, obj);
                return;
            case 3:
                SettingMicFragment.invokeFollowReadObserver(this.target, obj);
                return;
            case 4:
                PPTOutlineFragment.notifyFirstCallback(this.target, obj);
                return;
            default:
                PPTOutlineFragment.notifySecondCallback(this.target, obj);
                return;
        }
    }
}
