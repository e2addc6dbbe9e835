/*
 * Returns one process-wide UUID. It is read from a private preferences file, or made at random and
 * stored on first use, then cached in memory.
 */
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One id for this installation: made once, kept in the app's preferences.
 */
public class LPDeviceUuidFactory {

    private static final String PREFS_FILE = "lp_device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static final LPDeviceUuidFactory INSTANCE = new LPDeviceUuidFactory();
    private UUID uuid;

    public static LPDeviceUuidFactory getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so two first calls cannot each generate and store a different id.
     */
    public synchronized UUID getDeviceUuid(Context context) {
        if (uuid == null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // apply writes in the background; the new id is returned at once.
                prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            // A stored string that is not a UUID makes fromString throw IllegalArgumentException.
            uuid = UUID.fromString(id);
        }
        return uuid;
    }
}
