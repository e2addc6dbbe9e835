/*
 * Detects a likely screen recording in progress by watching MediaStore video changes and a fixed
 * list of storage folders, then reports start and stop to a listener on the main thread.
 * startDetection registers a content observer whose callbacks run on a private background
 * HandlerThread. On that same thread it starts the FileObservers and scans the newest MediaStore
 * video rows. Each path that finds a recent video or temp file with a recording keyword in its
 * path confirms it by sampling the file size twice, 500 ms apart; growth above 1024 bytes sets
 * mIsRecording and starts a once-per-second poll that resets state when the file stops growing.
 * mIsRecording, mLastEventTimestamp and mLastRecordStopTime are shared by all paths: they suppress
 * duplicate starts and mute every path for 5 seconds after a reset.
 */
package com.baijiayun.bjyutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScreenRecordDetector {
    private static final String TAG = "ScreenRecordDetector";
    /**
     * In bytes (10240): isValidFile requires a non-temp file to be strictly larger than this.
     */
    private static final long MIN_RECORD_SIZE = 10 * 1024;
    /**
     * In bytes (1024): the size a .tmp or .part file must exceed before it counts as a recording.
     */
    private static final long MIN_TEMP_RECORD_SIZE = 1 * 1024;
    /**
     * A non-temp file seen by a FileObserver is ignored if it was last modified more than this
     * many milliseconds ago.
     */
    private static final long NEW_RECORD_THRESHOLD = 5000;
    /**
     * A MediaStore change arriving within this many milliseconds of the last accepted one is
     * dropped.
     */
    private static final long EVENT_FILTER_THRESHOLD = 3000;
    private static final long FINAL_FILE_CHECK_DELAY = 500;
    private static final long TEMP_FILE_CHECK_DELAY = 500;
    private static final long QUERY_TIME_RANGE = 60000;
    private static final long SCAN_TIME_RANGE = 30000;
    private static final String PERMISSION_READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Matched as substrings, case-insensitively, against the path joined with the file name.
     */
    private static final String[] RECORD_FILE_KEYWORDS = {"record", "screen", "capture", "录屏", "录制"};
    /**
     * Built from the storage roots when the class loads. Each folder is created if missing and
     * then watched.
     */
    private static final String[] COMMON_RECORD_DIRS = {
            Environment.getExternalStorageDirectory() + "/Movies/ScreenRecords/",
            Environment.getExternalStorageDirectory() + "/DCIM/录屏/",
            Environment.getExternalStorageDirectory() + "/录屏/",
            Environment.getExternalStorageDirectory() + "/Videos/屏幕录制/",
            Environment.getExternalStorageDirectory() + "/Videos/ScreenRecordings/",
            Environment.getExternalStorageDirectory() + "/Pictures/ScreenRecords/",
            Environment.getExternalStorageDirectory() + "/Pictures/Screenshots/",
            Environment.getDataDirectory() + "/media/Movies/ScreenRecords/",
            Environment.getDataDirectory() + "/media/DCIM/录屏/"
    };
    
    /**
     * Appended after COMMON_RECORD_DIRS when the watchers are built.
     */
    private static final String[] TEMP_RECORD_DIRS = {
            Environment.getExternalStorageDirectory() + "/Android/data/com.android.screenrecorder/cache/",
            Environment.getExternalStorageDirectory() + "/Movies/.ScreenRecord/",
            Environment.getExternalStorageDirectory() + "/DCIM/.ScreenRecord/",
            Environment.getExternalStorageDirectory() + "/.cache/ScreenRecord/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.miui.screenrecorder/cache/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.huawei.screenrecorder/cache/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.oppo.screenrecorder/cache/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.vivo.screenrecorder/cache/",
            Environment.getExternalStorageDirectory() + "/Android/data/com.samsung.android.app.screenrecorder/cache/"
    };



    private final Context mAppContext;
    /**
     * Posts listener callbacks to the main thread.
     */
    private final Handler mMainHandler;
    /**
     * Runs the content observer's callbacks, the delayed size checks and the status polls.
     */
    private Handler mBgHandler;
    private OnRecordStateChangeListener mStateListener;
    private ContentObserver mVideoContentObserver;
    private boolean mIsRecording = false;
    /**
     * Time of the last MediaStore change that passed the filter. A reset sets it back to zero.
     */
    private long mLastEventTimestamp = 0;
    /**
     * Filled and cleared only through tasks posted to mBgHandler.
     */
    private List<FileObserver> mFileObservers = new ArrayList<>();

    /**
     * Set by each reset. Events within 5000 ms after it are ignored, and MediaStore rows added
     * before it are skipped.
     */
    private long mLastRecordStopTime = 0;

    /**
     * Receives the result of a two-sample size comparison. The call comes on the background thread
     * unless the file is already missing.
     */
    public interface OnFileGrowingListener {
        void onResult(boolean isGrowing);
    }

    /**
     * Keeps only the application context. The constructor starts the worker thread and builds the
     * content observer but does not register it; startDetection does that.
     */
    public ScreenRecordDetector(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        mAppContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
        HandlerThread handlerThread = new HandlerThread("ScreenRecordDetector-Thread");
        handlerThread.start();
        mBgHandler = new Handler(handlerThread.getLooper());
        initVideoContentObserver();
    }

    public void setOnRecordStateChangeListener(OnRecordStateChangeListener listener) {
        mStateListener = listener;
    }

    /**
     * A missing storage permission only logs a warning here. The observer is still registered, and
     * scanRecentRecordFiles makes its own check and skips the scan.
     */
    public void startDetection() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasStoragePermission()) {
            Log.w(TAG, "Android 13- 需要 READ_EXTERNAL_STORAGE 权限");
        }
        registerVideoContentObserver();
        mBgHandler.post(() -> {
            initAndStartFileObservers();
            scanRecentRecordFiles();
        });
        Log.d(TAG, "录屏检测已启动");
    }

    /**
     * Pending posts are removed first, so queued growth checks and status polls from the last
     * session do not run after stopping.
     */
    public void stopDetection() {
        unregisterVideoContentObserver();
        mBgHandler.removeCallbacksAndMessages(null);
        // Watchers are stopped on the background thread, after any setup already running there.
        mBgHandler.post(() -> {
            stopFileObservers();
            mFileObservers.clear();
        });
        // The listener is cleared before the reset. The stop notification that resetRecordingState
        // posts later finds it null, so no onRecordStop is delivered for this stop.
        mStateListener = null;
        resetRecordingState();
        Log.d(TAG, "录屏检测已停止");
    }

    private void initVideoContentObserver() {
        // Passing mBgHandler makes onChange run on the worker thread, not the main thread.
        mVideoContentObserver = new ContentObserver(mBgHandler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                if (uri == null || !isVideoUri(uri)) return;

                long currentTime = System.currentTimeMillis();
                // Example: a change at 10000 ms after one accepted at 8000 ms is dropped (2000 <
                // 3000). So is any change within 5000 ms of the last stop.
                if (currentTime - mLastEventTimestamp < EVENT_FILTER_THRESHOLD || currentTime - mLastRecordStopTime < 5000) {
                    Log.d(TAG, "过滤重复/录屏停止后的事件：uri=" + uri);
                    return;
                }

                Log.d(TAG, "MediaStore onChange: uri=" + uri + ", 主线程=" + (Looper.getMainLooper() == Looper.myLooper()));
                // The timestamp is set before the delayed check, so a burst of changes for one
                // insert produces a single query.
                mLastEventTimestamp = currentTime;
                mBgHandler.postDelayed(() -> {
                    checkIfScreenRecordFile(uri);
                }, FINAL_FILE_CHECK_DELAY);
            }
        };
    }

    private void checkIfScreenRecordFile(Uri triggerUri) {
        Log.d(TAG, "checkIfScreenRecordFile: triggerUri=" + triggerUri);

        String[] projection = getProjection();
        long currentTime = System.currentTimeMillis();

        if (triggerUri.getPath().matches(".*/media/\\d+$")) {
            try (Cursor cursor = mAppContext.getContentResolver().query(triggerUri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String filePath = getValidFilePath(cursor, triggerUri);
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    // DATE_ADDED is in seconds, so it is scaled to milliseconds. fileAge is back
                    // in seconds: with now at 100000 ms and addedTime at 40000 ms, the age is 60
                    // and still passes the 60-second limit below.
                    long addedTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)) * 1000;
                    long fileAge = (currentTime - addedTime) / 1000;

                    Log.d(TAG, "单个文件URI查询：file=" + fileName
                            + ", path=" + filePath + ", 创建时间=" + fileAge + "秒"
                            + ", isValidFile=" + isValidFile(filePath, false)
                            + ", isScreenRecordFile=" + isScreenRecordFile(filePath, fileName)
                            + ", mIsRecording=" + mIsRecording);

                    // The row must be at most 60 seconds old, above the size threshold, and
                    // keyword-matched. No recording may be active, and the row must be added after
                    // the last stop.
                    if (fileAge <= 60 && isValidFile(filePath, false)
                            && isScreenRecordFile(filePath, fileName)
                            && !mIsRecording && addedTime >= mLastRecordStopTime) {
                        checkFileGrowing(filePath, isGrowing -> {
                            Log.d(TAG, "单个文件URI查询：" +
                                    (isGrowing ? "命中正在录制的录屏文件" : "文件已停止增长，视为已结束录屏"));
                            // mIsRecording is checked again because another path may have
                            // confirmed a recording during the 500 ms wait.
                            if (isGrowing && !mIsRecording) {
                                mIsRecording = true;

                                notifyRecordStarted();
                                checkRecordStatus(filePath);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "单个文件URI查询失败：uri=" + triggerUri, e);
            }
        }
    }

    /**
     * A missing file reports false at once on the calling thread. Otherwise the first size is
     * taken now and compared 500 ms later on the worker thread.
     */
    private void checkFileGrowing(String filePath, OnFileGrowingListener listener) {
        File file = new File(filePath);
        if (!file.exists()) {
            listener.onResult(false);
            return;
        }

        final long initialSize = file.length();
        mBgHandler.postDelayed(() -> checkFileGrowthResult(file, listener, initialSize, filePath), TEMP_FILE_CHECK_DELAY);
    }

    /**
     * Called from FileObserver callbacks, so it runs on the observer's thread, not on mBgHandler.
     * The case depends on whether the name ends in .tmp or .part.
     */
    private void checkRecordingFile(String tmpFilePath) {
        File tmpFile = new File(tmpFilePath);
        if (!tmpFile.exists()) {
            Log.d(TAG, "临时文件检测：文件不存在=" + tmpFilePath);
            return;
        }

        String fileName = tmpFile.getName();
        if (!isScreenRecordFile(tmpFilePath, fileName)) return;

        long fileSize = tmpFile.length();
        Log.d(TAG, "临时文件检测：file=" + fileName + ", path=" + tmpFilePath + ", 大小=" + fileSize + "字节");

        String lowerFileName = fileName.toLowerCase();
        boolean isTmpFile = lowerFileName.endsWith(".tmp") || lowerFileName.endsWith(".part");

        // A small temp file gets one retry. After 500 ms it must exceed 1024 bytes, and then pass
        // the 500 ms growth check, about 1 s in all.
        if (isTmpFile && fileSize < MIN_TEMP_RECORD_SIZE) {
            Log.d(TAG, "临时文件检测：大小未达阈值，延迟500ms再检查");
            mBgHandler.postDelayed(() -> {
                if (!mIsRecording && tmpFile.exists() && tmpFile.length() > MIN_TEMP_RECORD_SIZE) {
                    checkFileGrowing(tmpFilePath, isGrowing -> {
                        if (isGrowing && !mIsRecording) {
                            Log.d(TAG, "临时文件检测：文件持续增长，确认是录制中录屏");
                            mIsRecording = true;
                            notifyRecordStarted();
                            checkRecordStatus(tmpFilePath);
                        }
                    });
                }
            }, 500);
        } else if (isTmpFile) {
            checkFileGrowing(tmpFilePath, isGrowing -> {
                if (isGrowing && !mIsRecording) {
                    Log.d(TAG, "临时文件检测：大小达标且持续增长，命中录制中录屏");
                    mIsRecording = true;
                    notifyRecordStarted();
                    checkRecordStatus(tmpFilePath);
                }
            });
        } else {
            // Example: a .mp4 modified 6000 ms ago exceeds the 5000 ms limit and is ignored as a
            // finished recording.
            long fileLastModified = tmpFile.lastModified();
            if (System.currentTimeMillis() - fileLastModified > NEW_RECORD_THRESHOLD) {
                Log.d(TAG, "最终文件检测：创建时间超过5秒，视为已停止录屏");
                return;
            }

            checkFileGrowing(tmpFilePath, isGrowing -> {
                if (isGrowing && !mIsRecording) {
                    Log.d(TAG, "最终文件检测：5秒内创建且持续增长，命中新录屏");
                    mIsRecording = true;
                    notifyRecordStarted();
                    checkRecordStatus(tmpFilePath);
                } else {
                    Log.d(TAG, "最终文件检测：已停止增长，视为录屏结束");
                }
            });
        }
    }

    /**
     * Polls every 1000 ms while recording. Each round compares the size at this call with the size
     * one second later. Example: 500000 to 500800 bytes (800 ≤ 1024) ends the recording; 500000 to
     * 800000 schedules another round from the new size.
     */
    private void checkRecordStatus(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !mIsRecording) {
            resetRecordingState();
            return;
        }

        long size = file.length();
        // Recording is considered stopped once the file stops growing between checks
        mBgHandler.postDelayed(() -> {
            if (!mIsRecording || !file.exists()) {
                resetRecordingState();
                return;
            }
            long newSize = file.length();
            if (Math.abs(newSize - size) <= 1024) {
                Log.d(TAG, "录屏停止：文件大小无变化（" + size + "→" + newSize + "）");
                resetRecordingState();
                return;
            }
            checkRecordStatus(filePath);
        }, 1000);
    }

    /**
     * The extension test uses only the second argument, which callers pass as the file name. The
     * keyword test covers path plus separator plus name. Example:
     * "/sdcard/Movies/ScreenRecords/a.mp4" with "a.mp4" ends in .mp4 and contains "screen", so it
     * matches.
     */
    private boolean isScreenRecordFile(String path, String relativePath) {
        String fullPath = relativePath.toLowerCase();
        if (!(fullPath.endsWith(".mp4") || fullPath.endsWith(".mov") ||
                fullPath.endsWith(".tmp") || fullPath.endsWith(".part"))) return false;

        String fullPathLower = (path + File.separator + relativePath).toLowerCase(Locale.ENGLISH);
        
        for (String keyword : RECORD_FILE_KEYWORDS) {
            if (fullPathLower.contains(keyword.toLowerCase(Locale.ENGLISH))) {
                Log.d(TAG, "isScreenRecordFile: 匹配关键词=" + keyword);
                return true;
            }
        }
        return false;
    }

    /**
     * A substring test on the external video collection URI, so item URIs beneath it, such as
     * .../video/media/42, also match.
     */
    private boolean isVideoUri(Uri uri) {
        return uri.toString().contains(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString());
    }

    private void initAndStartFileObservers() {
        // Common folders come first, then temp folders; one observer is created per folder.
        String[] allDirs = mergeDirArrays(COMMON_RECORD_DIRS, TEMP_RECORD_DIRS);

        for (String dirPath : allDirs) {
            File dir = new File(dirPath);
            if (!dir.exists()) dir.mkdirs();

            // MODIFY fires on writes, so a growing file reaches checkRecordingFile many times. The
            // !mIsRecording checks inside the growth callbacks let only the first confirmation
            // notify.
            FileObserver fileObserver = new FileObserver(dir.getAbsolutePath(), FileObserver.CREATE | FileObserver.MODIFY | FileObserver.MOVED_TO) {
                @Override
                public void onEvent(int event, String relativePath) {
                    Log.d(TAG, "FileObserver 捕获到文件事件：event=" + event + ", path=" + relativePath);
                    // Events can carry a null path, which is dropped before any string work.
                    if (relativePath == null) return;
                    String lowerPath = relativePath.toLowerCase();
                    if (!(lowerPath.endsWith(".mp4") || lowerPath.endsWith(".mov") ||
                            lowerPath.endsWith(".tmp") || lowerPath.endsWith(".part"))) return;

                    String fullPath = dirPath + File.separator + relativePath;
                    Log.d(TAG, "FileObserver 捕获到文件事件：event=" + event + ", fullPath=" + fullPath);

                    // Mutes file events for 5000 ms after a reset, matching the MediaStore filter.
                    if (System.currentTimeMillis() - mLastRecordStopTime < 5000) {
                        Log.d(TAG, "过滤录屏停止后的文件事件：" + fullPath);
                        return;
                    }

                    checkRecordingFile(fullPath);
                }
            };
            mFileObservers.add(fileObserver);
            fileObserver.startWatching();
        }
        Log.d(TAG, "文件监听器初始化完成，共监听 " + mFileObservers.size() + " 个目录");
    }

    private void stopFileObservers() {
        for (FileObserver observer : mFileObservers) {
            observer.stopWatching();
        }
    }

    /**
     * Checks the grant for this app's own process and uid.
     */
    private boolean hasStoragePermission() {
        return mAppContext.checkPermission(PERMISSION_READ_STORAGE, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void registerVideoContentObserver() {
        mAppContext.getContentResolver().registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mVideoContentObserver);
    }

    private void unregisterVideoContentObserver() {
        mAppContext.getContentResolver().unregisterContentObserver(mVideoContentObserver);
    }

    /**
     * RELATIVE_PATH exists only from Android Q. Readers here look up DATA, DISPLAY_NAME and
     * DATE_ADDED by name, so the column order does not matter.
     */
    private String[] getProjection() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.RELATIVE_PATH, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_ADDED} :
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED};
    }

    /**
     * Returns the DATA column as-is, or null when that column is null. The caller's checks handle
     * a missing file.
     */
    private String getValidFilePath(Cursor cursor, Uri uri) {
        int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        if (!cursor.isNull(dataIndex)) {
            String path = cursor.getString(dataIndex);
            Log.d(TAG, "getValidFilePath: DATA=" + path);
            isValidFile(path, true);
            return path;
        }
        return null;
    }

    /**
     * Two modes. With isFilePath true, only existence is tested. Otherwise the file must also
     * exceed a size threshold, picked by whether the name contains .tmp or .part anywhere; for
     * example, "a.part.mp4" needs only more than 1024 bytes.
     */
    private boolean isValidFile(String path, boolean isFilePath) {
        if (path == null || path.isEmpty()) return false;

        File file = new File(path);
        if (isFilePath) return file.exists();

        long minThreshold = file.getName().toLowerCase().contains(".tmp") || file.getName().toLowerCase().contains(".part") ?
                MIN_TEMP_RECORD_SIZE : MIN_RECORD_SIZE;
        return file.exists() && file.length() > minThreshold;
    }

    private static void checkFileGrowthResult(File file, OnFileGrowingListener listener, final long initialSize, final String filePath) {
        if (!file.exists()) {
            listener.onResult(false);
            return;
        }

        final long finalSize = file.length();
        // Uses the absolute difference, so shrinking by more than 1024 bytes also counts. Example:
        // 2000 to 3500 bytes is 1500, so the file is growing.
        final boolean isGrowing = Math.abs(finalSize - initialSize) > 1024;

        Log.d(TAG, "文件增长检查：" + filePath + "（" + initialSize + "→" + finalSize + "），是否增长：" + isGrowing);
        listener.onResult(isGrowing);
    }

    /**
     * The state is re-read when the main thread runs the post. A start that has been reset by then
     * delivers nothing.
     */
    private void notifyRecordStarted() {
        mMainHandler.post(this::notifyStartedIfRecording);
    }

    /**
     * Likewise, the stop callback is skipped if a new recording was confirmed before it runs.
     */
    private void notifyRecordStopped() {
        mMainHandler.post(this::notifyStoppedIfIdle);
    }

    private void notifyStoppedIfIdle() {
        if (mStateListener != null && !mIsRecording) {
            mStateListener.onRecordStop();
            Log.d(TAG, "回调录屏结束事件");
        }
    }

    private void notifyStartedIfRecording() {
        if (mStateListener != null && mIsRecording) {
            mStateListener.onRecordStart();
            Log.d(TAG, "回调录屏启动事件");
        }
    }

    /**
     * Setting the stop time opens a 5-second quiet window for MediaStore changes, file events and
     * the scan's age filter.
     */
    private void resetRecordingState() {
        mIsRecording = false;
        mLastEventTimestamp = 0;
        mLastRecordStopTime = System.currentTimeMillis();
        notifyRecordStopped();
        Log.d(TAG, "录屏状态已重置，可重新检测（停止时间：" + mLastRecordStopTime + "）");
    }

    /**
     * Concatenates the two arrays in order: arr1 first, then arr2.
     */
    private String[] mergeDirArrays(String[] arr1, String[] arr2) {
        String[] result = new String[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, result, 0, arr1.length);
        System.arraycopy(arr2, 0, result, arr1.length, arr2.length);
        return result;
    }

    /**
     * Runs once per start, on the worker thread. It catches a recording that began before
     * detection started by checking the newest MediaStore rows, up to 5 per collection.
     */
    private void scanRecentRecordFiles() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasStoragePermission()) {
            Log.e(TAG, "缺少 READ_EXTERNAL_STORAGE 权限，跳过历史文件扫描");
            return;
        }

        String[] projection = getProjection();
        Uri[] mediaStoreUris = {MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.INTERNAL_CONTENT_URI};
        long currentTime = System.currentTimeMillis();
        // A one-element array lets the growth callback set the flag, because lambdas can only
        // capture effectively final locals.
        boolean[] hasRecordingFile = {false};

        for (Uri uri : mediaStoreUris) {
            // Sorting by DATE_ADDED descending puts the newest rows first, so the 5-row limit
            // keeps the most recent ones.
            try (Cursor cursor = mAppContext.getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                if (cursor == null || cursor.getCount() == 0) {
                    Log.d(TAG, "扫描历史文件：URI=" + uri + " 无数据");
                    continue;
                }

                int count = 0;
                while (cursor.moveToNext() && count < 5) {
                    count++;
                    String filePath = getValidFilePath(cursor, uri);
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    long addedTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)) * 1000;
                    long fileAge = (currentTime - addedTime) / 1000;

                    // Example: a row added 31 seconds ago is skipped. So is a row added before the
                    // last reset.
                    if (fileAge > 30 || addedTime < mLastRecordStopTime) {
                        Log.d(TAG, "扫描历史文件：" + fileName + " 创建时间过久/已停止，跳过");
                        continue;
                    }

                    Log.d(TAG, "扫描历史文件：file=" + fileName + ", path=" + filePath
                            + ", 大小达标=" + isValidFile(filePath, false)
                            + ", 是录屏文件=" + isScreenRecordFile(filePath, fileName)
                            + ", 正在录制=" + mIsRecording);

                    if (isValidFile(filePath, false) && isScreenRecordFile(filePath, fileName) && !mIsRecording) {
                        checkFileGrowing(filePath, isGrowing -> {
                            if (isGrowing && !mIsRecording) {
                                Log.d(TAG, "扫描历史文件：找到正在录制的录屏文件=" + fileName);
                                mIsRecording = true;
                                notifyRecordStarted();
                                checkRecordStatus(filePath);
                                hasRecordingFile[0] = true;
                            }
                        });
                        if (hasRecordingFile[0]) break;
                    }
                }
                if (hasRecordingFile[0]) return;
            } catch (Exception e) {
                // A failed query on one collection is logged, and the loop moves on to the next
                // URI.
                Log.e(TAG, "扫描历史文件失败：URI=" + uri, e);
            }
        }
    }

    /**
     * Both methods are invoked on the main thread, and only while a listener is set.
     */
    public interface OnRecordStateChangeListener {
        void onRecordStart();
        void onRecordStop();
    }
}
