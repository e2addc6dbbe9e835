/*
 * Keeps a single flag, mEnabled, that the methods use in different ways: it gates debug logging,
 * marks that the identifier-provider probe in getOaid has run, marks a pending permission request
 * in requestDownloadPermission, and holds the outcome of a bit-level header parse in the packet
 * constructor. There are two independent singletons: the getInstance one starts with the flag
 * false and the getEnabledInstance one starts with it true. getOaid probes for the provider
 * package once and caches the result in static FileUtils2 fields. It then binds the provider's
 * service from a worker thread and asks it for the identifier. Permission requests are added to
 * the download task's listener set before the system request is raised.
 */
package com.hpplay.sdk.source.usb;

import media.BitReader;
import media.Packet;
import media.ParseException;
import media.Source;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.b0_2;

import callback.PermissionCallback;
import compat.PermissionStatus;
import app.subtitle.ConnectManager;
import core.OaidHelper;
import diagnostics.Logger2;
import download.DownloadTaskCallback;
import files.FileUtils2;
import app.core.MultiRoleHandler;
import holder.TaskHolder;
import idsupplier.IdSupplier;
import logging.AppLogger;
import oaidclient.OaidHolder;
import oaidclient.OaidServiceConnection;
import report.ReportTask;
import requester.PermissionRequester;
import tasks.PermissionRequest;
import app.util2.AppUtils;

import java.nio.ByteBuffer;
import java.util.HashSet;

public final class UsbMirrorController implements IdSupplier {
    private static final String TAG = "UsbMirrorController";

    /**
     * INSTANCE and sEnabledInstance are separate objects, so setEnabled on one never changes the
     * other.
     */
    public static UsbMirrorController INSTANCE;
    public static UsbMirrorController sEnabledInstance;
    public boolean mEnabled;

    public UsbMirrorController() {
    }


    public static synchronized UsbMirrorController getInstance() {
        if (INSTANCE == null) {
            UsbMirrorController controller = new UsbMirrorController();
            new Handler(Looper.getMainLooper());
            System.currentTimeMillis();
            controller.mEnabled = false;
            new b0_2(1, controller);
            INSTANCE = controller;
        }
        return INSTANCE;
    }

    public static UsbMirrorController getEnabledInstance() {
        if (sEnabledInstance == null) {
            UsbMirrorController controller = new UsbMirrorController();
            controller.mEnabled = true;
            sEnabledInstance = controller;
        }
        return sEnabledInstance;
    }

    /**
     * Only writes the flag, and does nothing when the value is unchanged.
     */
    public void setEnabled(boolean mEnable) {
        if (mEnabled == mEnable) {
            return;
        }
        mEnabled = mEnable;
    }

    @Override
    public String getOaid(final Context context) {
        // A null context returns null without touching any static state.
        if (context != null) {
            // The probe runs only while the flag is false and then sets it true, so later calls
            // reuse the cached FileUtils2 values. The getEnabledInstance object starts true, so it
            // skips the probe and depends on whatever FileUtils2 already holds.
            if (!mEnabled) {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                boolean hasOpenId;
                try {
                    PackageInfo packageInfo;
                    // getLongVersionCode exists from API 28 and older releases read the int
                    // versionCode. Any installed version of 1 or more counts as present.
                    if (Build.VERSION.SDK_INT >= 28) {
                        packageInfo = packageManager.getPackageInfo("com.heytap.openid", 0);
                        if (packageInfo != null && packageInfo.getLongVersionCode() >= 1L) {
                            hasOpenId = true;
                        } else {
                            hasOpenId = false;
                        }
                    } else {
                        packageInfo = packageManager.getPackageInfo("com.heytap.openid", 0);
                        if (packageInfo != null && packageInfo.versionCode >= 1) {
                            hasOpenId = true;
                        } else {
                            hasOpenId = false;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    hasOpenId = false;
                }
                FileUtils2.hasOpenId = hasOpenId;
                FileUtils2.initialized = true;
                mEnabled = true;
            }
            boolean initialized = FileUtils2.initialized;
            if (initialized) {
                if (!FileUtils2.hasOpenId) {
                    return null;
                }
                if (initialized) {
                    OaidHelper helper = OaidHolder.helper;
                    Context applicationContext = context.getApplicationContext();
                    String oaid;
                    // Locking on the shared helper serialises callers, so concurrent calls do not
                    // bind the service twice.
                    synchronized (helper) {
                        // The call can block for up to 3 seconds below, so it is rejected on the
                        // main thread.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            throw new IllegalStateException("Cannot run on MainThread");
                        }
                        if (helper.service == null) {
                            // Bind the openid service and wait up to 3 seconds for the connection
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.heytap.openid",
                                    "com.heytap.openid.IdentifyService"));
                            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                            // Flag 1 is Context.BIND_AUTO_CREATE. If binding returns false there
                            // is no wait, and the null-service check below yields "".
                            if (applicationContext.bindService(intent, (OaidServiceConnection) helper.connection, 1)) {
                                synchronized (helper.lock) {
                                    try {
                                        // Returns after at most 3000 ms, or earlier if helper.lock
                                        // is notified. An interrupt is logged and handled like a
                                        // timeout.
                                        helper.lock.wait(3000L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (helper.service == null) {
                                // An empty string means the provider exists but gave no answer.
                                // null is returned when there is no context, no provider or no
                                // initialisation.
                                oaid = "";
                            } else {
                                try {
                                    oaid = helper.requestOaid(applicationContext);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                    oaid = "";
                                }
                            }
                        } else {
                            // The service is already bound, so it is queried directly, and a
                            // remote failure also gives "".
                            try {
                                oaid = helper.requestOaid(applicationContext);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                oaid = "";
                            }
                        }
                    }
                    return oaid;
                }
                Logger2.warn("SDK Need Init First!");
            } else {
                Logger2.warn("SDK Need Init First!");
            }
        }
        return null;
    }

    /**
     * 申请通知或存储权限
     *
     * @param context      上下文
     */
    public void requestDownloadPermission(final Activity context, DownloadTaskCallback downloadTask, final Integer AppExitAppActionEnum, final PermissionCallback permissionExecute) {
        // Three API bands: 33 and up asks for notifications, below 30 asks for storage, and 30–32
        // needs nothing and calls back with (null, null) at once.
        int setType = Build.VERSION.SDK_INT;
        if (setType >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // When a request is already pending, the callback gets the "ongoing" message and
            // execution then carries on.
            if (mEnabled) {
                permissionExecute.onPermissionResult("downloadPermission", "Notification permission request ongoing");
            }
            // The Integer is unboxed, so null throws NullPointerException. A value of 2 skips the
            // notification request.
            if (AppExitAppActionEnum != 2 && PermissionStatus.check(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The callback is wrapped (code 22) and added to the download task's listener set.
                // The casts require the holder to be a ConnectManager whose listeners is a
                // HashSet, otherwise ClassCastException.
                PermissionRequest request = new PermissionRequest(1, new ReportTask(22, this, permissionExecute, false));
                ((HashSet) ((ConnectManager) (TaskHolder) downloadTask.listenerHolder).listeners).add(request);
                // The flag is set before the system request, so a second call in the meantime sees
                // a request as pending.
                mEnabled = true;
                // Request code 9790 is the same in both permission branches.
                PermissionRequester.request(context, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9790);
            } else {
                permissionExecute.onPermissionResult(null, null);
            }
        } else if (setType < android.os.Build.VERSION_CODES.R) {
            // 读写外部存储
            if (PermissionStatus.check(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || PermissionStatus.check(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // If either storage permission is missing, both are requested together.
                if (mEnabled) {
                    permissionExecute.onPermissionResult("downloadPermission", "Read/Write External Storage permission request ongoing");
                }
                // This branch wraps the callback with code 20 instead of 22.
                PermissionRequest request = new PermissionRequest(1, new MultiRoleHandler(20, this, permissionExecute, false));
                ((HashSet) ((ConnectManager) (TaskHolder) downloadTask.listenerHolder).listeners).add(request);
                mEnabled = true;
                PermissionRequester.request(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9790);
            }else {
                permissionExecute.onPermissionResult(null, null);
            }

        } else {
            permissionExecute.onPermissionResult(null, null);
        }
    }

    /**
     * Messages are dropped while the flag is false.
     */
    public void logDebug(String tag, String message) {
        if (mEnabled) {
            Log.d(tag, message);
        }
    }


    public static void startUsbMirror(long id) {
        // The message always reports isInit as false, whatever the state.
        AppLogger.log(TAG, " startUsbMirror  >> " + id + " isInit" + false);
    }

    public UsbMirrorController(Source source, Packet packet) throws ParseException {
        int type = packet.type;
        ByteBuffer data = packet.data;
        // Any packet type other than 3 or 6 fails the argument check.
        AppUtils.checkArgument(type == 6 || type == 3);

        // Only the first (up to) 4 bytes of the payload are inspected
        int length = Math.min(4, data.remaining());
        byte[] header = new byte[length];
        // A read-only view is read, so the packet buffer's position stays where later readers
        // expect it.
        data.asReadOnlyBuffer().get(header);
        BitReader bitReader = new BitReader(header, length);

        // If the first bit is set, the flag is false and the constructor returns.
        if (bitReader.readBit()) {
            mEnabled = false;
            return;
        }
        int because = bitReader.readBits(2);
        // Example: the read sequence 0, two-bit value 2, 0 sets the flag true and returns.
        if (!bitReader.readBit()) {
            mEnabled = true;
            return;
        }
        // For the values 1 or 2, one extra bit is consumed before the skip. Every path that
        // reaches here throws ParseException, so only the two early returns yield an object.
        if (because != 3 && because != 0) {
            bitReader.readBit();
        }
        bitReader.skipBit();

        throw new ParseException();
    }
}
