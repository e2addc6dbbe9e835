/*
 * Provides static helpers for a casting client. It posts lists of TV devices to two status
 * endpoints and writes the online flags the server returns back into the BrowserInfo objects. It
 * also reads BrowserInfo entries by integer slot from a LelinkServiceInfo and merges newly found
 * services into the DeviceManager's sorted list. Other helpers build ids and hashes from the
 * session uid, the clock and a stored random id, sign authinfo arrays with MD5, and drive a
 * reflectively loaded cipher whose class names, key and IV come from the static byte arrays. State
 * shared across calls includes the cached randomId, the logUploadBlocked flag, preferences reached
 * through RequestContext and the DeviceManager service list.
 */
package cast.util;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.log.SdkAdapter;

import auth.FileUtils2;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;

import app.device.ApiUrls;
import config.SdkHolder;

import app.subtitle.DeviceManager;

import app.http.AsyncManager;

import hardware.DeviceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import json.SortedJsonObject;

import logging.AppLogger;

import net.ConnectionFactory;
import net.HeaderKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import params.ParamEncoder;

import session.RequestContext;
import session.UserSession;

import system.DeviceInfo;

import app.ble.BackgroundTask;

import trace.Logger2;

/**
 * Declared abstract and holding static members only, so it is used through the class and never
 * instantiated.
 */
public abstract class CastUtil {
    /**
     * Cache for getOrCreateRandomId; once it is non-empty it is returned without reading
     * preferences again for the rest of the process.
     */
    public static String randomId = "";

    /**
     * When true, uploadLogFile skips the upload and calls the callback's onFailure with code 6
     * instead.
     */
    public static boolean logUploadBlocked;

    public static long lastTimestamp;

    /**
     * Turned into a String and passed as the second constructor argument in createIvSpec.
     */
    public static final byte[] ivBytes = {};

    /**
     * Turned into a String and handed to getInstanceByName by both cipher methods as the argument
     * of the static getInstance call.
     */
    public static final byte[] cipherClassName = {};

    /**
     * Passed as the first, byte[] constructor argument in createIvSpec.
     */
    public static final byte[] ivSpecBytes = {};

    /**
     * Text that createKeySpec pads or cuts to 16 characters to form the key object in both cipher
     * methods.
     */
    public static final byte[] keyString = {};

    /**
     * Name of the class createIvSpec loads and constructs.
     */
    public static final byte[] ivSpecClassName = {};

    /**
     * Name of the class whose static getInstance(String) getInstanceByName calls.
     */
    public static final byte[] keyFactoryClassName = {};

    /**
     * Posts the session uid, appid and token, plus the devices as a JSON string under tvList, to
     * checkByDsnUrl. It returns the response body, or null for an empty list, a non-200 status or
     * any exception.
     */
    public static String httpPostCheckDeviceState(ArrayList devices) {
        // 检查设备列表是否为空
        boolean isEmpty = devices.isEmpty();
        // 如果设备列表为空，则返回null
        if (isEmpty) {
            AppLogger.warn("KeepAliveUtitls", "httpPostCheckDeviceStateByDsn,value is invalid");
            return null;
        } else {
            // 打印调试信息
            AppLogger.debug("KeepAliveUtitls", "httpPostCheckDeviceStateByDsn");

            // These are declared outside the try so the finally block can close whatever was
            // opened before a failure.
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            BufferedReader br = null;
            String result = null;

            try {
                JSONObject json = new JSONObject();

                // 向JSON对象中添加用户ID和应用ID
                json.put("uid", UserSession.current().getUid());
                json.put("appid", UserSession.current().appId);
                json.put("token", FileUtils2.getToken());
                json.put("", "1.0");
                // 创建一个JSON数组，用于存放设备列表
                JSONArray array = new JSONArray();

                // 遍历设备列表
                for (Object item : devices) {
                    // Every element must be a TvCheckItem; any other type throws
                    // ClassCastException, which the catch below logs, leaving result null.
                    TvCheckItem deviceCheckItem = (TvCheckItem) item;
                    JSONObject object = new JSONObject();
                    // 向JSON对象中添加设备的ID
                    object.put("", deviceCheckItem.id);
                    // 向JSON对象中添加设备的地址
                    object.put("", deviceCheckItem.address);
                    // 将JSON对象添加到JSON数组中
                    array.put(object);
                }

                // 向JSON对象中添加设备列表
                json.put("tvList", array.toString());

                // 打印调试信息
                AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvState parameter:" + ApiUrls.checkByDsnUrl);
                // 日志中不输出token
                JSONObject logJson = new JSONObject(json.toString());
                logJson.remove("token");
                AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvState parameter:" + logJson.toString());
                // 创建一个新的HttpURLConnection对象，用于发送请求
                URL url = new URL(ApiUrls.checkByDsnUrl);
                urlConnection = ConnectionFactory.openConnection(url);
                // 设置连接超时时间
                long timeout = 5000L; // 毫秒
                // Both timeouts are 5000 ms, so an unresponsive server costs about 5 s to connect
                // plus up to 5 s per read stall before the catch logs it and null is returned.
                urlConnection.setConnectTimeout((int) timeout);
                // 设置读取超时时间
                urlConnection.setReadTimeout((int) timeout);
                // 设置允许输出
                urlConnection.setDoOutput(true);
                // 设置允许输入
                urlConnection.setDoInput(true);
                // 设置不使用缓存
                urlConnection.setUseCaches(false);
                // 设置请求方法
                urlConnection.setRequestMethod("POST");
                // 设置请求头的内容类型
                urlConnection.setRequestProperty("Content-type", "text/html");
                // 设置请求头的字符集
                urlConnection.setRequestProperty("Accept-Charset", "utf-8");
                // 设置请求头的内容类型
                urlConnection.setRequestProperty("contentType", "utf-8");
                // 连接到服务器
                urlConnection.connect();
                // 获取输出流
                outputStream = urlConnection.getOutputStream();
                // 将JSON对象转换为字节数组
                byte[] data = json.toString().getBytes();
                // 将字节数组写入输出流
                outputStream.write(data);
                outputStream.flush();
                // 获取响应码
                int responseCode = urlConnection.getResponseCode();

                // Any other status leaves result null, and the error stream is never read.
                if (200 == responseCode) {
                    // 获取输入流
                    inputStream = urlConnection.getInputStream();
                    // 创建一个BufferedReader对象，用于读取输入流
                    br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    // 创建一个StringBuffer对象，用于存储读取的字符串
                    StringBuffer stringBuffer = new StringBuffer();
                    String temp = null;

                    // readLine drops line terminators, so \r\n is appended after every line and
                    // the result always ends with \r\n; for example, the body {"a":1} becomes
                    // {"a":1}\r\n.
                    while ((temp = br.readLine()) != null) {
                        stringBuffer.append(temp);
                        stringBuffer.append("\r\n");
                    }

                    // 获取结果字符串
                    result = stringBuffer.toString();
                    // 打印调试信息
                    AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvState result:" + result);
                }
            } catch (Exception e) {
                // All failures end here, including JSON, URL and I/O errors, and result keeps its
                // earlier value, normally null.
                AppLogger.error("KeepAliveUtitls", e);
            } finally {
                // 关闭BufferedReader对象
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                        AppLogger.error("KeepAliveUtitls", e);
                    }
                }
                // 关闭输出流
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        AppLogger.error("KeepAliveUtitls", e);
                    }
                }
                // 关闭输入流
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        AppLogger.error("KeepAliveUtitls", e);
                    }
                }
                // 关闭连接
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        AppLogger.error("KeepAliveUtitls", e);
                    }
                }
            }

            // 返回结果字符串
            return result;
        }
    }

    /**
     * Asks the UID endpoint about every BrowserInfo in the list and writes the answer back into
     * each entry: g gets the online flag, h is cleared and map i receives the parsed values. It
     * returns a readable summary when the server sent a non-empty tvList, the raw response when it
     * did not or parsing failed, and null for an empty list or no response.
     */
    public static String checkTvAliveStates(ArrayList browserList) {
        if (browserList.isEmpty()) {
            AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvState is empty");
            return null;
        } else {
            String httpCheck = null;
            // Request items are built in browserList order; field a is copied into name and the
            // map entry into id.
            ArrayList checkItems = new ArrayList();

            for (Object item : browserList) {
                BrowserInfo browserInfo = (BrowserInfo) item;
                TvCheckItem checkItem = new TvCheckItem();
                checkItem.name = browserInfo.a;
                // A null map i throws here; the item is still added, with a null id.
                try {
                    checkItem.id = (String) browserInfo.i.get("");
                } catch (Exception e) {
                    AppLogger.error("KeepAliveUtitls", e);
                }
                checkItems.add(checkItem);
            }

            httpCheck = httpPostCheckTvStateByUid(checkItems);
            // When there is no response, every device is marked offline (g = false) before null is
            // returned.
            if (TextUtils.isEmpty(httpCheck)) {
                for (Object item : browserList) {
                    ((BrowserInfo) item).g = false;
                }
                return null;
            } else {
                try {
                    // This is a plain substring test, so any occurrence of 200 in the text, not
                    // just a status field, lets parsing go ahead.
                    if (httpCheck.contains("200")) {
                        JSONObject httpResult = new JSONObject(httpCheck);
                        // A missing data object makes the next line throw; the catch then logs it
                        // and the raw response is returned.
                        JSONObject dataObject = httpResult.optJSONObject("data");
                        httpResult.optJSONObject("capblity");
                        JSONArray tvList = dataObject.optJSONArray("tvList");
                        if (tvList != null && tvList.length() > 0) {
                            // Maps each server-side TV key to online@code@extra; a later duplicate
                            // key replaces the earlier one.
                            HashMap stateMap = new HashMap();

                            for (int i = 0; i < tvList.length(); i++) {
                                JSONObject tvObject = tvList.optJSONObject(i);
                                tvObject.optString("");
                                String tvKey = tvObject.optString("");
                                String stateCode = tvObject.optString("");
                                boolean online = tvObject.optBoolean("online");
                                String stateExtra = tvObject.optString("");
                                // An empty code defaults to 0, so online true with no code and no
                                // extra is stored as true@0@.
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                if (TextUtils.isEmpty(stateExtra)) {
                                    stateExtra = "";
                                }
                                stateMap.put(tvKey, String.valueOf(online) + "@" + stateCode + "@" + stateExtra);
                            }

                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("doCheck httpCheck:");
                            stringBuilder.append("\r\n");
                            for (Object item : browserList) {
                                BrowserInfo browserInfo = (BrowserInfo) item;
                                String name = "";
                                Boolean checkState = null;
                                String stateCode = "0";

                                // The lookup key is field a, the same value that was sent as name
                                // in the request.
                                String stateEntry = (String) stateMap.get(browserInfo.a);
                                if (!TextUtils.isEmpty(stateEntry)) {
                                    // Limit -1 keeps trailing empty fields, so true@0@ splits into
                                    // three parts and parts[2] exists; with the default limit
                                    // split would return two parts and parts[2] would throw.
                                    String[] parts = stateEntry.split("@", -1);
                                    // Boolean.valueOf yields true only for the text true in any
                                    // letter case; any other text gives false.
                                    checkState = Boolean.valueOf(parts[0]);
                                    stateCode = parts[1];
                                    name = parts[2];
                                }
                                // Devices the server did not list are treated as offline, with
                                // code 0 and empty extra text.
                                if (checkState == null) {
                                    checkState = Boolean.FALSE;
                                }
                                browserInfo.h = false;
                                browserInfo.g = checkState;
                                // Map i may be null; in that case only g and h change.
                                Map map = browserInfo.i;
                                if (map != null) {
                                    map.put("", stateCode);
                                    browserInfo.i.put("", name);
                                }
                                stringBuilder.append("name:");
                                stringBuilder.append(browserInfo.b);
                                stringBuilder.append(" alive state:");
                                stringBuilder.append(browserInfo.g);
                                stringBuilder.append("\r\n");
                            }
                            // This summary is returned only on this branch, so callers get
                            // readable lines instead of the server's JSON.
                            return stringBuilder.toString();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error("KeepAliveUtitls", e);
                }
            }

            // Reached when the response lacked 200, tvList was missing or empty, or parsing threw;
            // entries are then left unchanged, apart from any already updated before an exception.
            return httpCheck;
        }
    }

    /**
     * Follows the same request flow as httpPostCheckDeviceState but posts to checkByUidUrl using
     * each item's name and id. It returns the body with \r\n after every line, or null on empty
     * input, a non-200 status or any failure.
     */
    public static String httpPostCheckTvStateByUid(ArrayList devices) {
        if (devices.isEmpty()) {
            AppLogger.warn("KeepAliveUtitls", "httpPostCheckTvStateByUID,value is invalid");
            return null;
        }

        AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvStateByUID");

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        BufferedReader bufferedReader = null;
        String response = null;

        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("uid", UserSession.current().getUid());
            requestJson.put("appid", UserSession.current().appId);
            requestJson.put("token", FileUtils2.getToken());
            requestJson.put("", "2.1");

            JSONArray devicesJsonArray = new JSONArray();
            for (Object deviceObj : devices) {
                TvCheckItem deviceCheckItem = (TvCheckItem) deviceObj;
                JSONObject deviceJson = new JSONObject();
                deviceJson.put("", deviceCheckItem.name);
                deviceJson.put("", deviceCheckItem.id);
                devicesJsonArray.put(deviceJson);
            }
            requestJson.put("tvList", devicesJsonArray.toString());

            AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvState parameter:" + ApiUrls.checkByUidUrl);
            // Keep the token out of the log
            JSONObject logJson = new JSONObject(requestJson.toString());
            logJson.remove("token");
            AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvState parameter:" + logJson.toString());

            URL url = new URL(ApiUrls.checkByUidUrl);
            connection = ConnectionFactory.openConnection(url);
            long timeout = 5000L; // milliseconds
            connection.setConnectTimeout((int) timeout);
            connection.setReadTimeout((int) timeout);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-type", "text/html");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("contentType", "utf-8");
            connection.connect();

            outputStream = connection.getOutputStream();
            byte[] dataBytes = requestJson.toString().getBytes();
            outputStream.write(dataBytes);
            outputStream.flush();

            int responseCode = connection.getResponseCode();
            if (200 == responseCode) {
                inputStream = connection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuffer resultBuffer = new StringBuffer();
                String tempLine = null;
                while ((tempLine = bufferedReader.readLine()) != null) {
                    resultBuffer.append(tempLine);
                    resultBuffer.append("\r\n");
                }
                response = resultBuffer.toString();
                AppLogger.debug("KeepAliveUtitls", "httpPostCheckTvState result:" + response);
            }
        } catch (Exception e) {
            AppLogger.error("KeepAliveUtitls", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    AppLogger.error("KeepAliveUtitls", e);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    AppLogger.error("KeepAliveUtitls", e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    AppLogger.error("KeepAliveUtitls", e);
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    AppLogger.error("KeepAliveUtitls", e);
                }
            }
        }
        return response;
    }

    /**
     * Accepts digit strings after removing at most one hyphen: -12 and 12 pass, 1.5 and --1 fail,
     * and because replaceFirst removes the first hyphen wherever it sits, 1-2 passes too.
     * isDigitsOnly relies on Character.isDigit, so non-ASCII digits also count.
     */
    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        if (TextUtils.isDigitsOnly(value)) {
            return true;
        }

        String replaceValue = value.replaceFirst("-", "");

        return TextUtils.isDigitsOnly(replaceValue);
    }

    /**
     * Mirrors the session's cloudEnabled flag.
     */
    public static boolean isCloudFeatureEnabled() {
        if (!UserSession.current().cloudEnabled) {
            return false;
        }
        return true;
    }

    public static boolean isCastNameEmpty() {
        String value = "lecast";
        StringBuilder reversed = new StringBuilder(value).reverse();
        String clr = reversed.toString();
        if (clr.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only a stored value of exactly 1 counts; a missing key reads as 0 and gives false. The cast
     * throws if RequestContext's prefs object is not a SharedPreferences.
     */
    public static boolean isCloudMultiCast() {
        return ((SharedPreferences) RequestContext.instance().prefs).getInt("cloud_multi_cast", 0) == 1;
    }

    /**
     * True when the service's info map holds a BrowserInfo under slot 4. The int literal is
     * autoboxed to Integer, so the map must use Integer keys. A null map or null a is caught and
     * gives false.
     */
    public static boolean hasIndex4Info(LelinkServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            try {
                Map infoMap = serviceInfo.a.i;
                BrowserInfo browserInfo = (BrowserInfo) infoMap.get(4);
                if (browserInfo != null) {
                    return true;
                }
            } catch (Exception e) {
                AppLogger.error("CastUtil", e);
            }
        }
        return false;
    }

    /**
     * Same check as hasIndex4Info, but for slot 1.
     */
    public static boolean hasIndex1Info(LelinkServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            try {
                Map infoMap = serviceInfo.a.i;
                BrowserInfo browserInfo = (BrowserInfo) infoMap.get(1);
                if (browserInfo != null) {
                    return true;
                }
            } catch (Exception e) {
                AppLogger.error("CastUtil", e);
            }
        }
        return false;
    }

    /**
     * Combines the slot 1 lookup with isVvVersion2; the try here also catches a null map i inside
     * that BrowserInfo.
     */
    public static boolean isIndex1VvVersion2(LelinkServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            return false;
        } else {
            try {
                Map infoMap = serviceInfo.a.i;
                BrowserInfo browserInfo = (BrowserInfo) infoMap.get(1);
                return isVvVersion2(browserInfo);
            } catch (Exception e) {
                AppLogger.error("CastUtil", e);
            }
            return false;
        }
    }

    /**
     * Only the exact string 2 under key vv counts. A null map i throws to the caller, because this
     * method has no try of its own.
     */
    public static boolean isVvVersion2(BrowserInfo browserInfo) {
        if (browserInfo == null) {
            return false;
        } else {
            String vvValue = (String) browserInfo.i.get("vv");
            if ("2".equals(vvValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one debug line from fixed build values plus the session uid and device id; the method
     * has no other effect.
     */
    public static void logSdkInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("SDK info: 4.37.00/");
        sb.append("2025-11-19-15-30/");
        sb.append("lecast/");
        sb.append("1");
        sb.append("/ cu:");
        sb.append(UserSession.current().getUid());
        sb.append("");
        sb.append(UserSession.current().getDeviceId());
        AppLogger.debug("CastUtil", sb.toString());
    }

    /**
     * Opens a TCP connection to host:port and returns true if it completes within 5 s. Any
     * failure, including an unresolvable host, returns false and logs logTag with the host. The
     * socket is closed either way, so only reachability is tested.
     */
    public static boolean isHostReachable(int port, String logTag, String host) {
        Socket socket = null;
        boolean isOnline = false;
        long timeout = 5000L; // milliseconds

        try {
            socket = new Socket();
            socket.setReuseAddress(true);
            socket.setSoTimeout((int) timeout);

            // Try to bind to a local address in the same subnet
            String localAddress = findLocalAddressInSubnet(host);
            if (!TextUtils.isEmpty(localAddress)) {
                socket.bind(new InetSocketAddress(localAddress, 0));
            }

            // Attempt to connect to the host
            socket.connect(new InetSocketAddress(host, port), (int) timeout);
            isOnline = true;
        } catch (Exception e) {
            AppLogger.debug("KeepAliveUtitls", logTag + " +++++++++++ is offline ++++++++++++++" + host);
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    AppLogger.error("KeepAliveUtitls", e);
                }
            }
        }
        return isOnline;
    }

    /**
     * First merges every BrowserInfo of info into verifyInfo through F, then compares a.a, a.e,
     * a.c, a.d and E() of the two; true means at least one differs. verifyInfo is modified even
     * when the answer is false, and a null map or any exception gives false.
     */
    public static boolean isInfoChanged(LelinkServiceInfo info, LelinkServiceInfo verifyInfo) {
        try {
            Map browserinfo = info.a.i;
            if (browserinfo != null) {
                Iterator iterator = browserinfo.values().iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        verifyInfo.F((BrowserInfo) iterator.next());
                    }

                    // a.d is compared with ==; the other fields use TextUtils.equals, which treats
                    // two nulls as equal.
                    if (TextUtils.equals(info.a.a, verifyInfo.a.a) && TextUtils.equals(info.a.e, verifyInfo.a.e) && TextUtils.equals(info.E(), verifyInfo.E()) && TextUtils.equals(info.a.c, verifyInfo.a.c) && info.a.d == verifyInfo.a.d) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error("BrowserResolver", e);
        }
        return false;
    }

    /**
     * Returns the instance already in the DeviceManager list when one equals the argument, after
     * reporting through notifyChanged whether its data changed. Otherwise it appends the argument,
     * re-sorts the list and reports a change. Callers should keep the returned object, because it
     * may not be the argument.
     */
    public static LelinkServiceInfo addOrMergeService(LelinkServiceInfo zenlerenServiceInfo) {
        if (zenlerenServiceInfo == null) {
            return null;
        }

        // The cast expects the store to hold a CopyOnWriteArrayList. Iterating one walks a
        // snapshot, so appends from other threads during the loop cause no
        // ConcurrentModificationException.
        List<LelinkServiceInfo> serviceList = (CopyOnWriteArrayList) DeviceManager.getInstance().browserStore.list;
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }

        try {
            for (LelinkServiceInfo existInfo : serviceList) {
                boolean isEq = false;
                if (existInfo != null) {
                    // Matching relies on LelinkServiceInfo.equals; null entries already in the
                    // list are skipped.
                    isEq = zenlerenServiceInfo.equals(existInfo);
                }
                if (isEq) {
                    // isInfoChanged also merges the new BrowserInfo entries into the stored
                    // instance, so the returned object carries the fresh data.
                    boolean changed = isInfoChanged(zenlerenServiceInfo, existInfo);
                    DeviceManager.getInstance().notifyChanged(changed);
                    return existInfo;
                }
            }

            serviceList.add(zenlerenServiceInfo);
            // The sort runs under the class lock, so two calls into this block cannot interleave
            // their clear and addAll.
            synchronized (CastUtil.class) {
                try {
                    // Copies to an array-backed list, sorts it by LelinkServiceInfo's natural
                    // order, then replaces the contents. A non-Comparable element throws
                    // ClassCastException before clear runs, which is logged and leaves the
                    // unsorted list with the new item at the end.
                    List newList = Arrays.asList((LelinkServiceInfo[]) serviceList.toArray(new LelinkServiceInfo[0]));
                    Collections.sort(newList);
                    serviceList.clear();
                    serviceList.addAll(newList);
                } catch (Exception e) {
                    AppLogger.error("BrowserResolver", e);
                }
            }

            DeviceManager.getInstance().notifyChanged(true);
        } catch (Exception e) {
            AppLogger.error("BrowserResolver", e);
        }
        return zenlerenServiceInfo;
    }

    /**
     * Uses the adapter delegate's field a to decide whether this app may upload, then queues a
     * BackgroundTask of type 11 that sends the file at excLog with device and error details. The
     * callback is told only about the blocked case; when uploads are ignored, the method returns
     * without calling it.
     */
    public static void uploadLogFile(Context context, String uuid, String model, String errCode, String appVersion, String excLog, LogUploadCallback callback) {
        boolean uploadLog = true;
        SdkHolder sdkHolder = SdkHolder.instance();
        SdkAdapter adapter = ((SdkAdapter) sdkHolder.adapter);
        // No adapter, delegate or value leaves uploadLog true. The value -1 stops uploads for
        // every app; otherwise an upload goes ahead only when the value does not contain the
        // current appId as a substring, so value a1,a2 with appId a2 blocks it.
        if (adapter != null && (adapter.delegate != null)) {
            String appIds = (String) ((com.google.android.material.datepicker.c_2) adapter.delegate).a;
            if (appIds != null) {
                if ("-1".equals(appIds)) {
                    uploadLog = false;
                } else {
                    if (!((String) ((com.google.android.material.datepicker.c_2) ((SdkAdapter) sdkHolder.adapter).delegate).a).contains(UserSession.current().appId)) {
                        uploadLog = true;
                    } else {
                        uploadLog = false;
                    }
                }
            }
        }

        if (!uploadLog) {
            AppLogger.debug("LogUpload", "uploadLogFile ignore");
            return;
        }
        AppLogger.debug("LogUpload", "uploadLogFile :".concat(excLog));
        String filePath = excLog;
        if (!logUploadBlocked) {

            try {
                HashMap params = new HashMap();
                params.put("", "2004");
                params.put("", UserSession.current().appId);
                params.put("uid", UserSession.current().getUid());
                String headerKey = HeaderKeys.getKey(HeaderKeys.DEFAULT_NAME);
                UserSession.current();
                params.put(headerKey, "");
                params.put("", UserSession.current().getDeviceId());
                params.put("", "");
                params.put("", DeviceUtil.getModel());
                params.put("", Build.VERSION.RELEASE);
                params.put("", "" + ParamEncoder.getNetworkType(context));
                params.put("", "4.37.00");
                params.put("", appVersion);
                params.put("", model);
                params.put("", errCode);
                params.put("version", "1.1");

                ParamEncoder.encode(params);
                if (!TextUtils.isEmpty(null)) {
                    params.put("", null);
                    AsyncManager.getInstance().submit(new BackgroundTask(11, params, filePath, callback));
                }
                // The task is queued only for a non-empty uuid; an empty one means nothing is sent
                // and the callback is not called.
                if (!TextUtils.isEmpty(uuid)) {
                    params.put("", uuid);
                    AsyncManager.getInstance().submit(new BackgroundTask(11, params, filePath, callback));
                }
            } catch (Exception e) {
                AppLogger.error("LogUpload", e);
            }
        } else {
            // Failure code 6 reports that logUploadBlocked was set.
            callback.onFailure(6);
        }
    }

    /**
     * Normalizes before hashing, so colon-separated and bare forms in any case give the same
     * digest, e.g. aa:bb:cc and AABBCC; the digest is returned in upper case. Null or empty input
     * comes back unchanged. On failure, str may already hold the normalized text rather than the
     * caller's original.
     */
    public static String anonymizeByMd5(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            try {
                str = str.toUpperCase().replace(":", "");
                str = ConnectionFactory.md5(str);
                return str.toUpperCase();
            } catch (Exception e) {
                AppLogger.warn("LeboUtil", "anonymizeByMD5 error " + e);
                return str;
            }
        }
    }

    /**
     * Uses the same normalization as anonymizeByMd5 but hashes with SHA-256.
     */
    public static String anonymizeBySha256(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            try {
                str = str.toUpperCase().replace(":", "");
                str = ConnectionFactory.sha256(str);
                return str.toUpperCase();
            } catch (Exception e) {
                AppLogger.warn("LeboUtil", "anonymizeBySHA256 error " + e);
                return str;
            }
        }
    }

    /**
     * Removes two characters from each end of the SHA-256 result, so an n-character hash yields
     * n-4 characters. When the hash is null or shorter than 4 characters, substring throws and
     * that value is returned as it is.
     */
    public static String anonymizeShortHash(String str) {
        String sha256 = anonymizeBySha256(str);

        try {
            return sha256.substring(2, sha256.length() - 2);
        } catch (Exception e) {
            AppLogger.warn("LeboUtil", "" + e);
            return sha256;
        }
    }

    // Little-endian float at the given offset
    public static float readFloat(int index, byte[] buffer) {
        // The masks turn signed bytes into 0 to 255 before shifting, so 0x80 becomes 128 instead
        // of -128.
        int firstByte = buffer[index] & 0xff;
        int secondByte = (buffer[index + 1] & 0xff) << 8;
        int thirdByte = (buffer[index + 2] & 0xff) << 16;
        // The top byte needs no mask, because its sign-extension bits fall outside the 32-bit int
        // after the shift by 24.
        int fourthByte = buffer[index + 3] << 24;

        // For example, bytes 00 00 80 3F give 0x3F800000, which is 1.0f. Four bytes must exist
        // from index on, or an ArrayIndexOutOfBoundsException is thrown.
        int floatBits = firstByte | secondByte | thirdByte | fourthByte;

        return Float.intBitsToFloat(floatBits);
    }

    /**
     * Loads the class used as the third parameter type of init in both cipher methods, named by
     * the byte array built here.
     */
    public static Class loadCipherClass() throws ClassNotFoundException {
        String className = new String(new byte[]{});
        return Class.forName(className);
    }

    // Calls the static getInstance(String) of a class loaded by reflection
    public static Object getInstanceByName(String cipherName) {
        String keyFactoryClass;
        Class<?> cls = null;
        try {
            keyFactoryClass = new String(keyFactoryClassName);
            cls = Class.forName(keyFactoryClass);

            Method method = cls.getMethod("getInstance", String.class);

            // getMethod finds only public methods, and invoke takes a null receiver because
            // getInstance is static; any failure is logged and null is returned.
            return method.invoke(null, cipherName);
        } catch (Exception e) {
            AppLogger.error("", e);
            return null;
        }
    }

    /**
     * Joins uid, an underscore and the current millis, so uid u1 at 123 ms gives u1_123; calls
     * within the same millisecond return equal values.
     */
    public static String buildUniqueId() {
        StringBuilder result = new StringBuilder();
        long currentTime = System.currentTimeMillis();

        result.append(UserSession.current().getUid());
        result.append("_");
        result.append(currentTime);

        return result.toString();
    }

    // Pads or cuts the text to 16 bytes and passes them to a reflectively loaded constructor
    public static Object createKeySpec(String str) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        byte[] bytes = null;

        // A null str appends the text null. Short input is padded with spaces and long input cut,
        // so abc becomes abc followed by 13 spaces, and a 20-character string keeps its first 16.
        StringBuffer stringBuffer = new StringBuffer(16);
        stringBuffer.append(str);

        while (stringBuffer.length() < 16) {
            stringBuffer.append(" ");
        }

        // The cut counts characters, not bytes, so non-ASCII text yields more than 16 UTF-8 bytes;
        // one three-byte character plus 15 spaces makes 18 bytes.
        String trimmedStr = stringBuffer.substring(0, 16);
        try {
            // If encoding fails, bytes stays null and is still passed to the constructor.
            bytes = trimmedStr.getBytes("UTF-8");
        } catch (Exception e) {
            AppLogger.error("", e);
        }

        // The class is named by a byte array built here, and its public byte[] constructor
        // receives the key bytes.
        Class<?> secretKeySpecClass = Class.forName(new String(new byte[]{}));
        Constructor<?> constructor = secretKeySpecClass.getConstructor(byte[].class);

        return constructor.newInstance(bytes);
    }

    /**
     * Loads the class used as the second parameter type of init, matching the ivSpec object passed
     * in that position.
     */
    public static Class loadSpecClass() throws ClassNotFoundException {
        String className = new String(new byte[]{});
        return Class.forName(className);
    }

    /**
     * Returns the MD5 of the uid, a hyphen, then the current millis, in the form <md5 of uid>-123.
     */
    public static String buildTimestampId() {
        StringBuilder stringBuilder = new StringBuilder();

        String uid = UserSession.current().getUid();
        String md5Hash = ConnectionFactory.md5(uid);
        stringBuilder.append(md5Hash);

        stringBuilder.append("-");

        long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp);
        stringBuilder.append(timestampStr);

        return stringBuilder.toString();
    }

    /**
     * Unlike buildTimestampId, the whole uid-plus-time text is hashed, so no part of the result
     * shows the time; both the input and the output are upper-cased.
     */
    public static String buildUpperHash() {
        long time = System.currentTimeMillis();
        String uid = UserSession.current().getUid();
        String combined = uid + String.valueOf(time);
        combined = combined.toUpperCase();
        String hashed = ConnectionFactory.md5(combined);
        return hashed.toUpperCase();
    }

    /**
     * Loads the class named by ivSpecClassName and calls its public (byte[], String) constructor
     * with ivSpecBytes and the text of ivBytes; any failure is logged and null is returned.
     */
    public static Object createIvSpec() {
        try {
            Class<?> clazz = Class.forName(new String(ivSpecClassName));
            Constructor<?> constructor = clazz.getConstructor(byte[].class, String.class);
            return constructor.newInstance(ivSpecBytes, new String(ivBytes));
        } catch (Exception e) {
            AppLogger.error("", e);
        }
        return null;
    }

    /**
     * Reverses encryptToBase64: it decodes NO_WRAP Base64, calls init with mode 2, the IV object
     * and a key built from keyString, runs doFinal and reads the bytes as UTF-8. Any failure
     * inside the try gives null.
     */
    public static String decryptBase64(String encoded) {
        String result = null;
        Object ivSpec = createIvSpec();

        Object cipher = getInstanceByName(new String(cipherClassName));
        Class<?> cipherClass = cipher.getClass();

        try {
            Charset charset = Charset.forName("UTF-8");
            byte[] encryptedBytes = Base64.decode(encoded, Base64.NO_WRAP);

            // init is looked up by its exact parameter types (int, the loadSpecClass class, the
            // loadCipherClass class), so the invoke arguments must keep that order: mode, ivSpec,
            // keySpec.
            Method initMethod = cipherClass.getMethod("init", int.class, loadSpecClass(), loadCipherClass());

            Object keySpec = createKeySpec(new String(keyString));
            initMethod.invoke(cipher, 2, ivSpec, keySpec);

            Method doFinalMethod = cipherClass.getMethod("doFinal", new Class[]{byte[].class});
            Object resultObj = doFinalMethod.invoke(cipher, encryptedBytes);

            result = new String((byte[]) resultObj, charset);
        } catch (Exception e) {
            AppLogger.error("", e);
        }
        return result;
    }

    /**
     * Pads the UTF-8 bytes itself, then calls init with mode 1 and the same IV and key as
     * decryptBase64, and runs doFinal. It returns Base64 with flag 2, which is NO_WRAP, the flag
     * decryptBase64 decodes with. Any failure gives null.
     */
    public static String encryptToBase64(String original) {
        String result = null;
        Object ivSpec = createIvSpec();

        Object cipher = getInstanceByName(new String(cipherClassName));
        Class<?> cipherClass = cipher.getClass();

        try {
            Charset utf8 = Charset.forName("UTF-8");
            Method init = cipherClass.getMethod("init", int.class, loadSpecClass(), loadCipherClass());

            Object keySpec = createKeySpec(new String(keyString));
            init.invoke(cipher, 1, ivSpec, keySpec);

            Method doFinal = cipherClass.getMethod("doFinal", byte[].class);

            byte[] data = original.getBytes(utf8);
            byte[] padded = null;
            if (data != null) {
                // Pad to a multiple of 16 bytes, each pad byte holding the pad length
                final int BLOCK_SIZE = 16;
                // Input that is already a multiple of 16 gets a full extra block, so padding is
                // never zero: 5 bytes gives padding 11 and 16 bytes in total, while 16 bytes gives
                // padding 16 and 32 bytes in total.
                int padding = BLOCK_SIZE - (data.length % BLOCK_SIZE);
                padded = new byte[data.length + padding];
                System.arraycopy(data, 0, padded, 0, data.length);
                for (int i = 0; i < padding; i++) {
                    padded[data.length + i] = (byte) padding;
                }
            }
            byte[] resultBytes = (byte[]) doFinal.invoke(cipher, padded);

            result = Base64.encodeToString(resultBytes, 2);
        } catch (Exception e) {
            AppLogger.error("", e);
        }
        return result;
    }

    public static String findLocalAddressInSubnet(String str) {
        try {
            String subnet = str.substring(0, str.lastIndexOf("."));

            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    // Interfaces are walked in the order NetworkInterface returns them, so when
                    // several addresses match, the first one found wins.
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            String address = inetAddress.getHostAddress();
                            if (!TextUtils.isEmpty(address)) {
                                String addrNet = address.substring(0, address.lastIndexOf("."));
                                if (TextUtils.equals(subnet, addrNet)) {
                                    return address;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error("KeepAliveUtitls", e);
        }
        return null;
    }

    /**
     * Returns the entry stored under index in the service's info map, or null when the service,
     * its a field or the map is missing.
     */
    public static BrowserInfo getBrowserInfoAt(int index, LelinkServiceInfo zenlerenServiceInfo) {
        try {
            Map mapInfo = zenlerenServiceInfo.a.i;
            if (mapInfo == null) {
                return null;
            } else {
                BrowserInfo browserInfo = (BrowserInfo) mapInfo.get(index);
                return browserInfo;
            }
        } catch (Exception e) {
            AppLogger.error("CastUtil", e);
        }
        return null;
    }

    /**
     * Hashes 1 + device identifier + package name: it takes the MD5 of the upper-cased text, keeps
     * characters 8 to 23 in upper case, then applies FNV-1a and a final mix. A null context
     * returns -1, a value a real hash can also produce.
     */
    public static int computePackageHash(Context context) {
        if (context == null) {
            return -1;
        }

        String input = "1" + getDeviceIdentifier() + context.getPackageName();

        String deviceHash = ConnectionFactory.md5(input.toUpperCase());

        // A hash shorter than 24 characters gives the empty string, so the loop below is skipped
        // and only the FNV offset basis is mixed.
        String truncatedHash = deviceHash.length() >= 24 ? deviceHash.substring(8, 24) : "";

        String finalHash = truncatedHash.toUpperCase();

        // FNV-1a over the characters, then extra bit mixing
        int a = 0x811C9DC5;
        for (int i = 0; i < finalHash.length(); i++) {
            char c = finalHash.charAt(i);
            a = a ^ (int) c;
            a = a * 0x1000193;
        }

        int b = a + (a << 0xd);
        // Shift binds tighter than XOR, so this reads (b >> 7) ^ b. >> is the signed shift, which
        // copies the sign bit, and switching to >>> would change the results.
        b = b >> 7 ^ b;
        int c = b + (b << 3);
        c = c ^ c >> 17;
        int d = c + (c << 5);

        return d;
    }

    /**
     * Uses ConnectionFactory.deviceId when it is set, else the stored random id, else sixteen
     * zeros, so the result is never empty.
     */
    public static String getDeviceIdentifier() {
        StringBuilder builder = new StringBuilder();
        builder.delete(0, builder.length());
        try {
            if (!TextUtils.isEmpty(ConnectionFactory.deviceId)) {
                builder.append(ConnectionFactory.deviceId);
            } else if (!TextUtils.isEmpty(getOrCreateRandomId())) {
                builder.append(getOrCreateRandomId());
            }
        } catch (Exception e) {
            Logger2.warn("LeboUtil", e);
        }
        if (TextUtils.isEmpty(builder.toString())) {
            builder.append("0000000000000000");
        }
        return builder.toString();
    }

    /**
     * Reads the _data column of the first row the query returns, or null when the cursor is null
     * or empty. getColumnIndexOrThrow throws IllegalArgumentException when the column is absent;
     * nothing here catches it, but the finally still closes the cursor.
     */
    public static String getDataPathFromUri(Application context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};

        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                path = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Prefers DeviceInfo.deviceName, then the Bluetooth adapter name. If that call throws, for
     * instance when getDefaultAdapter returns null on a device without Bluetooth, it falls back to
     * manufacturer and model joined by a space.
     */
    public static String getDeviceName() {
        if (!TextUtils.isEmpty(DeviceInfo.deviceName)) {
            return DeviceInfo.deviceName;
        } else {
            try {
                return BluetoothAdapter.getDefaultAdapter().getName();
            } catch (Exception e) {
                return Build.MANUFACTURER + " " + Build.MODEL;
            }
        }
    }

    /**
     * Returns the cached id first, then the stored Base64 value decoded, and only then creates and
     * stores a new UUID. A stored value that fails to decode is replaced by a new UUID, so the id
     * changes.
     */
    public static String getOrCreateRandomId() {
        if (!TextUtils.isEmpty(randomId)) {
            return randomId;
        }

        String uuid = RequestContext.instance().getString("key_lb_random_ai");
        if (!TextUtils.isEmpty(uuid)) {
            try {
                // Base64.DEFAULT adds a line break on encode, which decode with DEFAULT accepts.
                byte[] decoded = Base64.decode(uuid, Base64.DEFAULT);
                randomId = new String(decoded);
                return randomId;
            } catch (Exception e) {
                AppLogger.error("LeboUtil", e);
            }
        }

        randomId = UUID.randomUUID().toString();

        try {
            // A failed write is only logged, so the next process start creates a different id.
            String encoded = Base64.encodeToString(randomId.getBytes(), Base64.DEFAULT);
            RequestContext.instance().putString("key_lb_random_ai", encoded);
        } catch (Exception e) {
            AppLogger.error("LeboUtil", e);
        }

        return randomId;
    }

    /**
     * Uses a.e when it is non-empty, otherwise a.c followed by a.a; a null info or a null a throws
     * NullPointerException.
     */
    public static String getServiceKey(LelinkServiceInfo info) {
        if (TextUtils.isEmpty(info.a.e)) {
            return info.a.c + info.a.a;
        } else {
            return info.a.e;
        }
    }

    /**
     * Type 2 returns slot 1, and only outside cloud multi-cast. Type 1 returns slot 4 in cloud
     * multi-cast, otherwise the first present of slots 1, 3 and 4, so a map holding only 3 and 4
     * yields 3. Any other type, an absent slot or an exception returns null.
     */
    public static BrowserInfo getBrowserInfoByType(int type, LelinkServiceInfo serviceInfo) {
        BrowserInfo browserInfo = null;
        try {
            if (type == 2) {
                boolean isCloud = isCloudMultiCast();
                if (!isCloud) {
                    Map mapinfo = serviceInfo.a.i;
                    BrowserInfo retinfo = (BrowserInfo) mapinfo.get(1);
                    if (retinfo != null) {
                        browserInfo = retinfo;
                    }
                }
            } else {
                if (type == 1) {
                    boolean isCloud = isCloudMultiCast();
                    if (isCloud) {
                        Map mapinfo = serviceInfo.a.i;
                        BrowserInfo retinfo = (BrowserInfo) mapinfo.get(4);
                        if (retinfo != null) {
                            browserInfo = retinfo;
                        }
                    } else {
                        Map mapinfo = serviceInfo.a.i;
                        BrowserInfo retinfo = (BrowserInfo) mapinfo.get(1);
                        if (retinfo == null) {
                            mapinfo = serviceInfo.a.i;
                            retinfo = (BrowserInfo) mapinfo.get(3);
                            if (retinfo == null) {
                                mapinfo = serviceInfo.a.i;
                                retinfo = (BrowserInfo) mapinfo.get(4);
                                if (retinfo != null) {
                                    browserInfo = retinfo;
                                }
                            } else {
                                browserInfo = retinfo;
                            }
                        } else {
                            browserInfo = retinfo;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error("CastUtil", e);
        }
        return browserInfo;
    }

    /**
     * Rebuilds each JSONObject with its keys in TreeMap order. Other elements, such as strings or
     * nested arrays, are dropped, so the result can be shorter than the input.
     */
    public static JSONArray sortJsonArrayKeys(JSONArray originalArray, boolean isSorted) {
        JSONArray resultArray = new JSONArray();
        int size = originalArray.length();
        for (int i = 0; i < size; i++) {
            Object item = originalArray.opt(i);
            if (item instanceof JSONObject) {
                if (isSorted) {
                    JSONObject originalObj = (JSONObject) item;
                    Iterator<String> keysItor = originalObj.keys();
                    // TreeMap orders keys by String.compareTo, so uppercase letters sort before
                    // lowercase, e.g. B before a.
                    Map<String, String> map = new TreeMap<>();
                    while (keysItor.hasNext()) {
                        String key = keysItor.next();
                        // optString turns every value into text, so the number 5 becomes the
                        // string 5 and a nested object becomes its JSON text.
                        String value = originalObj.optString(key);
                        map.put(key, value);
                    }
                    JSONObject keySortObj = null;
                    try {
                        SortedJsonObject sortedObj = new SortedJsonObject();
                        // The map field is set to a LinkedHashMap, which keeps insertion order,
                        // before the keys are added in TreeMap order.
                        sortedObj.map = new LinkedHashMap<>();
                        Set<String> keys = map.keySet();
                        for (String str : keys) {
                            sortedObj.put(str, map.get(str));
                        }
                        keySortObj = sortedObj;
                    } catch (Exception e) {
                        AppLogger.error("", e);
                    }
                    // If building failed, keySortObj is still null and is put into the array as it
                    // is.
                    resultArray.put(keySortObj);
                } else {
                    JSONObject originalObj = (JSONObject) item;
                    Iterator<String> keysItor = originalObj.keys();
                    Map<String, String> map = new TreeMap<>();
                    while (keysItor.hasNext()) {
                        String key = keysItor.next();
                        String value = originalObj.optString(key);
                        map.put(key, value);
                    }
                    JSONObject keySortObj = null;
                    try {
                        JSONObject plainObj = new JSONObject();
                        Set<String> keys = map.keySet();
                        for (String str : keys) {
                            plainObj.put(str, map.get(str));
                        }
                        keySortObj = plainObj;
                    } catch (Exception e) {
                        AppLogger.error("", e);
                    }
                    resultArray.put(keySortObj);
                }
            }
        }
        return resultArray;
    }

    /**
     * Builds a bracketed, comma-joined list of the key-sorted authinfo objects from origin's data,
     * appends the package name, str and the session signKey, and returns the MD5 of that text. It
     * returns an empty string for a null context, an empty origin, missing or empty authinfo, or
     * any exception, such as a missing data object.
     */
    public static String getVipAuthInfoLeBoSign(Context context, String str, String origin) {
        if (context == null || TextUtils.isEmpty(origin)) {
            return "";
        }
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(origin);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            String authInfo = "authinfo";
            JSONArray authArray = dataObject.optJSONArray(authInfo);
            if (authArray != null && authArray.length() > 0) {
                JSONArray sortedArray = sortJsonArrayKeys(authArray, true);
                int length = sortedArray.length();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    String item = sortedArray.get(i).toString();
                    // The first item opens the bracket and the last closes it, so three items give
                    // [x,y,z].
                    if (i == 0) {
                        builder.append("[");
                        builder.append(item);
                    } else if (i == sortedArray.length() - 1) {
                        builder.append(",");
                        builder.append(item);
                        builder.append("]");
                    } else {
                        builder.append(",");
                        builder.append(item);
                    }
                }
                String joined = builder.toString();
                if (!TextUtils.isEmpty(joined)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(joined);
                    stringBuilder.append(context.getPackageName());
                    stringBuilder.append(str);
                    stringBuilder.append(UserSession.current().signKey);
                    String nextSign = stringBuilder.toString();
                    String hash = ConnectionFactory.md5(nextSign);
                    return hash;
                }
            }
        } catch (Exception e) {
            AppLogger.warn("CastUtil", "getVipAuthInfoLeBoSign Exception: " + e);
        }
        return result;
    }

    /**
     * Hashes the same kind of input as getVipAuthInfoLeBoSign, but the array comes from the plain
     * branch of sortJsonArrayKeys and its own toString supplies the brackets and commas. Only
     * JSONException is caught here.
     */
    public static String getVipAuthInfoSign(Context context, String str, String origin) {
        if (context == null || TextUtils.isEmpty(origin)) {
            return "";
        }
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(origin);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            String authInfo = "authinfo";
            JSONArray authArray = dataObject.optJSONArray(authInfo);
            if (authArray != null && authArray.length() > 0) {
                JSONArray sortedArray = sortJsonArrayKeys(authArray, false);
                String joined = sortedArray.toString();
                if (!TextUtils.isEmpty(joined)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(joined);
                    stringBuilder.append(context.getPackageName());
                    stringBuilder.append(str);
                    stringBuilder.append(UserSession.current().signKey);
                    String nextSign = stringBuilder.toString();
                    String hash = ConnectionFactory.md5(nextSign);
                    return hash;
                }
            }
        } catch (JSONException e) {
            AppLogger.warn("CastUtil", "getVipAuthInfoSign JSONException: " + e);
        }
        return result;
    }
}
