/*
 * Builds the JSON maps sent as action reports. The get...OptionsData methods each return a small
 * map describing one action, such as publish, subscribe, join or leave. getActionData wraps such a
 * map as "options" inside a common envelope and serializes it to a string. The envelope adds room,
 * user and call ids, timestamps, a random event id and a number from the static seq counter; every
 * getActionData call shares that counter until resetSequenceNumber sets it back to zero.
 * getJoinCustomConfig serializes its own map instead of returning it.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;

import json.DispatchingCallback;
import json.JsonMap;

import util.StringUtils2;

import java.util.UUID;

import app.whiteboard.listeners.ProtocolNames;

import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.NetworkUtils;

public class ActionReportDataProvider {
    /**
     * The audio and video toggles and unpublish/unsubscribe all pass the stream id to
     * StringUtils2.of under the "stream" key, so their payloads differ only by the action name
     * later given to getActionData.
     */
    public static JsonMap getAudioDisableOptionsData(String streamId){
        return StringUtils2.of("stream", streamId);
    }
    public static JsonMap getAudioEnableOptionsData(String streamId){
        return StringUtils2.of("stream", streamId);
    }

    /**
     * Unlike getJoinOptionsData, this returns JSON text and carries the caller's b under
     * "comments"; it has no "version", "ua" or "ip" keys.
     */
    public static String getJoinCustomConfig(String b){
        JsonMap jsonObject = StringUtils2.of("platform", "Android");
        // Manufacturer and model are joined with no separator, so a maker "Foo" and a model "X1"
        // give "FooX1".
        jsonObject.put("device", Build.MANUFACTURER+Build.MODEL);
        jsonObject.put("network", NetworkUtils.getNetworkType());
        jsonObject.put("role","anchor");
        jsonObject.put("comments", b);

        return new DispatchingCallback().toJson(jsonObject);
    }

    public static JsonMap getJoinOptionsData(){
        JsonMap jsonObject = new JsonMap();
        jsonObject.put("device", Build.MANUFACTURER+Build.MODEL);
        jsonObject.put("network", NetworkUtils.getNetworkType());
        jsonObject.put("platform", "Android");
        jsonObject.put("role","anchor");
        jsonObject.put("version", BRTCUtility.getSdkVersion());
        jsonObject.put("ua", "");
        jsonObject.put("ip", "");
        return jsonObject;
    }

    public static JsonMap getLeaveOptionsData(String a){
        return StringUtils2.of("reason", a);
    }

    /**
     * Top-level flags say whether the stream has audio and video and whether each is enabled, and
     * the stream id comes from a. An "attribute" object nests a "video" map (w, h, fps, bitrate,
     * codec) and an "audio" map (bitrate, codec).
     */
    public static JsonMap getPublishOptionsData(String v, String a, boolean hasAudio, boolean hasVideo, boolean audioEnabled, boolean videoEnabled, int vWidth, int vHeight, int frameRate, int vBitrate, String vCodec, int aBitrate, String aCodec){
        JsonMap jsonObject = ProtocolNames.of("microphoneId", "audio device", "cameraId", "camera");
        jsonObject.put("stream", a);
        jsonObject.putBoolean(hasAudio, "audio");
        jsonObject.putBoolean(hasVideo, "video");
        jsonObject.putBoolean(audioEnabled, "audio_enable");
        jsonObject.putBoolean(videoEnabled, "video_enable");
        JsonMap videoAttr = new JsonMap();
        videoAttr.put("w", vWidth);
        videoAttr.put("h", vHeight);
        videoAttr.put("fps", frameRate);
        videoAttr.put("bitrate", vBitrate);
        videoAttr.put("codec", vCodec);
        JsonMap audioAttr = new JsonMap();
        audioAttr.put("bitrate",aBitrate);
        audioAttr.put("codec", aCodec);

        JsonMap attribute = new JsonMap();
        attribute.putObject("video", videoAttr);
        attribute.putObject("audio", audioAttr);

        jsonObject.putObject("attribute", attribute);
        return jsonObject;
    }

    /**
     * a becomes "w" and b becomes "h", so (1280, 720) gives w=1280, h=720.
     */
    public static JsonMap getResolutionOptionsData(int a, int b){
        JsonMap jsonObject = new JsonMap();
        jsonObject.put("w", a);
        jsonObject.put("h", b);
        return jsonObject;
    }

    public static JsonMap getSubscribeOptionsData(boolean audio, boolean video, String streamId){
        JsonMap jsonObject = new JsonMap();
        jsonObject.putBoolean(audio, "audio");
        jsonObject.putBoolean(video, "video");
        jsonObject.put("stream", streamId);
        return jsonObject;
    }
    public static JsonMap getUnPubOptionsData(String a){
        return StringUtils2.of("stream", a);
    }
    public static JsonMap getUnSubOptionsData(String a){
        return StringUtils2.of("stream", a);
    }
    public static JsonMap getVideoDisableOptionsData(String streamId){
        return StringUtils2.of("stream", streamId);
    }
    public static JsonMap getVideoEnableOptionsData(String streamId){
        return StringUtils2.of("stream", streamId);
    }

    private static DispatchingCallback gson = new DispatchingCallback();

    /**
     * Static, so the count runs across all envelopes built in the process until
     * resetSequenceNumber is called.
     */
    private static long seq = 0;

    public static void resetSequenceNumber() {
        seq = 0;
    }

    /**
     * "ts" is the wall-clock time when the body is built, kept apart from the caller's sendTs and
     * receiveTs, and "eid" is a fresh random UUID on each call.
     */
    public static String getActionData(String jName, JsonMap jOptions, String userId, BRTCRoomConfig.BRTCEngineType engineType, String roomId, String callId, long sendTimeStamp, long recvTimeStamp, int success, String comments, int errorCode, int vErrorCode) {
        JsonMap body = ProtocolNames.of("type", "action", "room", roomId);
        body.put("user", userId);
        body.put("callId", callId);
        body.put("ts", System.currentTimeMillis());
        body.put("action", jName);
        body.put("sendTs", sendTimeStamp);
        body.put("receiveTs", recvTimeStamp);
        body.put("eid", UUID.randomUUID().toString());
        // Post-increment: after a reset the first envelope carries seq 0, the next 1, and so on.
        body.put("seq", seq++);
        body.put("success", success);
        body.put("platform", "Android");
        body.put("version", BRTCUtility.getSdkVersion());
        body.put("webrtcType", engineType.getEngineIndex());
        body.put("comments", comments);
        body.put("errorCode", errorCode);
        body.put("vErrorCode", vErrorCode);
        // With null options the "options" key is left out rather than written as null.
        if (jOptions != null) {
            body.putObject("options", jOptions);
        }

        String bodyData = gson.toJson(body);
        return bodyData;
    }

    /**
     * The shorter overloads fill the trailing codes with 0. The ten-argument form passes errorCode
     * 0 to this one, which passes vErrorCode 0 to the full form.
     */
    public static String getActionData(String jName, JsonMap jOptions, String userId, BRTCRoomConfig.BRTCEngineType engineType, String roomId, String callId, long sendTimeStamp, long recvTimeStamp, int success, String comments, int errorCode) {
        return getActionData(jName, jOptions, userId, engineType, roomId, callId, sendTimeStamp, recvTimeStamp, success, comments, errorCode, 0);
    }

    public static String getActionData(String jName, JsonMap jOptions, String userId, BRTCRoomConfig.BRTCEngineType engineType, String roomId, String callId, long sendTimeStamp, long recvTimeStamp, int success, String comments) {
        return getActionData(jName, jOptions, userId, engineType, roomId, callId, sendTimeStamp, recvTimeStamp, success, comments, 0);
    }
}
