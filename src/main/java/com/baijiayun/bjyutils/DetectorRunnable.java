/*
 * Wraps a ScreenRecordDetector and a mode code in a Runnable, so one of three static dispatch
 * methods can be posted and run later against that detector.
 */
package com.baijiayun.bjyutils;

// =================================== Runnable（委托给ScreenRecordDetector中的静态方法）===================================
public final class DetectorRunnable implements Runnable {
    public final ScreenRecordDetector detector;
    public final int mode;

    public DetectorRunnable(ScreenRecordDetector detector, int mode) {
        this.mode = mode;
        this.detector = detector;
    }

    @Override
    public final void run() {
        // Mode 0 starts detection and 1 reports a started recording. Any other value, not only 2,
        // falls through to the stopped notification.
        switch (mode) {
            case 0:
                ScreenRecordDetector.dispatchStartDetection(this.detector);
                break;
            case 1:
                ScreenRecordDetector.dispatchNotifyRecordStarted(this.detector);
                break;
            default:
                ScreenRecordDetector.dispatchNotifyRecordStopped(this.detector);
                break;
        }
    }
}
