package com.baijiayun.videoplayer.cache;

import android.database.Cursor;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * The two reads of an existing table that VideoDatabase_Impl's schema check makes beside the
 * pragma cursors: the column pairs of its foreign keys and one index of it, as Room reads them.
 */
final class TableInfoReader {
    private TableInfoReader() {
    }

    /** One column pair of a foreign key: key id, position in the key, own and referenced column. */
    static final class KeyColumn implements Comparable<KeyColumn> {
        final int id;
        final int sequence;
        final String from;
        final String to;

        KeyColumn(int id, int sequence, String from, String to) {
            this.id = id;
            this.sequence = sequence;
            this.from = from;
            this.to = to;
        }

        @Override
        public int compareTo(KeyColumn other) {
            return id != other.id ? Integer.compare(id, other.id) : Integer.compare(sequence, other.sequence);
        }
    }

    /** The rows of a PRAGMA foreign_key_list cursor ordered by key and position. */
    static List<KeyColumn> orderedKeys(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<KeyColumn> keys = new ArrayList<>();
        while (cursor.moveToNext()) {
            keys.add(new KeyColumn(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(keys);
        return keys;
    }

    /** The index's key columns and their orders in key order; null when the pragma lacks a column. */
    static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        try (Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)")) {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            int descIndex = cursor.getColumnIndex("desc");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(cidIndex) < 0) {
                    continue; // the row id, not a key column
                }
                int seqno = cursor.getInt(seqnoIndex);
                columns.put(seqno, cursor.getString(nameIndex));
                orders.put(seqno, cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        }
    }
}
