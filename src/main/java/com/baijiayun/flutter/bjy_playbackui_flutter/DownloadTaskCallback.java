/*
 * Wraps an l_2 callback so that a download task or a Result reaches it in the form it expects.
 * kind chooses the route.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import com.baijiayun.download.DownloadTask;

import app.webview2.g0_2;

import kotlin.Result;
import kotlin.Unit;

import zn.l_2;

public final class DownloadTaskCallback implements l_2 {
    public final int kind;
    public final l_2 callback;

    public DownloadTaskCallback(l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        l_2 callback = this.callback;
        switch (kind) {
            case 0:
                return DownloadModuleKt.onDownloadVideoTask(callback, (DownloadTask) obj);
            case 1:
                return DownloadModuleKt.onDownloadPlaybackTask(callback, (DownloadTask) obj);
            default:
                // Every kind other than 0 or 1 unboxes the Result, which holds either the value or
                // the failure. It then wraps that in a g0_2 and hands it to the callback.
                Object unboxed = ((Result) obj).unbox_impl();
                callback.invoke(new g0_2(unboxed));
                return Unit.INSTANCE;
        }
    }
}
