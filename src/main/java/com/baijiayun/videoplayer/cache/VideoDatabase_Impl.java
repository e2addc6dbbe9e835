/*
 * Concrete Room database for the video cache, holding a single table, video_cache_table. The open
 * helper's callback creates that table and its two indices, and it checks an existing file's
 * schema against the expected column, foreign key and index layout. It also passes the create,
 * open and destructive-migration events on to any registered callbacks. The invalidation tracker
 * watches only that table. clearAllTables wipes its rows and compacts the file. The DAO is created
 * lazily, once per database object.
 */
package com.baijiayun.videoplayer.cache;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.baijiayun.videoplayer.VideoCacheDao;
import com.baijiayun.videoplayer.VideoCacheDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class VideoDatabase_Impl extends VideoDatabase {
    /**
     * Volatile so the unlocked first check in getVideoCacheDao sees a DAO that another thread
     * fully built and published under the lock.
     */
    public volatile VideoCacheDao _videoCacheDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. The hash strings passed after the delegate equal
        // the value written into room_master_table below, and the helper compares the stored value
        // with them when opening, so all copies must change together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // _id is an autoincrement primary key and timestamp and file_size are NOT NULL;
                // key, video_path and index_path may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video_cache_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `timestamp` INTEGER NOT NULL, `video_path` TEXT, `index_path` TEXT, `file_size` INTEGER NOT NULL)");
                // Unique index, so inserting a second row with an existing key fails in SQLite;
                // rows with a NULL key do not collide with each other.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_cache_table_key` ON `video_cache_table` (`key`)");
                // Non-unique, so several rows may share one timestamp.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_cache_table_timestamp` ON `video_cache_table` (`timestamp`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row holding the identity hash,
                // even if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79de0054a47429ea2154be880c6cedcd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only this one table exists to drop; callbacks are told about the destructive
                // migration after the drop.
                _db.execSQL("DROP TABLE IF EXISTS `video_cache_table`");
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) _callback.onDestructiveMigration(_db);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) _callback.onCreate(_db);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker and callbacks run, so both see an open
                // database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) _callback.onOpen(_db);
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // drop leftover FTS content sync triggers before migrating
                final ArrayList<String> _triggers = new ArrayList<String>();
                // Names are collected and the cursor is closed before any DROP runs, so the schema
                // is not changed while sqlite_master is being read.
                final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _triggers.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _trigger : _triggers) {
                    // Only triggers with this prefix are dropped; for example
                    // room_fts_content_sync_x_BEFORE_UPDATE goes and my_trigger stays.
                    if (_trigger.startsWith("room_fts_content_sync_")) {
                        _db.execSQL("DROP TRIGGER IF EXISTS ".concat(_trigger));
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns. The fourth argument is the primary key position (1 for _id, 0
                // for non-key columns). The last argument 1 marks entity-described columns, while
                // 2 below marks columns read from the file.
                final HashMap<String, TableInfo.Column> _columnsVideoCacheTable = new HashMap<String, TableInfo.Column>(6);
                _columnsVideoCacheTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsVideoCacheTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
                _columnsVideoCacheTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsVideoCacheTable.put("video_path", new TableInfo.Column("video_path", "TEXT", false, 0, null, 1));
                _columnsVideoCacheTable.put("index_path", new TableInfo.Column("index_path", "TEXT", false, 0, null, 1));
                _columnsVideoCacheTable.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCacheTable = new HashSet<TableInfo.ForeignKey>(0);
                // Both expected indices are single-column and ascending, and only the key index is
                // unique.
                final HashSet<TableInfo.Index> _indicesVideoCacheTable = new HashSet<TableInfo.Index>(2);
                _indicesVideoCacheTable.add(new TableInfo.Index("index_video_cache_table_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
                _indicesVideoCacheTable.add(new TableInfo.Index("index_video_cache_table_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
                // The expected table declares no foreign keys, so any foreign key found in the
                // file makes the comparison fail.
                final TableInfo _infoVideoCacheTable = new TableInfo("video_cache_table", _columnsVideoCacheTable, _foreignKeysVideoCacheTable, _indicesVideoCacheTable);

                // columns of the existing table
                final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
                // table_info returns one row per column with its name, type, notnull flag, default
                // and pk position.
                final Cursor _columnCursor = _db.query("PRAGMA table_info(`video_cache_table`)");
                try {
                    // A missing table yields no result columns, which leaves _existingColumns
                    // empty, so the comparison below fails.
                    if (_columnCursor.getColumnCount() > 0) {
                        final int _nameIndex = _columnCursor.getColumnIndex("name");
                        final int _typeIndex = _columnCursor.getColumnIndex("type");
                        final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                        final int _primaryKeyIndex = _columnCursor.getColumnIndex("pk");
                        final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
                        while (_columnCursor.moveToNext()) {
                            final String _name = _columnCursor.getString(_nameIndex);
                            final String _type = _columnCursor.getString(_typeIndex);
                            final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                            // 0 for a column outside the primary key, otherwise its 1-based place
                            // in the key.
                            final int _primaryKeyPosition = _columnCursor.getInt(_primaryKeyIndex);
                            final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
                            _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                        }
                    }
                } finally {
                    _columnCursor.close();
                }

                // foreign keys of the existing table
                final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
                // foreign_key_list returns one row per column of each foreign key, and the rows of
                // one key share an id.
                final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`video_cache_table`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    final List<TableInfoReader.KeyColumn> _orderedKeys = TableInfoReader.orderedKeys(_foreignKeyCursor);
                    final int _count = _foreignKeyCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeyCursor.moveToPosition(_position);
                        // Only the seq 0 row starts a key, so a two-column foreign key yields one
                        // ForeignKey built from both matching entries, not two.
                        if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
                            final int _id = _foreignKeyCursor.getInt(_idIndex);
                            final ArrayList<String> _columns = new ArrayList<String>();
                            final ArrayList<String> _referenceColumns = new ArrayList<String>();
                            // Entries from orderedKeys whose id matches give the local (from) and
                            // referenced (to) column names, kept in list order.
                            for (TableInfoReader.KeyColumn _key : _orderedKeys) {
                                if (_key.id == _id) {
                                    _columns.add(_key.from);
                                    _referenceColumns.add(_key.to);
                                }
                            }
                            _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableIndex),
                                    _foreignKeyCursor.getString(_onDeleteIndex),
                                    _foreignKeyCursor.getString(_onUpdateIndex), _columns, _referenceColumns));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                // indices of the existing table; left null when they can't all be read
                HashSet<TableInfo.Index> _existingIndices = null;
                final Cursor _indexCursor = _db.query("PRAGMA index_list(`video_cache_table`)");
                try {
                    final int _nameIndex = _indexCursor.getColumnIndex("name");
                    final int _originIndex = _indexCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    // If index_list lacks any of these three columns, _existingIndices stays null
                    // and the index comparison is skipped.
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
                        boolean _complete = true;
                        while (_indexCursor.moveToNext()) {
                            // Only indices with origin c (made by CREATE INDEX) are compared, and
                            // both expected indices were made that way. Automatic indices for
                            // UNIQUE or PRIMARY KEY constraints are skipped.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final TableInfo.Index _index = TableInfoReader.readIndex(_db, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            // One index that cannot be read discards the whole set. Keeping a
                            // partial set would report a mismatch that is not real.
                            if (_index == null) {
                                _complete = false;
                                break;
                            }
                            _indices.add(_index);
                        }
                        if (_complete) {
                            _existingIndices = _indices;
                        }
                    }
                } finally {
                    _indexCursor.close();
                }

                final TableInfo _existingVideoCacheTable = new TableInfo("video_cache_table", _existingColumns, _existingForeignKeys, _existingIndices);
                // Both descriptions go into the message, so a failed check shows exactly which
                // column, key or index differs.
                if (!_infoVideoCacheTable.equals(_existingVideoCacheTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_cache_table(com.baijiayun.videoplayer.cache.VideoCacheBean).\n"
                            + " Expected:\n" + _infoVideoCacheTable + "\n"
                            + " Found:\n" + _existingVideoCacheTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "79de0054a47429ea2154be880c6cedcd", "79de0054a47429ea2154be880c6cedcd");
        // The file name below matches the one given to the builder in VideoDatabase, and the open
        // helper comes from the configured factory.
        final Context _context = configuration.context;
        // With a null context no helper is built: the configuration is refused.
        if (_context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name("video_play.db").callback(_openCallback).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no FTS shadow tables and no views, so only writes to video_cache_table
        // notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_cache_table");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE commits only if setTransactionSuccessful is reached. If the DELETE
            // throws, endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `video_cache_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint moves the write-ahead log into the main file before VACUUM. Only
            // its side effect matters, so the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only after endTransaction, since SQLite rejects VACUUM inside a
            // transaction. It is skipped while a transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the converter classes it declares, which Room checks against the
        // converters supplied to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VideoCacheDao.class, VideoCacheDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed because no automatic migrations are declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, and the builder in VideoDatabase registers no
        // manual ones either.
        return Arrays.asList();
    }

    @Override
    public VideoCacheDao getVideoCacheDao() {
        // Fast path without locking once the DAO exists. Otherwise it is created under the
        // database's own lock, re-checked there, and returned.
        if (_videoCacheDao != null) {
            return _videoCacheDao;
        } else {
            synchronized (this) {
                if (_videoCacheDao == null) {
                    _videoCacheDao = new VideoCacheDaoImpl(this);
                }
                return _videoCacheDao;
            }
        }
    }
}
