/*
 * OkHttp interceptor that short-circuits any request carrying the header Mock: true. It answers
 * such a request with a 200 HTTP/1.1 response whose JSON body comes from the asset
 * mock_response.json. Requests without that exact header value pass down the chain unchanged.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 模拟拦截器
 */
public class MockInterceptor implements Interceptor {

    private Context context;

    public MockInterceptor(Context context) {
        this.context = context;
    }

    /**
     * 读取Assets目录下的json文件
     * @param context 上下文
     * @param fileName 文件名
     * @return json字符串
     */
    private String readJsonFromAssets(Context context, String fileName) throws IOException {
        // Reads the whole asset into one string; lines are joined without their line breaks, so
        // any newlines inside the text are dropped.
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = assetManager.open(fileName);
        // The try-with-resources closes the reader, and through it the asset stream, even when
        // reading fails.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        }
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The match on the value is exact and case-sensitive, so "True" or "1" do not trigger the
        // mock; a missing header gives null and falls through.
        if ("true".equals(request.header("Mock"))) {
            // An IOException from a missing asset propagates to the caller instead of falling back
            // to the network.
            String jsonString = readJsonFromAssets(context, "mock_response.json");
            // The list stays empty, so the mock response carries no headers.
            ArrayList<String> namesAndValues = new ArrayList<>(20);
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("application/json");
            } catch (IllegalArgumentException ignored) {
                // an unparsable media type leaves the body without one
            }
            ResponseBody body = ResponseBody.create(mediaType, jsonString);
            Headers headers = Headers.of(namesAndValues.toArray(new String[0]));
            // The network is never contacted; the response is built locally with the original
            // request attached.
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("OK").code(200)
                    .headers(headers).body(body).build();
        }
        return chain.proceed(request);
    }
}
