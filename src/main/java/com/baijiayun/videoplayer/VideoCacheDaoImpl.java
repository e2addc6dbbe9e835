package com.baijiayun.videoplayer;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** VideoCacheDao over the database that VideoDatabase_Impl opens. */
public final class VideoCacheDaoImpl implements VideoCacheDao {
    private final RoomDatabase database;

    public VideoCacheDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /** The DAO reads and writes no column through a type converter. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
