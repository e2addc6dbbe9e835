/*
 * Packs the arguments for one of two ScreenRecordDetector static checks into a Runnable. The
 * constructor used fixes the mode, and run() casts the shared target field back to the type that
 * constructor accepted.
 */
package com.baijiayun.bjyutils;

import java.io.File;

/**
 * 简单任务执行器。
 * 委托给ScreenRecordDetector中的静态方法。
 */
public final class DetectorTask implements Runnable {
    public final Object target;
    public final File file;
    public final long length;
    public final String fileName;
    public final int mode;

    /**
     * Mode 0: target is a growth listener, and length holds the delay value that goes to
     * dispatchFileGrowthCheck.
     */
    public DetectorTask(File file, ScreenRecordDetector.OnFileGrowingListener target, long delayMs, String fileUri) {
        this.mode = 0;
        this.file = file;
        this.target = target;
        this.length = delayMs;
        this.fileName = fileUri;
    }

    /**
     * Mode 1: target is the detector itself, passed to dispatchRecordStatusCheck with the file,
     * length and name.
     */
    public DetectorTask(ScreenRecordDetector target, File file, long length, String fileName) {
        this.mode = 1;
        this.target = target;
        this.file = file;
        this.length = length;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // This cast holds because mode is final and is set to 0 only by the listener
                // constructor.
                ScreenRecordDetector.OnFileGrowingListener listener = (ScreenRecordDetector.OnFileGrowingListener) target;
                ScreenRecordDetector.dispatchFileGrowthCheck(
                        file,
                        listener,
                        length,
                        fileName
                );
                break;
            case 1:
            // Mode is only ever 0 or 1, so default shares the detector path without being reached.
            default:
                ScreenRecordDetector d = (ScreenRecordDetector) target;
                ScreenRecordDetector.dispatchRecordStatusCheck(
                        d,
                        file,
                        length,
                        fileName
                );
        }
    }
}
