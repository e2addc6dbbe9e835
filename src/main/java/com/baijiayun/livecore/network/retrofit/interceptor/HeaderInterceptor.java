/*
 * OkHttp interceptor that stamps every outgoing request with version headers and an extended
 * User-Agent. The app version is read once from the manifest meta-data in the constructor, then
 * reused for each request.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baijiayun.livecore.utils.LPSdkVersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求中的header拦截器,上传sdk版本号
 */
public class HeaderInterceptor implements Interceptor {

    private Context context;
    private String version;

    public HeaderInterceptor(Context context) {
        this.context = context;
        version = getVersion();
    }

    public String getVersion() {
        // Returns the cached value if it is set. Otherwise it reads BJHLLivePlayerCoreVersion from
        // the application meta-data. If the package is not found, the error is only printed and
        // null is returned.
        if (TextUtils.isEmpty(version)) {
            ApplicationInfo appInfo;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                version = appInfo.metaData.getString("BJHLLivePlayerCoreVersion");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("version",version);
        // Sends a fixed code on every request, separate from the version read at construction.
        builder.header("VERSION-CODE",String.valueOf(20260730));
        // Appends the SDK version to the system http.agent value after a "|" separator.
        String userAgent = System.getProperty("http.agent")+ "|"+ LPSdkVersionUtils.getSdkVersion();
        builder.header("User-Agent", userAgent);
        return chain.proceed(builder.build());
    }
}
