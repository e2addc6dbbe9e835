package com.baijiayun.videoplayer.cache;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.p_2;
import androidx.room.q_2;
import androidx.room.r_2;

import com.baijiayun.videoplayer.VideoCacheDao;
import com.baijiayun.videoplayer.VideoCacheDaoImpl;

import d8.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import q4.d_2;
import q4.e_2;

import t4.a_2;
import t4.b_2;

@SuppressWarnings("unchecked")
public final class VideoDatabase_Impl extends VideoDatabase {
    public volatile VideoCacheDao _videoCacheDao;

    @Override
    public b_2 createOpenHelper(final DatabaseConfiguration configuration) {
        final r_2 _openCallback = new r_2(configuration, new p_2(1) {
            @Override
            public void createAllTables(a_2 _db) {
                // AUTOINCREMENT keeps _id values from being reused after deletes. The unique index
                // on key rejects a second row with the same key, though SQLite still allows many
                // rows whose key is NULL because the column is nullable.
                _db.m("CREATE TABLE IF NOT EXISTS `video_cache_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `timestamp` INTEGER NOT NULL, `video_path` TEXT, `index_path` TEXT, `file_size` INTEGER NOT NULL)");
                _db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_cache_table_key` ON `video_cache_table` (`key`)");
                _db.m("CREATE INDEX IF NOT EXISTS `index_video_cache_table_timestamp` ON `video_cache_table` (`timestamp`)");
                // Any edit to the CREATE statements above must be mirrored in the expected columns
                // and indices built in onValidateSchema, or validation of an opened file fails.
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79de0054a47429ea2154be880c6cedcd')");
            }

            @Override
            public void dropAllTables(a_2 _db) {
                _db.m("DROP TABLE IF EXISTS `video_cache_table`");
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    androidx.fragment.app.a_2.b();
                }
            }

            @Override
            public void onCreate(a_2 _db) {
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    androidx.fragment.app.a_2.b();
                }
            }

            @Override
            public void onOpen(a_2 _db) {
                // mDatabase is assigned before the invalidation tracker is set up on the same
                // handle.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    androidx.fragment.app.a_2.b();
                }
            }

            @Override
            public void onPreMigrate(a_2 _db) {
                // drop leftover FTS content sync triggers before migrating
                final ArrayList<String> _triggers = new ArrayList<String>();
                // Trigger names are gathered and the cursor closed before any DROP runs, so
                // sqlite_master is not changed while it is still being read. Only names with the
                // room_fts_content_sync_ prefix are dropped.
                final Cursor _cursor = _db.Q("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _triggers.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _trigger : _triggers) {
                    if (_trigger.startsWith("room_fts_content_sync_")) {
                        _db.m("DROP TRIGGER IF EXISTS ".concat(_trigger));
                    }
                }
            }

            @Override
            public void onPostMigrate(a_2 _db) {
            }

            @Override
            public q_2 onValidateSchema(a_2 _db) {
                final HashMap<String, q4.a_2> _columnsVideoCacheTable = new HashMap<String, q4.a_2>(6);
                // These six entries must match the CREATE TABLE statement exactly, column by
                // column. _id, timestamp and file_size are NOT NULL, and the three TEXT columns
                // are nullable.
                _columnsVideoCacheTable.put("_id", new q4.a_2(1, 1, "_id", "INTEGER", null, true));
                _columnsVideoCacheTable.put("key", new q4.a_2(0, 1, "key", "TEXT", null, false));
                _columnsVideoCacheTable.put("timestamp", new q4.a_2(0, 1, "timestamp", "INTEGER", null, true));
                _columnsVideoCacheTable.put("video_path", new q4.a_2(0, 1, "video_path", "TEXT", null, false));
                _columnsVideoCacheTable.put("index_path", new q4.a_2(0, 1, "index_path", "TEXT", null, false));
                _columnsVideoCacheTable.put("file_size", new q4.a_2(0, 1, "file_size", "INTEGER", null, true));
                final HashSet<q4.b_2> _foreignKeysVideoCacheTable = new HashSet<q4.b_2>(0);
                final HashSet<d_2> _indicesVideoCacheTable = new HashSet<d_2>(2);
                // Only the two explicitly created indices are expected. Indices that SQLite makes
                // for constraints are filtered out of the found set below.
                _indicesVideoCacheTable.add(new d_2("index_video_cache_table_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
                _indicesVideoCacheTable.add(new d_2("index_video_cache_table_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
                final e_2 _infoVideoCacheTable = new e_2(_columnsVideoCacheTable, _foreignKeysVideoCacheTable, _indicesVideoCacheTable);

                // columns of the existing table
                final HashMap<String, q4.a_2> _existingColumns = new HashMap<String, q4.a_2>();
                final Cursor _columnCursor = _db.Q("PRAGMA table_info(`video_cache_table`)");
                try {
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
                            final int _primaryKeyPosition = _columnCursor.getInt(_primaryKeyIndex);
                            final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
                            _existingColumns.put(_name, new q4.a_2(_primaryKeyPosition, 2, _name, _type, _defaultValue, _notNull));
                        }
                    }
                } finally {
                    _columnCursor.close();
                }

                // foreign keys of the existing table
                final HashSet<q4.b_2> _existingForeignKeys = new HashSet<q4.b_2>();
                final Cursor _foreignKeyCursor = _db.Q("PRAGMA foreign_key_list(`video_cache_table`)");
                try {
                    final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                    final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
                    final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                    final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                    final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                    final List<q4.c_2> _orderedKeys = e_2.a(_foreignKeyCursor);
                    final int _count = _foreignKeyCursor.getCount();
                    for (int _position = 0; _position < _count; _position++) {
                        _foreignKeyCursor.moveToPosition(_position);
                        if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
                            final int _id = _foreignKeyCursor.getInt(_idIndex);
                            final ArrayList<String> _columns = new ArrayList<String>();
                            final ArrayList<String> _referenceColumns = new ArrayList<String>();
                            for (q4.c_2 _key : _orderedKeys) {
                                if (_key.a == _id) {
                                    _columns.add(_key.c);
                                    _referenceColumns.add(_key.d);
                                }
                            }
                            _existingForeignKeys.add(new q4.b_2(_foreignKeyCursor.getString(_tableIndex),
                                    _foreignKeyCursor.getString(_onDeleteIndex),
                                    _foreignKeyCursor.getString(_onUpdateIndex), _columns, _referenceColumns));
                        }
                    }
                } finally {
                    _foreignKeyCursor.close();
                }

                // indices of the existing table; left null when they can't all be read
                HashSet<d_2> _existingIndices = null;
                final Cursor _indexCursor = _db.Q("PRAGMA index_list(`video_cache_table`)");
                try {
                    final int _nameIndex = _indexCursor.getColumnIndex("name");
                    final int _originIndex = _indexCursor.getColumnIndex("origin");
                    final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                    if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                        final HashSet<d_2> _indices = new HashSet<d_2>();
                        boolean _complete = true;
                        while (_indexCursor.moveToNext()) {
                            // Origin "c" marks an index made by CREATE INDEX. Ones from UNIQUE or
                            // PRIMARY KEY constraints ("u", "pk") are skipped.
                            if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                continue;
                            }
                            final d_2 _index = e_2.b(_db, _indexCursor.getString(_nameIndex),
                                    _indexCursor.getInt(_uniqueIndex) == 1);
                            // One unreadable index discards the whole set, so a partial set is
                            // never compared.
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

                final e_2 _existingVideoCacheTable = new e_2(_existingColumns, _existingForeignKeys, _existingIndices);
                // On mismatch, the expected and found descriptions are both placed in the message,
                // with false as the outcome.
                if (!_infoVideoCacheTable.equals(_existingVideoCacheTable)) {
                    return new q_2("video_cache_table(com.baijiayun.videoplayer.cache.VideoCacheBean).\n"
                            + " Expected:\n" + _infoVideoCacheTable + "\n"
                            + " Found:\n" + _existingVideoCacheTable, false);
                }
                return new q_2(null, true);
            }
        });
        final Context _context = configuration.a;
        // With a null context no helper is built and null is returned.
        if (_context != null) {
            return new u4.e_2(_context, "video_play.db", _openCallback);
        }
        mp.e_2.d("Must set a non-null context to create the configuration.");
        return null;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views. Only video_cache_table is tracked, so any table
        // added later must be listed here too.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_cache_table");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block on disk I/O, hence the main-thread check.
        super.assertNotMainThread();
        final a_2 _db = super.getOpenHelper().P();
        try {
            super.beginTransaction();
            _db.m("DELETE FROM `video_cache_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it also follows a failed delete. The checkpoint writes WAL
            // content into the main file first, and its cursor is closed at once because only the
            // side effect matters.
            _db.Q("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only after endTransaction, since SQLite rejects VACUUM inside a
            // transaction. It is skipped when W() reports true.
            if (!_db.W()) {
                _db.m("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VideoCacheDao.class, VideoCacheDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<g_2> getAutoMigrations(
            Map<Class<Object>, Object> autoMigrationSpecs) {
        // No auto-migrations are declared, so this list is always empty.
        return Arrays.asList();
    }

    @Override
    public VideoCacheDao getVideoCacheDao() {
        // Lazy creation with double-checked locking on this instance. The field is volatile so a
        // fully built DAO is what other threads see.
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
