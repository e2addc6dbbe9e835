/*
 * Describes one disk cache key. For each of the config's valueCount slots it keeps a length, a
 * clean file and a temporary dirty file in the config's directory, plus a readable flag and the
 * current editor.
 */
package app.disk.cache;

import androidx.room.i_2;

import app.disk.CacheConfig;

import java.io.File;

/**
 * 缓存文件的状态.
 */
public final class CacheEntry {
    public final CacheConfig config;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    /** 是否可读 */
    public boolean readable;
    public i_2 editor;


    public CacheEntry(CacheConfig config, String key) {
        this.config = config;
        this.key = key;
        int valueCount = config.valueCount;
        File directory = config.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];

        // For key "a" and two values this yields a.0, a.0.tmp, a.1 and a.1.tmp, because setLength
        // trims the builder back to "a." on each pass.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < valueCount; i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            dirtyFiles[i] = new File(directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Lengths {5, 0} give " 5 0", with a space before each number.
     */
    public final String lengthsToString() {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }
}
