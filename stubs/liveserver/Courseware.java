package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server part for the courseware manager: each room's documents, homework and "students
 * may hand in homework" switch, and each user's cloud disk (by user number), with the files
 * uploaded to them. Documents come first from the room file's "documents" [{doc_id, name, ext,
 * page_count}] (a one-page whiteboard "0" when absent), cloud files from "cloud_files" [{file_id,
 * name, ext, is_dir, dir_id}] (each user's disk starts with them), homework from "homework".
 * A document's pages follow those of the documents before it; the room's "ppt_page_count" is
 * kept at the documents' page total, so the courseware shows any of their pages.
 * <p>
 * doc_all_req -> doc_all_res {docs, allow_upload_homework}. doc_upload_req {kind doc|homework|cloud,
 * name, content (base64), dir_id}: the server keeps the file; a document (an image is one page,
 * another file one page more than it has form feeds) goes to the room as doc_add {doc}, homework
 * as homework_add {homework}, a cloud file to the uploader as cloud_file_add {dir_id, file}.
 * doc_del_req {doc_id} -> doc_del to the room; homework_all_req {before_id} -> homework_all_res
 * {before_id, homework} (20 after before_id, the newest first); homework_del_req {homework_id}
 * -> homework_del to the room; homework_allow_req {allow} -> homework_allow to the room;
 * cloud_file_all_req {dir_id} -> cloud_file_all_res {dir_id, files}; cloud_file_del_req
 * {file_id} -> cloud_file_del to the user. Documents, the switch and cloud disks are for
 * teachers and assistants; students hand in homework while the switch is on and delete their
 * own. A refused request gets courseware_refused {code, msg}: {@link #CODE_NOT_ALLOWED}, or
 * {@link #CODE_FILE_TYPE} for a file that is no document or image.
 */
public final class Courseware {

    public static final int CODE_NOT_ALLOWED = 10501;
    public static final int CODE_FILE_TYPE = 10502;
    public static final int CODE_NOT_FOUND = 10503;

    private static final List<String> DOCUMENTS = Arrays.asList(".pdf", ".ppt", ".pptx", ".doc", ".docx", ".xls", ".xlsx", ".txt");
    private static final List<String> IMAGES = Arrays.asList(".png", ".jpg", ".jpeg", ".gif", ".bmp");
    private static final int HOMEWORK_PAGE = 20;
    private static final Map<LiveServer, Courseware> OF_SERVER = new WeakHashMap<>();

    private static final class Room {
        final List<JsonObject> docs = new ArrayList<>();
        final List<JsonObject> homework = new ArrayList<>();
        boolean allowHomework = true;
        /** Each user's cloud files, by user number. */
        final Map<String, List<JsonObject>> clouds = new HashMap<>();
        /** The uploaded files' contents, by document, homework or cloud file id. */
        final Map<String, byte[]> contents = new HashMap<>();
    }

    private final Map<Long, Room> rooms = new HashMap<>();
    private int lastId;

    private Courseware() {
    }

    public static void register(LiveServer server) {
        Courseware courseware = new Courseware();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, courseware);
        }
        server.on("doc_all_req", (s, roomId, user, frame, from) -> {
            JsonObject answer = LiveServer.frame("doc_all_res", "docs", array(courseware.room(s, roomId).docs));
            answer.addProperty("allow_upload_homework", courseware.room(s, roomId).allowHomework);
            from.sendFrame(answer);
        });
        server.on("doc_upload_req", (s, roomId, user, frame, from) -> courseware.upload(s, roomId, user, frame, from));
        server.on("doc_del_req", (s, roomId, user, frame, from) -> {
            Room room = courseware.room(s, roomId);
            String docId = frame.get("doc_id").getAsString();
            JsonObject doc = find(room.docs, "doc_id", docId);
            if (refused(!Announcement.isTeacherOrAssistant(user), CODE_NOT_ALLOWED, "only a teacher or an assistant deletes documents", from)
                    || refused(doc == null, CODE_NOT_FOUND, "no document " + docId, from)) {
                return;
            }
            room.docs.remove(doc);
            room.contents.remove(docId);
            courseware.pagesChanged(s, roomId);
            System.out.println("  server  room " + roomId + ": document " + doc.get("name").getAsString() + " deleted");
            s.send(roomId, LiveServer.frame("doc_del", "doc_id", new JsonPrimitive(docId)), null);
        });
        server.on("homework_all_req", (s, roomId, user, frame, from) -> {
            List<JsonObject> all = courseware.room(s, roomId).homework;
            JsonElement before = frame.get("before_id");
            int start = 0;
            if (before != null && !before.isJsonNull()) {
                start = all.indexOf(find(all, "homework_id", before.getAsString())) + 1;
            }
            JsonObject answer = LiveServer.frame("homework_all_res", "homework",
                    array(all.subList(start, Math.min(all.size(), start + HOMEWORK_PAGE))));
            answer.add("before_id", before);
            from.sendFrame(answer);
        });
        server.on("homework_del_req", (s, roomId, user, frame, from) -> {
            Room room = courseware.room(s, roomId);
            String homeworkId = frame.get("homework_id").getAsString();
            JsonObject homework = find(room.homework, "homework_id", homeworkId);
            if (refused(homework == null, CODE_NOT_FOUND, "no homework " + homeworkId, from)
                    || refused(!Announcement.isTeacherOrAssistant(user) && !homework.get("user_number").getAsString().equals(number(user)),
                    CODE_NOT_ALLOWED, "only a teacher, an assistant or its author deletes a homework", from)) {
                return;
            }
            room.homework.remove(homework);
            room.contents.remove(homeworkId);
            s.send(roomId, LiveServer.frame("homework_del", "homework_id", new JsonPrimitive(homeworkId)), null);
        });
        server.on("homework_allow_req", (s, roomId, user, frame, from) -> {
            if (refused(!Announcement.isTeacherOrAssistant(user), CODE_NOT_ALLOWED, "only a teacher or an assistant lets students hand in homework", from)) {
                return;
            }
            courseware.room(s, roomId).allowHomework = frame.get("allow").getAsBoolean();
            s.send(roomId, LiveServer.frame("homework_allow", "allow", frame.get("allow")), null);
        });
        server.on("cloud_file_all_req", (s, roomId, user, frame, from) -> {
            String dirId = frame.get("dir_id").getAsString();
            JsonArray files = new JsonArray();
            for (JsonObject file : courseware.cloud(s, roomId, user)) {
                if (file.get("dir_id").getAsString().equals(dirId)) {
                    files.add(file);
                }
            }
            JsonObject answer = LiveServer.frame("cloud_file_all_res", "files", files);
            answer.addProperty("dir_id", dirId);
            from.sendFrame(answer);
        });
        server.on("cloud_file_del_req", (s, roomId, user, frame, from) -> {
            List<JsonObject> cloud = courseware.cloud(s, roomId, user);
            String fileId = frame.get("file_id").getAsString();
            JsonObject file = find(cloud, "file_id", fileId);
            if (refused(!Announcement.isTeacherOrAssistant(user), CODE_NOT_ALLOWED, "only a teacher or an assistant has a cloud disk", from)
                    || refused(file == null, CODE_NOT_FOUND, "no cloud file " + fileId, from)) {
                return;
            }
            cloud.remove(file);
            courseware.room(s, roomId).contents.remove(fileId);
            from.sendFrame(LiveServer.frame("cloud_file_del", "file_id", new JsonPrimitive(fileId)));
        });
    }

    private void upload(LiveServer server, long roomId, JsonObject user, JsonObject frame, LiveServer.Socket from) {
        Room room = room(server, roomId);
        String kind = frame.get("kind").getAsString();
        String name = frame.get("name").getAsString();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        boolean admin = Announcement.isTeacherOrAssistant(user);
        if (refused(!DOCUMENTS.contains(ext) && !IMAGES.contains(ext), CODE_FILE_TYPE, name + " is no document or image", from)
                || refused(kind.equals("homework") ? !admin && !room.allowHomework : !admin, CODE_NOT_ALLOWED,
                "you may not upload " + ("homework".equals(kind) ? "homework now" : "courseware"), from)) {
            return;
        }
        byte[] content = Base64.getDecoder().decode(frame.get("content").getAsString());
        String id = String.valueOf(++lastId + 1000);
        room.contents.put(id, content);
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("ext", ext);
        if (kind.equals("homework")) {
            file.addProperty("homework_id", id);
            file.addProperty("user_number", number(user));
            file.addProperty("user_name", user.get("name").getAsString());
            room.homework.add(0, file);
            server.send(roomId, LiveServer.frame("homework_add", "homework", file), null);
        } else if (kind.equals("cloud")) {
            file.addProperty("file_id", id);
            file.addProperty("is_dir", false);
            file.add("dir_id", frame.get("dir_id"));
            cloud(server, roomId, user).add(file);
            JsonObject add = LiveServer.frame("cloud_file_add", "file", file);
            add.add("dir_id", frame.get("dir_id"));
            from.sendFrame(add);
        } else {
            file.addProperty("doc_id", id);
            file.addProperty("page_count", IMAGES.contains(ext) ? 1
                    : new String(content, StandardCharsets.UTF_8).split("\f", -1).length);
            room.docs.add(file);
            pagesChanged(server, roomId);
            System.out.println("  server  room " + roomId + ": document " + name + " uploaded (" + content.length
                    + " bytes, " + file.get("page_count").getAsInt() + " pages from page " + (file.get("first_page").getAsInt() + 1) + ")");
            server.send(roomId, LiveServer.frame("doc_add", "doc", file), null);
        }
    }

    private static boolean refused(boolean refuse, int code, String message, LiveServer.Socket from) {
        if (refuse) {
            JsonObject answer = LiveServer.frame("courseware_refused", "code", new JsonPrimitive(code));
            answer.addProperty("msg", message);
            from.sendFrame(answer);
        }
        return refuse;
    }

    /** Each document's first page follows the pages before it; the courseware has all their pages. */
    private void pagesChanged(LiveServer server, long roomId) {
        int pages = 0;
        for (JsonObject doc : room(server, roomId).docs) {
            doc.addProperty("first_page", pages);
            pages += doc.get("page_count").getAsInt();
        }
        server.roomInfo(roomId).addProperty("ppt_page_count", Math.max(1, pages));
    }

    private Room room(LiveServer server, long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
            JsonObject info = server.roomInfo(roomId);
            if (info.has("documents")) {
                for (JsonElement doc : info.getAsJsonArray("documents")) {
                    room.docs.add(doc.getAsJsonObject().deepCopy());
                }
            } else {
                JsonObject whiteboard = new JsonObject();
                whiteboard.addProperty("doc_id", "0");
                whiteboard.addProperty("name", "Whiteboard");
                whiteboard.addProperty("ext", "");
                whiteboard.addProperty("page_count", info.has("ppt_page_count") ? info.get("ppt_page_count").getAsInt() : 1);
                room.docs.add(whiteboard);
            }
            if (info.has("homework")) {
                for (JsonElement homework : info.getAsJsonArray("homework")) {
                    room.homework.add(homework.getAsJsonObject().deepCopy());
                }
            }
            pagesChanged(server, roomId);
        }
        return room;
    }

    private List<JsonObject> cloud(LiveServer server, long roomId, JsonObject user) {
        return room(server, roomId).clouds.computeIfAbsent(number(user), number -> {
            List<JsonObject> files = new ArrayList<>();
            JsonElement initial = server.roomInfo(roomId).get("cloud_files");
            if (initial != null) {
                for (JsonElement file : initial.getAsJsonArray()) {
                    files.add(file.getAsJsonObject().deepCopy());
                }
            }
            return files;
        });
    }

    private static String number(JsonObject user) {
        return user.get("number").getAsString();
    }

    private static JsonObject find(List<JsonObject> list, String key, String id) {
        for (JsonObject each : list) {
            if (each.get(key).getAsString().equals(id)) {
                return each;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** The room's documents (name, pages, bytes kept) and homework as the server keeps them, for prints. */
    public static String describe(LiveServer server, long roomId) {
        Courseware courseware;
        synchronized (OF_SERVER) {
            courseware = OF_SERVER.get(server);
        }
        synchronized (server) {
            Room room = courseware.room(server, roomId);
            List<String> docs = new ArrayList<>();
            for (JsonObject doc : room.docs) {
                byte[] content = room.contents.get(doc.get("doc_id").getAsString());
                docs.add(doc.get("name").getAsString() + " (" + doc.get("page_count").getAsInt() + " pages"
                        + (content == null ? "" : ", " + content.length + " bytes kept") + ")");
            }
            List<String> homework = new ArrayList<>();
            room.homework.forEach(each -> homework.add(each.get("name").getAsString() + " by " + each.get("user_name").getAsString()));
            return "documents " + docs + ", homework " + homework + (room.allowHomework ? ", students may hand in" : ", students may not hand in");
        }
    }

    /** The room's documents as the server keeps them: {doc_id, name, ext, page_count, first_page}. */
    public static List<JsonObject> documents(LiveServer server, long roomId) {
        Courseware courseware;
        synchronized (OF_SERVER) {
            courseware = OF_SERVER.get(server);
        }
        synchronized (server) {
            return new ArrayList<>(courseware.room(server, roomId).docs);
        }
    }
}
