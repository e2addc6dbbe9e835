/*
 * Static helpers for component logging, bitmap scaling and encoding, content-based equality and
 * hashing, vector path parsing, log-file locations, status-line parsing and JSON lookups. The
 * logging methods share the static logger sink and logLevel threshold: every message goes to the
 * sink first, and logcat output is then gated by the level. scaleAndCompress chains computeScale,
 * a scaled copy, rotateBitmap and compression. deepEquals and deepHashCode use the same rules for
 * arrays, lists, maps and signed zeros, and parsePathData relies on resizeFloatArray to trim its
 * number buffer. getLogDir stores the log directory under "key_log_dir", which
 * getLogOutputFilePath later reads to choose between the sdcard path and the data directory.
 */
package app.util;

import logging.LogSink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.s;
import androidx.room.r_2;

import codec.Provider;

import com.cicada.player.utils.Logger;

import debug.ConsumerAdapter;

import errors.Logger2;

import files.PathUtils;

import fl.d_2;
import fl.g_2;
import fl.n_2;

import format.LogFormatter;

import helpers.Concat;

import applog.AppLogger;

import jo.o_2;

import m0.c_2;

import app.util2.t_2;

import org.json.JSONException;
import org.json.JSONObject;

import registry.Registrar;

import session.RequestContext;
import session.UserSession;

import strings.StringUtils2;

import textutil.TextJoin;

import vo.w_2;

import webview.ClientCertCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract and holding only static members, so callers use it directly without creating an
 * instance.
 */
public abstract class ComponentUtils {
    public static volatile String TAG;
    public static volatile boolean isEnabled;
    public static LogSink logger;
    /**
     * Threshold compared against 30 in logInfo and 40 in logWarning. The default of 30 lets both
     * reach logcat; raising it above 40 silences logcat but not the sink.
     */
    public static int logLevel = 30;

    /**
     * Reads the shared field into a local once, so a concurrent reset to null between the check
     * and the call cannot cause a NullPointerException. Messages pass through here whatever
     * logLevel is.
     */
    public static void logToLogger(int level, String message) {
        LogSink sink = logger;
        if (sink != null) {
            Registrar.log((Registrar) sink.delegate, level, "hpplay-component:" + message);
        }
    }

    /**
     * The sink always gets the raw message. Only the logcat copy is filtered by level and masked.
     */
    public static void logInfo(String TAG, String message) {
        logToLogger(logLevel, message);
        if (logLevel > 30) {
            return;
        }
        String msg = parseMsg(TAG, message);
        // Lines containing an IPv4 or MAC address get their dots and colons stripped before reaching logcat
        boolean hasIp = msg.matches(".*\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b.*");
        boolean hasMac = msg.matches(".*\\b(?:[0-9a-fA-F]{2}[:-]){5}[0-9a-fA-F]{2}\\b.*");
        Log.i("hpplay-component", hasIp || hasMac ? msg.replaceAll("\\.", "").replaceAll(":", "") : msg);
    }

    /**
     * The sink receives e.toString(), while logcat gets only the thread/TAG prefix as its text,
     * with the exception attached so its stack trace is printed.
     */
    public static void logWarning(String TAG, Exception e) {
        logToLogger(logLevel, e.toString());
        if (logLevel > 40) {
            return;
        }
        Log.w("hpplay-component", parseMsg(TAG, null), e);
    }

    /**
     * A null message becomes empty, so the result is always "[" + thread name + "]:" followed by
     * LogFormatter.concat of TAG, ":" and the message.
     */
    public static String parseMsg(String TAG, String message) {
        message = message == null ? "" : message;
        String formatted = LogFormatter.concat(TAG, ":", message);
        return "[" + Thread.currentThread().getName() + "]:" + formatted;
    }

    /**
     * Output goes to System.out only while ConsumerAdapter.enabled is set; otherwise the call does
     * nothing.
     */
    public static final void printDebug(String msg) {
        if (ConsumerAdapter.enabled) {
            System.out.println(msg);
        }
    }

    // Source location of the calling method, e.g. ".(File.java:42)"
    public static String getCallerLocation() {
        // Index 0 of the stack is this method, where the Throwable is created, so index 1 is the
        // method that called getCallerLocation.
        StackTraceElement element = (new Throwable()).getStackTrace()[1];
        return ".(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }
    
    /**
     * Any multiple of 360, including 0 and -360, returns the same instance. Other angles return a
     * new rotated bitmap and leave the input untouched, so the caller still owns both.
     */
    public static final Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        if ((orientation % 360) != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(orientation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            bitmap = rotated;
        }

        return bitmap;
    }

    /**
     * The bitmap is scaled before it is rotated, so dstWidth and dstHeight apply to the unrotated
     * image. format 1 selects PNG, 3 selects WEBP and any other value JPEG; quality is passed
     * straight to compress.
     */
    public static final byte[] scaleAndCompress(Bitmap src, int dstWidth, int dstHeight, int quality, int orientation, int format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        float srcWidth = (float) src.getWidth();
        float srcHeight = (float) src.getHeight();
        printDebug("src width = " + srcWidth);
        printDebug("src height = " + srcHeight);
        float scale = computeScale(src, dstWidth, dstHeight);
        printDebug("scale = " + scale);
        float wScale = srcWidth / scale;
        float hScale = srcHeight / scale;
        printDebug("dst width = " + wScale);
        printDebug("dst height = " + hScale);
        // Sizes are truncated by the int cast. For a 4000x3000 source and a 1000x1000 target the
        // scale is 3, giving 1333x1000.
        src = Bitmap.createScaledBitmap(src, (int) wScale, (int) hScale, true);
        Bitmap dstBitmap = rotateBitmap(src, orientation);
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (format == 1) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if (format == 3) {
            compressFormat = Bitmap.CompressFormat.WEBP;
        }

        dstBitmap.compress(compressFormat, quality, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    /**
     * Dividing by the smaller ratio keeps both scaled sides at least as large as the target. The
     * floor of 1 means the image is never enlarged: a 500x500 source with a 1000x1000 target gets
     * scale 1.
     */
    public static final float computeScale(Bitmap src, int dstWidth, int dstHeight) {
        float srcWidth = (float) src.getWidth();
        float srcHeight = (float) src.getHeight();
        float widthScale = srcWidth / (float) dstWidth;
        float heightScale = srcHeight / (float) dstHeight;
        printDebug("width scale = " + widthScale);
        printDebug("height scale = " + heightScale);
        return Math.max(1.0F, Math.min(widthScale, heightScale));
    }

    /**
     * Identity, including two nulls, returns true. A single null returns false. Arrays, lists and
     * maps are compared by content, recursively. Doubles and floats use the signed-zero and NaN
     * rules of doubleEquals and floatEquals. A Double compared with a Float falls through to
     * equals and is false.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a != b) {
            if (a != null && b != null) {
                int length;
                int index;
                if (a instanceof byte[] && b instanceof byte[]) {
                    return Arrays.equals((byte[]) a, (byte[]) b);
                } else if (a instanceof int[] && b instanceof int[]) {
                    return Arrays.equals((int[]) a, (int[]) b);
                } else if (a instanceof long[] && b instanceof long[]) {
                    return Arrays.equals((long[]) a, (long[]) b);
                } else if (a instanceof double[] && b instanceof double[]) {
                    double[] doubles = (double[]) a;
                    if (doubles.length == ((double[]) b).length) {
                        length = doubles.length;

                        for (index = 0; index < length; ++index) {
                            if (!doubleEquals(doubles[index], ((double[]) b)[index])) {
                                return false;
                            }
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else if (a instanceof float[] && b instanceof float[]) {
                    float[] floats = (float[]) a;
                    if (floats.length == ((float[]) b).length) {
                        length = floats.length;

                        for (index = 0; index < length; ++index) {
                            if (!floatEquals(floats[index], ((float[]) b)[index])) {
                                return false;
                            }
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else if (a instanceof Object[] && b instanceof Object[]) {
                    Object[] objects = (Object[]) a;
                    if (objects.length == ((Object[]) b).length) {
                        length = objects.length;

                        for (index = 0; index < length; ++index) {
                            // Nested elements recurse, so arrays of arrays or lists holding byte[]
                            // are compared by content, not by reference.
                            if (!deepEquals(objects[index], ((Object[]) b)[index])) {
                                return false;
                            }
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else if (a instanceof List && b instanceof List) {
                    List list = (List) a;
                    if (list.size() == ((List) b).size()) {
                        Iterator iterator = list.iterator();
                        Iterator otherIterator = ((List) b).iterator();
                        // Sizes were already checked as equal, so both iterators run out together.
                        // Only element-by-element deepEquals decides the result.
                        while (iterator.hasNext() && otherIterator.hasNext()) {
                            if (!deepEquals(iterator.next(), otherIterator.next())) {
                                return false;
                            }
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else if (a instanceof Map && b instanceof Map) {
                    Map map = (Map) a;
                    if (map.size() == ((Map) b).size()) {
                        // For each entry, b is searched linearly for a key that is deepEquals to
                        // this one, which costs about n² comparisons. This also lets array keys
                        // match by content.
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            Object key = entry.getKey();
                            Iterator otherIterator = ((Map) b).entrySet().iterator();
                            Map.Entry otherEntry;
                            // Find the entry of the other map whose key matches
                            do {
                                if (!otherIterator.hasNext()) {
                                    // No key in b matched this entry's key, so the maps differ
                                    // even though their sizes are equal.
                                    return false;
                                }
                                otherEntry = (Map.Entry) otherIterator.next();
                            } while (!deepEquals(key, otherEntry.getKey()));
                            if (!deepEquals(entry.getValue(), otherEntry.getValue())) {
                                return false;
                            }
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else if (a instanceof Double && b instanceof Double) {
                    return doubleEquals(((Number) a).doubleValue(), ((Number) b).doubleValue());
                } else if (a instanceof Float && b instanceof Float) {
                    return floatEquals(((Number) a).floatValue(), ((Number) b).floatValue());
                } else {
                    return a.equals(b);
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Mirrors deepEquals so that equal values hash alike. Null hashes to 0, arrays and lists use
     * the 31-multiplier scheme, and maps sum per-entry hashes so entry order does not matter.
     */
    public static int deepHashCode(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof byte[]) {
            return Arrays.hashCode((byte[]) value);
        } else if (value instanceof int[]) {
            return Arrays.hashCode((int[]) value);
        } else if (value instanceof long[]) {
            return Arrays.hashCode((long[]) value);
        } else if (value instanceof double[]) {
            double[] doubles = (double[]) value;
            int hash = 1;

            for (int i = 0; i < doubles.length; ++i) {
                double element = doubles[i];
                int base = hash * 31;
                // -0.0 hashes like 0.0
                if (element == 0.0D) {
                    element = 0.0D;
                }

                long bits = Double.doubleToLongBits(element);
                hash = base + (int) (bits ^ bits >>> 32);
            }

            return hash;
        } else if (value instanceof float[]) {
            float[] floats = (float[]) value;
            int hash = 1;

            for (int i = 0; i < floats.length; ++i) {
                float element = floats[i];
                int base = hash * 31;
                // As in the double branch, -0.0 is rewritten to 0.0 so it hashes the same as
                // positive zero.
                if (element == 0.0F) {
                    element = 0.0F;
                }

                hash = base + Float.floatToIntBits(element);
            }

            return hash;
        } else if (value instanceof Object[]) {
            Object[] objects = (Object[]) value;
            int hash = 1;

            for (int i = 0; i < objects.length; ++i) {
                hash = hash * 31 + deepHashCode(objects[i]);
            }

            return hash;
        } else if (value instanceof List) {
            Iterator iterator = ((List) value).iterator();
            int hash = 1;

            while (iterator.hasNext()) {
                hash = hash * 31 + deepHashCode(iterator.next());
            }

            return hash;
        } else if (value instanceof Map) {
            int hash = 0;

            // The value hash is XORed with 31 times the key hash, and entries are combined by
            // addition, so iteration order cannot change the result.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                int keyHash = deepHashCode(entry.getKey()) * 31;
                hash += deepHashCode(entry.getValue()) ^ keyHash;
            }

            return hash;
        } else if (value instanceof Double) {
            double doubleValue = ((Number) value).doubleValue();
            // Boxed zeros are normalized the same way as array elements so a Double hashes
            // consistently with doubleEquals.
            if (doubleValue == 0.0D) {
                doubleValue = 0.0D;
            }

            long bits = Double.doubleToLongBits(doubleValue);
            return (int) (bits ^ bits >>> 32);
        } else if (value instanceof Float) {
            float floatValue = ((Number) value).floatValue();
            float normalized = floatValue;
            if (floatValue == 0.0F) {
                normalized = 0.0F;
            }

            return Float.floatToIntBits(normalized);
        } else {
            return value.hashCode();
        }
    }

    // Treats 0.0 and -0.0 as equal, and NaN as equal to NaN
    public static boolean doubleEquals(double a, double b) {
        double normalizedA = a;
        if (a == 0.0D) {
            normalizedA = 0.0D;
        }

        // The parameter a is reused to hold b's normalized value. Plain == already treats 0.0 and
        // -0.0 as equal, so only the NaN check changes the outcome. For example, doubleEquals(NaN,
        // NaN) is true where == gives false.
        a = b;
        if (b == 0.0D) {
            a = 0.0D;
        }

        return normalizedA == a ? true : Double.isNaN(normalizedA) && Double.isNaN(a);
    }

    /**
     * Float counterpart of doubleEquals, with the same reuse of a for b's normalized value and the
     * same NaN rule.
     */
    public static boolean floatEquals(float a, float b) {
        float normalizedA = a;
        if (a == 0.0F) {
            normalizedA = 0.0F;
        }

        a = b;
        if (b == 0.0F) {
            a = 0.0F;
        }

        return normalizedA == a ? true : Float.isNaN(normalizedA) && Float.isNaN(a);
    }

    /**
     * A negative size is logged and returns null. Otherwise the result has exactly newNum
     * elements, copying the first min(newNum, length) values and leaving any extra slots at 0.0.
     */
    public static float[] resizeFloatArray(float[] data, int newNum) {
        if (newNum < 0) {
            Logger2.logUnexpected();
            return null;
        } else {
            int length = data.length;
            if (length < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            float[] buf = new float[newNum];
            System.arraycopy(data, 0, buf, 0, Math.min(newNum, length));
            return buf;
        }
    }

    /**
     * Splits path data at each ASCII letter other than e and E and turns each piece into a command
     * letter plus its numbers. For "M10,20L30-40z" it yields M [10, 20], L [30, -40] and z []. It
     * returns null if any number fails to parse.
     */
    public static c_2[] parsePathData(String pathData) {
        List<c_2> list = new ArrayList<>();
        int start = 0;
        int end;
        for (end = 1; end < pathData.length(); end++) {
            // Advance to the next command letter; 'e' and 'E' belong to exponents
            for (; end < pathData.length(); end++) {
                char ch = pathData.charAt(end);
                // The two products are non-positive exactly when ch lies in 'A'..'Z' or 'a'..'z'.
                // Excluding e and E keeps exponents such as 1e-5 inside the current segment.
                if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // The segment length is an upper bound on how many numbers it can hold.
                        // count tracks the real number, and the buffer is trimmed afterwards.
                        float[] parsed = new float[segment.length()];
                        int segmentLength = segment.length();
                        int count = 0;
                        // Starts at 1 to skip the command letter at index 0.
                        int position = 1;
                        while (position < segmentLength) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean nextStartsHere = false;
                            int index;
                            for (index = position; index < segment.length(); index++) {
                                char ch = segment.charAt(index);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                afterExponent = false;
                                                endOfNumber = true;
                                                break;
                                            case '-':
                                                // A minus sign not following an exponent starts a new number
                                                if (index != position && !afterExponent) {
                                                    afterExponent = false;
                                                    endOfNumber = true;
                                                    nextStartsHere = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                break;
                                            case '.':
                                                // A second dot starts a new number
                                                if (!seenDot) {
                                                    afterExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                endOfNumber = true;
                                                nextStartsHere = true;
                                                break;
                                            default:
                                                afterExponent = false;
                                                break;
                                        }
                                    } else {
                                        afterExponent = true;
                                    }
                                } else {
                                    afterExponent = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // Consecutive separators such as ", " produce an empty range and are
                            // skipped instead of parsed.
                            if (position < index) {
                                parsed[count] = Float.parseFloat(segment.substring(position, index));
                                count++;
                            }
                            if (nextStartsHere) {
                                position = index;
                            } else {
                                position = index + 1;
                            }
                        }
                        values = resizeFloatArray(parsed, count);
                    } catch (NumberFormatException e) {
                        Logger2.logError(StringUtils2.concat("error in parsing \"", segment, "\""), e);
                        return null;
                    }
                } else {
                    // z and Z take no arguments, so any characters after them are ignored.
                    values = new float[0];
                }
                char type = segment.charAt(0);
                list.add(new c_2(type, values));
            }
            // The next segment begins at the command letter where the inner scan stopped.
            start = end;
        }

        // A one-character final command, such as the trailing z in "...40z", ends the outer loop
        // before it is processed, so it is added here. After a longer final segment, start equals
        // the path length, so this check fails.
        if (end - start == 1 && start < pathData.length()) {
            list.add(new c_2(pathData.charAt(start), new float[0]));
        }

        return list.toArray(new c_2[0]);
    }

    /**
     * -1 gives "UNKNOWN" without a lookup. A failed lookup gives Concat.of(resId, "?") instead of
     * throwing.
     */
    public static String getResourceName(Context context, int resId) {
        String name;
        if (resId != -1) {
            try {
                name = context.getResources().getResourceEntryName(resId);
            } catch (Exception e) {
                name = Concat.of(resId, "?");
            }
        } else {
            name = "UNKNOWN";
        }

        return name;
    }

    /**
     * Any lookup failure, such as a view whose id has no resource entry, yields "UNKNOWN".
     */
    public static String getViewResourceName(View view) {
        String name;
        try {
            name = view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            name = "UNKNOWN";
        }

        return name;
    }

    /**
     * Builds three channels on binaryMessenger for cancel, ignore and proceed, all sharing one
     * codec. The codec comes from api's registrar when there is one; otherwise a Provider(3) is
     * used. Each channel gets a ClientCertCallback with index 0, 1 or 2, or null when api is null.
     */
    public static void setUpClientCertResponses(g_2 binaryMessenger, s api) {
        Registrar registrar;
        n_2 codec;
        if (api != null && (registrar = (Registrar) api.b) != null) {
            codec = registrar.getCodec();
        } else {
            codec = new Provider(3);
        }

        d_2 channelCancel = new d_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel",
                codec,
                null);
        if (api != null) {
            channelCancel.b(new ClientCertCallback(api, 0));
        } else {
            channelCancel.b(null);
        }

        d_2 channelIgnore = new d_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore",
                codec,
                null);
        if (api != null) {
            channelIgnore.b(new ClientCertCallback(api, 1));
        } else {
            channelIgnore.b(null);
        }

        d_2 channelProcess = new d_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed",
                codec,
                null);
        if (api != null) {
            channelProcess.b(new ClientCertCallback(api, 2));
        } else {
            channelProcess.b(null);
        }
    }

    /**
     * Builds the prefix "resultStatus={code};memo={memo};result={" and passes it to
     * StringUtils2.finishWith together with result and a closing brace.
     */
    public static String formatResult(int statusCode, String resultStatus, String result) {
        StringBuilder prefix = new StringBuilder("resultStatus={").append(statusCode).append("};memo={")
                .append(resultStatus).append("};result={");
        return StringUtils2.finishWith(prefix, result, "}");
    }

    /**
     * Creates data_file/source/a/log/error if it is missing. It returns "" only when that creation
     * fails. An existing path is returned without further checks.
     */
    public static String getErrorLogFilePath() {
        String logFileDir = UserSession.getInstance().getConfig().getString("data_file");
        String logZipPath = PathUtils.join(logFileDir, "source/a/log/error");
        File logOutputFile = new File(logZipPath);
        String path = logZipPath;
        if (!logOutputFile.exists()) {
            boolean isFileMakeSuccess = logOutputFile.mkdirs();
            AppLogger.info("LogCache", "getErrorLogFilePath " + logZipPath + " isFileMakeSuccess   " + isFileMakeSuccess);
            if (!isFileMakeSuccess) {
                path = "";
            }
        }

        AppLogger.info("LogCache", "getErrorLogFilePath logZipPath:" + path);
        return path;
    }

    public static String getLogOutputFilePath() {
        String logFileDir = RequestContext.getInstance().getString("key_log_dir");
        String baseDir;
        // The sdcard path is chosen only if the cached key_log_dir, normally stored by getLogDir,
        // lies under it. Before that cache is set, the data directory is always used.
        if (!TextUtils.isEmpty(logFileDir)
                && !TextUtils.isEmpty(UserSession.getInstance().getSdcardPath())
                && logFileDir.contains(UserSession.getInstance().getSdcardPath())) {
            baseDir = UserSession.getInstance().getSdcardPath();
            Concat.log("getLogOutputFilePath,sdcard logFileDir: ", baseDir, "LogCache");
        } else {
            baseDir = UserSession.getInstance().getConfig().getString("data_file");
        }

        String logZipPath = PathUtils.join(baseDir, "source/a/log.zip");
        AppLogger.info("LogCache", "getLogOutputFilePath,logZipPath: " + logZipPath);
        File logOutputFile = new File(logZipPath);
        // Any previous zip is deleted and an empty file is created in its place. Creation failures
        // are only logged, and the path is returned regardless, so callers cannot tell whether the
        // file exists.
        if (logOutputFile.exists()) {
            logOutputFile.delete();
        }

        try {
            boolean isFileCreateSuccess = logOutputFile.createNewFile();
            AppLogger.info("LogCache", "getLogOutputFilePath DATA_FILE isFileCreateSuccess  " + isFileCreateSuccess);
        } catch (Exception e) {
            AppLogger.error("LogCache", e);
        }

        return logZipPath;
    }

    /**
     * Returns null when the data partition has fewer than 62914560 bytes available, so callers
     * must handle null. Otherwise it returns the cached key_log_dir if set, or creates
     * data_file/source/a/log and caches it for later calls.
     */
    public static String getLogDir() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableSize = stat.getAvailableBlocksLong() * blockSize;
        // The space check runs before the cache lookup, so even a cached directory is withheld
        // while space is low.
        if (availableSize < 62914560L) {
            File dataFile = Environment.getDataDirectory();
            stat = new StatFs(dataFile.getPath());
            blockSize = stat.getBlockSizeLong();
            availableSize = stat.getAvailableBlocksLong() * blockSize;
            AppLogger.info("LogCache", "getLogDir getRomAvailableSize  " + availableSize + ", MIN_LOG_CACHE_SIZE:31457280");
            return null;
        } else {
            String logFileDir = RequestContext.getInstance().getString("key_log_dir");
            if (!TextUtils.isEmpty(logFileDir)) {
                Concat.log("getLogDir cache ", logFileDir, "LogCache");
                return logFileDir;
            } else {
                String dataDir = UserSession.getInstance().getConfig().getString("data_file");
                logFileDir = PathUtils.join(dataDir, "source/a/log");
                File logDir = new File(logFileDir);
                if (!logDir.exists()) {
                    boolean isFileMakeDirSuccess = logDir.mkdirs();
                    AppLogger.info("LogCache", "getLogDir DATA_FILE isFileMakeDirSuccess  " + isFileMakeDirSuccess);
                }

                // The path is cached even if mkdirs failed, so later calls return it without
                // trying to create it again.
                RequestContext.getInstance().putString("key_log_dir", logFileDir);
                AppLogger.info("LogCache", "getLogDir cache data " + logFileDir);
                return logFileDir;
            }
        }
    }

    /**
     * Builds a result string from the status and memo that StringUtils2 maps to code 6001, with an
     * empty result part.
     */
    public static String getCancelResult() {
        int memo = StringUtils2.indexOfCode(6001);
        return formatResult(StringUtils2.getStatus(memo), StringUtils2.getMemo(memo), "");
    }

    /**
     * Accepts three leading forms. The "HTTP/1." form reads its minor version from character 7,
     * where only 0 or 1 is accepted. "ICY " is treated as HTTP_1_0 and "SOURCETABLE " as HTTP_1_1.
     * Any other form throws ProtocolException.
     */
    public static r_2 parseStatusLine(String statusLine) throws ProtocolException {
        w_2 protocol = w_2.HTTP_1_0;
        int codeStart;
        if (o_2.E(statusLine, "HTTP/1.", false)) {
            codeStart = 9;
            // Character 8 must be a space (code 32). "HTTP/1.1 200 OK" passes; "HTTP/1.1" alone is
            // too short and throws.
            if (statusLine.length() < 9 || statusLine.charAt(8) != 32) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            // Subtracting 48 ('0') turns the version digit into a number: '1' gives 1, which
            // selects HTTP_1_1, while '0' leaves HTTP_1_0.
            int i = statusLine.charAt(7) - 48;
            if (i != 0) {
                if (i != 1) {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }

                protocol = w_2.HTTP_1_1;
            }
        } else if (o_2.E(statusLine, "ICY ", false)) {
            codeStart = 4;
            protocol = w_2.HTTP_1_0;
        } else {
            if (!o_2.E(statusLine, "SOURCETABLE ", false)) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            codeStart = 12;
            protocol = w_2.HTTP_1_1;
        }

        // The status code is exactly the three characters after the prefix. For "HTTP/1.1 200 OK",
        // substring(9, 12) is "200", and a null from o_2.F rejects the line.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        } else {
            Integer code = o_2.F(statusLine.substring(codeStart, codeStart + 3));
            if (code == null) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            } else {
                String message;
                // A line ending right after the code, such as "ICY 200", gets an empty message.
                // Otherwise a space must follow the code, and everything after that space is the
                // message, so "HTTP/1.1 200 OK" yields "OK".
                if (statusLine.length() > codeStart + 3) {
                    if (statusLine.charAt(codeStart + 3) != 32) {
                        throw new ProtocolException("Unexpected status line: " + statusLine);
                    }

                    message = statusLine.substring(codeStart + 4);
                } else {
                    message = "";
                }

                return new r_2(protocol, code, message, 1);
            }
        }
    }

    /**
     * Maps the class value to a label: 64 gives "[APPLICATION ", 128 "[CONTEXT ", 192 "[PRIVATE "
     * and any other value "[UNIVERSAL ". TextJoin.wrap combines it with typeNumber and "]".
     */
    public static String formatTypeLabel(int type, int typeNumber) {
        return TextJoin.wrap(
                typeNumber,
                type != 64 ? (type != 128 ? (type != 192 ? "[UNIVERSAL " : "[PRIVATE ") : "[CONTEXT ") : "[APPLICATION ",
                "]");
    }

    /**
     * No arguments return nn.s.a and one argument returns an immutable Collections.singleton. Two
     * or more fill a LinkedHashSet in argument order, keeping the first occurrence of duplicates,
     * with its initial capacity taken from t_2.n.
     */
    public static Set setOf(Object... elements) {
        int length = elements.length;
        if (length != 0) {
            if (length != 1) {
                LinkedHashSet<Object> set = new LinkedHashSet<>(t_2.n(elements.length));
                for (int i = 0; i < elements.length; i++) {
                    set.add(elements[i]);
                }
                return set;
            }
            Set<Object> result = Collections.singleton(elements[0]);
            return result;
        } else {
            return nn.s.a;
        }
    }

    /**
     * Keys are tried in order, and the first one whose getLong does not throw JSONException wins,
     * so earlier keys take priority. If none succeed, a warning is logged for every key and 0 is
     * returned, which callers cannot tell apart from a stored 0. An empty key list returns 0
     * without logging.
     */
    public static long getFirstLong(JSONObject json, String... keys) {
        int length = keys.length;
        int index = 0;
        while (index < length) {
            String key = keys[index];
            try {
                return json.getLong(key);
            } catch (JSONException e) {
                index++;
            }
        }

        int keyCount = keys.length;

        for (int i = 0; i < keyCount; ++i) {
            Logger.w("JsonUtil", "No json long value for " + keys[i]);
        }

        return 0L;
    }

    /**
     * Same lookup order and fallback as getFirstLong, but reads values with getInt and returns 0
     * when no key yields an int.
     */
    public static int getFirstInt(JSONObject json, String... keys) {
        int length = keys.length;
        int index = 0;
        while (index < length) {
            String key = keys[index];
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                index++;
            }
        }

        int keyCount = keys.length;

        for (int i = 0; i < keyCount; ++i) {
            Logger.w("JsonUtil", "No json int value for " + keys[i]);
        }

        return 0;
    }
}
