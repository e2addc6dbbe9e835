/*
 * Runnable that delivers a stored double as a MethodResult success, boxed to Double; BridgeTask
 * kind 0 posts it to a Handler.
 */
package app.webview.bridge;

import app.plugin.MethodResult;

public final class SuccessReply implements Runnable {
    public final MethodResult result;
    public final double value;

    public SuccessReply(MethodResult result, double value) {
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        Double d = this.value;
        this.result.success(d);
    }
}
