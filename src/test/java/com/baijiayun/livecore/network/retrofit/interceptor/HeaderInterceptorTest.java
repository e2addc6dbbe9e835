/*
 * Puts HeaderInterceptor in an OkHttp chain ahead of a capturing interceptor that records the
 * request and answers 200 itself, so no network is used. The test then checks the request as it
 * left HeaderInterceptor. It must carry the version and VERSION-CODE headers and a single
 * User-Agent ending in "|" plus the SDK version, although the caller had set its own User-Agent.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baijiayun.livecore.utils.LPSdkVersionUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    @Test
    public void requestsCarryTheCoreVersionHeaders() throws Exception {
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(RuntimeEnvironment.getApplication()))
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();

        // The caller's own User-Agent is set so the check covers a request that already has one;
        // close releases the response body.
        client.newCall(new Request.Builder().url("http://localhost/x").header("User-Agent", "old").build()).execute().close();

        Request request = sent.get(0);
        assertEquals("1.0.0", request.header("version"));
        assertEquals("20260730", request.header("VERSION-CODE"));
        // Exactly one User-Agent header remains, so the interceptor did not add a second one.
        assertEquals(1, request.headers("User-Agent").size());
        assertTrue(request.header("User-Agent").endsWith("|" + LPSdkVersionUtils.getSdkVersion()));
    }
}
