/*
 * Checks the Room database behind the video cache under Robolectric. getInstance returns one
 * shared instance, clearAllTables empties video_cache_table, and a database file already on disk
 * opens only when its table matches the schema Room expects. The static instance field is closed
 * and reset after every test, so getInstance after a reset opens the database file anew.
 */
package com.baijiayun.videoplayer.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video cache's database: its table, clearing it, and the check of a file found on disk. */
@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Without this reset, the next test would reuse a database already opened over the
        // previous test's file.
        if (VideoDatabase.instance != null) {
            VideoDatabase.instance.close();
            VideoDatabase.instance = null;
        }
    }

    @Test
    public void clearAllTablesEmptiesTheCache() throws Exception {
        VideoDatabase database = VideoDatabase.getInstance(context);
        assertSame(database, VideoDatabase.getInstance(context));
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // Inserts one row directly with SQL, giving the count a known starting value of 1.
        db.execSQL("INSERT INTO video_cache_table (`key`, timestamp, video_path, index_path, file_size) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"video-7", 1000L, "/cache/7.mp4", "/cache/7.idx", 2048L});
        assertEquals(1, count(db));
        // Room refuses to clear on the main thread.
        Thread worker = new Thread(database::clearAllTables);
        worker.start();
        // join waits for the clear to finish, so the following count sees its result.
        worker.join();
        assertEquals(0, count(db));
    }

    @Test
    public void aFileFoundOnDiskOpensOnlyWithTheCacheTable() {
        // The %s slot sits after file_size INTEGER: an empty string leaves that column nullable,
        // while " NOT NULL" matches what Room expects, so only the second file passes the check.
        String table = "CREATE TABLE `video_cache_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `timestamp` INTEGER NOT NULL, `video_path` TEXT, `index_path` TEXT, `file_size` INTEGER%s)";
        SQLiteDatabase file = context.openOrCreateDatabase("video_play.db", 0, null);
        file.execSQL(String.format(table, ""));
        file.close();
        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> VideoDatabase.getInstance(context).getOpenHelper().getWritableDatabase());
        // Room's schema check fails on open with an IllegalStateException whose message lists the
        // expected table, hence the search for that word.
        assertTrue(refused.getMessage(), refused.getMessage().contains("Expected"));
        // Resets the singleton so the next getInstance builds a new database over the recreated
        // file.
        close();

        context.deleteDatabase("video_play.db");
        file = context.openOrCreateDatabase("video_play.db", 0, null);
        file.execSQL(String.format(table, " NOT NULL"));
        file.close();
        assertEquals(0, count(VideoDatabase.getInstance(context).getOpenHelper().getWritableDatabase()));
    }

    private static int count(SupportSQLiteDatabase db) {
        try (Cursor cursor = db.query("SELECT count(*) FROM video_cache_table")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
