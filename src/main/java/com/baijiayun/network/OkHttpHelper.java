package com.baijiayun.network;

import android.text.TextUtils;

import com.baijiayun.network.model.ProgressModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mm.Observable;

import vo.CacheControl;
import vo.FormBody;
import vo.MediaType;
import vo.MultipartBody;
import vo.Request;
import vo.RequestBody;
import vo.ResponseBody;

/**
 * Static helpers that build request bodies and Request objects; every builder returns null instead
 * of throwing when its required input is empty.
 */
public class OkHttpHelper {

    public static final MediaType MEDIA_TYPE_MARKDOWN;
    public static final MediaType MEDIA_TYPE_JSON;
    public static final MediaType MEDIA_TYPE_IMAGE;
    public static final MediaType MEDIA_TYPE_AUDIO;
    public static final MediaType MEDIA_TYPE_STREAM;

    // A media type that fails to parse leaves its constant null.
    static {
        MediaType markdown = null;
        try {
            markdown = gr.b_2.q("text/x-markdown; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_MARKDOWN = markdown;
        MediaType json = null;
        try {
            json = gr.b_2.q("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_JSON = json;
        MediaType image = null;
        try {
            image = gr.b_2.q("image/*");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_IMAGE = image;
        MediaType audio = null;
        try {
            audio = gr.b_2.q("audio/*");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_AUDIO = audio;
        MediaType stream = null;
        try {
            stream = gr.b_2.q("application/octet-stream");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE_STREAM = stream;
    }

    /**
     * Every file goes under the same part name keyName, and the text fields come before the files.
     * mediaTypes must be non-null and hold at least as many entries as fileList, because entry i
     * is used as the type of file i.
     */
    public static RequestBody batchUploadFileForm(Map<String, String> params, String keyName, List<File> fileList, List<MediaType> mediaTypes) {
        re.b_2 multipartBuilder = new re.b_2();
        multipartBuilder.t(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (String name : params.keySet()) {
                multipartBuilder.a(name, params.get(name));
            }
        }

        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                File f = fileList.get(i);
                MediaType m = mediaTypes.get(i);
                RequestBody fileBody = RequestBody.create(m, f);
                multipartBuilder.b(keyName, f.getName(), fileBody);
            }
        }
        return multipartBuilder.c();
    }

    private static Request buildRequest(HttpMethod httpMethod, RequestBody requestBody, String url, int maxAgeSecond, Map<String, String> paramsMap, Map<String, String> headMap) {

        // An empty or null url gives null rather than a Request, so callers must check the result.
        if (!TextUtils.isEmpty(url)) {

            StringBuilder sbUrl = new StringBuilder(url);

            // Methods are compared by their string names. Only GET copies paramsMap into the URL;
            // for other methods paramsMap is ignored.
            if (HttpMethod.GET.getMethod().equals(httpMethod.getMethod())) {
                if (sbUrl.indexOf("?") == -1) {
                    sbUrl.append("?");
                }
                if (paramsMap != null) {
                    for (String key : paramsMap.keySet()) {
                        // Each pair is followed by "&", so url "a" with {k=v} becomes "a?k=v&".
                        // Keys and values are appended as given, with no encoding.
                        sbUrl.append(key).append("=").append(paramsMap.get(key)).append("&");
                    }
                }
            }

            sh.b_2 builder = new sh.b_2(11);
            builder.o(httpMethod.getMethod(), requestBody);
            builder.y(sbUrl.toString());
            // Cache-Control is added only for a positive maxAgeSecond. The POST helpers and the
            // short GET overloads pass 0, so they never send it.
            if (maxAgeSecond > 0) {
                if (maxAgeSecond < 0) {
                    mp.e_2.i("maxAge < 0: " + maxAgeSecond);
                    return null;
                }
                long maxAgeSeconds = (long) maxAgeSecond;
                int maxStale = maxAgeSeconds > 2147483647L ? Integer.MAX_VALUE : (int) maxAgeSeconds;
                CacheControl cacheControl = new CacheControl(false, false, maxStale, -1, false, false, false, -1, -1, false, false, false, null);
                String cacheControlString = cacheControl.toString();
                // An empty directive string removes the header instead of setting an empty value.
                if (cacheControlString.length() == 0) {
                    ((lk.b_2) builder.c).c("Cache-Control");
                } else {
                    builder.l("Cache-Control", cacheControlString);
                }
            }

            if (headMap != null && !headMap.isEmpty()) {
                for (String key : headMap.keySet()) {
                    String value = headMap.get(key);
                    if ("User-Agent".equals(key)) {
                        // Header values must be printable ASCII, so the User-Agent is escaped
                        // first. Other headers are passed through unchanged.
                        value = encodeHeadInfo(value);
                    }
                    ((lk.b_2) builder.c).a(key, value);
                }
            }
            return new Request(builder);

        } else {
            mp.e_2.d("url is empty!!");
            return null;
        }
    }

    private static Request buildRequest(HttpMethod httpMethod, RequestBody requestBody, String url, int maxAgeSecond, Map<String, String> headMap) {
        return buildRequest(httpMethod, requestBody, url, maxAgeSecond, null, headMap);
    }

    /**
     * Same result as the four-argument createWithMultiForm. The file part is added only when
     * keyName is non-empty and file is non-null; otherwise only the text fields are sent.
     */
    public static RequestBody createMultiRequestBody(Map<String, String> params, String keyName, File file, MediaType mediaType) {
        re.b_2 multipartBuilder = new re.b_2();
        if (params != null && !params.isEmpty()) {
            for (String name : params.keySet()) {
                multipartBuilder.a(name, params.get(name));
            }
        }

        if (!TextUtils.isEmpty(keyName) && file != null) {
            RequestBody fileBody = RequestBody.create(mediaType, file);
            multipartBuilder.b(keyName, file.getName(), fileBody);
        }
        multipartBuilder.t(MultipartBody.FORM);
        return multipartBuilder.c();
    }

    public static ProgressRequestBody createProgressRequestBody(Map<String, String> params, String keyName, File file, MediaType mediaType) {
        RequestBody requestBody = createMultiRequestBody(params, keyName, file, mediaType);
        return new ProgressRequestBody(requestBody);
    }

    /**
     * Names and values are encoded here with the same character set, so FormBody receives pairs
     * that are already encoded. Because both lists are filled from the same entry on each pass,
     * index i stays aligned. A null or empty map returns null.
     */
    public static RequestBody createWithFormEncode(Map<String, String> kv) {
        if (kv != null && !kv.isEmpty()) {
            List<String> encodedNames = new ArrayList<>();
            List<String> encodedValues = new ArrayList<>();

            for (String key : kv.keySet()) {
                String value = kv.get(key);

                encodedNames.add(jp.a_2.b(key, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
                encodedValues.add(jp.a_2.b(value, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
            }

            return new FormBody(encodedNames, encodedValues);
        } else {
            mp.e_2.d("kv is empty!");
            return null;
        }
    }

    public static RequestBody createWithJson(String json) {
        return RequestBody.create(MEDIA_TYPE_JSON, json);
    }

    public static RequestBody createWithMultiForm(Map<String, String> params, String keyName, File file, MediaType mediaType) {
        re.b_2 multipartBuilder = new re.b_2();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                multipartBuilder.a(key, params.get(key));
            }
        }

        if (!TextUtils.isEmpty(keyName) && file != null) {
            RequestBody fileBody = RequestBody.create(mediaType, file);
            multipartBuilder.b(keyName, file.getName(), fileBody);
        }

        multipartBuilder.t(MultipartBody.FORM);
        return multipartBuilder.c();
    }

    /**
     * Each file's type is looked up in mediaTypes by that file's part name, and a missing key
     * yields a null type. mediaTypes must be non-null whenever fileParams is non-empty.
     */
    public static RequestBody createWithMultiForm(Map<String, String> strParam, Map<String, File> fileParams, Map<String, MediaType> mediaTypes) {
        re.b_2 multipartBuilder = new re.b_2();

        if (strParam != null && !strParam.isEmpty()) {
            for (String key : strParam.keySet()) {
                multipartBuilder.a(key, strParam.get(key));
            }
        }

        RequestBody fileBody;
        if (fileParams != null && fileParams.size() > 0) {
            for (Map.Entry<String, File> stringFileEntry : fileParams.entrySet()) {
                File f = stringFileEntry.getValue();
                fileBody = RequestBody.create(mediaTypes.get(stringFileEntry.getKey()), f);
                multipartBuilder.b(stringFileEntry.getKey(), f.getName(), fileBody);
            }

        }

        multipartBuilder.t(MultipartBody.FORM);
        return multipartBuilder.c();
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

    public static Observable<ProgressModel> getObservableOfDownloadProgress(or.c_2<ResponseBody> call, File destFile) {

        // The download starts only when the Observable is subscribed. Each subscription runs
        // DownloadObservableOnSubscribe with the same call and destFile.
        return Observable.<ProgressModel>create(new DownloadObservableOnSubscribe(call, destFile)).subscribeOn(jn.f_2.b);
    }

    /**
     * The string is hashed as UTF-8 bytes so a given string always gives the same digest. Returns
     * null if MD5 or UTF-8 is unavailable; a null value throws.
     */
    public static String md5Hex(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(value.getBytes("UTF-8"));
            return pr.e_2.m(bytes).d();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            mp.e_2.b(e);
            return null;
        }
    }

    /**
     * A cacheSec of 0 or less sends no Cache-Control header.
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

    public static Request newPostCall(String url, RequestBody requestBody, Map<String, String> head) {
        return buildRequest(HttpMethod.POST, requestBody, url, 0, head);
    }


}
