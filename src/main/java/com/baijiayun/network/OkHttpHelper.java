/*
 * Builds OkHttp request bodies and Request objects for the network layer: multipart forms carrying
 * files, URL-encoded forms, and JSON or markdown text bodies. Every GET and POST goes through the
 * private buildRequest, which appends query parameters only for GET, adds an optional
 * Cache-Control max-age, and copies headers, escaping User-Agent. Multipart bodies can be wrapped
 * in ProgressRequestBody for upload progress, and a download Call can be turned into a progress
 * Observable. The only shared state is the static media-type constants, fixed once at class load.
 */
package com.baijiayun.network;

import android.text.TextUtils;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.network.model.ProgressModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Call;

public class OkHttpHelper {

    /**
     * createWithJson and createWithString read the JSON and MARKDOWN constants; any constant left
     * null gives a body with no content type.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN;
    public static final MediaType MEDIA_TYPE_JSON;
    public static final MediaType MEDIA_TYPE_IMAGE;
    public static final MediaType MEDIA_TYPE_AUDIO;
    public static final MediaType MEDIA_TYPE_STREAM;

    // A media type that fails to parse leaves its constant null.
    static {
        // A static final field may be assigned only once, so each parse result goes through a
        // local and the catch path still leads to exactly one assignment.
        MediaType markdown = null;
        try {
            markdown = MediaType.get("text/x-markdown; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_MARKDOWN = markdown;
        MediaType json = null;
        try {
            json = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_JSON = json;
        MediaType image = null;
        try {
            image = MediaType.get("image/*");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_IMAGE = image;
        MediaType audio = null;
        try {
            audio = MediaType.get("audio/*");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_AUDIO = audio;
        MediaType stream = null;
        try {
            stream = MediaType.get("application/octet-stream");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_STREAM = stream;
    }

    /**
     * Builds one multipart form in which every file is sent under the same part name keyName,
     * after all plain params in the map's iteration order.
     */
    public static RequestBody batchUploadFileForm(Map<String, String> params, String keyName, List<File> fileList, List<MediaType> mediaTypes) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (String name : params.keySet()) {
                multipartBuilder.addFormDataPart(name, params.get(name));
            }
        }

        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                File f = fileList.get(i);
                // File i is paired with mediaTypes.get(i), so mediaTypes must be non-null and hold
                // at least as many entries as fileList, or this throws.
                MediaType m = mediaTypes.get(i);
                RequestBody fileBody = RequestBody.create(m, f);
                multipartBuilder.addFormDataPart(keyName, f.getName(), fileBody);
            }
        }
        return multipartBuilder.build();
    }

    /**
     * Returns null, after logging, for a null or empty url, so callers of the newGetCall and
     * newPostCall overloads must handle a null Request.
     */
    private static Request buildRequest(HttpMethod httpMethod, RequestBody requestBody, String url, int maxAgeSecond, Map<String, String> paramsMap, Map<String, String> headMap) {

        if (!TextUtils.isEmpty(url)) {

            StringBuilder sbUrl = new StringBuilder(url);

            // Only GET gets a query string; for any other method paramsMap is ignored and the url
            // is used as given. With no params, url "a" becomes "a?".
            if (HttpMethod.GET.getMethod().equals(httpMethod.getMethod())) {
                if (sbUrl.indexOf("?") == -1) {
                    sbUrl.append("?");
                }
                if (paramsMap != null) {
                    for (String key : paramsMap.keySet()) {
                        // Each pair is followed by "&", so url "a" with {k=v} becomes "a?k=v&".
                        // Keys and values are URL-encoded as UTF-8 before they are appended.
                        sbUrl.append(encodeQueryParam(key)).append("=").append(encodeQueryParam(paramsMap.get(key))).append("&");
                    }
                }
            }

            Request.Builder builder = new Request.Builder();
            // OkHttp's method() requires a non-null body for POST and throws
            // IllegalArgumentException otherwise; GET passes null here.
            builder.method(httpMethod.getMethod(), requestBody);
            builder.url(sbUrl.toString());
            // A header is added only for a positive age; for example, 60 sets "Cache-Control:
            // max-age=60", while 0 or less leaves the request without one.
            if (maxAgeSecond > 0) {
                if (maxAgeSecond < 0) {
                    throw new IllegalArgumentException("maxAge < 0: " + maxAgeSecond);
                }
                long maxAgeSeconds = (long) maxAgeSecond;
                int maxStale = maxAgeSeconds > 2147483647L ? Integer.MAX_VALUE : (int) maxAgeSeconds;
                CacheControl cacheControl = new CacheControl.Builder().maxAge(maxStale, TimeUnit.SECONDS).build();
                String cacheControlString = cacheControl.toString();
                if (cacheControlString.length() == 0) {
                    builder.removeHeader("Cache-Control");
                } else {
                    builder.header("Cache-Control", cacheControlString);
                }
            }

            // addHeader appends rather than replaces, so a "Cache-Control" key in headMap adds a
            // second value next to the one set above.
            if (headMap != null && !headMap.isEmpty()) {
                for (String key : headMap.keySet()) {
                    String value = headMap.get(key);
                    // The match is exact and case-sensitive. Escaping matters because OkHttp's
                    // addHeader throws on control or non-ASCII characters in a value.
                    if ("User-Agent".equals(key)) {
                        value = encodeHeadInfo(value);
                    }
                    builder.addHeader(key, value);
                }
            }
            return builder.build();

        } else {
            LPLogger.d("url is empty!!");
            return null;
        }
    }

    /**
     * Passes no query parameters; used by the POST path, which also passes a max age of 0.
     */
    private static Request buildRequest(HttpMethod httpMethod, RequestBody requestBody, String url, int maxAgeSecond, Map<String, String> headMap) {
        return buildRequest(httpMethod, requestBody, url, maxAgeSecond, null, headMap);
    }

    /**
     * The file part is added only when keyName is non-empty and file is non-null. With no params
     * and no file, OkHttp's MultipartBody.Builder.build throws IllegalStateException, since a
     * multipart body needs at least one part.
     */
    public static RequestBody createMultiRequestBody(Map<String, String> params, String keyName, File file, MediaType mediaType) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (String name : params.keySet()) {
                multipartBuilder.addFormDataPart(name, params.get(name));
            }
        }

        if (!TextUtils.isEmpty(keyName) && file != null) {
            RequestBody fileBody = RequestBody.create(mediaType, file);
            multipartBuilder.addFormDataPart(keyName, file.getName(), fileBody);
        }
        // The type only matters at build(), so setting it after the parts have been added is fine.
        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

    /**
     * Callers should subscribe to getProgressObservable before the request is executed, because
     * progress is emitted while the body is being written.
     */
    public static ProgressRequestBody createProgressRequestBody(Map<String, String> params, String keyName, File file, MediaType mediaType) {
        RequestBody requestBody = createMultiRequestBody(params, keyName, file, mediaType);
        return new ProgressRequestBody(requestBody);
    }

    /**
     * FormBody.Builder encodes each name and value with the form encode set, in the map's order.
     * A null or empty map returns null.
     */
    public static RequestBody createWithFormEncode(Map<String, String> kv) {
        if (kv != null && !kv.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();

            for (String key : kv.keySet()) {
                String value = kv.get(key);

                builder.add(key, value);
            }

            return builder.build();
        } else {
            LPLogger.d("kv is empty!");
            return null;
        }
    }

    public static RequestBody createWithJson(String json) {
        // OkHttp encodes the string in the charset named by the media type, which is UTF-8 here.
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }

    public static RequestBody createWithMultiForm(Map<String, String> params, String keyName, File file, MediaType mediaType) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }

        if (!TextUtils.isEmpty(keyName) && file != null) {
            RequestBody fileBody = RequestBody.create(mediaType, file);
            multipartBuilder.addFormDataPart(keyName, file.getName(), fileBody);
        }

        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

    /**
     * Each file part is named by its map key, and its media type is looked up under the same key.
     * mediaTypes must be non-null when fileParams is non-empty, and a missing key gives a part
     * with no content type.
     */
    public static RequestBody createWithMultiForm(Map<String, String> strParam, Map<String, File> fileParams, Map<String, MediaType> mediaTypes) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

        if (strParam != null && !strParam.isEmpty()) {
            for (String key : strParam.keySet()) {
                multipartBuilder.addFormDataPart(key, strParam.get(key));
            }
        }

        RequestBody fileBody;
        if (fileParams != null && fileParams.size() > 0) {
            for (Map.Entry<String, File> stringFileEntry : fileParams.entrySet()) {
                File f = stringFileEntry.getValue();
                fileBody = RequestBody.create(mediaTypes.get(stringFileEntry.getKey()), f);
                multipartBuilder.addFormDataPart(stringFileEntry.getKey(), f.getName(), fileBody);
            }

        }

        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

    public static RequestBody createWithString(String str) {
        return RequestBody.create(MEDIA_TYPE_MARKDOWN, str);
    }

    private static String encodeHeadInfo(String headerInfo) {

        StringBuilder sb = new StringBuilder();
        int length = headerInfo.length();

        for (int i = 0; i < length; ++i) {

            char c = headerInfo.charAt(i);
            if ((c <= 31 || c >= 127)) {

                sb.append(String.format("\\u%04x", (int) c));

            } else {

                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c". String.valueOf turns a null key
     * or value into the text "null". Every JVM supports UTF-8, so the fallback to the raw string
     * is in practice never reached.
     */
    private static String encodeQueryParam(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LPLogger.e(e);
            return String.valueOf(s);
        }
    }

    /**
     * The Observable is cold: nothing is read until it is subscribed to, and subscribeOn(io) runs
     * the subscribe work on an IO thread rather than the caller's.
     */
    public static Observable<ProgressModel> getObservableOfDownloadProgress(Call<ResponseBody> call, File destFile) {

        return Observable.<ProgressModel>create(new DownloadObservableOnSubscribe(call, destFile)).subscribeOn(Schedulers.io());
    }

    /**
     * Hashes the UTF-8 bytes into a 16-byte digest, which ByteString.hex renders as 32 lowercase
     * hex characters. It returns null if MD5 or UTF-8 is unavailable, and a null value throws
     * NullPointerException.
     */
    public static String md5Hex(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(value.getBytes("UTF-8"));
            return ByteString.of(bytes).hex();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LPLogger.e(e);
            return null;
        }
    }

    /**
     * cacheSec of 0 or less adds no Cache-Control header; every shorter overload passes 0.
     */
    public static Request newGetCall(String url, Map<String, String> params, Map<String, String> head, int cacheSec) {
        return buildRequest(HttpMethod.GET, null, url, cacheSec, params, head);
    }

    public static Request newGetCall(String url, Map<String, String> params, Map<String, String> head) {
        return newGetCall(url, params, head, 0);
    }

    public static Request newGetCall(String url, Map<String, String> params) {
        return newGetCall(url, params, null, 0);
    }

    public static Request newGetCall(String url) {
        return newGetCall(url, null, null, 0);
    }

    public static Request newPostCall(String url, RequestBody body) {
        return newPostCall(url, body, null);
    }

    /**
     * POST sends no query parameters and no Cache-Control header; any parameters must be carried
     * in requestBody.
     */
    public static Request newPostCall(String url, RequestBody requestBody, Map<String, String> head) {
        return buildRequest(HttpMethod.POST, requestBody, url, 0, head);
    }


}
