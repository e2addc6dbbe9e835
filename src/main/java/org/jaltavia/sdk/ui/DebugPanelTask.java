/*
 * Posts one SdkDebugPanel update to another thread as a Runnable that carries the panel, a user id
 * and an operation code. When run() executes, it passes the panel and id to the matching static
 * invoke helper on SdkDebugPanel.
 */
package org.jaltavia.sdk.ui;

public final class DebugPanelTask implements Runnable {
    public final int type;
    public final SdkDebugPanel panel;
    public final String userId;

    public DebugPanelTask(SdkDebugPanel sdkDebugPanel, String userId, int type) {
        this.type = type;
        this.panel = sdkDebugPanel;
        this.userId = userId;
    }

    @Override
    public final void run() {
        // 0: remove remote user card, 1: add remote user card, otherwise: set local user id
        switch (this.type) {
            case 0:
                SdkDebugPanel.invokeRemoveRemoteUserCardItem(this.panel, this.userId);
                return;
            case 1:
                SdkDebugPanel.invokeAddRemoteUserCardItem(this.panel, this.userId);
                return;
            default:
                // Code 2 from setLocalUserId lands here, and so does every code other than 0 or 1.
                SdkDebugPanel.invokeSetLocalUserId(this.panel, this.userId);
                return;
        }
    }
}
