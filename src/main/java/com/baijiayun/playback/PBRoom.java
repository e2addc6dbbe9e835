package com.baijiayun.playback;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.context.LPException;
import com.baijiayun.videoplayer.VideoInfoLoader;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A recorded class: its video and its signal data (the slides shown, the chat, the key frames and
 * the outline, each at the second of the class it belongs to), loaded from the server or from a
 * download.
 */
public class PBRoom {
    public final long roomId;
    public final long sessionId;
    public final String title;
    public final VideoItem videoItem;
    /** The video's URL, or the downloaded file's path. */
    public final String videoSource;
    public final List<Slide> slides = new ArrayList<>();
    public final List<ChatMessage> chat = new ArrayList<>();
    public final List<TimedTitle> keyFrames = new ArrayList<>();
    public final List<TimedTitle> outline = new ArrayList<>();
    /** The red packets the teacher sent, each at its second. */
    public final List<Timed> redPackets = new ArrayList<>();
    /** How many chat messages were sent by the playing second. */
    private final BehaviorSubject<Integer> shownChat = BehaviorSubject.createDefault(0);

    /** Something of the class that starts at a second of it. */
    public static class Timed {
        public int time;
    }

    public static class Slide extends Timed {
        public int page;
        public String url;
    }

    public static class ChatMessage extends Timed {
        public String from;
        public String content;
    }

    public static class TimedTitle extends Timed {
        public String title;
        /** The slide page it shows; -1 when none. */
        public int page = -1;
    }

    PBRoom(long roomId, long sessionId, JsonObject video, String videoSource, JsonObject signal) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.title = video.get("title").getAsString();
        this.videoItem = new VideoItem();
        videoItem.videoId = video.get("video_id").getAsLong();
        videoItem.title = title;
        videoItem.duration = video.get("duration").getAsInt();
        this.videoSource = videoSource;
        for (JsonElement e : array(signal, "slides")) {
            Slide slide = new Slide();
            slide.time = e.getAsJsonObject().get("time").getAsInt();
            slide.page = e.getAsJsonObject().get("page").getAsInt();
            slide.url = e.getAsJsonObject().get("url").getAsString();
            slides.add(slide);
        }
        for (JsonElement e : array(signal, "chat")) {
            ChatMessage message = new ChatMessage();
            message.time = e.getAsJsonObject().get("time").getAsInt();
            message.from = e.getAsJsonObject().get("from").getAsString();
            message.content = e.getAsJsonObject().get("content").getAsString();
            chat.add(message);
        }
        for (JsonElement e : array(signal, "red_packets")) {
            Timed redPacket = new Timed();
            redPacket.time = e.getAsJsonObject().get("time").getAsInt();
            redPackets.add(redPacket);
        }
        Collections.sort(redPackets, (a, b) -> a.time - b.time);
        readTitles(signal, "key_frames", keyFrames);
        readTitles(signal, "outline", outline);
        Collections.sort(slides, (a, b) -> a.time - b.time);
        Collections.sort(chat, (a, b) -> a.time - b.time);
        Collections.sort(keyFrames, (a, b) -> a.time - b.time);
        Collections.sort(outline, (a, b) -> a.time - b.time);
    }

    private static void readTitles(JsonObject signal, String key, List<TimedTitle> into) {
        for (JsonElement e : array(signal, key)) {
            TimedTitle item = new TimedTitle();
            item.time = e.getAsJsonObject().get("time").getAsInt();
            item.title = e.getAsJsonObject().get("title").getAsString();
            if (e.getAsJsonObject().has("page")) {
                item.page = e.getAsJsonObject().get("page").getAsInt();
            }
            into.add(item);
        }
    }

    private static JsonArray array(JsonObject signal, String key) {
        return signal.has(key) ? signal.getAsJsonArray(key) : new JsonArray();
    }

    /** Loads the class from the server; a wrong id or token ends in the server's error. */
    public static Observable<PBRoom> enter(long roomId, long sessionId, String token) {
        return Observable.fromCallable(() -> {
            JsonObject data = VideoInfoLoader.get("vod/playback/getPlayInfo", "room_id", String.valueOf(roomId),
                    "session_id", String.valueOf(sessionId), "token", token);
            JsonObject video = data.getAsJsonObject("video");
            String url = video.getAsJsonArray("definition").get(0).getAsJsonObject().get("url").getAsString();
            PBRoom room = new PBRoom(roomId, sessionId, video, url, fetchSignal(data.get("signal_url").getAsString()));
            room.partnerConfig = data.has("partner_config") ? new PartnerConfig(data.getAsJsonObject("partner_config")) : null;
            return room;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Opens a downloaded class: the video file and the signal file of its task. */
    public static PBRoom openLocal(DownloadModel video, DownloadModel signal) throws IOException {
        JsonObject videoInfo = new JsonObject();
        videoInfo.addProperty("title", video.title);
        videoInfo.addProperty("video_id", video.videoId);
        videoInfo.addProperty("duration", video.videoDuration);
        String signalText = new String(Files.readAllBytes(new File(signal.targetFolder, signal.targetName).toPath()),
                StandardCharsets.UTF_8);
        return new PBRoom(video.roomId, video.sessionId, videoInfo,
                new File(video.targetFolder, video.targetName).getAbsolutePath(),
                JsonParser.parseString(signalText).getAsJsonObject());
    }

    private static JsonObject fetchSignal(String url) throws LPException {
        try (Response response = VideoInfoLoader.client().newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new LPException(LPError.CODE_ERROR_HTTP, e.getMessage());
        }
    }

    /** The index of the item shown at this second (the last one that started by then), -1 before the first. */
    public static int indexAt(List<? extends Timed> items, int seconds) {
        int low = 0;
        int high = items.size() - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (items.get(mid).time <= seconds) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return found;
    }

    /** The class's switches (the play information's "partner_config"); null when it has none, or for a download. */
    private PartnerConfig partnerConfig;

    public PartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    /** The switches of a class, each a number by its key. */
    public static class PartnerConfig {
        private final JsonObject values;

        PartnerConfig(JsonObject values) {
            this.values = values;
        }

        /** The switch's number; 0 when the class does not give it. */
        public int getIntConfig(String key) {
            return values.has(key) ? values.get(key).getAsInt() : 0;
        }
    }

    /** The player is at this second: the chat replays up to it. */
    public void onPlayingTime(int seconds) {
        int count = indexAt(chat, seconds) + 1;
        if (count != shownChat.getValue()) {
            shownChat.onNext(count);
        }
    }

    /** The chat sent by the playing second, again each time it changes. */
    public Observable<List<ChatMessage>> getObservableOfChat() {
        return shownChat.map(count -> chat.subList(0, count));
    }
}
