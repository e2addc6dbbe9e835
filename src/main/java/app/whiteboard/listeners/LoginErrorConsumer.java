/*
 * Forwards an accepted object, together with the stored target, to a static method of d_2 picked
 * by mode.
 */
package app.whiteboard.listeners;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.j_2.d_2;
import com.baijiayun.livecore.models.LPLoginModel;

import functions.Consumer2;

public final class LoginErrorConsumer implements Consumer2 {
    public final d_2 target;
    // selects which handler receives the callback
    public final int mode;

    public LoginErrorConsumer(d_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 0 expects an LPError and calls b. Any other mode expects an LPLoginModel and calls
        // a. A mismatched type throws ClassCastException.
        switch (this.mode) {
            case 0:
                d_2.b(this.target, (LPError) obj);
                return;
            default:
                d_2.a(this.target, (LPLoginModel) obj);
                return;
        }
    }
}
