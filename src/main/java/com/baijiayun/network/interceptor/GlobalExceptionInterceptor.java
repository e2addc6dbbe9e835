/*
 * Passes every request on unchanged and, once the response arrives, writes an Android error log
 * with the URL, status code and message when the code is not 200, then returns that response.
 */
package com.baijiayun.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalExceptionInterceptor implements Interceptor {
    private static final String TAG = "globalException";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Chain realInterceptorChain = chain;
        Response response = realInterceptorChain.proceed(realInterceptorChain.request());
        int code = response.code();
        // The test is strict equality, so other successful codes such as 204 are logged too, and
        // exceptions from proceed propagate without a log.
        if (code != 200) {
            Log.e(TAG, "url=" + request.url() + ", response.code=" + code + ", response.message=" + response.message());
        }
        return response;
    }
}
