package liveserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server part for the live-show rewards. The room file's "live_show" "reward" {cash:
 * {is_open, configs (amounts), min_money}, gift: {is_open, configs ({name, img_url, price,
 * is_show})}} answers reward_config_req with reward_config. A reward account is a token: its
 * balance (cents) is what its recharge orders brought in, once the payment service (the WeChat
 * Pay stand-in) has them paid, less what it rewarded. recharge_order_req {amount, token} makes a
 * pending order (recharge_order {order_id, amount}); account_balance_req {token} answers
 * account_balance {balance}; reward_req {token, money, type, reward_name, custom_img,
 * special_effects} takes the money and answers reward_res {order_code}, or code 7 when the balance
 * is short, 8 for an empty token; a taken reward goes to the room's chat as a reward message, and
 * a gift with an effect to the room as reward_special_effects.
 */
public final class LiveReward {

    public static final int CODE_NOT_BOUND = 8;
    public static final int CODE_BALANCE_SHORT = 7;

    private static final class Order {
        final String id;
        final String token;
        final long amount;

        Order(String id, String token, long amount) {
            this.id = id;
            this.token = token;
            this.amount = amount;
        }
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> spent = new HashMap<>();
    private final List<String> rewards = new ArrayList<>();

    private LiveReward() {
    }

    public static LiveReward register(LiveServer server) {
        LiveReward reward = new LiveReward();
        server.on("reward_config_req", (s, roomId, user, frame, from) -> {
            JsonElement config = s.roomInfo(roomId).has("live_show")
                    ? s.roomInfo(roomId).getAsJsonObject("live_show").get("reward") : null;
            JsonObject answer = config == null ? new JsonObject() : config.getAsJsonObject().deepCopy();
            answer.addProperty("message_type", "reward_config");
            from.sendFrame(answer);
        });
        server.on("recharge_order_req", (s, roomId, user, frame, from) -> {
            String token = frame.get("token").getAsString();
            JsonObject answer = answer("recharge_order", frame, token.isEmpty() ? CODE_NOT_BOUND : 0, "no account bound");
            if (!token.isEmpty()) {
                answer.addProperty("order_id", reward.order(token, frame.get("amount").getAsLong()));
                answer.addProperty("amount", frame.get("amount").getAsLong());
                answer.addProperty("token", token);
            }
            from.sendFrame(answer);
        });
        server.on("account_balance_req", (s, roomId, user, frame, from) -> {
            String token = frame.get("token").getAsString();
            JsonObject answer = answer("account_balance", frame, token.isEmpty() ? CODE_NOT_BOUND : 0, "no account bound");
            answer.addProperty("balance", reward.balance(token));
            from.sendFrame(answer);
        });
        server.on("reward_req", (s, roomId, user, frame, from) -> {
            String token = frame.get("token").getAsString();
            long money = frame.get("money").getAsLong();
            int code = token.isEmpty() ? CODE_NOT_BOUND : reward.balance(token) < money ? CODE_BALANCE_SHORT : 0;
            JsonObject answer = answer("reward_res", frame, code, code == CODE_NOT_BOUND ? "no account bound" : "balance not enough");
            if (code == 0) {
                answer.addProperty("order_code", reward.take(token, money, frame.get("reward_name").getAsString()));
                answer.addProperty("is_config_change", false);
                s.act(roomId, user.get("id").getAsString(), message(frame, money));
                if (frame.has("special_effects") && frame.get("special_effects").getAsInt() != 0) {
                    JsonObject gift = new JsonObject();
                    gift.addProperty("name", frame.get("reward_name").getAsString());
                    gift.addProperty("img_url", frame.get("custom_img").getAsString());
                    gift.add("gift_url", frame.get("gift_url"));
                    gift.addProperty("special_effects", frame.get("special_effects").getAsInt());
                    s.send(roomId, LiveServer.frame("reward_special_effects", "gift", gift), null);
                }
            }
            // A participant that the server plays has no socket to answer.
            if (from != null) {
                from.sendFrame(answer);
            }
        });
        return reward;
    }

    private static JsonObject answer(String type, JsonObject request, int code, String refusal) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message_type", type);
        answer.add("request_id", request.get("request_id"));
        answer.addProperty("code", code);
        answer.addProperty("msg", code == 0 ? "" : refusal);
        return answer;
    }

    /** The chat message that tells the room of a reward: a gift's name and picture, or cash. */
    private static JsonObject message(JsonObject reward, long money) {
        JsonObject data = new JsonObject();
        boolean gift = reward.get("type").getAsInt() == 2;
        data.addProperty("type", gift ? "reward-gift" : "reward-cash");
        data.addProperty("gift_name", gift ? reward.get("reward_name").getAsString() : "");
        data.addProperty("gift_img", gift ? reward.get("custom_img").getAsString() : "");
        data.addProperty("price", String.valueOf(money / 100.0));
        data.addProperty("is_float", reward.has("is_float") && reward.get("is_float").getAsBoolean() ? 1 : 0);
        JsonObject message = LiveServer.frame("message_send", "data", data);
        message.addProperty("content", "");
        return message;
    }

    private synchronized String order(String token, long amount) {
        // Unique across servers, as a merchant's order numbers are to the payment service.
        String id = "R" + java.util.UUID.randomUUID();
        orders.put(id, new Order(id, token, amount));
        return id;
    }

    /** What the token's paid orders brought in, less what it rewarded. */
    public synchronized long balance(String token) {
        long paid = 0;
        for (Order order : orders.values()) {
            if (order.token.equals(token) && wepay.WePay.isPaid(order.id)) {
                paid += order.amount;
            }
        }
        return paid - spent.getOrDefault(token, 0L);
    }

    private synchronized String take(String token, long money, String name) {
        spent.merge(token, money, Long::sum);
        rewards.add(name + " " + money);
        return "O" + rewards.size();
    }

    /** The orders (paid or pending) and the rewards taken, in one line. */
    public synchronized String describe() {
        StringBuilder text = new StringBuilder("orders [");
        for (Order order : orders.values()) {
            text.append(order.amount).append(wepay.WePay.isPaid(order.id) ? " paid" : " pending").append("; ");
        }
        return text.append("] rewards ").append(rewards).toString();
    }
}
