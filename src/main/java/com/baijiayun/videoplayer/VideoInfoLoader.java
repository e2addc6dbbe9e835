package com.baijiayun.videoplayer;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.context.LPException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the video server (BJYPlayerSDK's domain) for a video's or a recorded class's play
 * information. The server answers {code, msg, data}; a code other than 0 (a wrong id or token)
 * is thrown as an LPException with the server's code and message.
 */
public final class VideoInfoLoader {
    static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();

    private VideoInfoLoader() {
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** The data of a video: video_id, title, duration (seconds) and definition (a list of {type, url, size}). */
    public static JsonObject loadVideo(long videoId, String token) throws LPException {
        return get("vod/video/getPlayUrl", "vid", String.valueOf(videoId), "token", token);
    }

    /** GET path with the name/value pairs as query parameters; answers the data object. */
    public static JsonObject get(String path, String... params) throws LPException {
        return call("GET", path, null, params);
    }

    /**
     * GET with query parameters or POST with a form, with an Authorization header when auth is not
     * null; answers the data object.
     */
    public static JsonObject call(String method, String path, String auth, String... params) throws LPException {
        HttpUrl url = HttpUrl.parse(BJYPlayerSDK.getBaseUrl() + "/" + path);
        if (url == null) {
            throw new LPException(LPError.CODE_ERROR_INVALID_PARAMS, "no video server at " + BJYPlayerSDK.CUSTOM_DOMAIN);
        }
        Request.Builder request = new Request.Builder();
        if (auth != null) {
            request.header("Authorization", auth);
        }
        if (method.equals("GET")) {
            HttpUrl.Builder query = url.newBuilder();
            for (int i = 0; i < params.length; i += 2) {
                query.addQueryParameter(params[i], params[i + 1]);
            }
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < params.length; i += 2) {
                form.add(params[i], params[i + 1]);
            }
            request.url(url).post(form.build());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            int code = body.get("code").getAsInt();
            if (code != 0) {
                throw new LPException(code, body.has("msg") ? body.get("msg").getAsString() : "");
            }
            return body.getAsJsonObject("data");
        } catch (LPException e) {
            throw e;
        } catch (IOException e) {
            throw new LPException(LPError.CODE_ERROR_HTTP, e.getMessage());
        } catch (RuntimeException e) {
            throw new LPException(LPError.CODE_ERROR_HTTP, "unexpected answer from video server: " + e.getMessage());
        }
    }
}
