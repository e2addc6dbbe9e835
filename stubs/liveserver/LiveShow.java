package liveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server part for live selling. Each room's state starts from the room file's
 * "live_show" {products, coupons, reward_tasks, product_visible, price_visible,
 * coupon_icon_visible, coupon_close_time, popup_coupon_id}: the products in shelf order with their
 * stock (a product's "flash_sale_seconds" starts a flash sale that ends that many seconds after
 * the server started), the coupons with how many are left and how many one user may claim, who
 * claimed which, the likes, and when each user came in (watch time for the reward tasks).
 * live_show_state_req answers live_show_state; teachers' and assistants' changes (explain, shelf,
 * sort, shop and price visibility, coupon pop-up) send every socket of the room its
 * live_show_state. coupon_gain_req answers coupon_gain_res {has_prize, error_type}: error 6 when
 * the user already has restrict_num of the batch, 5 when none are left, 1 for an unknown batch.
 * live_like_req {count} adds likes and sends live_like_count to the room.
 */
public final class LiveShow {

    public static final int ERROR_UNKNOWN_COUPON = 1;
    public static final int ERROR_NONE_LEFT = 5;
    public static final int ERROR_ALREADY_CLAIMED = 6;

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private final long startedAt = System.currentTimeMillis();

    private static final class RoomState {
        final List<JsonObject> products = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> rewardTasks = new ArrayList<>();
        /** The coupons each user number claimed, in order. */
        final Map<String, List<JsonObject>> claimed = new HashMap<>();
        /** When each user number came in, in ms. */
        final Map<String, Long> cameIn = new HashMap<>();
        String explainId = "";
        boolean productVisible = true;
        boolean priceVisible = true;
        boolean couponIconVisible = true;
        long couponCloseTime = 5;
        String popupCouponId = "";
        int likes;
    }

    private final Map<Long, RoomState> rooms = new HashMap<>();

    private LiveShow() {
    }

    public static LiveShow register(LiveServer server) {
        LiveShow show = new LiveShow();
        server.onPresence((s, roomId, user, in) -> {
            if (in) {
                show.state(s, roomId).cameIn.put(number(user), System.currentTimeMillis());
            }
        });
        server.on("live_show_state_req", (s, roomId, user, frame, from) ->
                from.sendFrame(show.stateFrame(s, roomId, user)));
        server.on("product_explain_req", (s, roomId, user, frame, from) -> show.teacherChange(s, roomId, user, state -> {
            String id = frame.get("product_id").getAsString();
            state.explainId = id.isEmpty() || show.product(state, id) != null ? id : state.explainId;
        }));
        server.on("product_shelf_req", (s, roomId, user, frame, from) -> show.teacherChange(s, roomId, user, state -> {
            JsonObject product = show.product(state, frame.get("product_id").getAsString());
            if (product != null && !product.get("id").getAsString().equals(state.explainId)) {
                product.addProperty("is_on_shelf", frame.get("on_shelf").getAsBoolean());
            }
        }));
        server.on("product_visible_req", (s, roomId, user, frame, from) -> show.teacherChange(s, roomId, user,
                state -> state.productVisible = frame.get("visible").getAsBoolean()));
        server.on("product_price_visible_req", (s, roomId, user, frame, from) -> show.teacherChange(s, roomId, user,
                state -> state.priceVisible = frame.get("visible").getAsBoolean()));
        server.on("coupon_popup_req", (s, roomId, user, frame, from) -> show.teacherChange(s, roomId, user,
                state -> state.popupCouponId = frame.get("coupon_batch_no").getAsString()));
        server.on("product_sort_req", (s, roomId, user, frame, from) -> {
            boolean allowed = Announcement.isTeacherOrAssistant(user);
            if (allowed) {
                show.teacherChange(s, roomId, user, state -> show.sort(state, frame.getAsJsonArray("ids")));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("message_type", "product_sort_res");
            answer.addProperty("code", allowed ? 0 : Announcement.CODE_NOT_ALLOWED);
            from.sendFrame(answer);
        });
        server.on("product_search_req", (s, roomId, user, frame, from) -> {
            String key = frame.get("key").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("message_type", "product_search_res");
            answer.addProperty("key", key);
            JsonArray found = new JsonArray();
            for (JsonObject product : show.products(show.state(s, roomId))) {
                if (product.get("is_on_shelf").getAsBoolean() && product.get("name").getAsString().contains(key)) {
                    found.add(product);
                }
            }
            answer.add("products", found);
            from.sendFrame(answer);
        });
        server.on("coupon_gain_req", (s, roomId, user, frame, from) -> {
            String batch = frame.get("coupon_batch_no").getAsString();
            from.sendFrame(show.gain(show.state(s, roomId), number(user), batch));
            show.sendState(s, roomId);
        });
        server.on("coupon_use_req", (s, roomId, user, frame, from) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("message_type", "coupon_use_res");
            answer.addProperty("coupon_batch_no", frame.get("coupon_batch_no").getAsString());
            JsonArray onShelf = new JsonArray();
            for (JsonObject product : show.products(show.state(s, roomId))) {
                if (product.get("is_on_shelf").getAsBoolean()) {
                    onShelf.add(product);
                }
            }
            answer.add("products", onShelf);
            from.sendFrame(answer);
        });
        server.on("live_like_count_req", (s, roomId, user, frame, from) ->
                from.sendFrame(show.likeFrame(show.state(s, roomId))));
        server.on("live_like_req", (s, roomId, user, frame, from) -> {
            RoomState state = show.state(s, roomId);
            state.likes += Math.max(0, frame.get("count").getAsInt());
            s.send(roomId, show.likeFrame(state), null);
        });
        server.on("reward_task_list_req", (s, roomId, user, frame, from) ->
                from.sendFrame(show.rewardFrame(s, roomId, user, "reward_task_list", false)));
        server.on("my_reward_list_req", (s, roomId, user, frame, from) ->
                from.sendFrame(show.rewardFrame(s, roomId, user, "my_reward_list", true)));
        return show;
    }

    private interface Change {
        void apply(RoomState state);
    }

    private void teacherChange(LiveServer server, long roomId, JsonObject user, Change change) {
        if (!Announcement.isTeacherOrAssistant(user)) {
            return;
        }
        change.apply(state(server, roomId));
        sendState(server, roomId);
    }

    private void sendState(LiveServer server, long roomId) {
        for (String userId : server.users(roomId)) {
            server.sendTo(roomId, userId, stateFrame(server, roomId, server.user(roomId, userId)));
        }
    }

    private static String number(JsonObject user) {
        return user.has("number") ? user.get("number").getAsString() : user.get("id").getAsString();
    }

    private RoomState state(LiveServer server, long roomId) {
        return rooms.computeIfAbsent(roomId, id -> {
            RoomState state = new RoomState();
            JsonElement file = server.roomInfo(id).get("live_show");
            if (file == null) {
                return state;
            }
            JsonObject show = file.getAsJsonObject();
            for (JsonElement product : array(show, "products")) {
                state.products.add(product.getAsJsonObject().deepCopy());
            }
            for (JsonElement coupon : array(show, "coupons")) {
                state.coupons.add(coupon.getAsJsonObject().deepCopy());
            }
            for (JsonElement task : array(show, "reward_tasks")) {
                state.rewardTasks.add(task.getAsJsonObject().deepCopy());
            }
            state.productVisible = !show.has("product_visible") || show.get("product_visible").getAsBoolean();
            state.priceVisible = !show.has("price_visible") || show.get("price_visible").getAsBoolean();
            state.couponIconVisible = !show.has("coupon_icon_visible") || show.get("coupon_icon_visible").getAsBoolean();
            state.couponCloseTime = show.has("coupon_close_time") ? show.get("coupon_close_time").getAsLong() : 5;
            state.popupCouponId = show.has("popup_coupon_id") ? show.get("popup_coupon_id").getAsString() : "";
            return state;
        });
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject product(RoomState state, String id) {
        for (JsonObject product : state.products) {
            if (product.get("id").getAsString().equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** The given ids come first in their order, then the products not named, as they were. */
    private void sort(RoomState state, JsonArray ids) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject product = product(state, id.getAsString());
            if (product != null && !sorted.contains(product)) {
                sorted.add(product);
            }
        }
        for (JsonObject product : state.products) {
            if (!sorted.contains(product)) {
                sorted.add(product);
            }
        }
        state.products.clear();
        state.products.addAll(sorted);
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).addProperty("serial_number", i + 1);
        }
    }

    /**
     * The products as the client gets them: a "flash_sale_seconds" product carries a flash sale
     * that runs (status 1) until that long after the server started and while stock is left.
     */
    private List<JsonObject> products(RoomState state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : state.products) {
            JsonObject copy = product.deepCopy();
            if (product.has("flash_sale_seconds")) {
                long end = startedAt + product.get("flash_sale_seconds").getAsLong() * 1000;
                JsonObject sale = new JsonObject();
                sale.addProperty("goods_id", product.get("id").getAsString());
                int stock = product.has("flash_sale_stock") ? product.get("flash_sale_stock").getAsInt() : 0;
                sale.addProperty("status", System.currentTimeMillis() < end && stock > 0 ? 1 : 0);
                sale.addProperty("price", product.has("flash_sale_price") ? product.get("flash_sale_price").getAsDouble() : 0);
                sale.addProperty("stock_count", stock);
                synchronized (TIME) {
                    sale.addProperty("expire_time", TIME.format(new Date(end)));
                }
                copy.add("flash_sale_info", sale);
            }
            list.add(copy);
        }
        return list;
    }

    private JsonObject stateFrame(LiveServer server, long roomId, JsonObject user) {
        RoomState state = state(server, roomId);
        JsonObject frame = new JsonObject();
        frame.addProperty("message_type", "live_show_state");
        JsonArray products = new JsonArray();
        products(state).forEach(products::add);
        frame.add("products", products);
        frame.addProperty("explain_id", state.explainId);
        frame.addProperty("product_visible", state.productVisible);
        frame.addProperty("price_visible", state.priceVisible);
        frame.addProperty("coupon_icon_visible", state.couponIconVisible);
        frame.addProperty("coupon_close_time", state.couponCloseTime);
        frame.addProperty("popup_coupon_id", state.popupCouponId);
        frame.addProperty("like_count", state.likes);
        JsonArray coupons = new JsonArray();
        JsonArray showIds = new JsonArray();
        for (JsonObject coupon : state.coupons) {
            coupons.add(coupon);
            showIds.add(coupon.get("coupon_batch_no").getAsString());
        }
        frame.add("coupons", coupons);
        frame.add("show_ids", showIds);
        JsonArray mine = new JsonArray();
        state.claimed.getOrDefault(number(user), new ArrayList<>()).forEach(mine::add);
        frame.add("my_coupons", mine);
        return frame;
    }

    private JsonObject gain(RoomState state, String userNumber, String batch) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message_type", "coupon_gain_res");
        answer.addProperty("coupon_batch_no", batch);
        JsonObject coupon = null;
        for (JsonObject c : state.coupons) {
            if (c.get("coupon_batch_no").getAsString().equals(batch)) {
                coupon = c;
            }
        }
        List<JsonObject> mine = state.claimed.computeIfAbsent(userNumber, n -> new ArrayList<>());
        int error;
        if (coupon == null) {
            error = ERROR_UNKNOWN_COUPON;
        } else if (mine.stream().filter(m -> m.get("coupon_batch_no").getAsString().equals(batch)).count()
                >= (coupon.has("restrict_num") ? coupon.get("restrict_num").getAsInt() : 1)) {
            error = ERROR_ALREADY_CLAIMED;
        } else if (coupon.get("unused_total").getAsInt() <= 0) {
            error = ERROR_NONE_LEFT;
        } else {
            error = 0;
            coupon.addProperty("unused_total", coupon.get("unused_total").getAsInt() - 1);
            coupon.addProperty("used_total", (coupon.has("used_total") ? coupon.get("used_total").getAsInt() : 0) + 1);
            JsonObject claim = new JsonObject();
            claim.addProperty("coupon_batch_no", batch);
            claim.addProperty("user_number", userNumber);
            claim.addProperty("use_state", 0);
            claim.add("coupon_info", coupon.deepCopy());
            mine.add(claim);
        }
        answer.addProperty("has_prize", error == 0 ? 1 : 0);
        answer.addProperty("error_type", error);
        return answer;
    }

    private JsonObject likeFrame(RoomState state) {
        JsonObject frame = new JsonObject();
        frame.addProperty("message_type", "live_like_count");
        frame.addProperty("count", state.likes);
        return frame;
    }

    /**
     * The reward tasks with is_complete 1 where the user has watched view_duration seconds since
     * coming in; only the completed ones for the user's own list.
     */
    private JsonObject rewardFrame(LiveServer server, long roomId, JsonObject user, String type, boolean onlyEarned) {
        RoomState state = state(server, roomId);
        long watched = (System.currentTimeMillis() - state.cameIn.getOrDefault(number(user), System.currentTimeMillis())) / 1000;
        JsonObject frame = new JsonObject();
        frame.addProperty("message_type", type);
        frame.addProperty("user_view_duration", watched);
        JsonArray list = new JsonArray();
        for (JsonObject task : state.rewardTasks) {
            boolean done = watched >= task.get("view_duration").getAsLong();
            if (onlyEarned && !done) {
                continue;
            }
            JsonObject copy = task.deepCopy();
            copy.addProperty("is_complete", done ? 1 : 0);
            list.add(copy);
        }
        frame.add("list", list);
        return frame;
    }

    /** The coupons a user holds now, for tests and examples. */
    public synchronized int claimedBy(long roomId, String userNumber, String batch) {
        RoomState state = rooms.get(roomId);
        if (state == null) {
            return 0;
        }
        return (int) state.claimed.getOrDefault(userNumber, new ArrayList<>()).stream()
                .filter(m -> m.get("coupon_batch_no").getAsString().equals(batch)).count();
    }

    /** The room's likes so far. */
    public synchronized int likes(long roomId) {
        RoomState state = rooms.get(roomId);
        return state == null ? 0 : state.likes;
    }

    /** The room's selling state in one line: products in order, what is explained, claims, likes. */
    public synchronized String describe(long roomId) {
        RoomState state = rooms.get(roomId);
        if (state == null) {
            return "no live selling yet";
        }
        StringBuilder text = new StringBuilder("products [");
        for (JsonObject product : state.products) {
            text.append(product.get("name").getAsString())
                    .append(product.get("is_on_shelf").getAsBoolean() ? " (on sale)" : " (off the shelf)")
                    .append(product.get("id").getAsString().equals(state.explainId) ? " explained" : "").append("; ");
        }
        text.append("] shop ").append(state.productVisible ? "shown" : "hidden")
                .append(", prices ").append(state.priceVisible ? "shown" : "hidden").append(", coupons [");
        for (JsonObject coupon : state.coupons) {
            text.append(coupon.get("coupon_batch_no").getAsString()).append(" left ")
                    .append(coupon.get("unused_total").getAsInt()).append("; ");
        }
        text.append("] claimed ");
        Map<String, Integer> claims = new HashMap<>();
        state.claimed.forEach((user, list) -> claims.put(user, list.size()));
        return text.append(claims).append(", likes ").append(state.likes).toString();
    }
}
