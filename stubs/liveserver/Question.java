package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server part for the room's questions and answers. Status bits: 1 published, 2 not
 * published, 4 answered, 8 not answered. question_send_req {content} from anyone keeps a question
 * (8|2, the asker's message first) and sends question_send_res {id, status, content, from, time,
 * last_time, category} to the teachers and assistants and to the asker. question_pub_req {id,
 * status, content?} from a teacher or an assistant sets the status (a pair of bits both set keeps
 * that pair as it was) and adds the content as an answer; question_pub {id, status, owner,
 * last_time, content: the messages, category} goes to the teachers and assistants, to the asker,
 * and to everyone when the question is or was published. question_pull_req {page, count_per_page,
 * status, is_self} answers question_pull_res {status, is_self, list, category} with that page (oldest
 * first) of the questions the user may see whose status shares a bit with status: with is_self
 * their own, else a teacher or an assistant all and a student the published ones. category counts
 * for a teacher all questions, for a student their own (total, reply, replynopub) and the
 * published ones (pub).
 */
public final class Question {

    public static final int PUBLISHED = 1;
    public static final int UNPUBLISHED = 2;
    public static final int REPLIED = 4;
    public static final int UNREPLIED = 8;

    private static final Map<LiveServer, Question> OF_SERVER = new WeakHashMap<>();

    private static final class Asked {
        String id;
        String owner;
        String ownerId;
        int status;
        long lastTime;
        final JsonArray items = new JsonArray();
    }

    private final Map<Long, List<Asked>> rooms = new HashMap<>();
    private int lastId;

    private Question() {
    }

    public static void register(LiveServer server) {
        Question question = new Question();
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, question);
        }
        server.on("question_send_req", (s, roomId, user, frame, from) -> {
            Asked asked = new Asked();
            asked.id = String.valueOf(++question.lastId);
            asked.owner = user.get("number").getAsString();
            asked.ownerId = user.get("id").getAsString();
            asked.status = UNREPLIED | UNPUBLISHED;
            asked.lastTime = System.currentTimeMillis();
            asked.items.add(item(user, frame.get("content").getAsString()));
            question.of(roomId).add(asked);
            for (String userId : s.users(roomId)) {
                JsonObject to = s.user(roomId, userId);
                if (Announcement.isTeacherOrAssistant(to) || userId.equals(asked.ownerId)) {
                    JsonObject res = LiveServer.frame("question_send_res", "id", new com.google.gson.JsonPrimitive(asked.id));
                    JsonObject first = asked.items.get(0).getAsJsonObject();
                    res.addProperty("status", asked.status);
                    res.add("content", first.get("content"));
                    res.add("from", first.get("from"));
                    res.add("time", first.get("time"));
                    res.addProperty("last_time", asked.lastTime);
                    res.add("category", question.category(roomId, to));
                    s.sendTo(roomId, userId, res);
                }
            }
        });
        server.on("question_pub_req", (s, roomId, user, frame, from) -> {
            Asked asked = question.find(roomId, frame.get("id").getAsString());
            if (!Announcement.isTeacherOrAssistant(user) || asked == null) {
                return;
            }
            boolean wasPublished = (asked.status & PUBLISHED) != 0;
            asked.status = merge(asked.status, frame.get("status").getAsInt());
            if (frame.has("content") && !frame.get("content").getAsString().trim().isEmpty()) {
                asked.items.add(item(user, frame.get("content").getAsString()));
            }
            asked.lastTime = System.currentTimeMillis();
            boolean toAll = wasPublished || (asked.status & PUBLISHED) != 0;
            for (String userId : s.users(roomId)) {
                JsonObject to = s.user(roomId, userId);
                if (toAll || Announcement.isTeacherOrAssistant(to) || userId.equals(asked.ownerId)) {
                    JsonObject pub = LiveServer.frame("question_pub", "id", new com.google.gson.JsonPrimitive(asked.id));
                    pub.addProperty("status", asked.status);
                    pub.addProperty("owner", asked.owner);
                    pub.addProperty("last_time", asked.lastTime);
                    pub.add("content", asked.items.deepCopy());
                    pub.add("category", question.category(roomId, to));
                    s.sendTo(roomId, userId, pub);
                }
            }
        });
        server.on("question_pull_req", (s, roomId, user, frame, from) -> {
            int status = frame.get("status").getAsInt();
            boolean self = frame.get("is_self").getAsInt() == 1;
            List<Asked> matching = new ArrayList<>();
            for (Asked asked : question.of(roomId)) {
                if (mayPull(user, asked, self) && (asked.status & status) != 0) {
                    matching.add(asked);
                }
            }
            int count = frame.get("count_per_page").getAsInt();
            int page = frame.get("page").getAsInt();
            JsonArray list = new JsonArray();
            for (int i = page * count; i < Math.min(matching.size(), (page + 1) * count); i++) {
                list.add(json(matching.get(i)));
            }
            JsonObject res = LiveServer.frame("question_pull_res", "list", list);
            res.addProperty("status", status);
            res.addProperty("is_self", self);
            res.add("category", question.category(roomId, user));
            if (from != null) {
                from.sendFrame(res);
            }
        });
    }

    /**
     * Whether a pull shows this question to the user: with is_self only their own; else all to a
     * teacher or an assistant and the published ones to a student.
     */
    static boolean mayPull(JsonObject user, Asked asked, boolean self) {
        if (self) {
            return asked.owner.equals(user.get("number").getAsString());
        }
        return Announcement.isTeacherOrAssistant(user) || (asked.status & PUBLISHED) != 0;
    }

    /** The new status: each pair of bits (published, answered) given with both bits set stays as it was. */
    static int merge(int old, int given) {
        int status = 0;
        for (int pair : new int[] {PUBLISHED | UNPUBLISHED, REPLIED | UNREPLIED}) {
            status |= (given & pair) == pair ? old & pair : given & pair;
        }
        return status;
    }

    /** The questions of a room, each with its status and messages (for the start command's prints). */
    public static JsonArray of(LiveServer server, long roomId) {
        Question question;
        synchronized (OF_SERVER) {
            question = OF_SERVER.get(server);
        }
        synchronized (server) {
            JsonArray all = new JsonArray();
            for (Asked asked : question.of(roomId)) {
                all.add(json(asked));
            }
            return all;
        }
    }

    private List<Asked> of(long roomId) {
        return rooms.computeIfAbsent(roomId, id -> new ArrayList<>());
    }

    private Asked find(long roomId, String id) {
        for (Asked asked : of(roomId)) {
            if (asked.id.equals(id)) {
                return asked;
            }
        }
        return null;
    }

    private JsonObject category(long roomId, JsonObject user) {
        boolean admin = Announcement.isTeacherOrAssistant(user);
        int total = 0;
        int pub = 0;
        int reply = 0;
        int replyNoPub = 0;
        for (Asked asked : of(roomId)) {
            if ((asked.status & PUBLISHED) != 0) {
                pub++;
            }
            if (admin || asked.owner.equals(user.get("number").getAsString())) {
                total++;
                if ((asked.status & REPLIED) != 0) {
                    reply++;
                    if ((asked.status & PUBLISHED) == 0) {
                        replyNoPub++;
                    }
                }
            }
        }
        JsonObject category = new JsonObject();
        category.addProperty("total", total);
        category.addProperty("pub", pub);
        category.addProperty("reply", reply);
        category.addProperty("replynopub", replyNoPub);
        return category;
    }

    private static JsonObject item(JsonObject user, String content) {
        JsonObject item = new JsonObject();
        item.add("from", user.deepCopy());
        item.addProperty("content", content);
        item.addProperty("time", System.currentTimeMillis() / 1000);
        return item;
    }

    private static JsonObject json(Asked asked) {
        JsonObject json = new JsonObject();
        json.addProperty("id", asked.id);
        json.addProperty("status", asked.status);
        json.addProperty("owner", asked.owner);
        json.addProperty("last_time", asked.lastTime);
        json.add("item_list", asked.items.deepCopy());
        return json;
    }
}
