/*
 * Gathers app, device, network and screen details for a report request: the constructor fills them
 * at once from the given Context and Build constants. Room, user, SDK and video fields are not
 * touched there and keep their initial values, null, 0 or the initializers below. Every field
 * reaches JSON under the key in its SerializedName.
 */
package com.baijiayun.network.request;

import android.content.Context;
import android.os.Build;

import com.baijiayun.bjyutils.PackageInfoUtils;
import com.baijiayun.livebase.utils.LPDeviceUuidFactory;
import com.baijiayun.livebase.utils.net.NetUtils;
import com.baijiayun.livecore.models.request.LPRequestModel;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import com.google.gson.annotations.SerializedName;

public class PBSDKReportModel extends LPRequestModel {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("app_build_version")
    public String appBuildVersion;
    /**
     * Field initializers run before the constructor body, so every instance starts with
     * appPlatForm 4 and systemName "Android" unless reassigned.
     */
    @SerializedName("app_platform")
    public int appPlatForm = 4;
    @SerializedName("network_type")
    public String networkType;
    @SerializedName("carrier_name")
    public String carrierName;
    /**
     * sessionId and videoId start as empty strings rather than null; Gson drops null fields by
     * default, so these keys are still sent, as "", when left unset.
     */
    @SerializedName("session_id")
    public String sessionId = "";
    @SerializedName("system_name")
    public String systemName = "Android";
    @SerializedName("system_version")
    public String systemVersion;
    @SerializedName("device_supplier")
    public String deviceSupplier;
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("screen_resolution")
    public String screenResolution;
    @SerializedName("screen_size")
    public String screenSize;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("clip_version")
    public int clipVersion;
    @SerializedName("sdk_name")
    public String sdkName;
    @SerializedName("sdk_version")
    public String sdkVersion;
    @SerializedName("partner_id")
    public String partnerId;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_role")
    public int userRole;
    @SerializedName("user_group")
    public int userGroup;
    @SerializedName("ext_info")
    public String extInfo;
    @SerializedName("video_id")
    public String videoId = "";
    @SerializedName("room_type")
    public int roomType;

    public PBSDKReportModel(Context context) {
        appId = PackageInfoUtils.getPackageName(context);
        appName = PackageInfoUtils.getAppName(context);
        appVersion = PackageInfoUtils.getVersionName(context);
        // Appending "" turns whatever getVersionCode returns into a String, so a code of 42 is
        // stored as "42".
        appBuildVersion = PackageInfoUtils.getVersionCode(context) + "";
        networkType = NetUtils.getAPNType(context);
        carrierName = PackageInfoUtils.getCellularOperatorType(context);
        systemVersion = VideoPlayerUtils.getAndroidVersion();
        // Build.MANUFACTURER and Build.MODEL are static values of the running device and need no
        // Context.
        deviceSupplier = Build.MANUFACTURER;
        deviceModel = Build.MODEL;
        // toString is called on the factory result, so a null result would throw
        // NullPointerException out of this constructor.
        deviceId = LPDeviceUuidFactory.getInstance().getDeviceUuid(context).toString();
        screenResolution = PackageInfoUtils.getScreenResolution(context);
        screenSize = PackageInfoUtils.getScreenPointSize(context);
    }
}
