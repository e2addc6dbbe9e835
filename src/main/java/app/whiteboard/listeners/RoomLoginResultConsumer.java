/*
 * Forwards an accepted object to g_2 with the stored target, picking the method and cast by mode.
 */
package app.whiteboard.listeners;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.j_2.g_2;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLoginModel;

import functions.Consumer2;

public final class RoomLoginResultConsumer implements Consumer2 {
    public final g_2 target;
    // selects which handler receives the callback
    public final int mode;

    public RoomLoginResultConsumer(g_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 0 expects an LPError and calls a. Any other mode expects an LPResRoomLoginModel and
        // calls b. A mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                g_2.a(this.target, (LPError) obj);
                return;
            default:
                g_2.b(this.target, (LPResRoomLoginModel) obj);
                return;
        }
    }
}
