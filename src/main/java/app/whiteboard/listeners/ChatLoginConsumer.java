/*
 * Forwards test to b_2.a and accept to b_2.b, each with the stored core and the argument cast to
 * LPResChatLoginModel; any other type throws ClassCastException.
 */
package app.whiteboard.listeners;

import com.baijiayun.livecore.j_2.b_2;
import com.baijiayun.livecore.models.chatresponse.LPResChatLoginModel;

import functions.Consumer2;
import functions.Function2;

public final class ChatLoginConsumer implements Function2, Consumer2 {
    public final b_2 core;

    public ChatLoginConsumer(b_2 core) {
        this.core = core;
    }

    @Override
    public boolean test(Object obj) {
        return b_2.a(this.core, (LPResChatLoginModel) obj);
    }

    @Override
    public void accept(Object obj) {
        b_2.b(this.core, (LPResChatLoginModel) obj);
    }
}
