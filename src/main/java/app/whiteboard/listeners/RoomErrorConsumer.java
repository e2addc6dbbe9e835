/*
 * Routes an accepted object to e_2 with the stored target. Mode 0 casts it to RoomEvent and calls
 * b; any other mode casts it to Throwable and calls a.
 */
package app.whiteboard.listeners;

import com.baijiayun.livecore.j_2.e_2;

import functions.Consumer2;
import room.RoomEvent;

public final class RoomErrorConsumer implements Consumer2 {
    public final e_2 target;
    // selects which handler receives the callback
    public final int mode;

    public RoomErrorConsumer(e_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                e_2.b(this.target, (RoomEvent) obj);
                return;
            default:
                e_2.a(this.target, (Throwable) obj);
                return;
        }
    }
}
