/*
 * Holds the SdkBinder and reads its aiLogCallback field on every call, so a callback set or
 * cleared later takes effect at once.
 */
package app.subtitle;

import android.util.Log;

/** 把投屏日志转发给跨进程的日志回调。 */
public final class CastLogCallback {
    public final SdkBinder service;

    public CastLogCallback(SdkBinder service) {
        this.service = service;
    }

    public final void onCastLog(int code, String message) {
        if (service.aiLogCallback != null) {
            try {
                service.aiLogCallback.onLog(code, message);
            } catch (Exception e) {
                Log.w("ZenlerenServiceBinder", "onCastLog: process may be closed");
            }
        }
    }
}
