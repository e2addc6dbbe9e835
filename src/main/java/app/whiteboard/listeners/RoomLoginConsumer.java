/*
 * Routes an accepted object to the j_2 package's f_2, which is not the f_2 used by
 * ChatKickOutConsumer. Mode 0 casts it to ServerEvent and calls b; any other mode casts it to
 * Throwable and calls a.
 */
package app.whiteboard.listeners;

import com.baijiayun.livecore.j_2.f_2;

import events.ServerEvent;
import functions.Consumer2;

public final class RoomLoginConsumer implements Consumer2 {
    public final f_2 target;
    // selects which handler receives the callback
    public final int mode;

    public RoomLoginConsumer(f_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                f_2.b(this.target, (ServerEvent) obj);
                return;
            default:
                f_2.a(this.target, (Throwable) obj);
                return;
        }
    }
}
