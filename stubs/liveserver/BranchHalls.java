package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server part for the branch halls of a room: the room file's "branch_halls" (groups,
 * each {label_name, list: [{branch_room_id, branch_title, display_order, background_img}]}).
 * branch_hall_list_req answers branch_hall_list {list} with each hall's enter_url for the asker:
 * the hall's room id and sign with the asker's name, number (their id when they have none) and
 * type, which enters that room by sign. A room without branch halls answers an empty list.
 */
public final class BranchHalls {

    private BranchHalls() {
    }

    public static void register(LiveServer server) {
        server.on("branch_hall_list_req", (s, roomId, user, frame, from) -> {
            JsonObject info = s.roomInfo(roomId);
            JsonArray groups = new JsonArray();
            if (info.has("branch_halls")) {
                for (JsonElement group : info.getAsJsonArray("branch_halls")) {
                    JsonObject copy = group.getAsJsonObject().deepCopy();
                    for (JsonElement hall : copy.getAsJsonArray("list")) {
                        JsonObject each = hall.getAsJsonObject();
                        long hallRoom = each.get("branch_room_id").getAsLong();
                        each.addProperty("enter_url", "https://live.local/enter?roomId=" + hallRoom + "&sign="
                                + s.room(hallRoom).sign + "&userName=" + encode(user.get("name").getAsString())
                                + "&userNumber=" + encode((user.has("number") ? user.get("number") : user.get("id")).getAsString()) + "&userType=" + user.get("type").getAsInt());
                    }
                    groups.add(copy);
                }
            }
            from.sendFrame(LiveServer.frame("branch_hall_list", "list", groups));
        });
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8);
    }
}
