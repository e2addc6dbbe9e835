package com.baijiayun.network.interceptor;

import android.util.Log;

import ap.RealInterceptorChain;

import java.io.IOException;

import vo.Chain;
import vo.Interceptor;
import vo.Request;
import vo.Response;

public class GlobalExceptionInterceptor implements Interceptor {
    private static final String TAG = "globalException";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = ((RealInterceptorChain) chain).e;
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Response response = realInterceptorChain.b(realInterceptorChain.e);
        int code = response.d;
        // Any status other than 200 is logged as an error, including other 2xx codes such as 204.
        // The response is returned unchanged.
        if (code != 200) {
            Log.e(TAG, "url=" + request.a + ", response.code=" + code + ", response.message=" + response.c);
        }
        return response;
    }
}
