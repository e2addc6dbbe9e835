// Stand-in for the video-on-demand and playback server (a closed service): videos and recorded
// classes from a JSON file, on a loopback port.
package videoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Keeps the videos ("videos": id, token, title, duration in seconds, size in bytes, definition)
 * and recorded classes ("playbacks": room_id, session_id, token, title, video_id, duration, size,
 * slides, chat, key_frames, outline) of a JSON file, and answers as the server does:
 * <ul>
 * <li>GET /vod/video/getPlayUrl?vid&token: {code, msg, data: {video_id, title, duration,
 * definition: [{type, url, size}]}}; an unknown video gets code 5001, a wrong token 5002.</li>
 * <li>GET /vod/playback/getPlayInfo?room_id&session_id&token: {code, msg, data: {room_id,
 * session_id, title, video: {...as above}, signal_url, partner_config (the class's switches, when it
 * has them)}}; same errors. A video's "prevent_screen_capture" goes along with its information.</li>
 * <li>GET /media/NAME: the media file's bytes (a header line "BJYVIDEO duration_ms" and filler up
 * to the size), with range requests, at "bytes_per_second" of the file (default unthrottled).</li>
 * <li>GET /signal/ROOM_SESSION.json: the class's slides, chat, key frames and outline.</li>
 * <li>GET /slide/ROOM_SESSION_PAGE.png: a picture of the slide: a blue bar over as many squares as its page number.</li>
 * <li>GET /vod/playback/receiveRedPacket?playback_id&room_id&time_offset&user_number&user_name&token: a claim of
 * the class's red packet ("red_packets": time, prize) at that "HH:mm:ss": {data: {prize}}; a user gets each
 * packet once (a second claim gets code 5003), a wrong token code 5002, no packet there code 5001.</li>
 * </ul>
 */
public final class VideoServer extends NanoHTTPD {
    public static final int CODE_NOT_FOUND = 5001;
    public static final int CODE_BAD_TOKEN = 5002;
    public static final int CODE_RECEIVED = 5003;

    private final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> playbacks = new LinkedHashMap<>();
    /** Media name -> {duration, size}. */
    private final Map<String, long[]> media = new LinkedHashMap<>();
    private final int bytesPerSecond;
    private final List<String> requests = new ArrayList<>();
    /** Red packets claimed: "room_id time user_number prize". */
    private final List<String> redPacketClaims = new ArrayList<>();
    /** Albums and comments (VodData). */
    private final VodData vod;
    /** The videos' quizzes and the answers given (VideoQuizzes). */
    private final VideoQuizzes quizzes;

    private VideoServer(String file) throws IOException {
        super("127.0.0.1", 0);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        bytesPerSecond = data.has("bytes_per_second") ? data.get("bytes_per_second").getAsInt() : 0;
        for (JsonElement e : array(data, "videos")) {
            JsonObject video = e.getAsJsonObject();
            videos.put(video.get("id").getAsLong(), video);
            media.put("video_" + video.get("id").getAsLong() + ".mp4", new long[]{
                    video.get("duration").getAsLong() * 1000, video.get("size").getAsLong()});
        }
        for (JsonElement e : array(data, "playbacks")) {
            JsonObject playback = e.getAsJsonObject();
            playbacks.put(key(playback.get("room_id").getAsString(), playback.get("session_id").getAsString()), playback);
            media.put("playback_" + playback.get("video_id").getAsLong() + ".mp4", new long[]{
                    playback.get("duration").getAsLong() * 1000, playback.get("size").getAsLong()});
        }
        vod = new VodData(data, videos);
        quizzes = new VideoQuizzes(videos);
    }

    /** The quiz answers given so far: "video_id question_id user_number solution is_right", oldest first. */
    public List<String> quizAnswers() {
        return quizzes.answers();
    }

    /** A video's comments as the server keeps them (VodData.describe). */
    public List<String> comments(String videoId) {
        return vod.describe(videoId);
    }

    /** Starts the server on a free loopback port; its address for initSDK's customDomain is {@link #getDomain()}. */
    public static VideoServer start(String file) throws IOException {
        VideoServer server = new VideoServer(file);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    public String getDomain() {
        return "127.0.0.1:" + getListeningPort();
    }

    /** The URL of each media file the server has. */
    public List<String> mediaUrls() {
        List<String> urls = new ArrayList<>();
        for (String name : media.keySet()) {
            urls.add(base() + "/media/" + name);
        }
        return urls;
    }

    /** The media duration in milliseconds that a media URL of this server has, or -1. */
    public long durationOf(String url) {
        String prefix = base() + "/media/";
        long[] info = url.startsWith(prefix) ? media.get(url.substring(prefix.length())) : null;
        return info == null ? -1 : info[0];
    }

    /** The requests served so far (method, path and query), oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private String base() {
        return "http://" + getDomain();
    }

    @Override
    public Response serve(IHTTPSession session) {
        synchronized (this) {
            requests.add(session.getMethod() + " " + session.getUri()
                    + (session.getQueryParameterString() == null ? "" : "?" + session.getQueryParameterString()));
        }
        String uri = session.getUri();
        if (session.getMethod() == Method.POST) {
            try {
                session.parseBody(new java.util.HashMap<>());
            } catch (IOException | ResponseException e) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
            }
        }
        Map<String, String> query = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            query.put(e.getKey(), e.getValue().get(0));
        }
        try {
            JsonObject vodAnswer = vod.serve(uri, query, session.getHeaders().get("authorization"));
            if (vodAnswer != null) {
                return json(vodAnswer);
            }
            JsonObject quizAnswer = quizzes.serve(uri, query);
            if (quizAnswer != null) {
                return json(quizAnswer);
            }
            if (uri.equals("/vod/video/getPlayUrl")) {
                return videoInfo(query);
            } else if (uri.equals("/vod/playback/getPlayInfo")) {
                return playbackInfo(query);
            } else if (uri.startsWith("/media/")) {
                return mediaBytes(uri.substring("/media/".length()), session.getHeaders().get("range"));
            } else if (uri.startsWith("/signal/")) {
                return signal(uri.substring("/signal/".length()).replace(".json", ""));
            } else if (uri.equals("/vod/playback/receiveRedPacket")) {
                return redPacket(query);
            } else if (uri.startsWith("/slide/")) {
                return slide(uri.substring("/slide/".length()).replace(".png", ""));
            }
        } catch (NumberFormatException e) {
            return json(answer(CODE_NOT_FOUND, "bad id: " + e.getMessage(), null));
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
    }

    private Response videoInfo(Map<String, String> query) {
        JsonObject video = videos.get(Long.parseLong(query.getOrDefault("vid", "0")));
        if (video == null) {
            return json(answer(CODE_NOT_FOUND, "video not found", null));
        }
        if (!video.get("token").getAsString().equals(query.get("token"))) {
            return json(answer(CODE_BAD_TOKEN, "invalid token", null));
        }
        JsonObject data = videoData(video.get("id").getAsLong(), video, "video_");
        if (video.has("slides")) {
            // The video's slides: "slides": {fid, sn, content: [{time, page, outline}]}, pictures under /slide/.
            JsonObject slides = video.getAsJsonObject("slides");
            JsonObject screen = new JsonObject();
            JsonObject txt = new JsonObject();
            txt.add("content", slides.get("content"));
            screen.add("txt", txt);
            JsonObject ppt = new JsonObject();
            JsonObject url = new JsonObject();
            url.addProperty("baseUrl", base() + "/slide");
            ppt.add("url", url);
            ppt.add("fid", slides.get("fid"));
            ppt.add("sn", slides.get("sn"));
            screen.add("ppt", ppt);
            data.add("tripartite_screen", screen);
        }
        return json(answer(0, "", data));
    }

    private JsonObject videoData(long videoId, JsonObject source, String mediaPrefix) {
        JsonObject data = new JsonObject();
        data.addProperty("video_id", videoId);
        data.addProperty("title", source.get("title").getAsString());
        data.addProperty("duration", source.get("duration").getAsInt());
        JsonObject definition = new JsonObject();
        definition.addProperty("type", source.has("definition") ? source.get("definition").getAsInt() : 0);
        definition.addProperty("url", base() + "/media/" + mediaPrefix + videoId + ".mp4");
        definition.addProperty("size", source.get("size").getAsLong());
        JsonArray definitions = new JsonArray();
        definitions.add(definition);
        data.add("definition", definitions);
        if (source.has("prevent_screen_capture")) {
            data.add("prevent_screen_capture", source.get("prevent_screen_capture"));
        }
        return data;
    }

    private Response playbackInfo(Map<String, String> query) {
        String roomId = String.valueOf(Long.parseLong(query.getOrDefault("room_id", "0")));
        String sessionId = String.valueOf(Long.parseLong(query.getOrDefault("session_id", "0")));
        JsonObject playback = playbacks.get(key(roomId, sessionId));
        if (playback == null) {
            return json(answer(CODE_NOT_FOUND, "playback not found", null));
        }
        if (!playback.get("token").getAsString().equals(query.get("token"))) {
            return json(answer(CODE_BAD_TOKEN, "invalid token", null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("room_id", Long.parseLong(roomId));
        data.addProperty("session_id", Long.parseLong(sessionId));
        data.addProperty("title", playback.get("title").getAsString());
        data.add("video", videoData(playback.get("video_id").getAsLong(), playback, "playback_"));
        data.addProperty("signal_url", base() + "/signal/" + key(roomId, sessionId) + ".json");
        if (playback.has("partner_config")) {
            data.add("partner_config", playback.get("partner_config"));
        }
        return json(answer(0, "", data));
    }

    /** The red packets claimed so far: "room_id time user_number prize", oldest first. */
    public synchronized List<String> redPacketClaims() {
        return new ArrayList<>(redPacketClaims);
    }

    private synchronized Response redPacket(Map<String, String> query) {
        for (JsonObject playback : playbacks.values()) {
            if (!playback.get("room_id").getAsString().equals(query.get("room_id"))
                    || !playback.get("video_id").getAsString().equals(query.get("playback_id"))) {
                continue;
            }
            if (!playback.get("token").getAsString().equals(query.get("token"))) {
                return json(answer(CODE_BAD_TOKEN, "invalid token", null));
            }
            int seconds = 0;
            for (String part : query.getOrDefault("time_offset", "").split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part);
            }
            for (JsonElement e : array(playback, "red_packets")) {
                if (e.getAsJsonObject().get("time").getAsInt() != seconds) {
                    continue;
                }
                String claim = query.get("room_id") + " " + seconds + " " + query.get("user_number");
                for (String done : redPacketClaims) {
                    if (done.startsWith(claim + " ")) {
                        return json(answer(CODE_RECEIVED, "already received", null));
                    }
                }
                int prize = e.getAsJsonObject().get("prize").getAsInt();
                redPacketClaims.add(claim + " " + prize);
                JsonObject data = new JsonObject();
                data.addProperty("prize", prize);
                return json(answer(0, "", data));
            }
        }
        return json(answer(CODE_NOT_FOUND, "red packet not found", null));
    }

    private Response signal(String key) {
        JsonObject playback = playbacks.get(key);
        if (playback == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        JsonObject signal = new JsonObject();
        JsonArray slides = new JsonArray();
        for (JsonElement e : array(playback, "slides")) {
            JsonObject slide = e.getAsJsonObject().deepCopy();
            slide.addProperty("url", base() + "/slide/" + key + "_" + slide.get("page").getAsInt() + ".png");
            slides.add(slide);
        }
        signal.add("slides", slides);
        for (String name : new String[]{"chat", "key_frames", "outline", "red_packets"}) {
            signal.add(name, array(playback, name));
        }
        return json(signal);
    }

    private Response slide(String name) {
        int page = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF4F6FA));
        g.fillRect(0, 0, 320, 240);
        g.setColor(new Color(0x1795FF));
        g.fillRect(0, 0, 320, 36);
        // The page number as that many dark squares (no fonts are needed).
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < page; i++) {
            g.fillRect(20 + (i % 8) * 36, 60 + (i / 8) * 36, 28, 28);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return newFixedLengthResponse(Response.Status.OK, "image/png", new java.io.ByteArrayInputStream(png.toByteArray()),
                png.size());
    }

    private Response mediaBytes(String name, String range) {
        long[] info = media.get(name);
        if (info == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        long size = info[1];
        long from = range != null && range.startsWith("bytes=") ? Long.parseLong(range.substring(6, range.indexOf('-'))) : 0;
        Response response = newFixedLengthResponse(from > 0 ? Response.Status.PARTIAL_CONTENT : Response.Status.OK,
                "video/mp4", new MediaStream(header(info[0]), size, from, bytesPerSecond), size - from);
        response.addHeader("Accept-Ranges", "bytes");
        if (from > 0) {
            response.addHeader("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        }
        return response;
    }

    /** The first line of a media file: its duration for the player. */
    public static byte[] header(long durationMs) {
        return ("BJYVIDEO " + durationMs + "\n").getBytes(StandardCharsets.US_ASCII);
    }

    /** A media file's bytes from an offset, at most bytesPerSecond each second when that is above 0. */
    private static final class MediaStream extends InputStream {
        private final byte[] header;
        private final long size;
        private final int bytesPerSecond;
        private final long start = System.nanoTime();
        private final long from;
        private long position;

        MediaStream(byte[] header, long size, long from, int bytesPerSecond) {
            this.header = header;
            this.size = size;
            this.from = from;
            this.position = from;
            this.bytesPerSecond = bytesPerSecond;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (position >= size) {
                return -1;
            }
            int n = (int) Math.min(Math.min(length, 4096), size - position);
            if (bytesPerSecond > 0) {
                long due = (position - from + n) * 1_000_000_000L / bytesPerSecond;
                long wait = due - (System.nanoTime() - start);
                if (wait > 0) {
                    try {
                        Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
            }
            for (int i = 0; i < n; i++) {
                long p = position + i;
                buffer[offset + i] = p < header.length ? header[(int) p] : (byte) (p * 31);
            }
            position += n;
            return n;
        }
    }

    private static String key(String roomId, String sessionId) {
        return roomId + "_" + sessionId;
    }

    static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject answer(int code, String msg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data == null ? new JsonObject() : data);
        return body;
    }

    private static Response json(JsonObject body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json", body.toString());
    }
}
