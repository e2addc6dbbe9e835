/*
 * Turns each MediaLoader load-status callback into a map keyed by "method" and "url", adds error
 * details where there are any, and pushes the map through eventSink.a.b.
 */
package com.alibaba.fplayer.flutter_aliplayer;

import com.aliyun.loader.MediaLoader;
import com.aliyun.player.bean.ErrorInfo;

import java.util.HashMap;

public final class LoadStatusForwarder implements MediaLoader.OnLoadStatusListener {
    public final z_2 eventSink;

    public LoadStatusForwarder(z_2 eventSink) {
        this.eventSink = eventSink;
    }

    @Override // com.aliyun.loader.MediaLoader.OnLoadStatusListener
    public final void onCanceled(String url) {
        HashMap event = c0.d_2.p("method", "onCanceled", "url", url);
        this.eventSink.a.b(event);
    }

    @Override // com.aliyun.loader.MediaLoader.OnLoadStatusListener
    public final void onCompleted(String url) {
        HashMap event = c0.d_2.p("method", "onCompleted", "url", url);
        this.eventSink.a.b(event);
    }

    @Override // com.aliyun.loader.MediaLoader.OnLoadStatusListener
    public final void onError(String url, int code, String msg) {
        HashMap event = c0.d_2.p("method", "onError", "url", url);
        // The code is stored as a decimal string, so every value placed in this map is a String.
        event.put("code", String.valueOf(code));
        event.put("msg", msg);
        this.eventSink.a.b(event);
    }

    @Override // com.aliyun.loader.MediaLoader.OnLoadStatusListener
    public final void onErrorV2(String url, ErrorInfo errorInfo) {
        HashMap event = c0.d_2.p("method", "onErrorV2", "url", url);
        // The V2 callback sends the error code's enum constant name rather than a number.
        // Receivers therefore see two shapes of "code" depending on which error callback fired.
        event.put("code", errorInfo.getCode().name());
        event.put("msg", errorInfo.getMsg());
        this.eventSink.a.b(event);
    }
}
