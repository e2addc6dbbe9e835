/*
 * Short-circuits requests whose Mock header equals "true": instead of reaching the network, it
 * reads the asset mock_response.json through the Context given at construction and returns it as a
 * 200 OK HTTP/1.1 response with no headers. Any other request goes down the chain untouched.
 */
package com.baijiayun.network.interceptor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockInterceptor implements Interceptor {

    private Context context;

    public MockInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Lines are appended without their line breaks, so multi-line JSON comes back as a single
     * line. The reader decodes with the platform default charset. A missing asset makes open throw
     * IOException, which leaves intercept as the call's failure.
     */
    private String readJsonFromAssets(Context context, String jsonPath) throws IOException {
        try (InputStream inputStream = context.getAssets().open(jsonPath);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Chain realChain = chain;
        Request request = realChain.request();

        // equals is called on the literal, so an absent header (null) just falls through to the
        // real request; the value match is case-sensitive, so "True" is not mocked.
        if ("true".equals(request.header("Mock"))) {
            String json = readJsonFromAssets(context, "mock_response.json");
            // 创建一个模拟的响应
            ArrayList<String> headerList = new ArrayList<>(20);
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("application/json");
            } catch (IllegalArgumentException e) {
                // 解析失败时 mediaType 保持为 null
            }
            ResponseBody body = ResponseBody.create(mediaType, json);
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .message("OK")
                    .code(200)
                    .headers(Headers.of(headerList.toArray(new String[0])))
                    .body(body)
                    .build();
        }
        // 否则继续正常的请求处理
        return realChain.proceed(request);
    }
}
