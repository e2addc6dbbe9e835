/*
 * Forwards a cloud-mirror start event to whatever cloudMirrorPlayListener the SdkBinder holds when
 * it is called, and drops the event when none is set.
 */
package app.subtitle;

import app.ipc.CloudMirrorPlayListener;
import app.logging.AppLogger;

/**
 * 云镜像开始回调分发器
 */
public final class CloudMirrorStartDispatcher {
    public final SdkBinder service;

    /**
     * 构造函数
     *
     * @param service SdkBinder实例
     */
    public CloudMirrorStartDispatcher(SdkBinder service) {
        this.service = service;
    }

    /**
     * 云镜像开始回调
     */
    public final void startCloudMirror(boolean isMaster, String url, String header, String pid, String sid, String nonce) {
        CloudMirrorPlayListener listener = service.cloudMirrorPlayListener;
        if (listener != null) {
            try {
                listener.onStart(isMaster, url, header, pid, sid, nonce);
            } catch (Exception e) {
                // Any exception from the listener, such as one from a remote process that has gone
                // away, is caught and logged so the caller is not failed.
                AppLogger.i("ZenlerenServiceBinder", "onCloudMirrorStart: process may be closed");
            }
        }
    }
}
