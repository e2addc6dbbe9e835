/*
 * Does all of its work in onCreate and closes itself on every path. With no mirror it only logs,
 * and otherwise it enables the shared controller and logs a USB mirror start with id 1000.
 */
package com.hpplay.sdk.source.usb;

import android.app.Activity;
import android.os.Bundle;

import app.subtitle.DeviceManager;
import logging.AppLogger;

public class UsbNotifyActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log(TAG, " UsbControlActivity onCreate");
        DeviceManager main = DeviceManager.get();
        if (main.mirror == null) {
            finish();
            AppLogger.log(TAG, " usb mirror is not enable ");
            return;
        }
        // getInstance returns the shared singleton, so the flag change is visible to other callers
        // of getInstance.
        UsbMirrorController.getInstance().setEnabled(true);
        // A static method is called through the instance and only writes a log line.
        UsbMirrorController.getInstance().startUsbMirror(1000L);
        finish();
    }

    private static final String TAG = "UsbControlActivity";
}
