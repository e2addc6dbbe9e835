package com.baijiayun.network.interceptor;

import android.content.Context;

import ap.RealInterceptorChain;

import gr.b_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import vo.Chain;
import vo.Headers;
import vo.Interceptor;
import vo.MediaType;
import vo.Protocol;
import vo.Request;
import vo.Response;
import vo.ResponseBody;
import vo.m0_2;

public class MockInterceptor implements Interceptor {

    private Context context;

    public MockInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Lines are joined without separators, so line breaks in the asset are dropped. JSON stays
     * parseable because raw newlines there can only be whitespace.
     */
    private String readJsonFromAssets(Context context, String jsonPath) throws IOException {
        InputStream inputStream = context.getAssets().open(jsonPath);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
        }
        return stringBuilder.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.e;

        // Only a Mock header whose value is exactly "true" (case-sensitive) gets the canned asset
        // response. Every other request skips the mock.
        if ("true".equals(request.c.a("Mock"))) {
            String json = readJsonFromAssets(context, "mock_response.json");
            // 创建一个模拟的响应
            ArrayList<String> headerList = new ArrayList<>(20);
            MediaType mediaType = null;
            try {
                mediaType = b_2.q("application/json");
            } catch (IllegalArgumentException e) {
                // 解析失败时 mediaType 保持为 null
            }
            ResponseBody body = ResponseBody.create(mediaType, json);
            // The status is always 200 "OK" over HTTP/1.1, whatever the request was.
            return new Response(
                    request,
                    Protocol.HTTP_1_1,
                    "OK",
                    200,
                    null,
                    new Headers(headerList.toArray(new String[0])),
                    body,
                    null,
                    null,
                    null,
                    null,
                    0,
                    0,
                    null,
                    m0_2.a
            );
        }
        // 否则继续正常的请求处理
        return realChain.b(request);
    }
}
