/*
 * Holds two untyped slots that each instance method reads as different types, so one instance
 * serves one role: map collector, module linker, card padding setter or auth reply handler. For
 * module linking, initModuleLinker instantiates each package's ModuleInfos class by reflection and
 * fills the FileLogger singleton's tables and LRU cache. getModule then reads those tables, reruns
 * init when the name map is empty, and builds or reuses module objects under a lock on
 * Bridge.class. onResult parses a JSON auth reply and retries, logs out or stores the verified
 * auth list on a MultiRoleHolder, while decodeAnimatedImage is a standalone static decoder helper.
 */
package util;

import android.app.Application;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.cardview.widget.CardView;

import com.baijiayun.videoplayer.ui.widget.f_2;

import buffer.ByteArrayBuffer;
import app.cache.FileLogger;
import app.cache.LruMemoryCache;
import cast.AuthConfig;
import cast.util.CastUtil;
import config.RequestConfig;
import app.image.decode.Options;
import app.device.MultiRoleHolder;
import functions.BiConsumer;
import functions.Predicate;
import app.holder.ObjectHolder;
import app.http.ResultListener;
import imaging.HeaderDecodedListener;
import listener.VloudEventListener;
import log.AppLogger;
import reflect.ReflectUtils;
import app.plugins.ResultData;
import subtitle.LogPrinter;
import app.subtitle.TypedHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Bridge implements BiConsumer, ResultListener {
    /**
     * Read as a String cache key prefix by getModule, as the Predicate giving map values by
     * accept, and as an ObjectHolder wrapping the RequestConfig by onResult.
     */
    public Object primary;
    /**
     * Read as the LinkedList of package names by initModuleLinker, as the Predicate giving map
     * keys by accept, as a CardView by setCardPadding and as a MultiRoleHolder by onResult.
     */
    public Object secondary;

    public Bridge(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Decodes the source with a HeaderDecodedListener built from the target size and options. An
     * animated result is wrapped in a ByteArrayBuffer; any other drawable is passed to f_2.g with
     * the message and null is returned, so callers must handle null. Decoder IOExceptions
     * propagate to the caller.
     */
    public static ByteArrayBuffer decodeAnimatedImage(
            final ImageDecoder.Source source,
            final int targetWidth,
            final int targetHeight,
            final Options options
    ) throws IOException {
        final Drawable drawable = ImageDecoder.decodeDrawable(
                source,
                new HeaderDecodedListener(targetWidth, targetHeight, options)
        );
        if (drawable instanceof AnimatedImageDrawable) {
            return new ByteArrayBuffer(
                    2,
                    (AnimatedImageDrawable) drawable
            );
        }
        f_2.g(
                drawable,
                "Received unexpected drawable type for animated image, failing: "
        );
        return null;
    }

    @Override
    public void accept(Object result, Object element) {
        Predicate keyExtractor = (Predicate) secondary;
        ((Map<Object, Object>) result).put(keyExtractor.apply(element), ((Predicate) primary).apply(element));
    }

    /**
     * Adds the given packages to the shared path list and makes sure the default package is in it.
     * Unless the module cache already holds entries, it then resets the FileLogger singleton's
     * cache to 1000 slots and loads each package's ModuleInfos class. Because the guard tests the
     * cache size, a second call made before any getModule lookup runs the loading again.
     */
    public void initModuleLinker(Context context, String ... packages) {
        LinkedList<String> paths = (LinkedList) secondary;
        int i;
        if (packages.length > 0) {
            paths.addAll(Arrays.asList(packages));
        }
        if (!paths.contains("com.hpplay.component.common.utils")) {
            Log.i("ModuleLinkerImp", " =====>set DEFAULT_PATH ");
            paths.add("com.hpplay.component.common.utils");
        } else {
            Log.i("ModuleLinkerImp", " =====>default path :  com.hpplay.component.common.utils");
        }

        if ((LruMemoryCache) FileLogger.getInstance().rollover != null && ((LruMemoryCache) FileLogger.getInstance().rollover).size() != 0) {
            Log.i("ModuleLinkerImp", " =====> is already init ");
        } else {
            long startTime = System.currentTimeMillis();

            FileLogger linker = FileLogger.getInstance();

            Context appContext = context.getApplicationContext();
            linker.stream = appContext;
            int capacity = 1000;
            linker.rollover = new LruMemoryCache(capacity);

            // Kept as a distinct list, so a package that appears twice in paths yields only one
            // "<package>.ModuleInfos" load.
            ArrayList<String> infoClasses = new ArrayList<>();

            try {
                if (paths.size() > 0) {
                    Log.i("LinkerInfosManager", " =======use local path ==========");

                    for (i = 0; i < paths.size(); ++i) {
                        String className = (String) paths.get(i);
                        className = className + ".ModuleInfos";
                        if (!infoClasses.contains(className)) {
                            infoClasses.add(className);
                        }
                    }
                } else {
                    Log.i("LinkerInfosManager", " =======moduleIdsPackage size is null  ==========");
                    infoClasses.add("com.hpplay.component.common.utils.ModuleInfos");
                }

                for (i = 0; i < infoClasses.size(); ++i) {
                    Log.i("LinkerInfosManager", " =================  " + (String) infoClasses.get(i));
                    // Each ModuleInfos class is built with its no-argument constructor and skipped
                    // when the result is null. Failures inside the inner try are logged per class,
                    // so later classes still load.
                    Object moduleInfos = ReflectUtils.newInstance((String) infoClasses.get(i), (Class[]) null, (Object[]) null);
                    if (moduleInfos != null) {
                        try {
                            ReflectUtils.invokeMethod(moduleInfos, "putLinkInfo");
                            // After putLinkInfo runs, the CLAZZS, METHODS and FIELDS strings are
                            // appended to the appDir, sysDir and state arrays that getModule later
                            // reads.
                            FileLogger.appendBase64Entries((String) ReflectUtils.getFieldValue(moduleInfos, "CLAZZS"), (JSONArray) linker.appDir);
                            FileLogger.appendBase64Entries((String) ReflectUtils.getFieldValue(moduleInfos, "METHODS"), (JSONArray) linker.sysDir);
                            FileLogger.appendBase64Entries((String) ReflectUtils.getFieldValue(moduleInfos, "FIELDS"), (JSONArray) linker.state);
                        } catch (Exception e) {
                            Log.w("LinkerInfosManager", e);
                        }
                    }
                }
            } catch (Exception e) {
                Log.w("LinkerInfosManager", e);
            }

            Log.i("ModuleLinkerImp", " init time  " + (System.currentTimeMillis() - startTime));
            // Logs the size of the name-to-class map as the count of linked modules; getModule
            // treats zero as a failed init.
            Log.i("ModuleLinkerImp", " =====> " + ((HashMap) FileLogger.getInstance().current).size());
        }
    }


    /**
     * Returns the module registered under name, building it once and then serving it from the LRU
     * cache keyed by primary plus name; prefix "x" and name "player" share the entry "xplayer".
     * args holds value and type pairs for the constructor or factory method, and with fewer than
     * two args no parameters are used. Every failure is rethrown unchecked through sneakyThrow.
     */
    public Object getModule(String name, Object... args) {
        try {
            // This locks across all Bridge instances, since the tables and cache are shared.
            synchronized (Bridge.class) {
                Object module = null;

                // An empty name map means init never ran or loaded nothing, so init is retried
                // once with the current Application and no extra packages before giving up.
                if (((HashMap) FileLogger.getInstance().current).size() == 0) {
                    if (ReflectUtils.getApplication() != null) {
                        Log.i("ModuleLinkerImp", "reload module linker ... ");

                        Application application = ReflectUtils.getApplication();
                        String[] noPackages = new String[0];
                        this.initModuleLinker(application, noPackages);
                    } else {
                        Log.i("ModuleLinkerImp", "getApplication failed");
                    }

                    if (((HashMap) FileLogger.getInstance().current).size() == 0) {
                        throw new Exception(" Modulelinker init failed !!!");
                    }
                }

                // A name whose class name in the map is absent or empty is rejected before any
                // reflection.
                if (TextUtils.isEmpty((CharSequence) ((HashMap) FileLogger.getInstance().current).get(name))) {
                    throw new Exception("This module is not loaded !!!");
                } else {
                    Class[] parameterTypes;
                    Object[] parameters;
                    if (args.length > 1) {

                        parameterTypes = new Class[args.length / 2];
                        parameters = new Object[args.length / 2];

                        // Arguments come in pairs: a value followed by its parameter type
                        for (int i = 0; i < args.length; ++i) {
                            if (i % 2 == 0) {
                                parameters[i / 2] = args[i];
                            } else {
                                parameterTypes[i / 2] = (Class) args[i];
                            }
                        }
                    } else {
                        parameters = null;
                        parameterTypes = null;
                    }

                    if (((LruMemoryCache) FileLogger.getInstance().rollover).get((String) this.primary + name) == null) {
                        String methodName = "";

                        // Each appDir entry is a JSON array of module name and method name, and
                        // the last matching entry wins. With no match methodName stays empty,
                        // which later makes the method lookup fail.
                        for (int i = 0; i < ((JSONArray) FileLogger.getInstance().appDir).length(); ++i) {
                            JSONArray entry = new JSONArray(((JSONArray) FileLogger.getInstance().appDir).get(i).toString());
                            if (entry.optString(0).equals(name)) {
                                methodName = entry.optString(1);
                            }
                        }

                        String className = (String) ((HashMap) FileLogger.getInstance().current).get(name);
                        // "new" selects the constructor; any other method name is invoked as a
                        // static factory, with the Class object given as the receiver, which
                        // static methods ignore.
                        if (methodName.equals("new")) {
                            module = ReflectUtils.newInstance(className, parameterTypes, parameters);
                        } else {
                            try {
                                Class moduleClass;
                                try {
                                    moduleClass = Class.forName(className);
                                } catch (Exception e) {
                                    Log.i("ModuleLoadUtils", " main dex find class failed ");
                                    // A missing class leaves moduleClass null, so the lookup below
                                    // throws and the catch logs it. Module then stays null, which
                                    // leads to the exception after this block.
                                    moduleClass = null;
                                }

                                module = moduleClass.getDeclaredMethod(methodName, parameterTypes).invoke(moduleClass, parameters);
                            } catch (Exception e) {
                                Log.w("ModuleLoadUtils", e);
                            }
                        }

                        if (module == null) {
                            throw new Exception(" the " + className + " class does not exist !!!");
                        }

                        ((LruMemoryCache) FileLogger.getInstance().rollover).put((String) this.primary + name, module);
                    }

                    // Read back from the cache even right after the put, so the new and the cached
                    // paths both return the cached instance.
                    module = ((LruMemoryCache) FileLogger.getInstance().rollover).get((String) this.primary + name);
                }

                return module;
            }
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword here only tells the compiler that this
            // path ends.
            throw sneakyThrow(e);
        }
    }

    /**
     * Stores the four values in the card's d rect, then passes each value plus the matching side
     * of its c rect to CardView.e; left 4 with c.left 8 gives 12.
     */
    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView v = (CardView) this.secondary;
        v.d.set(left, top, right, bottom);
        Rect padding = v.c;
        CardView.e(v, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom);
    }

    @Override
    public void onResult(ObjectHolder obj) {
        final ObjectHolder reply = obj;
        final RequestConfig requestConfig = (RequestConfig) ((ObjectHolder) this.primary)
                .value;
        final MultiRoleHolder manager = (MultiRoleHolder) this.secondary;
        final ResultData resultData = (ResultData) reply.extra;
        final String respString = resultData.response;

        final int resultCode = resultData.resultCode;
        final LogPrinter logger = AppLogger.printer;
        if (resultCode == 2) {
            AppLogger.info("RightsManager", "loginVipAuth cancel request");
        } else if (resultCode == 0) {
            try {
                final JSONObject jsonObject = new JSONObject(respString);

                final int status = jsonObject.optInt("status");
                final JSONObject data = jsonObject.optJSONObject("data");
                TypedHolder vipAuthInfo;
                if (data != null) {
                    vipAuthInfo = new TypedHolder(11);
                    data.optInt("code");
                    vipAuthInfo.first = data.optString("sign");
                    vipAuthInfo.second = data.optString("stime");

                    final JSONArray authInfos = data.optJSONArray("authinfo");
                    // Each authinfo entry adds one VloudEventListener that carries only its key,
                    // and the other fields are read and discarded. A null entry still adds an
                    // empty listener, so the list length matches the JSON array.
                    if (authInfos != null && authInfos.length() > 0) {
                        vipAuthInfo.third = new ArrayList<VloudEventListener>();
                        int count = authInfos.length();
                        int i = 0;
                        while (i < count) {
                            final JSONObject authInfo = authInfos.optJSONObject(i);
                            final VloudEventListener vipAuthParams = new VloudEventListener();

                            if (authInfo != null) {

                                authInfo.optString("name");
                                vipAuthParams.key = authInfo.optString("key");
                                authInfo.optInt("limitTime", -1);
                                authInfo.optInt("limitDeviceStatus");
                                authInfo.optInt("limitDeviceNum");
                            }
                            ((ArrayList) vipAuthInfo.third).add(vipAuthParams);
                            ++i;
                        }
                    }
                } else {
                    vipAuthInfo = null;
                }

                // Any non-200 status is retried while attempts remain, passing on the remaining
                // count: a limit of 3 after 1 attempt asks for 2 more. A 404 logs out only once
                // attempts run out.
                if (status != 200 && resultData.tryCount < requestConfig.tryCount) {

                    AppLogger.warn("RightsManager", "loginVipAuth status illgeal,request again: " + resultData.tryCount);

                    manager.loginWithStoredCredentials(requestConfig.tryCount - resultData.tryCount);
                } else if (status == 404) {
                    manager.logout();
                } else if (status == 200 && vipAuthInfo != null) {
                    // The sign passes when it is non-empty and matches, ignoring case, either
                    // signature computed from the shared key, stime and raw response. Because &&
                    // binds tighter than ||, an empty sign fails at once.
                    if (TextUtils.isEmpty((CharSequence) vipAuthInfo.first) ||
                            !((String) vipAuthInfo.first)
                                    .equalsIgnoreCase(CastUtil.getVipAuthInfoSign(AuthConfig.getInstance().key,
                                            (String) vipAuthInfo.second,
                                            resultData.response)) &&
                            !((String) vipAuthInfo.first)
                                    .equalsIgnoreCase(CastUtil.getVipAuthInfoAltSign(AuthConfig.getInstance().key,
                                            (String) vipAuthInfo.second,
                                            resultData.response))
                    ) {

                        AppLogger.warn("RightsManager", "loginVipAuth sign not pass ");
                    } else {
                        // Only a verified 200 reply replaces the holder's auth list.
                        manager.primary = (ArrayList) vipAuthInfo.third;

                    }
                } else {
                    AppLogger.warn("RightsManager", "loginVipAuth data is illegal argument");
                }
            } catch (Exception e) {
                // JSON parse errors and errors thrown by the calls above are logged, and the reply
                // is dropped.
                AppLogger.error("RightsManager", e);
            }
        }
    }

    /**
     * Leaves both slots null; the caller must assign them before calling a method that reads them.
     */
    public Bridge() {}

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
