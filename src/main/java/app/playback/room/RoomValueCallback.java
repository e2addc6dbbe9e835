/*
 * Bridges room pipeline callbacks to PBRoomImpl helpers, passing the held room with each call. The
 * kind picks the helper only inside accept and the single-argument apply. The predicate and the
 * two-argument apply ignore kind: test always checks a String through T, and the pair form always
 * merges PBRoomData with ExpressionData through R. Each branch casts its argument, so the caller
 * must supply the type the kind expects or a ClassCastException follows.
 */
package app.playback.room;

import com.baijiayun.playback.bean.ExpressionData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.models.LPMediaModel;
import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.videoplayer.bean.CloudVideoItem;

import java.util.List;

import callback.Action;
import callback.Consumer2;
import callback.Function2;
import callback.Predicate;

public final class RoomValueCallback implements Consumer2, Action, Predicate, Function2 {
    public final int kind;

    public final PBRoomImpl room;

    public RoomValueCallback(PBRoomImpl room, int i) {
        this.kind = i;
        this.room = room;
    }

    @Override
    public void accept(Object obj) {
        // Consumer kinds are 0, 1, 4, 6 and 7. Kinds 4 and 7 both take PBRoomData but reach
        // different helpers. Any other kind, such as 2, lands in the default and handles the value
        // as a Throwable error.
        switch (this.kind) {
            case 0:
                PBRoomImpl.g0(room, (List) obj);
                break;
            case 1:
                PBRoomImpl.Q(room, (ExpressionData) obj);
                break;
            case 4:
                PBRoomImpl.t(room, (PBRoomData) obj);
                break;
            case 6:
                PBRoomImpl.c(room, (CloudVideoItem) obj);
                break;
            case 7:
                PBRoomImpl.H(room, (PBRoomData) obj);
                break;
            default:
                PBRoomImpl.w(room, (Throwable) obj);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 3, 5 and 10 are matched explicitly, and kinds 5 and 10 both take a String. Any
        // other kind, for example 9, maps an LPMediaModel through V.
        switch (this.kind) {
            case 3:
                return PBRoomImpl.Z(room, (PBRoomData) obj);
            case 5:
                return PBRoomImpl.s(room, (String) obj);
            case 10:
                return PBRoomImpl.G(room, (String) obj);
            default:
                return PBRoomImpl.V(room, (LPMediaModel) obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        return PBRoomImpl.T(room, (String) obj);
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        return PBRoomImpl.R(room, (PBRoomData) obj, (ExpressionData) obj2);
    }
}
