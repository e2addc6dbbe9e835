/*
 * Forwards a PBRoomData to PBRoomImpl together with the listener captured at construction: kind 0
 * goes to d and any other kind goes to k. The same room and listener are passed on every call, so
 * each instance stays bound to one room-listener pair.
 */
package app.playback.room;

import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.mocklive.PBRoomImpl;

import callback.Consumer2;

public final class RoomDataCallback implements Consumer2 {
    public final int kind;

    public final PBRoomImpl room;

    public final PBRoomImpl.d_2 listener;

    public RoomDataCallback(com.baijiayun.playback.mocklive.PBRoomImpl room, PBRoomImpl.d_2 listener, int kind) {
        this.kind = kind;
        this.room = room;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PBRoomImpl.d(room, this.listener, (PBRoomData) obj);
                break;
            default:
                PBRoomImpl.k(room, this.listener, (PBRoomData) obj);
                break;
        }
    }
}
