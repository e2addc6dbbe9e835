package org.jaltavia.webrtc.sdk;

/**
 * Stand-in for the native core's log callback interface (BRTC native core, closed): each line the
 * core logs, with its module and severity.
 */
public interface BRTCCoreLogCallback {

    boolean isVerboseLogEnabled();

    void onLog(String module, Integer severity, String logContent);
}
