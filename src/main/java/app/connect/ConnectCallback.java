/*
 * Routes connect events (onServiceChanged) and disconnect or error events (onServiceError) to one
 * of four handlers, chosen by the kind fixed at construction. The target is cast to the type that
 * kind expects: 0 is ConnectHelper, 1 is ConnectManager, 2 is SdkBinder, and any other value is
 * ConnectBridge. A target of the wrong type throws ClassCastException on the first event. Kind 1
 * fans each event out to the manager's listeners, then reports the connected-device list, requests
 * rights for the peer and may upload a relation record, all through async requests. The other
 * kinds mainly log or forward.
 */
package app.connect;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;
import com.hpplay.sdk.source.browse.data.LelinkServiceInfoWrapper;

import app.device.ApiUrls;
import app.device.CastDataReporter;
import app.device.MultiRoleHolder;
import app.holder.ObjectHolder;
import app.http.AsyncManager;
import app.ipc.ServiceInfoCallback;
import app.zenleren.callback.BrowseListener;

import bridge.ConnectBridge;
import bridge.ImConnector;
import bridge.LelinkConnector;

import cast.util.CastUtil;
import cast.util.OnlineChecker;

import castinfo.ConnectionHolder;

import drawable.DrawableBuilderFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import log.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import outline.LogOutlines;

import params.ParamEncoder;

import app.whiteboard.listeners.ProtocolNames;

import relation.RelationInfo;

import request.RequestConfig;

import app.subtitle.ConnectManager;
import app.subtitle.DeviceManager;
import service.LogSink;
import service.ResultCallback;
import app.subtitle.SdkBinder;

import task.OnlineCheckTask;

import transfer.ReportTask;
import transfer.TransferManager;

import upload.RelationCallback;

import user.SettingsStore;
import user.UserSession;

/**
 * One instance serves one target; both fields are final, so the routing cannot change after
 * construction.
 */
public final class ConnectCallback implements BrowseListener {
    /**
     * Selects the switch branch in both callbacks: 0, 1 and 2 have their own cases, and every
     * other value goes to the ConnectBridge handling.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind casts it to; it is not checked until an event
     * arrives.
     */
    public final Object target;

    public ConnectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onServiceChanged(int type, LelinkServiceInfo zenlerenServiceInfo) {
        switch (this.kind) {
            case 0: {
                // Kind 0 assumes a non-null zenlerenServiceInfo, because a.a is read with no check.
                LogOutlines.logAppended(new StringBuilder("onConnect:"), zenlerenServiceInfo.a.a, "BrowserDevice");
                // Types 1, 3 and 4 get fixed labels; any other type is formatted by ProtocolNames
                // with a prefix. For example, type 3 logs "DLNA".
                String protocolType = type == 1 ? "Zenleren" : type == 3 ? "DLNA" : type == 4 ? "IM" : ProtocolNames.format(type, "协议:");
                AppLogger.info("BrowserDevice", protocolType + "  " + zenlerenServiceInfo.a.a + "连接成功");
                ConnectHelper connectHelper = (ConnectHelper) target;
                // Keeps the last connected info on the helper, which isSameDevice later compares
                // against.
                connectHelper.holder = zenlerenServiceInfo;
                break;
            }
            case 1: {
                AppLogger.info("ConnectManager", "onConnect " + zenlerenServiceInfo + "/" + type);
                ConnectManager connectManager = (ConnectManager) target;
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) connectManager.listeners;
                BrowseListener browseListener = (BrowseListener) connectManager.listener;
                if (browseListener != null) {
                    // The main listener sees type 5 as 1, but the queued listeners below still get
                    // the raw type. For example, a type 5 event reaches the listener as 1 and the
                    // queue as 5.
                    if (type == 5) {
                        browseListener.onServiceChanged(1, zenlerenServiceInfo);
                    } else {
                        browseListener.onServiceChanged(type, zenlerenServiceInfo);
                    }
                }
                if (queue != null && !queue.isEmpty()) {
                    // A ConcurrentLinkedQueue iterator is weakly consistent, so listeners added or
                    // removed during this loop do not throw.
                    for (BrowseListener iServiceInfoLisener : (ConcurrentLinkedQueue<BrowseListener>) queue) {
                        if (iServiceInfoLisener != null) {
                            iServiceInfoLisener.onServiceChanged(type, zenlerenServiceInfo);
                        }
                    }
                }
                // The report runs only with at least one connection and a non-null info, which
                // also covers describe(zenlerenServiceInfo) below.
                CopyOnWriteArrayList zenlerenServiceInfos = (CopyOnWriteArrayList) DeviceManager.getInstance().connections.infos;
                if ((zenlerenServiceInfos != null) && (zenlerenServiceInfos.size() != 0) && (zenlerenServiceInfo != null)) {
                    AppLogger.info("ConnectManager", "reportLiveConnect zenlerenServiceInfos = " + zenlerenServiceInfos.size());
                    try {
                        // One "#"-joined record per connected device, comma separated; reported only when it changed
                        StringBuffer stringBuffer = new StringBuffer();
                        // Builds one record per device as
                        // flag#c#bundleId#manufacturer#version#leuid. When the map holds several
                        // non-null BrowserInfo entries, each field keeps the value from the last
                        // entry that set it.
                        for (int i = 0; i < zenlerenServiceInfos.size(); i++) {
                            LelinkServiceInfo service = (LelinkServiceInfo) zenlerenServiceInfos.get(i);
                            Map<String, BrowserInfo> map = service.a.i;
                            // A device with a null or empty map adds no record but still gets a
                            // separator. Three devices with an empty middle one give "rec1,,rec3".
                            if ((map != null) && (map.size() > 0)) {
                                String str = "0";
                                String bundleId = "";
                                String deviceManufacturer = "";
                                String deviceVersion = deviceManufacturer;
                                String str2 = deviceVersion;
                                String leuid = deviceVersion;
                                // The flag is "1" and leuid is a.e only when a.e is non-empty;
                                // otherwise they stay "0" and "".
                                boolean leAppSupport = !TextUtils.isEmpty(service.a.e);
                                if (leAppSupport) {
                                    str = "1";
                                    leuid = service.a.e;
                                }

                                Set<Map.Entry<String, BrowserInfo>> entries = map.entrySet();
                                for (Map.Entry<String, BrowserInfo> entry : entries) {
                                    BrowserInfo browserInfo = entry.getValue();
                                    if (browserInfo != null) {
                                        Map<String, String> infoMap = browserInfo.i;
                                        String androidBundleId = infoMap.get(BrowserInfo.j);
                                        bundleId = TextUtils.isEmpty(androidBundleId) ? "" : androidBundleId;
                                        str2 = browserInfo.c;
                                        // Only when d is 3 is the manufacturer read, and the
                                        // version comes from b with every "#" removed so it cannot
                                        // split the record. Otherwise the version is the "u"
                                        // entry, and a missing entry is appended by StringBuffer
                                        // as the text "null".
                                        boolean mirrorSupport = browserInfo.d == 3;
                                        if (mirrorSupport) {
                                            String manufacturer = infoMap.get("manufacturer");
                                            deviceManufacturer = TextUtils.isEmpty(manufacturer) ? "" : manufacturer;
                                            deviceVersion = browserInfo.b;
                                            if (deviceVersion.contains("#")) {
                                                deviceVersion = deviceVersion.replace("#", "");
                                            }
                                        } else {
                                            deviceVersion = infoMap.get("u");
                                        }
                                    }
                                }
                                stringBuffer.append(str);
                                stringBuffer.append("#");
                                stringBuffer.append(str2);
                                stringBuffer.append("#");
                                stringBuffer.append(bundleId);
                                stringBuffer.append("#");
                                stringBuffer.append(deviceManufacturer);
                                stringBuffer.append("#");
                                stringBuffer.append(deviceVersion);
                                stringBuffer.append("#");
                                stringBuffer.append(leuid);
                            }
                            if (i < zenlerenServiceInfos.size() - 1) {
                                stringBuffer.append(",");
                            }
                        }
                        // Reports only when the trimmed string differs from the last one sent, so
                        // repeated connects with an unchanged device set send nothing. The stored
                        // value is updated before the report call.
                        if (TextUtils.isEmpty((String) connectManager.lastReport)
                                || !TextUtils.equals((String) connectManager.lastReport, stringBuffer.toString().trim())) {
                            connectManager.lastReport = stringBuffer.toString().trim();
                            LogSink h = AppLogger.sink;
                            CastDataReporter.getInstance().reportLiveConnect(connectManager.describe(zenlerenServiceInfo), (String) connectManager.lastReport);
                        }
                    } catch (Exception e) {
                        AppLogger.error("ConnectManager", e);
                    }
                }
                if (zenlerenServiceInfo != null) {
                    MultiRoleHolder multiRoleManager = MultiRoleHolder.getInstance();
                    String cid = CastUtil.getCid(zenlerenServiceInfo);
                    int appId = zenlerenServiceInfo.B();
                    multiRoleManager.getClass();
                    // For type 4, rights are fetched by an HTTP request with the session's appid,
                    // uid and token plus the peer's cid and app id. For every other type, a JSON
                    // {"uid": cid} message is sent through TransferManager with the session key.
                    if (type == 4) {
                        String rappId = String.valueOf(appId);
                        HashMap<String, String> p = new HashMap<>();
                        UserSession userInfoManager = UserSession.getInstance();
                        p.put("appid", userInfoManager.appId);
                        p.put("uid", userInfoManager.getUid());
                        p.put("ruid", cid);
                        p.put("rappid", rappId);
                        p.put("token", userInfoManager.getToken());
                        p.put("sdkVer", String.valueOf(43700));
                        AppLogger.info("RightsManager", "requestSinkVipInfo " + ApiUrls.sinkVipInfoUrl);
                        ObjectHolder connection = new ObjectHolder(ApiUrls.sinkVipInfoUrl, ParamEncoder.encode(p), 3);
                        ((RequestConfig) connection.value).type = 1;
                        // Carries the cid and the MultiRoleHolder into the async response
                        // handling.
                        ResultCallback l = new ResultCallback(6, cid, multiRoleManager);
                        AsyncManager.getInstance().execute(connection, l, true);
                    } else {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("uid", cid);
                        } catch (JSONException e2) {
                            AppLogger.error("RightsManager", e2);
                        }
                        TransferManager manager = TransferManager.getInstance();
                        String replace = jSONObject.toString();
                        manager.getClass();
                        manager.send(ConnectManager.getInstance().getSessionKey(), "", 22, 1, 2, replace);
                    }
                    RelationInfo mConnectRelationInfo = (RelationInfo) connectManager.relationInfo;
                    // The relation upload runs only when relation info exists and is enabled. It
                    // first submits a report task, then posts the relation data.
                    if ((mConnectRelationInfo != null) && mConnectRelationInfo.enabled) {
                        UserSession userInfoManager = UserSession.getInstance();
                        RelationInfo relationInfo = (RelationInfo) connectManager.relationInfo;
                        int appId2 = zenlerenServiceInfo.B();
                        String uId = zenlerenServiceInfo.a.e;
                        LogOutlines.logAppended(new StringBuilder("uploadConnectDeivce UploadUrl: "), ApiUrls.relationUploadUrl,
                                "ConnectRelationManager");
                        // An empty id returns from the whole method. Nothing else follows in this
                        // case, so only the report and the upload are skipped.
                        if (TextUtils.isEmpty((String) relationInfo.id)) {
                            return;
                        }
                        CastDataReporter sourceDataReport = CastDataReporter.getInstance();
                        sourceDataReport.getClass();
                        AppLogger.info("SourceDataReport", "onConnectDeviceUpload");
                        StringBuffer reportInfo = new StringBuffer("&st=11101&sn=1&lbid=");
                        reportInfo.append(SettingsStore.getInstance().getString("key_uuid"));
                        ReportTask bean = new ReportTask(29);
                        // The common parameters are inserted at index 0, so they come before the
                        // "&st=11101..." part appended above.
                        reportInfo.insert(0, sourceDataReport.commonParams(""));
                        bean.request = new ObjectHolder(ApiUrls.reportUrl, reportInfo.toString(), 3);
                        sourceDataReport.submit(bean);
                        if (userInfoManager == null) {
                            userInfoManager = UserSession.getInstance();
                        }
                        HashMap<String, String> p = new HashMap<>();
                        p.put("appId", appId2 + "");
                        p.put("id", (String) relationInfo.id);
                        p.put("linkType", "0");
                        p.put("uid", uId);
                        if (!TextUtils.isEmpty((String) relationInfo.mobile)) {
                            p.put("mobile", (String) relationInfo.mobile);
                        }
                        String str = ParamEncoder.encode(p);
                        AppLogger.info("ConnectRelationManager", "uploadConnectDeivce params: " + str);
                        // The logged params are the first encoding; the request body is that
                        // string encoded again by CastUtil.
                        str = CastUtil.encodeParams(str);
                        ObjectHolder connection = new ObjectHolder(ApiUrls.relationUploadUrl, str, 3);
                        // The header map starts with cv and then gets app-id and uid. A token
                        // header is added only when the token is non-empty.
                        HashMap<String, String> h = DrawableBuilderFactory.mapOf("cv", "43700");
                        h.put("app-id", userInfoManager.appId);
                        h.put("uid", userInfoManager.getUid());
                        String t = userInfoManager.getToken();
                        if (!TextUtils.isEmpty(t)) {
                            h.put("token", t);
                        }
                        ((RequestConfig) connection.value).headers = h;
                        ((RequestConfig) connection.value).type = 1;
                        RelationCallback l = new RelationCallback();
                        AsyncManager.getInstance().execute(connection, l, false);
                    }
                }
                break;
            }
            case 2: {
                // The callback may live in another process, so any exception from it is caught and
                // only logged as a warning. The event is then dropped.
                ServiceInfoCallback mIServiceInfoLisener = ((SdkBinder) target).serviceInfoCallback;
                if (mIServiceInfoLisener != null) {
                    try {
                        mIServiceInfoLisener.onServiceInfo(type, zenlerenServiceInfo);
                    } catch (Exception e) {
                        AppLogger.warn("ZenlerenServiceBinder", "onConnect: process may be closed");
                    }
                }

                break;
            }
            default: {
                AppLogger.info("ConnectBridge", "onConnect");
                ConnectBridge bridge = (ConnectBridge) target;
                // Stores the protocol type on the bridge before forwarding, so the listener
                // already sees the updated value.
                bridge.protocol = type;
                BrowseListener browseListener = bridge.listener;
                if (browseListener != null) {
                    browseListener.onServiceChanged(type, zenlerenServiceInfo);
                }

                break;
            }
        }
    }

    @Override
    public final void onServiceError(LelinkServiceInfo info, int type, int errorCode) {
        String text;
        switch (this.kind) {
            case 0: {
                // Kind 0 ignores a null info. The other kinds do not check here; kind 1 checks
                // further down, and the rest pass it on or test it later.
                if (info == null) {
                    return;
                }

                AppLogger.info("BrowserDevice", "onDisconnect:" + info.a.a + " disConnectType:" + type + " extra:" + errorCode);
                // Type 212012 gives one fixed suffix, and type 212000 picks its suffix by
                // errorCode. Type 212010 picks by whether errorCode is 212018. For example, type
                // 212010 with errorCode 5 gives a.a plus the failure suffix.
                if (type == 212012) {
                    text = info.a.a + "等待用户确认";
                } else if (type == 212000) {
                    text = info.a.a;
                    switch (errorCode) {
                        case 212013:
                            text = text + "连接被拒绝";
                            break;
                        case 212014:
                            text = text + "防骚扰响应超时";
                            break;
                        case 212015:
                            text = text + "已被加入投屏黑名单";
                            break;
                        case 212018:
                            text = text + "不在线";
                            break;
                        default:
                            text = text + "连接断开";
                            break;
                    }
                } else if (type == 212010) {
                    LelinkServiceInfoWrapper wrapper = info.a;
                    if (errorCode == 212018) {
                        text = wrapper.a + "不在线";
                    } else {
                        text = wrapper.a + "连接失败";
                    }
                } else {
                    text = null;
                }

                // Other types leave text null, so the log falls back to "onDisconnect
                // type/errorCode", for example "onDisconnect 7/0".
                if (TextUtils.isEmpty(text)) {
                    text = "onDisconnect " + type + "/" + errorCode;
                }
                AppLogger.info("BrowserDevice", text);
                break;
            }
            case 1: {
                ConnectManager connectManager = (ConnectManager) target;
                if (info != null) {
                    String tag = "ConnectManager";
                    AppLogger.info(tag, " onDisconnect " + info + " " + type + "/" + errorCode);

                    BrowseListener iServiceInfoLisener = (BrowseListener) connectManager.listener;
                    if (iServiceInfoLisener != null) {
                        iServiceInfoLisener.onServiceError(info, type, errorCode);
                    }
                    // Type 212012 keeps the device and its rights. Any other type removes the
                    // device and clears rights for its cid, but only when the cid is non-empty.
                    if (type != 212012) {
                        connectManager.removeDevice(info);
                        String cid = CastUtil.getCid(info);
                        String str4 = cid;
                        if (!TextUtils.isEmpty(str4)) {
                            MultiRoleHolder mMultiRoleManager = MultiRoleHolder.getInstance();
                            mMultiRoleManager.clearRights(str4);
                        }
                    }
                }

                break;
            }
            case 2: {
                ServiceInfoCallback mIServiceInfoLisener = ((SdkBinder) target).serviceInfoCallback;
                if (mIServiceInfoLisener != null) {
                    try {
                        mIServiceInfoLisener.onServiceResult(info, type, errorCode);
                    } catch (Exception e) {
                        AppLogger.warn("ZenlerenServiceBinder", "onDisconnect: process may be closed");
                    }
                }
                break;
            }
            default: {
                AppLogger.info("ConnectBridge", "onDisconnect " + type + "/" + errorCode + " " + info);
                ConnectBridge bridge = (ConnectBridge) target;
                // The checks below are tried in order and only the first match runs. A grouped
                // bridge only logs and never forwards or retries.
                if (bridge.grouped) {
                    AppLogger.info("ConnectBridge", "group onDisconnect " + type + "/" + errorCode + " " + info);
                } else if ((type == 212012)
                        || (errorCode == 212001)
                        || (errorCode == 212014)
                        || (errorCode == 212013)
                        || (errorCode == 212015)) {
                    BrowseListener browseListener = bridge.listener;
                    if (browseListener != null) {
                        browseListener.onServiceError(info, type, errorCode);
                    }
                    try {
                        com.hpplay.sdk.source.bean.b_2 mCastBean = ConnectionHolder.getInstance().current();
                        // Fires event 1004 only when the current cast bean has c equal to 2 and
                        // its C shares a.e with this info. A null info throws inside this try and
                        // is logged.
                        if (mCastBean != null && mCastBean.c == 2) {
                            LelinkServiceInfo info1 = mCastBean.C;
                            if (info1 != null && TextUtils.equals(info1.a.e, info.a.e)) {
                                DeviceManager.getInstance().notifyEvent(1004);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.error("ConnectBridge", e);
                    }
                } else if (errorCode == 212018) {
                    ConnectManager connectManager = ConnectManager.getInstance();
                    connectManager.getClass();
                    AppLogger.warn("ConnectManager", "notifyOffline " + info);
                    try {
                        ((ConnectCallback) connectManager.connectCallback).onServiceError(info, 212010, 212018);
                        connectManager.removeDevice(info);
                    } catch (Exception e) {
                        AppLogger.error("ConnectManager", e);
                    }
                } else if ((bridge.connector instanceof LelinkConnector)
                        && (CastUtil.findBrowserInfo(4, info) != null)) {
                    AppLogger.warn("ConnectBridge", "connect retry by im");
                    (bridge.connector = new ImConnector()).init(bridge.options);
                    bridge.connector.connect(info);
                } else {
                    // Any other disconnect hands the device to an async online check that carries
                    // type and errorCode. A null info is skipped with a warning.
                    AppLogger.info("ConnectBridge", "onDisconnect go to online check " + info);
                    OnlineChecker onLineChecker = OnlineChecker.getInstance();
                    onLineChecker.getClass();
                    if (info == null) {
                        AppLogger.warn("BrowseResultOnlineCheck", "checkDeviceOnline ignore");
                    } else {
                        AsyncManager.getInstance().submit(new OnlineCheckTask(onLineChecker, info, type, errorCode));
                    }
                }
                break;
            }
        }
    }
}
