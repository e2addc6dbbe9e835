/*
 * Checks the network module's request and response path. api() builds a Retrofit client on
 * OkHttpClientSingleton's builder, with MockInterceptor ahead of an interceptor that always
 * replies. LPGsonConverterFactory turns bodies into LPShortResult.
 * OkHttpClientSingleton.CODE_SUCCESS is shared static state: tests set it to 0 to turn code
 * checking on, and resetSuccessCode puts it back to -1 after each test.
 */
package com.baijiayun.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baijiayun.network.interceptor.MockInterceptor;
import com.baijiayun.network.model.LPShortResult;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    interface Api {
        @GET("info")
        Call<LPShortResult<JsonObject>> info(@Header("Mock") String mock);
    }

    /** A client that answers from the mock asset, or else with the reply the next interceptor gives. */
    private static Api api() {
        // MockInterceptor is added first and sees the request first. When it answers, the second
        // interceptor never runs. Otherwise the second returns 200 with code 0 and msg "server".
        OkHttpClient client = OkHttpClientSingleton.getInstance().newBuilder()
                .addInterceptor(new MockInterceptor(RuntimeEnvironment.getApplication()))
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":0,\"msg\":\"server\",\"data\":{}}"))
                        .build())
                .build();
        return new Retrofit.Builder().baseUrl("http://localhost/").client(client)
                .addConverterFactory(LPGsonConverterFactory.create()).build().create(Api.class);
    }

    private static LPShortResult<JsonObject> convert(String json) throws Exception {
        // Takes the converter straight from the factory with no HTTP call, so a JSON string alone
        // exercises the code check.
        Converter<ResponseBody, LPShortResult<JsonObject>> converter = (Converter<ResponseBody, LPShortResult<JsonObject>>)
                LPGsonConverterFactory.create().responseBodyConverter(new TypeToken<LPShortResult<JsonObject>>() {
                }.getType(), new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    @After
    public void resetSuccessCode() {
        // Putting -1 back keeps a 0 set by one test from turning on code checking in the next.
        OkHttpClientSingleton.CODE_SUCCESS = -1;
    }

    @Test
    public void mockRequestIsAnsweredFromTheAssetAndConverted() throws Exception {
        // A CODE_SUCCESS of 0 matches the asset's code, so the mock reply converts without
        // throwing.
        OkHttpClientSingleton.CODE_SUCCESS = 0;

        LPShortResult<JsonObject> result = api().info("true").execute().body();

        assertEquals(0, result.errNo);
        assertEquals("mock", result.message);
        assertTrue(result.data.get("mock").getAsBoolean());
    }

    @Test
    public void requestWithoutMockHeaderGoesOn() throws Exception {
        // CODE_SUCCESS stays -1 here. With no Mock header, the reply comes from the second
        // interceptor, with message "server".
        assertEquals("server", api().info(null).execute().body().message);
    }

    @Test
    public void codeOtherThanSuccessThrowsHttpException() throws Exception {
        OkHttpClientSingleton.CODE_SUCCESS = 0;
        try {
            // Code 1001 differs from the success code 0, so conversion is expected to throw an
            // HttpException carrying 1001 and "denied"; fail() is reached only if nothing is
            // thrown.
            convert("{\"code\":1001,\"msg\":\"denied\",\"data\":{}}");
            fail();
        } catch (HttpException e) {
            assertEquals(1001, e.getCode());
            assertEquals("denied", e.getMessage());
        }
    }

    @Test
    public void codeIsNotCheckedWhileSuccessCodeIsNegative() throws Exception {
        // With CODE_SUCCESS at -1, the same body converts and errNo keeps 1001.
        assertEquals(1001, convert("{\"code\":1001,\"msg\":\"denied\",\"data\":{}}").errNo);
    }
}
