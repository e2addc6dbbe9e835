/*
 * Serves as both a Consumer2 and a Predicate, forwarding each call to a static method of f_2
 * together with the stored controller.
 */
package app.whiteboard.listeners;

import com.baijiayun.livecore.f_2;
import com.baijiayun.livecore.models.chatresponse.LPResChatKickOutModel;

import functions.Consumer2;
import functions.Predicate;

public final class ChatKickOutConsumer implements Consumer2, Predicate {
    public final f_2 chatController;
    // selects which handler receives the callback
    public final int mode;

    public ChatKickOutConsumer(f_2 chatController, int mode) {
        this.mode = mode;
        this.chatController = chatController;
    }

    @Override
    public void accept(Object obj) {
        // Mode 0 calls d and mode 1 calls b, each with a Long. Any other mode calls c with an
        // LPResChatKickOutModel, so a Long passed there throws ClassCastException.
        switch (this.mode) {
            case 0:
                f_2.d(this.chatController, (Long) obj);
                return;
            case 1:
                f_2.b(this.chatController, (Long) obj);
                return;
            default:
                f_2.c(this.chatController, (LPResChatKickOutModel) obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // apply ignores mode and always casts to LPResChatKickOutModel.
        return f_2.a(this.chatController, (LPResChatKickOutModel) obj);
    }
}
