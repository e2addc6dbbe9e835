/*
 * Untyped Object fields hold different data depending on which constructor ran, and kind records
 * which role applies. The instance from getInstance manages rolling text logs under an app and a
 * sys directory. The kind 3 default instance reads two length-prefixed chunks from a bundled
 * asset, the kind 1 instance maps media periods to timelines, and the kind 4 instance carries a
 * barcode result printed by toString. For logging, initDirs must run before rollOver, which casts
 * appDir and sysDir to String; rollOver then picks, zips or renames a file, and openStream records
 * the file and its append stream. Every cast must match what the constructor stored.
 */
package app.cache;

import compare.DeviceComparator;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.room.r_2;

import archive.ArchiveUtils;

import player.PlayerImpl;

import util.StringUtils2;

import platform.DispatchingCallback;
import platform.RuntimePlatform;

import app.androidutil.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import bytes.BufferedByteReader;
import bytes.ByteChunk;
import bytes.ByteReader;
import bytes.ByteReaders;
import bytes.Logger2;

import org.json.JSONArray;

import mediasource.PeriodId;

import strings.StringConcat;

import timeline.MediaTimeline;
import timeline.Playback;
import timeline.TimelinePeriod;

import frozen.FrozenArrayList;
import frozen.FrozenList;
import frozen.FrozenListCursor;
import frozen.FrozenMap;

import mediautil.MediaConstants;

public final class FileLogger {
    /**
     * Created lazily by getInstance with double-checked locking; volatile lets other threads see
     * the fully set-up logger once they skip the lock.
     */
    public static volatile FileLogger instance;
    public final int kind;
    /**
     * App log directory path after initDirs; an AtomicBoolean in kind 3, the period in kind 1, the
     * barcode contents in kind 4.
     */
    public Object appDir;
    /**
     * Sys log directory path after initDirs; the latch loadAsset counts down in kind 3, the queued
     * period list in kind 1, the format in kind 4.
     */
    public Object sysDir;
    /**
     * Append stream of the sys log; the asset name openAsset opens in kind 3, a period id in
     * updateTimelines, the barcode image in kind 4.
     */
    public Object stream;
    /**
     * File behind the app log stream; the first asset chunk, the period-to-timeline map rebuilt by
     * updateTimelines, or the raw barcode bytes.
     */
    public Object state;
    /**
     * Append stream of the app log; the second asset chunk, a period id, or the barcode
     * orientation.
     */
    public Object rollover;
    /**
     * File behind the sys log stream; a HashMap from getInstance, a period id, or the EC level.
     */
    public Object current;

    /**
     * The latch starts at one so threads waiting on it block until loadAsset finishes, whether it
     * succeeds or fails.
     */
    public FileLogger() {
        this.kind = 3;
        this.appDir = new AtomicBoolean(false);
        this.sysDir = new CountDownLatch(1);
        this.stream = "PublicSuffixDatabase.list";
    }

    public static FileLogger getInstance() {
        if (instance == null){
            synchronized (FileLogger.class){
                if (instance == null){
                    // The int constructor sets only kind, so stream and rollover stay null and the
                    // first rollOver on each side opens a file.
                    FileLogger logger = new FileLogger(0);

                    logger.appDir = new JSONArray();
                    logger.sysDir = new JSONArray();
                    logger.state = new JSONArray();
                    logger.current = new HashMap<>();
                    // Published only after every field is set, so no thread sees a half-built
                    // logger through the volatile field.
                    instance = logger;
                }
            }
        }
        return instance;
    }

    /**
     * Creates the file if absent, then tries to move it to path; if renameTo fails the original
     * File is returned, so callers keep the file that was not moved.
     */
    public static File renameToPath(File file, String path) {
        try {
            if (!file.exists()){
                file.createNewFile();
            }
        }catch (IOException ignored) {}

        File file1 = new File(path);
        boolean result = file.renameTo(new File(path));
        Log.i("LogStrategy", "renameToCurDate : " + result);
        return result ? file1 : file;
    }

    /**
     * Splits on '#' and Base64-decodes each piece with default flags (0); null or empty input adds
     * nothing. For example "aGk=#eW8=" adds "hi" and then "yo".
     */
    public static void decodeInto(String message, JSONArray result) {
        if (!TextUtils.isEmpty(message)) {
            for (String value : message.split("#")) {
                result.put(new String(Base64.decode(value, 0)));
            }
        }
    }

    /**
     * True when the directory already exists or was created together with any missing parents.
     */
    public static boolean ensureDir(String path) {
        File file = new File(path);
        return file.exists() || file.mkdirs();
    }

    /**
     * Only direct children are deleted; a non-empty subdirectory makes its own delete, and then
     * the final delete, return false without raising anything.
     */
    public static void deleteDir(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                File[] childFiles = file.listFiles();
                if (childFiles != null) {
                    for (File childFile : childFiles) {
                        childFile.delete();
                    }
                }
                file.delete();
            }
        }catch (Exception ignored) {}
    }

    public static String newLogPath(String path) {
        // The name holds date, time and milliseconds separated by colons, followed by .txt.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + ".txt";
        // A separator is added only when path lacks a trailing slash, so "logs" and "logs/" give
        // the same result.
        return path.endsWith("/") ? path + date : StringConcat.concat(path, "/", date);
    }

    /**
     * Append mode keeps any existing contents; if opening throws, nothing is stored and the
     * previous file and stream fields remain.
     */
    public void openStream(File file, boolean isSys) {
        try {
            FileOutputStream stream = new FileOutputStream(file, true);
            if (isSys) {
                current = file;
                this.stream = stream;
            } else {
                this.state = file;
                rollover = stream;
            }
        }catch (Exception ignored) {}
    }

    /**
     * Clears both the stream and its file, so the next rollOver on that side goes down the branch
     * that finds or creates a file.
     */
    public void closeStream(boolean isSys) {
        if (isSys) {
            FileOutputStream sysStream = (FileOutputStream) this.stream;
            if (sysStream != null) {
                try {
                    sysStream.close();
                }catch (Exception ignored) {}
            }
            this.stream = null;
            current = null;
        } else {
            FileOutputStream appStream = (FileOutputStream) rollover;
            if (appStream != null) {
                try {
                    appStream.close();
                }catch (Exception ignored) {}
            }
            rollover = null;
            state = null;
        }
    }

    /**
     * Prunes the directory once it holds six or more files, then opens a file when none is open,
     * replaces the open file by a zip and a new file at 10 MB, or with allowRename gives the open
     * file a fresh timestamp name.
     */
    public void rollOver(boolean isSys, boolean allowRename) {
        String dir = (String) (isSys ? sysDir : appDir);
        File file = (File) (isSys ? current : state);
        FileOutputStream stream = (FileOutputStream) (isSys ? this.stream : rollover);

        File logDir = new File(dir);
        File[] files = logDir.listFiles();
        // listFiles returns null for a missing directory, which skips pruning.
        if (logDir.exists() && logDir.isDirectory() && files != null && files.length >= 6) {
            // Arrays.asList wraps the array, so sorting reorders it in place; with 8 files the
            // loop runs for i = 0, 1, 2, deleting the first three in comparator order.
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new DeviceComparator(6));
            // keep only the five newest entries
            for (int i = 0; i < fileList.size() - 10 + 5; i++) {
                File deleteFile = fileList.get(i);
                try {
                    deleteFile.delete();
                }catch (Exception ignored) {}
            }
        }

        // No open file or stream on this side, as on the first call or after closeStream.
        if (file == null || stream == null) {
            int zipIndex = 0;
            File[] files1 = new File(dir).listFiles();
            File targetFile = null;
            if (files1 != null && files1.length > 0) {
                List<File> fileList = new ArrayList<>(Arrays.asList(files1));
                // After a removal the index steps back so the element that slid into the removed
                // slot is checked too.
                while (zipIndex < fileList.size()) {
                    File file11 = fileList.get(zipIndex);
                    if (file11.getName().toLowerCase(Locale.ROOT).endsWith(".zip")) {
                        fileList.remove(zipIndex);
                        zipIndex--;
                    }
                    zipIndex++;
                }
                Collections.sort(fileList, new DeviceComparator(6));
                // Only the last file in sorted order is tested against 8 MB (8,388,608 bytes) to
                // decide whether an existing file is reused.
                if (!fileList.isEmpty() && fileList.get(fileList.size()-1).length() < 1024 * 1024 * 8L) {
                    targetFile = (File) StringUtils2.elementFromEnd(1, fileList);
                }
            }
            if (targetFile == null) {
                // A non-null stream here means only the file was null, so the stream is closed
                // before a new file replaces it.
                if (stream != null) {
                    try {
                        stream.close();
                    }catch (Exception ignored) {}
                }
                String logPath = newLogPath(dir);
                targetFile = new File(logPath);
                try {
                    targetFile.createNewFile();
                }catch (IOException ignored) {}
            }

            // Renaming gives the reused or new file the current timestamp before it is opened.
            if (allowRename) {
                Log.i("LogStrategy", "before path : " + targetFile.getAbsolutePath());
                targetFile = renameToPath(targetFile, newLogPath(dir));
                Log.i("LogStrategy", "after path : " + targetFile.getAbsolutePath());
            }
            openStream(targetFile, isSys);
        } else if (file.length() >= 1024 * 1024 * 10L) {
            // The open file is at least 10 MB (10,485,760 bytes): its stream is closed, it is
            // zipped under its own name with .zip, deleted, and a new timestamped file is opened.
            String zipName;
            if (!TextUtils.isEmpty(file.getName())) {
                zipName = file.getName().replace(".txt", ".zip");
            } else {
                // This fallback name has no extension.
                zipName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            }
            // Makes dir + zipName a path inside the directory.
            if (!dir.endsWith("/")) {
                dir = dir + "/";
            }
            try {
                stream.close();
            }catch (Exception ignored) {}

            ArchiveUtils.zip(false, file.getAbsolutePath(), dir + zipName);
            ArchiveUtils.deleteFile(file.getAbsolutePath());
            try {
                stream.close();
            }catch (Exception ignored) {}

            String logPath = newLogPath(dir);
            File targetFile = new File(logPath);
            try {
                targetFile.createNewFile();
            }catch (IOException ignored) {}

            openStream(targetFile, isSys);
        } else if (allowRename) {
            try {
                stream.close();
            }catch (Exception ignored) {}
            Log.i("LogStrategy", "before path : " + file.getAbsolutePath());
            File targetFile = renameToPath(file, newLogPath(dir));
            Log.i("LogStrategy", "after path : " + targetFile.getAbsolutePath());
            openStream(targetFile, isSys);
        }
    }

    /**
     * Adds the period with the given timeline when that timeline contains its uid, otherwise with
     * the timeline stored for it in state, if any; a null period adds nothing. state must hold the
     * kind 1 FrozenMap.
     */
    public void addTimeline(r_2 builder, PeriodId mediaPeriodId, MediaTimeline timeline) {
        if (mediaPeriodId != null) {
            if (timeline.indexOf(mediaPeriodId.uid) != -1) {
                builder.x(mediaPeriodId, timeline);
            } else {
                MediaTimeline storedTimeline = (MediaTimeline) ((FrozenMap) this.state).get(mediaPeriodId);
                if (storedTimeline != null) {
                    builder.x(mediaPeriodId, storedTimeline);
                }
            }
        }
    }

    /**
     * Sets app and sys paths under baseDir, removes the "0" and "1" subdirectories, and creates
     * the three directories; the checks short-circuit, so a failure on baseDir skips the others
     * and returns false.
     */
    public boolean initDirs(String baseDir) {
        if (baseDir.endsWith("/")) {
            appDir = baseDir + "app";
            sysDir = baseDir + "sys";
        } else {
            appDir = baseDir + "/app";
            sysDir = baseDir + "/sys";
        }
        deleteDir(baseDir + "/" + 0);
        deleteDir(baseDir + "/" + 1);
        return ensureDir(baseDir) && ensureDir((String) appDir) && ensureDir((String) sysDir);
    }

    /**
     * Returns the first queued period matching the player's position, or fallback only when the
     * queue is empty and it matches, else null; playback must be a PlayerImpl.
     */
    public static PeriodId findMatchingPeriod(Playback playback, FrozenList queue, PeriodId fallback, TimelinePeriod period) {
        PlayerImpl player = (PlayerImpl) playback;
        MediaTimeline timeline = player.getTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        Object windowUid;
        if (timeline.isEmpty()) {
            windowUid = null;
        } else {
            windowUid = timeline.getUid(periodIndex);
        }
        // Outside an ad with a non-empty timeline, the content position in microseconds minus the
        // period offset selects the group index that follows; otherwise it is -1. getPeriod fills
        // period, whose offsetUs is read after the call.
        int nextGroupIndex = !player.isPlayingAd() && !timeline.isEmpty() ? timeline.getPeriod(periodIndex, period, false).groupIndexAfter(MediaConstants.msToUs(player.getContentPositionMs()) - period.offsetUs) : -1;

        for (int i = 0; i < queue.size(); i++) {
            PeriodId target = (PeriodId) queue.get(i);
            if (matches(target, windowUid, player.isPlayingAd(), player.getAdGroupIndex(), player.getAdIndexInGroup(), nextGroupIndex)) {
                return target;
            }
        }

        if (queue.isEmpty() && fallback != null && matches(fallback, windowUid, player.isPlayingAd(), player.getAdGroupIndex(), player.getAdIndexInGroup(), nextGroupIndex)) {
            return fallback;
        }
        return null;
    }

    /**
     * With no queued periods it covers current, stream and rollover, skipping duplicates;
     * otherwise every queued period, plus rollover if it is not queued.
     */
    public void updateTimelines(MediaTimeline timeline) {
        r_2 builder = new r_2(4);
        if (((FrozenList) sysDir).isEmpty()) {
            addTimeline(builder, (PeriodId) current, timeline);
            if (!Objects.equals((PeriodId) stream, (PeriodId) current)) {
                addTimeline(builder, (PeriodId) stream, timeline);
            }
            if (!Objects.equals((PeriodId) rollover, (PeriodId) current) && !Objects.equals((PeriodId) rollover, (PeriodId) stream)) {
                addTimeline(builder, (PeriodId) rollover, timeline);
            }
        } else {
            for (int i = 0; i < ((FrozenList)sysDir).size(); i++) {
                addTimeline(builder, (PeriodId) ((FrozenList)sysDir).get(i), timeline);
            }
            if (!((FrozenList)sysDir).contains((PeriodId) rollover)) {
                addTimeline(builder, (PeriodId) rollover, timeline);
            }
        }

        // addTimeline later casts state to FrozenMap, so the value builder.j(true) returns must be
        // one.
        state = builder.j(true);
    }

    /**
     * The uid must equal periodUid and must not be null; in an ad, group and index in group must
     * equal the player's; outside an ad the id must have group -1 and a next group equal to
     * nextAdGroupIndex.
     */
    public static boolean matches(PeriodId mediaPeriodId, Object periodUid, boolean isInAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        Object id = mediaPeriodId.uid;
        int groupIndex = mediaPeriodId.groupIndex;
        if (!id.equals(periodUid)) {
            return false;
        }
        return isInAd && groupIndex == adGroupIndex && mediaPeriodId.indexInGroup == adIndexInAdGroup || !isInAd && groupIndex == -1 && mediaPeriodId.nextGroupIndex == nextAdGroupIndex;
    }

    /**
     * Opens the asset named by stream through the context from RuntimePlatform.current; with no
     * platform, context or assets it logs a hint and returns null.
     */
    public ByteReader openAsset() throws IOException {
        RuntimePlatform platform = RuntimePlatform.current;
        DispatchingCallback dispatchingCallback = platform != null ? (DispatchingCallback) platform : null;
        Context context = dispatchingCallback != null ? dispatchingCallback.getContext() : null;
        AssetManager assets = context != null ? context.getAssets() : null;
        InputStream inputStream;
        if (assets != null) {
            inputStream = assets.open((String) stream);
        }else {
            // A null Build.FINGERPRINT selects the message for tests run without Robolectric.
            if (Build.FINGERPRINT == null){
                Logger2.log("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test");
            }else {
                Logger2.log("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.");
            }
            return null;
        }
        return ByteReaders.fromStream(inputStream);
    }

    /**
     * Reads two chunks, each preceded by an int length, and stores them in state and rollover; the
     * latch in sysDir is counted down on the success path and on each failure path, and errors are
     * rethrown unchecked.
     */
    public void loadAsset() throws IOException {
        try {
            BufferedByteReader reader;
            try {
                ByteReader source = openAsset();
                reader = new BufferedByteReader(source);
            }catch (Throwable th){
                ((CountDownLatch)sysDir).countDown();
                throw th;
            }
            ByteChunk firstChunk;
            ByteChunk secondChunk;
            try {
                firstChunk = reader.readChunk(reader.readInt());
                secondChunk = reader.readChunk(reader.readInt());
                Unit unit = Unit.INSTANCE;
            }catch (Throwable th3){
                try {
                    throw th3;
                }catch (Throwable th4){
                    try {
                        // Closes the reader, attaching any close error to the first failure, then
                        // rethrows.
                        AndroidUtils.closeWithSuppressed(reader, th3);
                        throw th4;
                    }catch (Throwable th5){
                        ((CountDownLatch)sysDir).countDown();
                        throw th5;
                    }
                }
            }
            try {
                reader.close();
                // Both chunks are set in one synchronized block, so code that locks this object
                // sees them together.
                synchronized (this) {
                    state = firstChunk;
                    rollover = secondChunk;
                }
            }catch (Throwable th){
                ((CountDownLatch)sysDir).countDown();
                throw th;
            }
            ((CountDownLatch)sysDir).countDown();
        }catch (Throwable undeclared){
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * Every field other than kind starts null.
     */
    public FileLogger(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 4: the barcode result fields read back by toString.
     */
    public FileLogger(String contents, String format, byte[] rawBytes, Integer orientation, String ecLevel, String barcodeImage) {
        this.kind = 4;
        this.appDir = contents;
        this.sysDir = format;
        this.state = rawBytes;
        this.rollover = orientation;
        this.current = ecLevel;
        this.stream = barcodeImage;
    }

    /**
     * Kind 1 starts with no queued periods and no stored timelines.
     */
    public FileLogger(TimelinePeriod period) {
        this.kind = 1;
        this.appDir = period;
        FrozenListCursor emptyCursor = FrozenList.EMPTY_CURSOR;
        this.sysDir = FrozenArrayList.EMPTY;
        this.state = FrozenMap.EMPTY;
    }

    @Override
    public String toString() {
        // Only kind 4 has custom text; a null byte array shows as 0 bytes.
        switch (kind) {
            case 4:
                byte[] bytes = (byte[]) this.state;
                int length = bytes == null ? 0 : bytes.length;
                StringBuilder sb = new StringBuilder();
                sb.append("Format: ");
                sb.append((String) this.sysDir);
                sb.append("\nContents: ");
                sb.append((String) this.appDir);
                sb.append("\nRaw bytes: (");
                sb.append(length);
                sb.append(" bytes)");
                sb.append("\nOrientation: ");
                sb.append((Integer) this.rollover);
                sb.append("\nEC level: ");
                sb.append((String) this.current);
                sb.append("\nBarcode image: ");
                sb.append((String) this.stream);
                sb.append("\n");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
