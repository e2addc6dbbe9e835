package liveserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server part for invitations to speak: a teacher's or assistant's speak_invite_req {to,
 * invite: 1 or 0} invites the user (or takes it back), keeps who is invited in each room and sends
 * the user speak_invite {to, invite}; others' requests are refused with code 10101. The user's
 * answer speak_invite_res {invite} goes to the others in the room as {user_id, invite}; one who
 * declines (invite 0) or leaves is no longer invited.
 */
public final class SpeakInvite {
    private final Map<Long, Set<String>> invited = new HashMap<>();

    private SpeakInvite() {
    }

    public static SpeakInvite register(LiveServer server) {
        SpeakInvite invite = new SpeakInvite();
        server.onPresence((s, roomId, user, in) -> {
            if (!in) {
                invite.room(roomId).remove(user.get("id").getAsString());
            }
        });
        server.on("speak_invite_req", (s, roomId, user, frame, from) -> {
            if (!Announcement.isTeacherOrAssistant(user)) {
                JsonObject refusal = LiveServer.frame("speak_invite_res", "code", new com.google.gson.JsonPrimitive(Announcement.CODE_NOT_ALLOWED));
                if (from != null) {
                    from.sendFrame(refusal);
                }
                return;
            }
            String to = frame.get("to").getAsString();
            boolean on = frame.get("invite").getAsInt() == 1;
            synchronized (invite) {
                if (on) {
                    invite.room(roomId).add(to);
                } else {
                    invite.room(roomId).remove(to);
                }
            }
            JsonObject notice = LiveServer.frame("speak_invite", "to", new com.google.gson.JsonPrimitive(to));
            notice.addProperty("invite", on ? 1 : 0);
            s.sendTo(roomId, to, notice);
        });
        server.on("speak_invite_res", (s, roomId, user, frame, from) -> {
            String id = user.get("id").getAsString();
            int answer = frame.get("invite").getAsInt();
            if (answer != 1) {
                synchronized (invite) {
                    invite.room(roomId).remove(id);
                }
            }
            JsonObject notice = LiveServer.frame("speak_invite_res", "user_id", new com.google.gson.JsonPrimitive(id));
            notice.addProperty("invite", answer);
            s.send(roomId, notice, from);
        });
        return invite;
    }

    private synchronized Set<String> room(long roomId) {
        return invited.computeIfAbsent(roomId, id -> new LinkedHashSet<>());
    }

    /** The user ids invited to speak in the room now. */
    public synchronized Set<String> invited(long roomId) {
        return new LinkedHashSet<>(room(roomId));
    }
}
