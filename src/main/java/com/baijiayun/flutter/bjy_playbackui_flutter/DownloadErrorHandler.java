/*
 * Holds a key, a long value and a callback, so that a later failure passed in as a Throwable
 * reaches DownloadModuleKt.onDownloadPlaybackError with all three.
 */
package com.baijiayun.flutter.bjy_playbackui_flutter;

import zn.l_2;

public final class DownloadErrorHandler implements l_2 {
    public final String key;
    public final long value;
    public final l_2 callback;

    public DownloadErrorHandler(String key, long value, l_2 callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        l_2 callback = this.callback;
        // An argument that is not a Throwable throws ClassCastException here.
        Throwable error = (Throwable) obj;
        return DownloadModuleKt.onDownloadPlaybackError(key, value, callback, error);
    }
}
