package com.hpplay.sdk.source.engine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the local network's cast receivers: the receivers that a setting lists on this
 * machine. {@link #load(File)} reads them from a JSON file, a list of {"id", "name", "pin", "qr",
 * "protocols"}; {@link #add} and {@link #remove} switch a receiver on and off. A browse finds the
 * receivers listed now, and hears of each change.
 */
public final class Receivers {
    private static final List<Receiver> RECEIVERS = new CopyOnWriteArrayList<>();
    private static final List<Runnable> WATCHERS = new CopyOnWriteArrayList<>();

    private Receivers() {
    }

    /** Lists the receivers of the file, in place of those listed before. */
    public static void load(File file) throws Exception {
        JSONArray list = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        RECEIVERS.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject receiver = list.getJSONObject(i);
            RECEIVERS.add(new Receiver(receiver.getString("id"), receiver.getString("name"),
                    receiver.optString("pin"), receiver.optString("qr"), receiver.optString("protocols", "Zenleren")));
        }
        changed();
    }

    public static void add(Receiver receiver) {
        RECEIVERS.add(receiver);
        changed();
    }

    public static void remove(String id) {
        RECEIVERS.removeIf(receiver -> receiver.id.equals(id));
        changed();
    }

    public static void clear() {
        RECEIVERS.clear();
        changed();
    }

    public static List<Receiver> all() {
        return new ArrayList<>(RECEIVERS);
    }

    public static Receiver get(String id) {
        for (Receiver receiver : RECEIVERS) {
            if (receiver.id.equals(id)) {
                return receiver;
            }
        }
        return null;
    }

    static Receiver byPin(String pin) {
        for (Receiver receiver : RECEIVERS) {
            if (!receiver.pin.isEmpty() && receiver.pin.equals(pin)) {
                return receiver;
            }
        }
        return null;
    }

    static Receiver byQr(String payload) {
        for (Receiver receiver : RECEIVERS) {
            if (!receiver.qr.isEmpty() && receiver.qr.equals(payload)) {
                return receiver;
            }
        }
        return null;
    }

    static void watch(Runnable watcher) {
        WATCHERS.add(watcher);
    }

    private static void changed() {
        for (Runnable watcher : WATCHERS) {
            watcher.run();
        }
    }
}
