/*
 * Logs each reverse-info status with its option and result text under the BrowserDevice tag;
 * failure callbacks are ignored.
 */
package app.connect;

import app.zenleren.callback.RemoteCallbackBase;

import log.AppLogger;

public final class ReverseInfoCallback extends RemoteCallbackBase {

    @Override
    public final void onStatus(int option, String msg) {
        AppLogger.info("BrowserDevice", "onReverseInfoResult option = " + option + ", result = " + msg);
    }

    @Override
    public final void onFailure(int code, String message) {
    }

}
