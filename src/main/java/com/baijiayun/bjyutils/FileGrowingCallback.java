/*
 * Forwards a file-growth result to one of four ScreenRecordDetector static handlers, each given
 * the stored detector, path and growing flag. The mode passed at construction picks the handler.
 */
package com.baijiayun.bjyutils;

public final class FileGrowingCallback implements ScreenRecordDetector.OnFileGrowingListener {
    public final ScreenRecordDetector detector;
    public final int mode;
    public final String path;

    public FileGrowingCallback(ScreenRecordDetector detector, String path, int mode) {
        this.mode = mode;
        this.detector = detector;
        this.path = path;
    }

    @Override
    public final void onResult(boolean isGrowing) {
        // Modes 0, 1 and 2 each have their own handler. Every other value, negatives included,
        // goes to dispatchRecordingFileGrowth.
        switch(this.mode) {
            case 0:
                ScreenRecordDetector.dispatchUriQueryResult(this.detector, this.path, isGrowing);
                break;
            case 1:
                ScreenRecordDetector.dispatchTempFileSizeResult(this.detector, this.path, isGrowing);
                break;
            case 2:
                ScreenRecordDetector.dispatchFinalFileResult(this.detector, this.path, isGrowing);
                break;
            default:
                ScreenRecordDetector.dispatchRecordingFileGrowth(this.detector, this.path, isGrowing);
        }
    }
}
