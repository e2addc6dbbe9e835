/*
 * Relays results to the relevantInfoListener of SdkBinder. onStatus maps to onRelevantInfoAdded
 * and onFailure to onRelevantInfoUpdated, each passing code and message unchanged.
 */
package app.subtitle;

import app.zenleren.callback.RemoteCallbackBase;
import app.log.AppLogger;

/** 把反向信息与相关信息的发送结果转发给跨进程监听器。 */
public final class ReverseInfoForwarder extends RemoteCallbackBase {
    public final SdkBinder service;

    public ReverseInfoForwarder(SdkBinder service) {
        this.service = service;
    }

    @Override
    public final void onStatus(int code, String message) {
        // The listener field is reread on each call; when it is null, the result is dropped
        // silently.
        if (service.relevantInfoListener != null) {
            try {
                service.relevantInfoListener.onRelevantInfoAdded(code, message);
            } catch (Exception e) {
                AppLogger.info("ZenlerenServiceBinder", "onReverseInfoResult: process may be closed");
            }
        }
    }

    @Override
    public final void onFailure(int code, String message) {
        if (service.relevantInfoListener != null) {
            try {
                service.relevantInfoListener.onRelevantInfoUpdated(code, message);
            } catch (Exception e) {
                AppLogger.info("ZenlerenServiceBinder", "onSendRelevantInfoResult: process may be closed");
            }
        }
    }
}
