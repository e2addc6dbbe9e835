/*
 * Holds the parameters for joining a room together with the values read from the server's vt
 * response. parseVTResult checks that the text is JSON with an object "data" and hands it to
 * parseJsonData. parseJsonData reads the ut token, the services, settings and report sections into
 * fields, and decodes the token's second dot-separated segment as Base64 JSON to pick the engine
 * type, ids and sign. It also builds audio, video and field-trial settings and passes them into
 * the shared BRTCExtraParamsParser singleton, then reads room type and silence back from it. The
 * getters return field defaults until a parse has set them.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCExtraParamsParser;
import org.jaltavia.sdk.utils.ParamsChecker;

/**
 * The five base values are copied from the caller's params; every field below keeps its initial
 * value unless a key present in a parsed response overwrites it.
 */
public class BRTCRoomConfig extends BRTCDef.BRTCParams {
    private static final String TAG = "BRTCInternalParams";

    // api相关
    private String apiUrl = "https://brtc-api.baijiayun.com";
    private String apiUrlBackup = "https://brtc-open.baijiayun.com";
    /**
     * Taken from the decoded token's "s" key; stays null when the key is absent.
     */
    private String proxyInfoReqUri;
    // vt返回值data区域信息
    private String services;
    private String utValue;
    private String collectionUri;
    /**
     * Server time minus local time in milliseconds: a server timestamp of 1,000,500 read when the
     * local clock shows 1,000,000 gives 500.
     */
    private long timestampDiff;
    private String vtExtend;
    // 质量数据二进制上报参数
    private int videoLoss = 30; // %
    private int audioLoss = 30;
    private int downVideoLoss = 30; // %
    private int downAudioLoss = 30;
    private int videoFrameRate = 2;
    private int videoInterval = 600;
    private int audioInterval = 200;

    // 多方通话质量数据上报参数
    private int reportInterval; //数据上报汇总时长 ms
    /**
     * 0 when there is no report section, 10 when the section exists but lacks the key.
     */
    private float audioRedundancy; // 音频前向纠错优化效果
    private int retryInterval = 1; // 接口重试间隔 s
    private int retryTimes = 3; // 接口重试次数

    // 是否上报trace_log
    private boolean enableLogReport = true;
    /**
     * False unless settings.proxy_connect_strategy is "compete".
     */
    private boolean isSpeedConnect; // 是否启用优化连接

    // 以下录制活动用参数
    private String callId; // vt传来的服务器流程id, callEvent使用
    private String brtcAppId; // 用户id，录制业务上报使用
    private String comments; // 上层SDK填入参数，录制业务使用
    private BRTCDef.BRTCRoomType roomType = BRTCDef.BRTCRoomType.NORMAL; // 房间类型
    /**
     * Set only when the token's "m" is 1; otherwise keeps its previous value, initially 0.
     */
    private int trtcAppId;
    private BRTCEngineType engineType = BRTCEngineType.BRTC;
    private String trtcSign;
    /**
     * 1 or 0, converted from the boolean held by BRTCExtraParamsParser.
     */
    private int silence; // 加入该房间后系统是否静音推流

    public BRTCRoomConfig(BRTCDef.BRTCParams params) {
        super(params.appId, params.roomId, params.userId, params.sign, params.role);
    }

    /**
     * 解析vt返回值的data属性
     */
    private VTParseResult parseJsonData(JsonObject dataObj) {
        if (dataObj == null) {
            LogUtil.e(TAG, "Invalid data property: null or not json format");
            return VTParseResult.INVALID_DATA_PROPERTY;
        }
        // 读取ut token
        JsonElement utNode = dataObj.get("ut");
        if (utNode == null) {
            LogUtil.e(TAG, "Missing ut property");
            return VTParseResult.MISSING_UT;
        }
        // This and the steps up to the token split run outside the try block, so a Gson exception
        // here reaches the caller instead of becoming PARSE_EXCEPTION.
        String utToken = utNode.getAsString();
        if (utToken == null || utToken.isEmpty()) {
            LogUtil.e(TAG, "Invalid ut property: null or empty value");
            return VTParseResult.INVALID_UT_VALUE;
        }

        // Stored before services and settings are checked.
        utValue = utToken;
        JsonElement servicesNode = dataObj.get("services");
        if (servicesNode == null) {
            LogUtil.e(TAG, "Missing services property");
            return VTParseResult.MISSING_SERVICES;
        }
        // getAsJsonObject throws if "services" is not a JSON object.
        JsonObject servicesObj = servicesNode.getAsJsonObject();
        if (servicesObj.has("collection")) {
            JsonElement collectionUriNode = servicesObj.get("collection");
            collectionUri = collectionUriNode.getAsString();
        }
        if (servicesObj.has("timestamp")) {
            JsonElement timestampNode = servicesObj.get("timestamp");
            long sysTime = timestampNode.getAsLong();
            timestampDiff = sysTime - System.currentTimeMillis();
        }

        // Proxies from the extra params are added to the services object before it is serialized,
        // so getServices includes them; a null string or an empty array adds nothing.
        String proxies = BRTCExtraParamsParser.getInstance().getProxies();
        if (proxies != null) {
            JsonArray proxiesArr = JsonParser.parseString(proxies).getAsJsonArray();
            List<JsonElement> proxiesList = proxiesArr.asList();
            if (proxiesList.size() > 0) {
                LogUtil.i(TAG, "proxies size: " + proxiesList.size());
                servicesObj.add("proxies", proxiesArr);
            }
        }
        // Settings is required even though each key inside it is optional.
        JsonElement settingsNode = dataObj.get("settings");
        if (settingsNode == null) {
            LogUtil.e(TAG, "Mising settings property");
            return VTParseResult.MISSING_SETTINGS;
        }
        JsonObject settingsObj = settingsNode.getAsJsonObject();
        if (settingsObj.has("proxy_connect_strategy")) {
            JsonElement speedConnectNode = settingsObj.get("proxy_connect_strategy");
            String speedConnect = speedConnectNode.getAsString();
            // Values other than "sequence" and "compete" leave isSpeedConnect unchanged.
            if (speedConnect.equals("sequence")) {
                isSpeedConnect = false;
            } else if (speedConnect.equals("compete")) {
                isSpeedConnect = true;
            }
        }
        if (settingsObj.has("enable_log_report")) {
            enableLogReport = settingsObj.get("enable_log_report").getAsBoolean();
        }

        if (settingsObj.has("extend")) {
            vtExtend = settingsObj.get("extend").getAsString();
        }
        // Serialized only after the proxies step, so the string reflects that change.
        services = servicesObj.toString();

        // Splits on a literal dot: a token "x.y.z" gives three parts and utAttr[1] is "y"; a token
        // with no dot gives one part and returns INVALID_UT_FORMAT.
        String[] utAttr = utToken.split("\\.");
        if (utAttr.length < 2) {
            LogUtil.e(TAG, "Invalid ut format");
            return VTParseResult.INVALID_UT_FORMAT;
        }
        try {
            // Base64.NO_PADDING flags the decode; the bytes become a String in the platform
            // default charset.
            String utPayload = new String(Base64.decode(utAttr[1], Base64.NO_PADDING));
            LogUtil.d(TAG, "ut/token decoded, length: " + utPayload.length());
            JsonObject utJsonObj = JsonParser.parseString(utPayload).getAsJsonObject();
            if (utJsonObj.has("r")) {
                String utRoomId = utJsonObj.get("r").getAsString();
                // The room check runs only when "r" is present; a mismatch returns before engine
                // type or user id change.
                if (!roomId.equals(utRoomId)) {
                    LogUtil.e(TAG, "RoomId does not match with input value (" + roomId + ")");
                    return VTParseResult.ROOMID_NOT_MATCH;
                }
            }
            // 设置引擎类型
            int mVal = utJsonObj.get("m").getAsInt();
            if (mVal == 1) {
                engineType = BRTCEngineType.TRTC;
                trtcAppId = utJsonObj.get("c").getAsInt();
                callId = utJsonObj.get("l").getAsString();
            } else {
                engineType = BRTCEngineType.BRTC;
            }

            if (utJsonObj.has("sub")) {
                // Overwrites the userId inherited from the constructor's params.
                userId = utJsonObj.get("sub").getAsString();
            }
            if (utJsonObj.has("sig")) {
                trtcSign = utJsonObj.get("sig").getAsString();
            }
            if (utJsonObj.has("s")) {
                proxyInfoReqUri = utJsonObj.get("s").getAsString();
            }

            if (utJsonObj.has("u")) {
                brtcAppId = utJsonObj.get("u").getAsString();
            }

            // Report is optional, but when it exists its "rtc" object is read without a null
            // check.
            JsonObject reportObj = dataObj.getAsJsonObject("report");
            if (reportObj != null) {
                JsonObject qualityReportObj = reportObj.getAsJsonObject("rtc");
                if (qualityReportObj.has("video_loss_rate_threshold")) {
                    videoLoss = qualityReportObj.get("video_loss_rate_threshold").getAsInt();
                }
                if (qualityReportObj.has("audio_loss_rate_threshold")) {
                    audioLoss = qualityReportObj.get("audio_loss_rate_threshold").getAsInt();
                }
                if (qualityReportObj.has("send_frame_rate_threshold")) {
                    videoFrameRate = qualityReportObj.get("send_frame_rate_threshold").getAsInt();
                }
                if (qualityReportObj.has("video_frame_render_interval_threshold")) {
                    videoInterval = qualityReportObj.get("video_frame_render_interval_threshold").getAsInt();
                }
                if (qualityReportObj.has("audio_frame_render_interval_threshold")) {
                    audioInterval = qualityReportObj.get("audio_frame_render_interval_threshold").getAsInt();
                }
                if (qualityReportObj.has("meet_call_quality_upload_rate_interval")) {
                    reportInterval = qualityReportObj.get("meet_call_quality_upload_rate_interval").getAsInt();
                }
                if (qualityReportObj.has("audio_opus_encode_redundancy")) {
                    audioRedundancy = qualityReportObj.get("audio_opus_encode_redundancy").getAsFloat();
                } else {
                    // Applies only inside an existing report section; see the field's default for
                    // the other case.
                    audioRedundancy = 10;
                }
                if (qualityReportObj.has("flow_retry_interval")) {
                    retryInterval = qualityReportObj.get("flow_retry_interval").getAsInt();
                }
                if (qualityReportObj.has("flow_retry_times")) {
                    retryTimes = qualityReportObj.get("flow_retry_times").getAsInt();
                }
            }
            // 解析settings区，将非userConfig字段转为extraParams
            JsonObject settingsField = dataObj.getAsJsonObject("settings");
            if (settingsField != null) {
                // settings.audio.config
                JsonObject audioConfig = new JsonObject();
                if (settingsField.has("android_daaec_blacklist")) {
                    JsonElement daaecBlacklistNode = settingsField.get("android_daaec_blacklist");
                    audioConfig.add("android_daaec_blacklist", daaecBlacklistNode);
                }
                if (settingsField.has("android_builtinaec_whitelist")) {
                    JsonElement builtinaecWhitelistNode = settingsField.get("android_builtinaec_whitelist");
                    audioConfig.add("android_builtinaec_whitelist", builtinaecWhitelistNode);
                }
                if (settingsField.has("android_audio_source_whitelist")) {
                    JsonElement AudioSourceNode = settingsField.get("android_audio_source_whitelist");
                    audioConfig.add("android_audio_source_whitelist", AudioSourceNode);
                }
                if (settingsField.has("sdk_default_microphone_volume")) {
                    JsonElement micVolumeNode = settingsField.get("sdk_default_microphone_volume");
                    audioConfig.add("sdk_default_microphone_volume", micVolumeNode);
                }
                if (settingsField.has("sdk_default_speaker_volume")) {
                    JsonElement speakerVolumeNode = settingsField.get("sdk_default_speaker_volume");
                    audioConfig.add("sdk_default_speaker_volume", speakerVolumeNode);
                }
                // settings.video.params
                JsonObject videoParams = new JsonObject();
                if (settingsField.has("android_hardware_encode_blacklist")) {
                    JsonElement hwBlacklistNode = settingsField.get("android_hardware_encode_blacklist");
                    videoParams.add("android_hardware_encode_blacklist", hwBlacklistNode);
                }

                // Added on every parse, regardless of the server settings.
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(new JsonPrimitive("M2004J7AC"));
                audioConfig.add("android_audio_agc2_blacklist", jsonArray);
                // field trials

                JsonObject fieldTrials = new JsonObject();
                String fieldLog;
                // An SDK_INT of 29 or more gives "Enabled/"; 28 or less gives "Disabled/".
                if (Build.VERSION.SDK_INT > 28) {
                    fieldLog = "Enabled/";
                } else {
                    fieldLog = "Disabled/";
                }

                fieldTrials.addProperty("Brtc-MtrAndroid/", fieldLog);


                JsonObject moreExtraParams = new JsonObject();
                moreExtraParams.add("brtc.audio.config", audioConfig);
                moreExtraParams.add("brtc.video.params", videoParams);
                moreExtraParams.add("brtc.field.trials", fieldTrials);
                // The merged JSON goes into the singleton, and the room type and silence reads
                // below depend on this call having run first.
                BRTCExtraParamsParser.getInstance().parseExtraParams(moreExtraParams.toString());
            }

            // The token and sign are masked; only the other key properties are logged.
            LogUtil.v(TAG, "vt key properties: [tAppId=" + trtcAppId
                    + ", ut/token=***"
                    + ", userAppId=" + brtcAppId
                    + ", collection=" + collectionUri
                    + ", s=" + proxyInfoReqUri
                    + ", sig=***" + "]");

            // 从extraParams中剥离userConfig属性
            roomType = BRTCExtraParamsParser.getInstance().getRoomType();
            silence = BRTCExtraParamsParser.getInstance().getSilence() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "Exception occurred when parsing vt result string: " + e.getMessage());
            return VTParseResult.PARSE_EXCEPTION;
        }
        return VTParseResult.SUCCESS;
    }

    /**
     * @return BRTC接入API的域名
     */
    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * @return BRTC备份接入API的域名
     */
    public String getApiUrlBackup() {
        return apiUrlBackup;
    }

    /**
     * @return 音频帧渲染间隔过长卡顿的判定阈值，单位：毫秒
     */
    public int getAudioInterval() {
        return audioInterval;
    }

    /**
     * @return 音频推流丢包率的判定阈值
     */
    public int getAudioLoss() {
        return audioLoss;
    }

    /**
     * @return 推流音频前向纠错技术优化效果
     */
    public float getAudioRedundancy() {
        return audioRedundancy;
    }

    /**
     * @return 接入BRTC的AppId
     */
    public String getBrtcAppId() {
        return brtcAppId;
    }

    /**
     * @return 发送callEvent使用
     */
    public String getCallId() {
        return callId;
    }

    public String getCollectionUri() {
        return collectionUri;
    }

    /**
     * @return comments字段
     */
    public String getComments() {
        return comments;
    }

    /**
     * @return 拉流音频丢包率的判定阈值
     */
    public int getDownAudioLoss() {
        return downAudioLoss;
    }

    /**
     * @return 拉流视频丢包率的判定阈值
     */
    public int getDownVideoLoss() {
        return downVideoLoss;
    }

    /**
     * @return 当前engine底层类型
     */
    public BRTCEngineType getEngineType() {
        return engineType;
    }

    /**
     * @return 请求节点信息的URI
     */
    public String getProxyInfoReqUri() {
        return proxyInfoReqUri;
    }

    /**
     * @return 数据上报汇总时长，单位：毫秒
     */
    public int getReportInterval() {
        return reportInterval;
    }

    /**
     * @return 接口重试间隔，单位：秒
     */
    public int getRetryInterval() {
        return retryInterval;
    }

    /**
     * @return 接口重试次数
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    public BRTCDef.BRTCRoomType getRoomType() {
        return roomType;
    }

    public String getServices() {
        return services;
    }

    public int getSilence() {
        return silence;
    }

    public long getTimestampDiff() {
        return timestampDiff;
    }

    /**
     * @return 接入TRTC的appId
     */
    public int getTrtcAppId() {
        return trtcAppId;
    }

    public String getTrtcSign() {
        return trtcSign;
    }

    /**
     * @return 推流视频帧率的判定阈值
     */
    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    /**
     * @return 视频帧渲染间隔过长卡顿的判定阈值
     */
    public int getVideoInterval() {
        return videoInterval;
    }

    /**
     * @return 推流视频丢包率的判定阈值
     */
    public int getVideoLoss() {
        return videoLoss;
    }

    /**
     * @return vt返回值settings中的extend字段
     */
    public String getVtExtend() {
        return vtExtend;
    }

    public boolean isEnableLogReport() {
        return enableLogReport;
    }

    public boolean isSpeedConnect() {
        return isSpeedConnect;
    }

    /**
     * 解析vt返回值
     *
     * @param vtResultString vt返回值
     */
    public VTParseResult parseVTResult(String vtResultString) {
        // Null, empty, or text failing the JSON check returns INVALID_FORMAT before Gson parses
        // anything.
        if (vtResultString == null || vtResultString.isEmpty() || !ParamsChecker.checkJSON(vtResultString)) {
            return VTParseResult.INVALID_FORMAT;
        }
        // A valid JSON value that is not an object makes getAsJsonObject throw here.
        JsonObject vtResultObj = JsonParser.parseString(vtResultString).getAsJsonObject();
        JsonElement vtResultDataNode = vtResultObj.get("data");
        if (vtResultDataNode != null) {
            // A "data" that is an empty array, or any other non-object, returns
            // INVALID_DATA_PROPERTY.
            if (vtResultDataNode.toString().equals("[]") || !vtResultDataNode.isJsonObject()) {
                return VTParseResult.INVALID_DATA_PROPERTY;
            } else {
                return parseJsonData(vtResultObj.getAsJsonObject("data"));
            }
        } else {
            // A response without "data" counts as success and leaves every field at its current
            // value.
            return VTParseResult.SUCCESS;
        }
    }

    /**
     * Index 0 is BRTC and index 1 is TRTC; parseJsonData picks TRTC when the token's "m" is 1.
     */
    public enum BRTCEngineType {
        BRTC(0), TRTC(1);

        private final int engineIndex;

        BRTCEngineType(int index) {
            this.engineIndex = index;
        }

        public int getEngineIndex() {
            return engineIndex;
        }

        @Override
        public String toString() {
            // Every index other than 0 prints as "TRTC".
            if (engineIndex == 0) {
                return "BRTC";
            } else {
                return "TRTC";
            }
        }
    }

    /**
     * Codes returned by parseVTResult and parseJsonData; SUCCESS is the only one that means the
     * parse finished.
     */
    public enum VTParseResult {
        SUCCESS, INVALID_FORMAT, INVALID_DATA_PROPERTY, MISSING_UT, INVALID_UT_VALUE, INVALID_UT_FORMAT, MISSING_SERVICES, INVALID_SERVICES_VALUE, MISSING_SETTINGS, INVALID_SETTINGS_VALUE, ROOMID_NOT_MATCH, PARSE_EXCEPTION
    }
}
