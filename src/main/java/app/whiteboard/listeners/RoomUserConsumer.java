/*
 * Acts as a Consumer2 and a Predicate over the stored controller: accept dispatches by mode, while
 * apply always takes the same path.
 */
package app.whiteboard.listeners;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.i_2;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;

import functions.Consumer2;
import functions.Predicate;

public final class RoomUserConsumer implements Consumer2, Predicate {
    public final i_2 userController;
    // selects which handler receives the callback
    public final int mode;

    public RoomUserConsumer(i_2 userController, int mode) {
        this.mode = mode;
        this.userController = userController;
    }

    @Override
    public void accept(Object obj) {
        // Modes 0 and 1 take an LPResRoomUserInModel, sent to d and e. Mode 2 and any other mode
        // take a Long, sent to a and c respectively.
        switch (this.mode) {
            case 0:
                i_2.d(this.userController, (LPResRoomUserInModel) obj);
                return;
            case 1:
                i_2.e(this.userController, (LPResRoomUserInModel) obj);
                return;
            case 2:
                i_2.a(this.userController, (Long) obj);
                return;
            default:
                i_2.c(this.userController, (Long) obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // apply casts to LPJsonModel and returns whatever i_2.b returns.
        return i_2.b(this.userController, (LPJsonModel) obj);
    }
}
