/*
 * Feeds JSON frames straight into BJYWSServer.onMessage and checks that they reach subscribers
 * made from emitters bound to a message type. Subscribing registers a listener in the server's
 * responseListeners, and disposing the subscription removes it again. The first test uses the
 * Observable emitter for a model class and checks that the s_-prefixed copy of the type reaches
 * the same subscriber. The second uses the Flowable emitter with LPJsonModel, which receives the
 * raw frame object.
 */
package com.baijiayun.livebase.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.utils.LPObservable;
import com.baijiayun.livebase.utils.LPWSResponseEmitter;
import com.baijiayun.livebase.utils.LPWSResponseEmitterFlowable;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;

public class BJYWSServerTest {

    /** The room server's client sets the Gson the frames are read with. */
    private static class RoomServer extends BJYWSServer {
        RoomServer() {
            gson = LPJsonUtils.gson;
        }
    }

    /**
     * One server per test instance, so each test starts with no listeners registered.
     */
    private final RoomServer server = new RoomServer();

    private void send(String json) {
        // Only the frame matters here; the socket argument is passed as null.
        server.onMessage(null, LPJsonUtils.toJsonObject(json));
    }

    @Test
    public void frameReachesTheModelRegisteredForItsMessageTypeAndItsSmallBlackboardCopy() {
        List<LPPKStatusModel> models = new ArrayList<>();
        Disposable disposable = LPObservable.create(new LPWSResponseEmitter<>(server, LPPKStatusModel.class, "pk_status", true))
                .subscribe(models::add);

        // status 1 maps to PK_VOTE, user_number lands in the model's number field, and begin_time
        // 5 becomes 5L.
        send("{\"message_type\":\"pk_status\",\"user_number\":\"42\",\"status\":1,\"begin_time\":5}");
        // The s_-prefixed type reaches the same pk_status subscriber; status 0 maps to PK_START.
        send("{\"message_type\":\"s_pk_status\",\"user_number\":\"43\",\"status\":0}");
        // No emitter is registered for "other", so this frame reaches no one and the count stays
        // at 2.
        send("{\"message_type\":\"other\",\"user_number\":\"44\"}");

        assertEquals(2, models.size());
        assertEquals("42", models.get(0).number);
        assertEquals(LPConstants.LPPKStatus.PK_VOTE, models.get(0).status);
        assertEquals(5L, models.get(0).beginTime);
        assertEquals(LPConstants.LPPKStatus.PK_START, models.get(1).status);

        disposable.dispose();
        // Disposing removed the single listener the emitter had registered.
        assertTrue(server.responseListeners.isEmpty());
    }

    @Test
    public void jsonModelGetsTheRawFrameAndFlowableEmitterUnregistersOnDispose() {
        List<LPJsonModel> models = new ArrayList<>();
        Disposable disposable = Flowable.create(new LPWSResponseEmitterFlowable<LPJsonModel>(server, LPJsonModel.class, "notice"),
                BackpressureStrategy.LATEST).subscribe(models::add);
        JsonObject frame = LPJsonUtils.toJsonObject("{\"message_type\":\"notice\",\"content\":\"hi\"}");

        server.onMessage(null, frame);
        disposable.dispose();
        // After dispose the same frame is sent again and is not delivered, so exactly one model
        // arrives.
        server.onMessage(null, frame);

        assertEquals(1, models.size());
        // The model holds the very frame object that was passed in, not a re-parsed copy.
        assertSame(frame, models.get(0).data);
        assertTrue(server.responseListeners.isEmpty());
    }
}
