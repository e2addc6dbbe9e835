/*
 * Consumes a File for PBRoomImpl while carrying the PBRoomData captured at construction, so that
 * data can be paired with a file delivered later. Kinds 0, 1 and 2 select v, L and D, and any
 * other kind selects F. The incoming value must be a File or the cast fails.
 */
package app.playback.room;

import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.mocklive.PBRoomImpl;

import java.io.File;

import callback.Consumer2;

public final class RoomFileCallback implements Consumer2 {
    public final int kind;

    public final PBRoomImpl room;

    public final PBRoomData data;

    public RoomFileCallback(com.baijiayun.playback.mocklive.PBRoomImpl room, PBRoomData data, int i) {
        this.kind = i;
        this.room = room;
        this.data = data;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PBRoomImpl.v(room, this.data, (File) obj);
                break;
            case 1:
                PBRoomImpl.L(room, this.data, (File) obj);
                break;
            case 2:
                PBRoomImpl.D(room, this.data, (File) obj);
                break;
            default:
                PBRoomImpl.F(room, this.data, (File) obj);
                break;
        }
    }
}
