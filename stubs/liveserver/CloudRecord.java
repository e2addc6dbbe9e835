package liveserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in server part for the cloud recording of each room: a teacher's or an assistant's
 * cloud_record_req {start} starts or stops it and sends cloud_record {recording} to the room;
 * cloud_record_state_req answers cloud_record to the asker. Others are ignored.
 * playback_process_status_req answers playback_process_status {status} to the asker: 1 while the
 * room is recorded (its playback is made from the recording), else 0.
 */
public final class CloudRecord {

    private final Set<Long> recording = new HashSet<>();

    private CloudRecord() {
    }

    public static CloudRecord register(LiveServer server) {
        CloudRecord cloudRecord = new CloudRecord();
        server.on("cloud_record_req", (s, roomId, user, frame, from) -> {
            if (!Media.isAdmin(user)) {
                return;
            }
            boolean start = frame.get("start").getAsBoolean();
            if (start) {
                cloudRecord.recording.add(roomId);
            } else {
                cloudRecord.recording.remove(roomId);
            }
            System.out.println("  server  room " + roomId + ": cloud recording " + (start ? "on" : "off"));
            s.send(roomId, LiveServer.frame("cloud_record", "recording", new JsonPrimitive(start)), null);
        });
        server.on("cloud_record_state_req", (s, roomId, user, frame, from) ->
                from.sendFrame(LiveServer.frame("cloud_record", "recording", new JsonPrimitive(cloudRecord.recording.contains(roomId)))));
        server.on("playback_process_status_req", (s, roomId, user, frame, from) ->
                from.sendFrame(LiveServer.frame("playback_process_status", "status", new JsonPrimitive(cloudRecord.recording.contains(roomId) ? 1 : 0))));
        return cloudRecord;
    }

    /** Whether a room is being recorded. */
    public boolean isRecording(long roomId) {
        return recording.contains(roomId);
    }
}
