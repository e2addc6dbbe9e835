/*
 * Passes receiver properties on to the SdkBinder's receiverPropertiesListener, if one is set, and
 * logs any exception from it instead of rethrowing.
 */
package app.subtitle;

import com.hpplay.sdk.source.bean.ReceiverProperties;

import app.ipc.ReceiverPropertiesCallback;
import app.logging.AppLogger;

/**
 * 接收器配置信息分发器
 */
public final class ReceiverPropertiesDispatcher {
    public final SdkBinder service;

    public ReceiverPropertiesDispatcher(SdkBinder service) {
        this.service = service;
    }

    /**
     * 接收器配置信息回调
     * @param properties  接收器配置信息对象
     */
    public final void notifyReceiverProperties(ReceiverProperties properties) {
        // Read at each call, so a listener registered later is picked up by the next notification.
        ReceiverPropertiesCallback listener = service.receiverPropertiesListener;
        if (listener != null) {
            try {
                listener.onReceiverProperties(properties);
            } catch (Exception e) {
                // Only the exception's message is logged, without its type or stack trace.
                AppLogger.i("ZenlerenServiceBinder", e.getMessage());
            }
        }
    }
}
