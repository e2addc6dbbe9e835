/*
 * Gives the process one shared Room database stored in video_play.db and exposes its cache DAO.
 * getInstance builds the database lazily on first use. It uses double-checked locking on the
 * class, so concurrent first calls still create only one database.
 */
package com.baijiayun.videoplayer.cache;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.baijiayun.videoplayer.VideoCacheDao;

public abstract class VideoDatabase extends RoomDatabase {
    /**
     * Volatile, so the unlocked null check in getInstance sees a fully built database published by
     * another thread.
     */
    public static volatile VideoDatabase instance;

    public static VideoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                // Checked again under the lock because a second thread may have built the database
                // while this one waited. Only the first caller's context reaches the builder.
                if (instance == null) {
                    // The cast assumes build returns a VideoDatabase; any other type
                    // throws ClassCastException here.
                    instance = (VideoDatabase) Room.databaseBuilder(context, VideoDatabase.class, "video_play.db").build();
                }
            }
        }
        return instance;
    }

    public abstract VideoCacheDao getVideoCacheDao();
}
