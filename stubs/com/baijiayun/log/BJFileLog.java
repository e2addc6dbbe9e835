/*
 * While started and given a folder, appends one time-stamped line per call to the prefixed log.txt
 * there and zips that folder's .txt files on request; write and zip errors are dropped, and the
 * class argument goes unused.
 */
package com.baijiayun.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the closed vendor file logger com.baijiayun.log.BJFileLog (no registry serves it),
 * with the members LogUtil calls: while started, each line is appended to
 * PREFIX + "log.txt" in the log folder; zipLogFiles packs that folder's .txt files.
 */
public final class BJFileLog {

    public interface IZipCallback {
    }

    private static String logDirPath;
    private static String logNamePrefix = "";
    private static boolean started;

    private BJFileLog() {
    }

    public static void setLogDirPath(String path) {
        logDirPath = path;
    }

    public static void setLogNamePrefix(String prefix) {
        logNamePrefix = prefix;
    }

    public static void start(Context context) {
        started = true;
    }

    public static void stop() {
        started = false;
    }

    public static void d(Class<?> cls, String tag, String msg) {
        write("D", tag, msg);
    }

    public static void i(Class<?> cls, String tag, String msg) {
        write("I", tag, msg);
    }

    public static void w(Class<?> cls, String tag, String msg) {
        write("W", tag, msg);
    }

    public static void e(Class<?> cls, String tag, String msg) {
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (!started || logDirPath == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(logDirPath, logNamePrefix + "log.txt"), true)) {
            writer.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    public static synchronized void zipLogFiles(String dirPath, String fileName, IZipCallback callback) {
        File[] files = new File(dirPath).listFiles((dir, name) -> name.endsWith(".txt"));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dirPath, fileName)))) {
            for (File file : files == null ? new File[0] : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (FileInputStream in = new FileInputStream(file)) {
                    in.transferTo(zip);
                }
                zip.closeEntry();
            }
        } catch (IOException ignored) {
        }
    }
}
