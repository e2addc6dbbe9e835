// Part of the stand-in video server (stubs/videoserver/VideoServer): the video-on-demand data
// besides playing, albums and comments, kept from the server's JSON file.
package videoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Albums ("albums": number, videos: [video id, ...]; "expired": [video id, ...]) and comments
 * ("comment_users": token, name, avatar; "comments": video_id, name, comment, is_top). A comment
 * call carries "Authorization: Bearer TOKEN" of a comment user; the server keeps who wrote and who
 * liked each comment. Answers {code, msg, data}:
 * <ul>
 * <li>GET /vod/album/videoList?number: {list: [{name, preface_url, is_expired, video_unique}]}; an
 * unknown album 5001.</li>
 * <li>GET /vod/album/playInfo?number&video_id: {video_id, player_token}; a video not in the album 5001.</li>
 * <li>GET /vod/comment/list?video_id&page&page_size: {total, comments: [{id, name, avatar, comment,
 * update_time, is_top, is_like, current_user_comment}]}, pinned first, then newest first.</li>
 * <li>POST /vod/comment/add {video_id, comment, avatar}, /vod/comment/like {video_id, comment_id,
 * is_like}, /vod/comment/delete {video_id, comment_id} (only the writer's: 5005).</li>
 * </ul>
 * A comment call without a known token gets 5003.
 */
final class VodData {
    static final int CODE_NOT_LOGGED_IN = 5003;
    static final int CODE_NOT_YOURS = 5005;

    private final Map<Long, JsonObject> videos;
    private final Map<String, JsonObject> albums = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** All comments, oldest first: id, video_id, name, avatar, comment, update_time, is_top, writer token, likers. */
    private final List<JsonObject> comments = new ArrayList<>();
    private int nextId = 1;

    VodData(JsonObject data, Map<Long, JsonObject> videos) {
        this.videos = videos;
        for (JsonElement e : VideoServer.array(data, "albums")) {
            albums.put(e.getAsJsonObject().get("number").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : VideoServer.array(data, "comment_users")) {
            users.put(e.getAsJsonObject().get("token").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : VideoServer.array(data, "comments")) {
            JsonObject c = e.getAsJsonObject();
            add(c.get("video_id").getAsString(), c.get("name").getAsString(), "", c.get("comment").getAsString(),
                    c.has("is_top") && c.get("is_top").getAsBoolean(), "");
        }
    }

    /** The answer for a VOD data path, or null when the path is not one of these. */
    synchronized JsonObject serve(String uri, Map<String, String> params, String authorization) {
        if (uri.equals("/vod/album/videoList")) {
            JsonObject album = albums.get(params.get("number"));
            if (album == null) {
                return VideoServer.answer(VideoServer.CODE_NOT_FOUND, "album not found", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : VideoServer.array(album, "videos")) {
                JsonObject video = videos.get(id.getAsLong());
                JsonObject item = new JsonObject();
                item.addProperty("name", video.get("title").getAsString());
                item.addProperty("preface_url", "");
                item.addProperty("is_expired", contains(VideoServer.array(album, "expired"), id.getAsLong()) ? 1 : 0);
                item.addProperty("video_unique", id.getAsLong());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return VideoServer.answer(0, "", data);
        } else if (uri.equals("/vod/album/playInfo")) {
            JsonObject album = albums.get(params.get("number"));
            long videoId = Long.parseLong(params.getOrDefault("video_id", "0"));
            if (album == null || !contains(VideoServer.array(album, "videos"), videoId)) {
                return VideoServer.answer(VideoServer.CODE_NOT_FOUND, "video not in album", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("video_id", videoId);
            data.addProperty("player_token", videos.get(videoId).get("token").getAsString());
            return VideoServer.answer(0, "", data);
        } else if (!uri.startsWith("/vod/comment/")) {
            return null;
        }
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        JsonObject user = users.get(token);
        if (user == null) {
            return VideoServer.answer(CODE_NOT_LOGGED_IN, "please log in", null);
        }
        String videoId = params.getOrDefault("video_id", "");
        switch (uri) {
            case "/vod/comment/list":
                return VideoServer.answer(0, "", page(videoId, token, Integer.parseInt(params.getOrDefault("page", "1")),
                        Integer.parseInt(params.getOrDefault("page_size", "10"))));
            case "/vod/comment/add":
                add(videoId, user.get("name").getAsString(), params.getOrDefault("avatar", ""),
                        params.getOrDefault("comment", ""), false, token);
                return VideoServer.answer(0, "", new JsonObject());
            case "/vod/comment/like": {
                JsonObject c = find(videoId, params.get("comment_id"));
                if (c == null) {
                    return VideoServer.answer(VideoServer.CODE_NOT_FOUND, "comment not found", null);
                }
                JsonArray likers = c.getAsJsonArray("likers");
                likers.remove(new com.google.gson.JsonPrimitive(token));
                if ("1".equals(params.get("is_like"))) {
                    likers.add(token);
                }
                return VideoServer.answer(0, "", new JsonObject());
            }
            case "/vod/comment/delete": {
                JsonObject c = find(videoId, params.get("comment_id"));
                if (c == null) {
                    return VideoServer.answer(VideoServer.CODE_NOT_FOUND, "comment not found", null);
                }
                if (!c.get("writer").getAsString().equals(token)) {
                    return VideoServer.answer(CODE_NOT_YOURS, "not your comment", null);
                }
                comments.remove(c);
                return VideoServer.answer(0, "", new JsonObject());
            }
            default:
                return null;
        }
    }

    /** The comments of a video as "name: comment (likes)", pinned first, then newest first. */
    synchronized List<String> describe(String videoId) {
        List<String> lines = new ArrayList<>();
        for (JsonObject c : ordered(videoId)) {
            lines.add(c.get("name").getAsString() + ": " + c.get("comment").getAsString()
                    + " (" + c.getAsJsonArray("likers").size() + " likes)");
        }
        return lines;
    }

    private void add(String videoId, String name, String avatar, String text, boolean top, String writer) {
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + nextId++);
        c.addProperty("video_id", videoId);
        c.addProperty("name", name);
        c.addProperty("avatar", avatar);
        c.addProperty("comment", text);
        c.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        c.addProperty("is_top", top);
        c.addProperty("writer", writer);
        c.add("likers", new JsonArray());
        comments.add(c);
    }

    private List<JsonObject> ordered(String videoId) {
        List<JsonObject> pinned = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (c.get("video_id").getAsString().equals(videoId)) {
                (c.get("is_top").getAsBoolean() ? pinned : rest).add(c);
            }
        }
        pinned.addAll(rest);
        return pinned;
    }

    private JsonObject page(String videoId, String token, int page, int pageSize) {
        List<JsonObject> all = ordered(videoId);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            JsonObject c = all.get(i);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "avatar", "comment", "update_time", "is_top"}) {
                item.add(key, c.get(key));
            }
            item.addProperty("is_like", c.getAsJsonArray("likers").contains(new com.google.gson.JsonPrimitive(token)));
            item.addProperty("current_user_comment", c.get("writer").getAsString().equals(token));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("comments", list);
        return data;
    }

    private JsonObject find(String videoId, String commentId) {
        for (JsonObject c : comments) {
            if (c.get("video_id").getAsString().equals(videoId) && c.get("id").getAsString().equals(commentId)) {
                return c;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, long value) {
        for (JsonElement e : array) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }
}
