/*
 * Routes callbacks from the room's reactive pipelines into PBRoomImpl. One class implements the
 * consumer, single-argument function, predicate and two-argument function interfaces, and the kind
 * given to the constructor picks which PBRoomImpl method a call forwards to. Every branch passes
 * the held room plus the argument cast to the type that method expects, so the value arriving must
 * match the kind or the cast throws ClassCastException. Kinds are split across the methods, and
 * each switch sends kinds it does not list to its own default branch.
 */
package app.playback.room;

import com.baijiayun.playback.bean.ExpressionData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.mixplayback.PBMixedInfoModel;
import com.baijiayun.playback.bean.models.LPMediaModel;
import com.baijiayun.playback.bean.models.LPPlayCloudVideoModel;
import com.baijiayun.playback.bean.models.LPPresenterChangeModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.mocklive.PBRoomImpl;

import java.io.File;
import java.util.List;

import callback.Action;
import callback.Consumer2;
import callback.Function2;
import callback.Predicate;

public final class RoomActionDispatcher implements Function2, Consumer2, Predicate, Action {
    /**
     * Fixed at construction and read on every call. The same number means different targets
     * depending on which interface method is invoked.
     */
    public final int kind;

    public final PBRoomImpl room;

    public RoomActionDispatcher(PBRoomImpl room, int i) {
        this.kind = i;
        this.room = room;
    }

    @Override
    public void accept(Object obj) {
        // Consumer kinds run from 1 to 27 with gaps. Any kind not listed here, for example 5 or
        // 15, reaches the default, which treats the value as a Throwable error.
        switch (this.kind) {
            case 1:
                PBRoomImpl.h(room, (LPMediaModel) obj);
                break;
            case 2:
                PBRoomImpl.I(room, (LPMediaModel) obj);
                break;
            case 3:
                PBRoomImpl.e0(room, (LPMockClearCacheModel) obj);
                break;
            case 6:
                PBRoomImpl.a0(room, (LPPresenterChangeModel) obj);
                break;
            case 7:
                PBRoomImpl.u(room, (LPPlayCloudVideoModel) obj);
                break;
            case 9:
                // Kind 9 is the only branch that calls an instance method on room. Every other
                // branch calls a static helper that takes room as its first argument.
                this.room.a((PBMixedInfoModel) obj);
                break;
            case 10:
                PBRoomImpl.l(room, (PBRoomData) obj);
                break;
            case 12:
                PBRoomImpl.b0(room, (PBRoomData) obj);
                break;
            case 13:
                PBRoomImpl.U(room, (Throwable) obj);
                break;
            case 14:
                PBRoomImpl.m(room, (ExpressionData) obj);
                break;
            case 18:
                PBRoomImpl.J(room, (Throwable) obj);
                break;
            case 22:
                PBRoomImpl.A(room, (PBRoomData) obj);
                break;
            case 23:
                PBRoomImpl.j(room, (PBRoomData) obj);
                break;
            case 24:
                PBRoomImpl.K(room, (PBRoomData) obj);
                break;
            case 25:
                PBRoomImpl.i(room, (PBRoomData) obj);
                break;
            case 26:
                PBRoomImpl.X(room, (PBRoomData) obj);
                break;
            case 27:
                PBRoomImpl.e(room, (PBRoomData) obj);
                break;
            default:
                PBRoomImpl.Y(room, (Throwable) obj);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Function kinds map one input to a result: a presenter change for kind 4, a File for
        // kinds 8, 11, 17 and 20, and room data for kinds 16, 19 and 21. Any other kind casts the
        // input to a List and hands it to q.
        switch (this.kind) {
            case 4:
                return PBRoomImpl.S(room, (LPPresenterChangeModel) obj);
            case 8:
                return PBRoomImpl.r(room, (File) obj);
            case 11:
                return PBRoomImpl.B(room, (File) obj);
            case 16:
                return PBRoomImpl.d0(room, (PBRoomData) obj);
            case 17:
                return PBRoomImpl.P(room, (File) obj);
            case 19:
                return PBRoomImpl.x(room, (PBRoomData) obj);
            case 20:
                return PBRoomImpl.W(room, (File) obj);
            case 21:
                return PBRoomImpl.a(room, (PBRoomData) obj);
            default:
                return PBRoomImpl.q(room, (List) obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Kind 0 tests a media model through N. Every other kind tests a presenter change through
        // y.
        switch (this.kind) {
            case 0:
                return PBRoomImpl.N(room, (LPMediaModel) obj);
            default:
                return PBRoomImpl.y(room, (LPPresenterChangeModel) obj);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Ignores kind. The pair form always combines a PBRoomData with an ExpressionData through
        // M.
        return PBRoomImpl.M(room, (PBRoomData) obj, (ExpressionData) obj2);
    }
}
