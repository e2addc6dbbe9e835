/*
 * Supplies device and build information that the native layer queries through @CalledByNative
 * getters. Most values are fixed strings. getDeviceInfo assembles a description from
 * android.os.Build, and getVersion joins an optional app version to the built-in SDK version. The
 * three support checks delegate to JavaAudioDeviceModule. setSdkVersion is the only mutator, so it
 * must run before getVersion is read if the app version is to be included.
 */
package org.jaltavia.webrtc.sdk.bean;

import android.os.Build;
import android.text.TextUtils;

import com.baijiayun.CalledByNative;
import com.baijiayun.audio.JavaAudioDeviceModule;

/** 聚合sdk提供的全局信息 */
public class BRTCCoreGlobalConfig {
    /// 外部设置的版本号
    private String appVersion;

    /// 提供使用的openGL版本
    private final String openglVersion = "";

    private final String userAgent = "BRTC_Android_UA";
    /// 提供SDK使用硬件编码器信息
    private final String hardCodecInfo = "BuiltIn";

    @CalledByNative
    public String getDeviceInfo() {
        // Produces MANUFACTURER_MODEL/Android_RELEASE(SDK_INT); for example, release 13 at API
        // level 33 ends in /Android_13(33).
        StringBuilder sbBuffer = new StringBuilder();
        sbBuffer.append(android.os.Build.MANUFACTURER);
        sbBuffer.append("_");
        sbBuffer.append(android.os.Build.MODEL);
        sbBuffer.append("/");
        sbBuffer.append("Android_");
        sbBuffer.append(android.os.Build.VERSION.RELEASE);
        sbBuffer.append("(");
        sbBuffer.append(android.os.Build.VERSION.SDK_INT);
        sbBuffer.append(")");
        return sbBuffer.toString();
    }

    @CalledByNative
    public String getHardCodecInfo() {
        return this.hardCodecInfo;
    }

    @CalledByNative
    public String getOpenglVersion() {
        return this.openglVersion;
    }

    @CalledByNative
    public String getUserAgent() {
        return this.userAgent;
    }

    @CalledByNative
    public String getVersion() {
        try {
            // A null or empty app version returns the built-in version alone. Otherwise the two
            // are joined by a double underscore, with the app version first.
            if (TextUtils.isEmpty(appVersion)) {
                return "3.15.3005";
            }
            return appVersion + "__" + "3.15.3005";
        } catch (Exception e) {
            return "";
        }
    }

    ///  Android 独有内置AEC 开关探测
    @CalledByNative
    public boolean isSupportBuiltInAEC() {
        return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();
    }

    ///  Android 独有内置AGC 开关探测
    @CalledByNative
    public boolean isSupportBuiltInAGC() {
        return JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported();
    }

    ///  Android 独有内置NS 开关探测
    @CalledByNative
    public boolean isSupportBuiltInNS() {
        return JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();
    }

    /**
     * Stores the value that getVersion puts before the built-in version. Passing null or an empty
     * string makes getVersion return the built-in version alone.
     */
    public void setSdkVersion(String version) {
        this.appVersion = version;
    }
}
