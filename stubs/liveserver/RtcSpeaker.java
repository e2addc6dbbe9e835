package liveserver;

import android.content.Context;

import com.google.gson.JsonObject;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.BRTCRoomConfig;
import org.jaltavia.sdk.adapter.BRTCVideoCanvas;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC2;
import org.jaltavia.webrtc.sdk.BRTCCoreService;

/**
 * A participant the stand-in live server plays who speaks: another device (an RTC engine of its
 * own) enters the RTC room of the room's id as the user and publishes its back camera and its
 * microphone, and the server records the user's media as from the user's socket. The stand-in
 * core acts again for the device it acted for before.
 */
public final class RtcSpeaker {
    private RtcSpeaker() {
    }

    public static VloudRTC2 publish(LiveServer server, long roomId, String userId, Context context) {
        String before = BRTCCoreService.actingAs();
        VloudRTC2 engine = VloudRTC2.createVloudRTC(context,
                new BRTCRoomConfig(new BRTCDef.BRTCParams("live", String.valueOf(roomId), userId, "speaker")));
        engine.init();
        engine.joinRoom();
        engine.startLocalPreview(false, new BRTCVideoCanvas(context).getAdaptCanvas());
        engine.startLocalAudio(BRTCDef.BRTCAudioQuality.BRTCAudioQualitySpeech);
        if (before != null) {
            BRTCCoreService.actAs(before);
        }
        JsonObject frame = LiveServer.frame("media_publish", "audio_on", new com.google.gson.JsonPrimitive(true));
        frame.addProperty("video_on", true);
        server.act(roomId, userId, frame);
        return engine;
    }
}
