/*
 * Reads a JSON string of SDK settings into one shared, process-wide holder and lets the rest of
 * the SDK query each setting through getters. `parseExtraParams` checks the text, then
 * `parseInternal` walks the top-level sections in document order. It hands each known section to
 * its own section parser, and each parser writes fields and records a `ChangedFieldInfo` per key
 * it applied. After all sections are read, one listener callback receives the collected change
 * list, which is then emptied. `clearRoomParams` resets the raw text, the pending changes and the
 * device lists; scalar settings keep their last parsed values across rooms.
 */
package org.jaltavia.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.baijiayun.Size;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.sdk.utils.ParamsChecker;


/**
 * Holds state that every parse adds to: scalar settings are overwritten by each key present, while
 * most list settings grow because parsed items are appended to what is already there.
 */
public class BRTCExtraParamsParser {

    /**
     * Marked `volatile` so the double-checked creation in `getInstance` publishes a fully built
     * object to other threads.
     */
    private static volatile BRTCExtraParamsParser parserInstance;

    private static final String TAG = "BRTCExtraParamsParser";

    // 当前扩展参数
    private String extraParams = "";

    //变更参数列表
    private final List<ChangedFieldInfo> changeFields = new ArrayList<>();

    //扩展参数变更事件
    public interface ExtraParamsChangedEventListener {
        /**
         * The list passed here is the parser's own `changeFields`, which is cleared as soon as
         * this call returns, so a listener must copy it if it needs the entries afterwards.
         */
        public void extraParamsChanged(List<BRTCExtraParamsParser.ChangedFieldInfo> changedFields);
    }

    /**
     * Without a listener, change entries are never cleared by a parse and pile up across calls
     * until `resetChangeFields` or `clearRoomParams` runs.
     */
    private ExtraParamsChangedEventListener changedEventListener;

    /**
     * Names one applied setting as a section key plus a field key, for example
     * ("brtc.audio.config", "aec"); sections applied as a whole use the same string for both
     * parts.
     */
    public static class ChangedFieldInfo {
        public final String blockName;  //参数块名
        public final String fieldName;  //字段名
        public ChangedFieldInfo(String block, String field) {
            blockName = block;
            fieldName = field;
        }
    }

    /**
     * Written only by the "silence" key of the global section; read through `getSilence`.
     */
    private boolean silence;

    /*---app部分start -----*/
    private String comments;
    /*---app部分end -----*/

    /*---音频配置start -----*/
    // 3A相关
    private boolean enableAec;      // AEC开关
    private boolean enableNs;       // Ns开关
    private boolean enableAgc;      // Agc开关
    private boolean enableDelayAgnostic;    // 延迟不可知AEC
    private boolean enableBuiltInAec;       // 使用自带的AEC
    private boolean enableBuiltInNs;
    private boolean enableBuiltInAgc;

    private boolean enableAgc2;         // 是否使用agc2
    /**
     * Default gain, used until an "agc2_gain_db" key overwrites it.
     */
    private int agc2GainDb = 10;          // agc2增加的音量，单位为db
    /**
     * Default initial gain, used until "agc2_adaptive_digital_init_gain_db" overwrites it.
     */
    private int agc2AdaptiveDigitalInitGainDb = 20;     // agc2自适应模式初始增益值

    private boolean enableHighPassFilter;
    private boolean enableDumpAec;

    /**
     * The lists here and below are final and only ever appended to or cleared, so the getters hand
     * out live views that keep changing as later parses add items.
     */
    private final List<String> forceBuiltInAecList = new ArrayList<>();
    private final List<String> delayAgnoticDeviceBlackList = new ArrayList<>();
    private final List<String> specialAudioSourcelList = new ArrayList<>();  //音频采集数据源列表
    private final List<String> audioAgc2BlackList = new ArrayList<>();  //agc2黑名单
    /**
     * Default volumes stay in place until the matching "sdk_default_…_volume" key is parsed; the
     * parser applies no range check to the integers it reads.
     */
    private int defaultMicVolume = 100;
    private int defaultSpeakerVolume = 50;

    private boolean enablePrecreateAudioRecord; // 是否预创建AudioRecord对象
    private boolean useLegacyAudioTrack;    // 是否使用LegacyAudioTrack

    /*---音频配置end -----*/

    /*---看板数据 start -----*/
    private boolean showDebugPanel;
    /**
     * Becomes true whenever "debug_debugging_information" is present, whatever value that key
     * carries.
     */
    private boolean showDebugPanelwithLandscape;

    /*---看板数据 end -----*/

    /*---视频配置 start -----*/
    private int localMirrorMode;
    private int encodeMirrorMode;
    /**
     * Width and height start at 0; each dimension is replaced on its own, so a limit object that
     * gives only "width" leaves height at its previous value.
     */
    private Size videoHardwareDecoderSizeLimit = new Size(0, 0);

    private boolean cameraToTexture;

    private String cameraType;
    private List<String> videoHardwareEncoderBlackList = new ArrayList<>();
    private List<String> videoHwEncodeExceptionManufactors = new ArrayList<>();
    private boolean autoSetSmallStreamRatio;
    /*---视频配置 end -----*/

    /*---全局配置 start -----*/
    public class HardwareDecoderLimitInfo {
        public String codecName;
        public int maxInstanceCount;
    }
    public class ProxyInfo {
        public String dcurl;
        public int delay;
        public String location;
        public String url;
    }

    /**
     * Native logging is off by default, with level 1, until a "native_log" object supplies
     * "enable" or "level".
     */
    private boolean enableNativeLog = false;
    private int nativeLogLevel = 1;
    private final List<HardwareDecoderLimitInfo> hardwareDecoderLimitInfoList = new ArrayList<>();
    private String errorReportUrl = "https://qs.baijiayun.com/brtcsdkreport";
    private String apiUrl = "https://api.baijiayun.com";
    private String apiUrlBackup = "https://brtc-open.baijiayun.com";
    /**
     * Replaced by indexing the enum's declared constants with the "room_type" integer.
     */
    private BRTCDef.BRTCRoomType roomType = BRTCDef.BRTCRoomType.NORMAL;
    /**
     * Keeps the "proxies" value as raw JSON text, alongside the parsed entries in `proxyInfoList`.
     */
    private String proxies;  //原始proxies信息
    /**
     * Each parsed proxy is appended, so parsing the same "proxies" array twice leaves every entry
     * listed twice.
     */
    private final List<ProxyInfo> proxyInfoList = new ArrayList<>();  //对应proxies信息
    private boolean ignoreSSL;
    private int vtTimeout;
    private int vtMaxRetryCount;

    private boolean useCustomBkColorForVideoView;

    /*---全局配置 end -----*/

    /*---field trials配置 start -----*/
    private Map<String, String> fieldTrialsMap = new HashMap<>();
    /*---field trials配置 end -----*/

    //是否使用纹理模式进行相机采集
    public boolean isCameraToTexture() {
        return cameraToTexture;
    }
    public String getCameraType() {
        return cameraType;
    }

    /**
     * Lazy, thread-safe creation: the unlocked null check skips the lock once the instance exists,
     * and the second check under the lock stops two racing threads from each building one.
     */
    public static BRTCExtraParamsParser getInstance() {
        if (parserInstance == null) {
            synchronized (BRTCExtraParamsParser.class){
                if (parserInstance == null) {
                    parserInstance = new BRTCExtraParamsParser();
                }
            }
        }
        return parserInstance;
    }

    /**
     * Returns true only if the text passes `ParamsChecker.checkJSON` and every section parses
     * without throwing. On failure it returns false but does not undo anything: sections and keys
     * applied before the throw keep their new values, and their change entries stay pending
     * because no notification was sent.
     */
    public boolean parseExtraParams(String extraParams) {
        HandlerManager.instance().checkIsOnApiTaskThread(false);
        // Validation runs before any state is touched, so text rejected here leaves every field as
        // it was.
        if (!ParamsChecker.checkJSON(extraParams)) {
            return false;
        }
        try {
            // `parseInternal` either returns true or throws, so the false path is reached only
            // through an exception.
            boolean result = parseInternal(extraParams);
            if (result) {
                this.extraParams = extraParams;
                return true;
            }
        } catch (Exception e) {
            // Every runtime exception is caught here, including a type mismatch such as a string
            // where `getAsInt` expects a number, or an out-of-range "room_type" index. The message
            // is logged and the method returns false.
            LogUtil.e(TAG, "parseExtraParams failed: " + e.getMessage());
        }
        return false;
    }

    /**
     * Gson keeps object members in their document order, so sections are applied, and change
     * entries recorded, in the order they appear in the JSON. For input
     * {"brtc.audio.config":{"aec":true},"api":1}, the list reads ("brtc.audio.config","aec") then
     * ("api","api").
     */
    private boolean parseInternal(String extraParams) {
        JsonObject jsonObject = new Gson().fromJson(extraParams, JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            JsonElement valueJson = entry.getValue();
            switch(key) {
                case "api":
                    // api参数特殊处理：保存原始扩展参数
                    this.extraParams = extraParams;
                    // The "api" value itself is not read. The whole input string is stored right
                    // away, so `extraParams` already holds the new text even if a later section
                    // throws.
                    changeFields.add(new ChangedFieldInfo(key, key));
                    break;
                case "brtc.app.config":
                    parseAppConfig(valueJson);
                    break;
                case "brtc.audio.config":
                    parseAudioConfig(valueJson);
                    break;
                case "brtc.video.params":
                    parseVideoParams(valueJson);
                    break;
                case "brtc.global.config":
                    parseGlobalConfig(valueJson);
                    break;
                case "brtc.field.trials":
                    parseFieldTrials(valueJson);
                    break;
                // Unknown sections are logged and skipped; they do not make the parse fail.
                default:
                    LogUtil.w(TAG, "Unknown extra params section: " + key);
                    break;
            }
        }
        // 通知扩展参数变更
        notifyParamsChangedEvent();
        // Reached only after every section parsed, so the listener is notified only for a parse
        // that completed without an exception.
        return true;
    }

    /**
     * A non-object section value makes `getAsJsonObject` throw, which fails the whole parse.
     * "comments" must be convertible to a string.
     */
    private void parseAppConfig(JsonElement object) {
        JsonObject appConfigObject = object.getAsJsonObject();
        if (appConfigObject.has("comments")) {
            String key = "comments";
            this.comments = appConfigObject.get(key).getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.app.config", key));
        }
    }

    /**
     * Each key is tested on its own and applied only when present, so absent keys keep their
     * previous or default values. Boolean keys use `getAsBoolean`, integer keys use `getAsInt`,
     * and array keys append each element's string form to their list.
     */
    private void parseAudioConfig(JsonElement object) {
        JsonObject audioConfigObject = object.getAsJsonObject();
        // The membership test uses the map view, while values are fetched from the object itself;
        // both reflect the same members.
        Map<String, JsonElement> members = audioConfigObject.asMap();
        String key = "aec";
        if (members.containsKey(key)) {
            this.enableAec = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "ns";
        if (members.containsKey(key)) {
            this.enableNs = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "agc";
        if (members.containsKey(key)) {
            this.enableAgc = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "daaec";
        if (members.containsKey(key)) {
            this.enableDelayAgnostic = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "builtInaec";
        if (members.containsKey(key)) {
            this.enableBuiltInAec = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "builtInns";
        if (members.containsKey(key)) {
            this.enableBuiltInNs = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "builtInagc";
        if (members.containsKey(key)) {
            this.enableBuiltInAgc = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "agc2";
        if (members.containsKey(key)) {
            this.enableAgc2 = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "agc2_gain_db";
        if (members.containsKey(key)) {
            // Value is stored as given; for example, 6 replaces the default 10, with no clamping.
            this.agc2GainDb = audioConfigObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "highpass_filter";
        if (members.containsKey(key)) {
            this.enableHighPassFilter = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "aec_dump_enable";
        if (members.containsKey(key)) {
            this.enableDumpAec = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }

        key = "android_builtinaec_whitelist";
        if (members.containsKey(key)) {
            // Items are added after whatever earlier parses left in the list, and the same name
            // may appear more than once.
            List<JsonElement> androidAndroidBuiltInAecWhitelist = audioConfigObject.getAsJsonArray(key).asList();
            for (JsonElement item : androidAndroidBuiltInAecWhitelist) {
                String itemStr = item.getAsString();
                forceBuiltInAecList.add(itemStr);
            }
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "android_daaec_blacklist";
        if (members.containsKey(key)) {
            List<JsonElement> androidDelayAgnosticBlacklist = audioConfigObject.getAsJsonArray(key).asList();
            for (JsonElement item : androidDelayAgnosticBlacklist) {
                String itemStr = item.getAsString();
                delayAgnoticDeviceBlackList.add(itemStr);
            }
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "android_audio_source_whitelist";
        if (members.containsKey(key)) {
            List<JsonElement> androidSpecialAudioSourceList = audioConfigObject.getAsJsonArray(key).asList();
            for (JsonElement item : androidSpecialAudioSourceList) {
                String itemStr = item.getAsString();
                specialAudioSourcelList.add(itemStr);
            }
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }

        key = "agc2_adaptive_digital_init_gain_db";
        if (members.containsKey(key)) {
            this.agc2AdaptiveDigitalInitGainDb = audioConfigObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }

        key = "android_audio_agc2_blacklist";
        if (members.containsKey(key)) {
            List<JsonElement> androidAgc2Blacklist = audioConfigObject.getAsJsonArray(key).asList();
            for (JsonElement item : androidAgc2Blacklist) {
                String itemStr = item.getAsString();
                // This is the only list that skips duplicates. For ["A","A","B"] parsed onto an
                // empty list, the result is ["A","B"], and a repeat parse adds nothing.
                if (!audioAgc2BlackList.contains(itemStr))
                    audioAgc2BlackList.add(itemStr);
            }
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }

        key = "sdk_default_microphone_volume";
        if (members.containsKey(key)) {
             // A non-numeric value throws here and fails the parse. Audio keys earlier in this
             // section have already been applied by then.
             defaultMicVolume = audioConfigObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
        key = "sdk_default_speaker_volume";
        if (members.containsKey(key)) {
             defaultSpeakerVolume = audioConfigObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }

        key = "precreate_audiorecord";
        if (members.containsKey(key)) {
            this.enablePrecreateAudioRecord = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }

        key = "use_legacy_audio_track";
        if (members.containsKey(key)) {
            this.useLegacyAudioTrack = audioConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.audio.config", key));
        }
    }

    /**
     * Same present-key pattern as the audio section. Integer mirror modes and the codec code are
     * stored as raw numbers without mapping them to named values.
     */
    private void parseVideoParams(JsonElement object) {
        JsonObject videoParamsObject = object.getAsJsonObject();
        Map<String, JsonElement> members = videoParamsObject.asMap();
        String key = "local_mirror";
        if (members.containsKey(key)) {
            this.localMirrorMode = videoParamsObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }
        key = "enc_mirror";
        if (members.containsKey(key)) {
            this.encodeMirrorMode = videoParamsObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }
        key = "codec_name";
        if (members.containsKey(key)) {
            // Stored as an integer code; the field is declared further down, next to its getter.
            this.videoCodecNameCode = videoParamsObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }
        key = "android_hardware_encode_blacklist";
        if (members.containsKey(key)) {
            List<JsonElement> androidHardwareEncoderBlackList = videoParamsObject.getAsJsonArray(key).asList();
            for (JsonElement item : androidHardwareEncoderBlackList) {
                videoHardwareEncoderBlackList.add(item.getAsString());
            }
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }
        key = "android_hw_enc_except_manufactors";
        if (members.containsKey(key)) {
            List<JsonElement> androidHwEncExceptionManufactors = videoParamsObject.getAsJsonArray(key).asList();
            for (JsonElement item : androidHwEncExceptionManufactors) {
                videoHwEncodeExceptionManufactors.add(item.getAsString());
            }
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }
        key = "camera_enum_type";
        if (members.containsKey(key)) {
            // "type" and "to_texture" are read independently. The change entry is recorded even
            // when the object holds neither, so a listener may see "camera_enum_type" without any
            // value having changed.
            JsonObject cameraEnumTypeObj = videoParamsObject.getAsJsonObject(key);
            if (cameraEnumTypeObj.has("type")) {
                cameraType = cameraEnumTypeObj.get("type").getAsString();
            }
            if (cameraEnumTypeObj.has("to_texture")) {
                cameraToTexture = cameraEnumTypeObj.get("to_texture").getAsBoolean();
            }
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }

        key = "video_hw_decoder_limit";
        if (members.containsKey(key)) {
            // Writes into the existing `Size` instance rather than replacing it, so a reference
            // already obtained from `getVideoHardwareDecoderSizeLimit` sees the new width and
            // height.
            JsonObject videoHardwareDecoderLimit = videoParamsObject.getAsJsonObject(key);
            if (videoHardwareDecoderLimit.has("width"))
                videoHardwareDecoderSizeLimit.width = videoHardwareDecoderLimit.get("width").getAsInt();
            if (videoHardwareDecoderLimit.has("height"))
                videoHardwareDecoderSizeLimit.height = videoHardwareDecoderLimit.get("height").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }
        key = "auto_set_smallstream_ratio";
        if (members.containsKey(key)) {
            this.autoSetSmallStreamRatio = videoParamsObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.video.params", key));
        }
    }

    /**
     * Applies global settings key by key. Nested objects and arrays are read through
     * `getAsJsonObject` and `getAsJsonArray`, which throw if the value has another JSON type.
     */
    private void parseGlobalConfig(JsonElement object) {
        JsonObject  globalConfigObject = object.getAsJsonObject();
        Map<String, JsonElement> members = globalConfigObject.asMap();
        String key = "native_log";
        if (members.containsKey(key)) {
            // Either sub-key may be missing; only the ones present are overwritten.
            JsonObject nativeLogObj = globalConfigObject.getAsJsonObject(key);
            if (nativeLogObj.has("enable"))
                this.enableNativeLog = nativeLogObj.get("enable").getAsBoolean();
            if (nativeLogObj.has("level"))
                this.nativeLogLevel = nativeLogObj.get("level").getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "debug_debugging_information";
        if (members.containsKey(key)) {
            this.showDebugPanel = globalConfigObject.get(key).getAsBoolean();
            // The landscape flag is forced on alongside any explicit debug-panel setting, even one
            // set to false.
            this.showDebugPanelwithLandscape = true;
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "hw_dec_limit";
        if (members.containsKey(key)) {
            List<JsonElement> hwDecLimitArray = globalConfigObject.getAsJsonArray(key).asList();
            for (JsonElement item : hwDecLimitArray) {
                // An item without "Codec" keeps a null `codecName`, and one without "MaxCount"
                // keeps `maxInstanceCount` at 0. Every item is appended, even one with neither
                // key.
                HardwareDecoderLimitInfo info = new HardwareDecoderLimitInfo();
                JsonObject itemObj = item.getAsJsonObject();
                Map<String, JsonElement> itemMembers = itemObj.asMap();
                if (itemMembers.containsKey("Codec")) {
                    info.codecName = itemObj.get("Codec").getAsString();
                }
                if (itemMembers.containsKey("MaxCount")) {
                    info.maxInstanceCount = itemObj.get("MaxCount").getAsInt();
                }
                hardwareDecoderLimitInfoList.add(info);
            }
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "sdk_domain";
        if (members.containsKey(key)) {
            this.errorReportUrl = globalConfigObject.get(key).getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "api_url";
        if (members.containsKey(key)) {
            this.apiUrl = globalConfigObject.get(key).getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "api_url_backup";
        if (members.containsKey(key)) {
            this.apiUrlBackup = globalConfigObject.get(key).getAsString();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "room_type";
        if (members.containsKey(key)) {
            int type = globalConfigObject.get(key).getAsInt();
            // Uses the number as a position in the enum's declaration order: 0 selects the first
            // constant and 1 the second. A negative value or one past the last constant throws,
            // which ends the parse with false.
            this.roomType = BRTCDef.BRTCRoomType.values()[type];
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "silence";
        if (members.containsKey(key)) {
            this.silence = globalConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "proxies";
        if (members.containsKey(key)) {
            // The raw text is saved before the array is read, so if "proxies" is not an array,
            // `proxies` is already updated when `getAsJsonArray` throws.
            this.proxies = globalConfigObject.get(key).toString();
            List<JsonElement> array = globalConfigObject.getAsJsonArray(key).asList();
            for (JsonElement item : array) {
                // Missing proxy keys leave the strings null and `delay` at 0.
                ProxyInfo info = new ProxyInfo();
                JsonObject itemObj = item.getAsJsonObject();
                Map<String, JsonElement> itemMembers = itemObj.asMap();
                if (itemMembers.containsKey("dcurl")) {
                    info.dcurl = itemObj.get("dcurl").getAsString();
                }
                if (itemMembers.containsKey("delay")) {
                    info.delay = itemObj.get("delay").getAsInt();
                }
                if (itemMembers.containsKey("location")) {
                    info.location = itemObj.get("location").getAsString();
                }
                if (itemMembers.containsKey("url")) {
                    info.url = itemObj.get("url").getAsString();
                }
                proxyInfoList.add(info);
            }
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "trust_all_ssl";
        if (members.containsKey(key)) {
            this.ignoreSSL = globalConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "vt_timeout";
        if (members.containsKey(key)) {
            this.vtTimeout = globalConfigObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "vt_max_retry";
        if (members.containsKey(key)) {
            this.vtMaxRetryCount = globalConfigObject.get(key).getAsInt();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
        key = "debug_view_back_color";
        if (members.containsKey(key)) {
            this.useCustomBkColorForVideoView = globalConfigObject.get(key).getAsBoolean();
            changeFields.add(new ChangedFieldInfo("brtc.global.config", key));
        }
    }

    /**
     * Applies trial entries as a whole. Each value must be convertible to a string, entries whose
     * key or value is empty are dropped, and existing keys are overwritten. For {"A":"x","B":""},
     * the parse puts "A"→"x" and skips B.
     */
    private void parseFieldTrials(JsonElement object) {
        JsonObject fieldTrials = object.getAsJsonObject();
        Map<String, JsonElement> members = fieldTrials.asMap();
        for (Map.Entry<String, JsonElement> entry: members.entrySet()) {
            String key = entry.getKey();
            // A nested object or array value makes `getAsString` throw and fails the parse.
            // Entries copied before it stay in the map.
            String value = entry.getValue().getAsString();
            if (key.isEmpty() || value.isEmpty())
                continue;
            fieldTrialsMap.put(key, value);
        }
        // One entry is recorded for the whole section, even when every pair was skipped as empty.
        changeFields.add(new ChangedFieldInfo("brtc.field.trials", "brtc.field.trials"));
    }

    // 通知扩展参数变更
    private void notifyParamsChangedEvent() {
        // Sends the live list and then clears it. With no listener set, the list is left intact,
        // so callers can still read it through `getChangeFields`.
        if (changedEventListener != null) {
            changedEventListener.extraParamsChanged(changeFields);
            changeFields.clear();
        }
    }

    /**
     * Replaces any previous listener; passing null turns notification off.
     */
    public void setExtraParamsChangedEventListener(ExtraParamsChangedEventListener listener) {
        this.changedEventListener = listener;
    }

    /**
     * Drops pending change entries without notifying, for example after a parse that was run with
     * no listener.
     */
    public void resetChangeFields() {
        changeFields.clear();
    }

    /**
     * Resets only the raw text, the pending changes and the device or encoder lists. Scalar
     * settings, the field trial map, the proxy entries and the decoder-limit entries keep their
     * values.
     */
    public void clearRoomParams() {
        extraParams = "";
        changeFields.clear();

        forceBuiltInAecList.clear();
        delayAgnoticDeviceBlackList.clear();
        specialAudioSourcelList.clear();
        audioAgc2BlackList.clear();

        videoHardwareEncoderBlackList.clear();
        videoHwEncodeExceptionManufactors.clear();
    }


    /**
     * Holds the last successfully parsed text, or text set by an "api" section, and is empty after
     * `clearRoomParams`.
     */
    public String getExtraParams() {
        return extraParams;
    }

    /**
     * Returns the internal list itself, which the next notification or reset clears.
     */
    public List<ChangedFieldInfo> getChangeFields() {
        return changeFields;
    }

    public boolean isEnableNativeLog() {
        return enableNativeLog;
    }

    public int getNativeLogLevel() {
        return nativeLogLevel;
    }

    /**
     * Live list; entries are appended by each "hw_dec_limit" parse, and `clearRoomParams` does not
     * remove them.
     */
    public List<HardwareDecoderLimitInfo> getHardwareDecoderLimitInfoList() {
        return hardwareDecoderLimitInfoList;
    }

    public String getErrorReportUrl() {
        return errorReportUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getApiUrlBackup() {
        return apiUrlBackup;
    }

    public BRTCDef.BRTCRoomType getRoomType() {
        return roomType;
    }

    public boolean getSilence() {
        return silence;
    }

    public String getProxies() {
        return proxies;
    }

    /**
     * Live list that grows with each "proxies" parse.
     */
    public List<ProxyInfo> getProxyInfoList() {
        return proxyInfoList;
    }

    public boolean isIgnoreSSL() {
        return ignoreSSL;
    }

    public int getVtTimeout() {
        return vtTimeout;
    }

    public int getVtMaxRetryCount() {
        return vtMaxRetryCount;
    }

    public boolean isShowDebugPanel() {
        return showDebugPanel;
    }

    public boolean isShowDebugPanelwithLandscape() {
        return showDebugPanelwithLandscape;
    }

    public boolean isEnableAec() {
        return enableAec;
    }

    public boolean isEnableNs() {
        return enableNs;
    }

    public boolean isEnableAgc() {
        return enableAgc;
    }

    public boolean isEnableDelayAgnostic() {
        return enableDelayAgnostic;
    }

    public boolean isEnableBuiltInAec() {
        return enableBuiltInAec;
    }

    public boolean isEnableBuiltInNs() {
        return enableBuiltInNs;
    }

    public boolean isEnableBuiltInAgc() {
        return enableBuiltInAgc;
    }

    public boolean isEnableAgc2() {
        return enableAgc2;
    }

    public int getAgc2GainDb() {
        return agc2GainDb;
    }

    public int getAgc2AdaptiveDigitalInitGainDb() {
        return agc2AdaptiveDigitalInitGainDb;
    }

    public boolean isEnableHighPassFilter() {
        return enableHighPassFilter;
    }

    public boolean isEnableDumpAec() {
        return enableDumpAec;
    }

    public List<String> getForceBuiltInAecList() {
        return forceBuiltInAecList;
    }

    public List<String> getDelayAgnoticDeviceBlackList() {
        return delayAgnoticDeviceBlackList;
    }

    public List<String> getSpecialAudioSourcelList() {
        return specialAudioSourcelList;
    }

    public List<String> getAudioAgc2BlackList() {
        return audioAgc2BlackList;
    }

    public int getDefaultMicVolume() {
        return defaultMicVolume;
    }

    public int getDefaultSpeakerVolume() {
        return defaultSpeakerVolume;
    }

    public boolean isEnablePrecreateAudioRecord() {
        return enablePrecreateAudioRecord;
    }

    public boolean isUseLegacyAudioTrack() {
        return useLegacyAudioTrack;
    }

    /**
     * Returns 0 until a "codec_name" key has been parsed.
     */
    public int getVideoCodecNameCode() {
        return videoCodecNameCode;
    }

    private int videoCodecNameCode;

    public int getLocalMirrorMode() {
        return localMirrorMode;
    }

    public int getEncodeMirrorMode() {
        return encodeMirrorMode;
    }

    /**
     * Returns the mutable shared instance; a width or height of 0 means that dimension was never
     * set.
     */
    public Size getVideoHardwareDecoderSizeLimit() {
        return videoHardwareDecoderSizeLimit;
    }

    public List<String> getVideoHardwareEncoderBlackList() {
        return videoHardwareEncoderBlackList;
    }

    public List<String> getVideoHwEncodeExceptionManufactors() {
        return videoHwEncodeExceptionManufactors;
    }

    public boolean isAutoSetSmallStreamRatio() {
        return autoSetSmallStreamRatio;
    }

    /**
     * Live map; later "brtc.field.trials" sections add to it or overwrite existing keys.
     */
    public Map<String, String> getFieldTrialsMap() {
        return fieldTrialsMap;
    }

    public String getComments() {
        return comments;
    }

    public boolean isUseCustomBkColorForVideoView() {
        return useCustomBkColorForVideoView;
    }
}
