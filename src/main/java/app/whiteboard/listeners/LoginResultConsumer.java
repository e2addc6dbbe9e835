/*
 * Routes an accepted object to c_2 with the stored target. Mode 0 casts it to ServerEvent and
 * calls a; any other mode casts it to Throwable and calls b.
 */
package app.whiteboard.listeners;

import com.baijiayun.livecore.j_2.c_2;

import events.ServerEvent;
import functions.Consumer2;

public final class LoginResultConsumer implements Consumer2 {
    public final c_2 target;
    // selects which handler receives the callback
    public final int mode;

    public LoginResultConsumer(c_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                c_2.a(this.target, (ServerEvent) obj);
                return;
            default:
                c_2.b(this.target, (Throwable) obj);
                return;
        }
    }
}
