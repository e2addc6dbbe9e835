/*
 * Static helpers for the video SDK: they turn a rotation setting into encoder degrees using the
 * auto-rotate switch, display rotation and camera facing, fit a capture size to a target with even
 * sides, report the device's H.264 codecs as JSON, pick a device id, and do small checks and
 * conversions. Each method stands alone, and the only shared state is one Random.
 */
package org.jaltavia.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Surface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.baijiayun.Size;

import androidx.core.content.ContextCompat;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.webrtc.sdk.util.Utils;

public class BRTCUtility {

    private static final Random random = new Random();

    /**
     * Only a BRTCAdaptCanvas gives true; null fails instanceof and gives false.
     */
    public static boolean checkVideoViewType(BRTCVideoView videoView) {
        if (!(videoView instanceof BRTCAdaptCanvas)) {
            return false;
        }
        return true;
    }

    /**
     * 将视频旋转角度转换为整数，单位为（度）
     */
    public static int convertBRTCVideoRotationToInt(Context context, boolean isFrontCamera, BRTCDef.BRTCVideoRotation rotation) {
        // Both readings are taken once per call. With auto-rotate on, 90 and 270 both give 0, and
        // only 180 looks at camera facing and display rotation.
        boolean isAutoRotationOn = Utils.isAutoRotateOn(context);
        int displayRotation = Utils.getDisplayRotation(context);

        int videoEncoderRotation = 0;
        switch (rotation) {
            case BRTCVideoRotation_0:
                videoEncoderRotation = 0;
                break;
            case BRTCVideoRotation_90:
                if (isAutoRotationOn) {
                    videoEncoderRotation = 0;
                } else {
                    videoEncoderRotation = 90;
                }
                break;
            // Worked case: with auto-rotate on, a front camera and the display at ROTATION_0 give
            // 270, and a back camera gives 90; any other display rotation swaps the two.
            case BRTCVideoRotation_180:
                if (isAutoRotationOn) {
                    if (isFrontCamera) {
                        if (displayRotation != Surface.ROTATION_0) {
                            videoEncoderRotation = 90;
                        } else {
                            videoEncoderRotation = 270;
                        }
                    } else {
                        if (displayRotation != Surface.ROTATION_0) {
                            videoEncoderRotation = 270;
                        } else {
                            videoEncoderRotation = 90;
                        }
                    }
                } else {
                    // With auto-rotate off, only ROTATION_90 depends on facing (front 90, back
                    // 270); ROTATION_0, 180 and 270 all fall to the default and give 180.
                    switch (displayRotation) {
                        case Surface.ROTATION_0:
                        default:
                            videoEncoderRotation = 180;
                            break;
                        case Surface.ROTATION_90:
                            if (isFrontCamera) {
                                videoEncoderRotation = 90;
                            } else {
                                videoEncoderRotation = 270;
                            }
                            break;
                    }
                }
                break;
            case BRTCVideoRotation_270:
                if (isAutoRotationOn) {
                    videoEncoderRotation = 0;
                } else {
                    videoEncoderRotation = 270;
                }
                break;
        }
        return videoEncoderRotation;
    }

    /**
     * A positive odd value is rounded up to even, so 405 becomes 406; negatives are unchanged
     * because -3 % 2 is -1.
     */
    public static int filterOddValue(int intNumber) {
        return (intNumber % 2 == 1) ? intNumber + 1 : intNumber;
    }

    public static int generateRandomDigits(int digits) {
        // The range is 10^(digits-1) to 10^digits - 1: 4 gives nextInt(9000) + 1000, which is
        // 1000..9999, and 1 gives 1..9, never 0.
        int min = (int) Math.pow(10, digits - 1);
        int max = (int) Math.pow(10, digits) - 1;
        return random.nextInt((max - min) + 1) + min;
    }

    public static String getAvcMediaCodecInfo() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();

        JsonObject jsonMap = new JsonObject();
        JsonArray arrayList = new JsonArray();

        for (MediaCodecInfo ci : codecInfos) {
            if (ci == null) {
                continue;
            }
            // Each supported type equal to video/avc, ignoring case, adds one entry with the codec
            // name and, when capabilities exist, its max instances and color formats.
            for (String type : ci.getSupportedTypes()) {
                if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    JsonObject map = new JsonObject();
                    map.addProperty("name", ci.getName());

                    MediaCodecInfo.CodecCapabilities capabilities = ci.getCapabilitiesForType(type);
                    if (capabilities != null) {
                        map.addProperty("maxInstances", capabilities.getMaxSupportedInstances());
                        StringBuilder builder = new StringBuilder();
                        // The colour formats become a string such as "0x15, 0x13, ", and the
                        // trailing separator is kept.
                        for (int cf : capabilities.colorFormats) {
                            builder.append("0x").append(Integer.toHexString(cf)).append(", ");
                        }
                        map.addProperty("colorFormats", builder.toString());
                    }

                    // These two flags exist only from API 29, so on older devices the entries lack
                    // them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        map.addProperty("isSoftwareOnly", ci.isSoftwareOnly());
                        map.addProperty("isHardwareAccelerated", ci.isHardwareAccelerated());
                    }
                    arrayList.add(map);
                }
            }
        }
        // The result has the form {"video_avc":[...]}; with no AVC codec an empty string is
        // returned, not an empty object.
        if (arrayList.size() > 0) {
            jsonMap.add("video_avc", arrayList);
            return new Gson().toJson(jsonMap);
        }
        return "";
    }

    public static String getDeviceId(Context context) {
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permission != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE, the ANDROID_ID from Settings.Secure is used.
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                try {
                    // getImei is found by reflection, so a missing method, a refused call or any
                    // other failure lands in the catch and also falls back to ANDROID_ID.
                    return (String) telephonyManager.getClass().getMethod("getImei").invoke(telephonyManager);
                } catch (Exception e) {
                    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } else {
            return "Unknown";
        }
    }

    public static String getSdkVersion() {
        return "3.15.4-uni";
    }

    /**
     * The result is written into targetSize and that same object is returned. A landscape origin
     * caps the width by its shorter side and by the target width, then derives the height from the
     * ratio. Other shapes cap the height the same way and derive the width.
     */
    public static Size matchSizeRatio(Size originSize, Size targetSize) {
        int width = originSize.width;
        int height = originSize.height;
        double rate = (double) width / height;
        if (rate > 1f) {
            int realWidth = Math.min(width, height);
            realWidth = Math.min(realWidth, targetSize.width);
            // Worked case: 1280x720 into 960x540 gives a width of min(720, 960) = 720 and a height
            // of 720 / 1.778 = 405, which becomes 406, so the result is 720x406.
            if (realWidth < targetSize.width) {
                int realHeight = (int) (((float) realWidth) / rate);
                realHeight = Math.min(realHeight, targetSize.height);
                realHeight = Math.min(realHeight, originSize.height);
                targetSize.setSize(filterOddValue(realWidth), filterOddValue(realHeight));
            } else {
                int realHeight = (int) (((float) targetSize.width / rate));
                targetSize.setSize(filterOddValue(targetSize.width), filterOddValue(realHeight));
            }
        } else {
            // Worked case: 720x1280 into 540x960 gives a height of 720 and a width of 0.5625 * 720
            // = 405, which becomes 406, so the result is 406x720.
            int realHeight = Math.min(width, height);
            realHeight = Math.min(realHeight, targetSize.height);
            int realWidth = (int) (rate * (float) realHeight);
            realWidth = Math.min(realWidth, targetSize.width);
            realWidth = Math.min(realWidth, originSize.width);
            targetSize.setSize(filterOddValue(realWidth), filterOddValue(realHeight));
        }
        return targetSize;
    }

    public static Bitmap rotateBitmap(Bitmap origin) {
        // Scaling runs before rotation, so a 1920x1080 bitmap comes out 540x960, turned 90 degrees
        // clockwise with filtering.
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        matrix.postRotate(90);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public static String unicodeToChinese(String unicodeStr) {
        if (unicodeStr == null || unicodeStr.isEmpty()) {
            return "";
        }
        // The pattern matches a literal backslash, then u, then four hex digits. Text outside such
        // escapes is copied unchanged.
        Pattern pattern = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher matcher = pattern.matcher(unicodeStr);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement stops a decoded $ or backslash from being read as a group
            // reference; for example, the escape for 0041 becomes A.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** Captures the camera's frames turned by this many degrees from now on. */
    public static void changeRotation(int rotation, org.jaltavia.sdk.vcap.BRTCCameraCaptureWrapper wrapper) {
        if (wrapper != null) {
            wrapper.setRotation(rotation);
        }
    }
}
