/*
 * Handles one pre-check result with the DeviceManager and player info captured at construction.
 * Code 2 is recorded with ConnectManager like code 0, but only code 0 posts the delayed message.
 * All work sits in one try block, so any exception is logged and ends the call.
 */
package app.subtitle;

import android.os.Handler;
import android.os.Message;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.b_2;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.connection.ConnectionFactory;
import app.log.AppLogger;

/** 设备预检结果回调：成功时延迟投递连接消息，否则直接把设备写回播放信息。 */
public final class DevicePreCheckCallback {
    public final DeviceManager service;
    public final LelinkPlayerInfo playerInfo;

    public DevicePreCheckCallback(DeviceManager service, LelinkPlayerInfo playerInfo) {
        this.service = service;
        this.playerInfo = playerInfo;
    }

    public final void onPreCheck(int errorCode, LelinkServiceInfo serviceInfo) {
        LelinkPlayerInfo info = playerInfo;
        DeviceManager s = service;
        Handler handler = s.handler;
        try {
            AppLogger.debug("ZenlerenSdkManager", "DevicePreCheckCallback : " + errorCode);
            if (errorCode == 0 || errorCode == 2) {
                ConnectManager.getInstance().record(serviceInfo);
            }

            b_2 bean = DeviceManager.buildBean(serviceInfo, info, info.B(), info.g);
            if (errorCode == 0) {
                // Both branches post the same message 4 with a 5000 ms delay; canConnect only
                // decides whether retryConnect is started first.
                if (ConnectionFactory.canConnect(s.context)) {
                    TypedHolder.getInstance().retryConnect(serviceInfo, new androidx.appcompat.app.s(14, this));
                    handler.sendMessageDelayed(
                            Message.obtain(null, 4, bean), 5000L);
                } else {
                    handler.sendMessageDelayed(
                            Message.obtain(null, 4, bean), 5000L);
                }
            } else {
                // Every non-zero code, 2 included, writes the device into the player info and
                // notifies the manager instead of posting.
                info.a = serviceInfo;
                s.onPlayerInfoChanged(info);
            }
        } catch (Exception e) {
            AppLogger.error("ZenlerenSdkManager", e);
        }
    }
}
