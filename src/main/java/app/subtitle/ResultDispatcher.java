/*
 * Delivers an online-check result to the SdkBinder's onLineCheckListener, logging and suppressing
 * any exception the listener throws.
 */
package app.subtitle;

import java.util.List;

import app.ipc.OnLineCheckListener;
import app.logging.AppLogger;

/**
 * 结果分发器
 */
public final class ResultDispatcher {
    public final SdkBinder service;

    /**
     * 构造函数
     *
     * @param service SdkBinder实例
     */
    public ResultDispatcher(SdkBinder service) {
        this.service = service;
    }

    /**
     * 结果回调
     */
    public final void notifyResult(int result, Object list) {
        OnLineCheckListener listener = service.onLineCheckListener;
        if (listener != null) {
            try {
                // The untyped argument is cast to a raw List inside the try, so a non-List value
                // throws ClassCastException, which the catch below logs.
                listener.onCheckResult(result, (List) list);
            } catch (Exception e) {
                AppLogger.i("ZenlerenServiceBinder", "onResult: process may be closed");
            }
        }
    }
}
