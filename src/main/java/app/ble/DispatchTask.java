/*
 * Runs one of many unrelated deferred jobs, chosen by the action code fixed at construction, on
 * whatever thread executes this Runnable. Each job reads its inputs from the target and payload
 * fields and casts them to the types that action expects, so a caller must pair each code with
 * matching objects or run() throws ClassCastException. The jobs include grabbing a video frame
 * from an asset, forwarding reactive events, detaching text listeners, packing a barcode scan into
 * an activity result, posting a report, querying TV state and resolving service info, stopping an
 * activity by reflection, flushing stored records, caching animation bytes, and delivering
 * rendered PDF parts or page errors. Some jobs write static state shared across instances, such as
 * ReportClient.lastReportResult and PendingCounter.remaining.
 */
package app.ble;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.room.v_2;

import callbacks.Invoker;
import camera.CameraController;
import camera.CameraTask;
import camera.FramePreviewCallback;
import cast.util.CastUtil;
import cast.util.TvCheckItem;
import com.alibaba.fplayer.flutter_aliplayer.o1_2;
import com.alibaba.fplayer.flutter_aliplayer.v0_2;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.github.barteksc.pdfviewer.PDFView;
import com.hpplay.sdk.source.bean.ServiceInfoParseBean;
import com.opensource.svgaplayer.SVGAImageView;
import app.device.DeviceHelper;
import common.FrameCallback;
import common.ListResolveCallback;
import common.RenderCache;
import core.ConfigManager;
import core.Task;
import decoding.DecodeResult;
import decoding.MetadataKey;
import disposal.DisposableHandle;
import errors.PageErrorListener;
import exception.PageRenderError;
import files.FileUtils2;
import app.util.ComponentUtils;
import zenleren.ServiceInfoCallback;
import zenleren.ServiceInfoListCallback;
import logging.LogUtils;
import logs.AppLogger;
import messages.Message;
import app.subtitle.ConnectManager;
import model.PdfCallbacks;
import order.PaymentRequest;
import params.Param;
import parts.RenderedPart;
import payment.ActivityLauncher;
import payment.ResultCallback;
import pdf.RenderHandler;
import player.ScreenDimensions;
import plugin.PdfPlugin;
import reactive.EmitterHolder;
import reactive.Event;
import reactive.EventQueue;
import reactive.Observer;
import reactive.SubscribeHolder;
import recreate.LifecycleCheckCallbacks;
import recreate.RecreateHelper;
import registry.Entry;
import registry.Registry;
import render.RenderListener;
import resolve.ServiceResolver;
import security.ReportClient;
import sink.SinkInfo;
import svga.CacheRequest;
import svga.ParseCompletion;
import svga.VideoDrawable;
import svga.VideoEntity;
import sync.PendingCounter;
import app.androidutil.AndroidUtils;
import tracking.RecordStore;
import app.androidutil.TrackingLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.PriorityQueue;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Selects the switch branch in run(); codes 0 to 28 have their own branch and any other value,
     * negative ones included, falls to the PDF page-error branch.
     */
    public final int action;
    /**
     * The meaning and type of target and payload depend entirely on action; the same field holds a
     * Context in one branch and a callback or a view in another.
     */
    public final Object target;
    public final Object payload;

    /**
     * The name argument is not kept; this form always builds action 27, which hands the entity in
     * target to the callback in payload.
     */
    public DispatchTask(String name, ParseCompletion callback, VideoEntity entity) {
        this.action = 27;
        this.payload = callback;
        this.target = entity;
    }

    /**
     * The flag argument is not kept, and payload comes before target here, the reverse of the
     * three-argument form, so callers must watch the order.
     */
    public DispatchTask(int action, Object payload, Object target, boolean flag) {
        this.action = action;
        this.payload = payload;
        this.target = target;
    }

    public DispatchTask(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every branch ends with return, so exactly one job runs per call and a thrown exception
        // ends it without running any other branch.
        switch (action) {
            case 0: {
                // Action 0 expects a Context as payload and an AssetVideoRequest as target.
                AssetManager assets = ((Context) payload).getAssets();
                AssetVideoRequest request = (AssetVideoRequest) target;
                String path = request.assetPath;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap frame = null;
                // Try-with-resources closes the asset descriptor, while the retriever is released
                // in the finally block, so both are freed even when setDataSource fails.
                try (AssetFileDescriptor descriptor = assets.openFd(path)) {
                    retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    // With no time argument the retriever returns a representative frame chosen by
                    // the platform, not one at a caller-given position.
                    frame = retriever.getFrameAtTime();
                } catch (IllegalArgumentException | IOException e) {
                    e.printStackTrace();
                    Log.e("NativeBackgroundAdapter", "getAssetVideoBitmap:" + e.getMessage());
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // The listener is told only on success; a failed open or decode is logged and the
                // listener hears nothing at all.
                if (frame != null) {
                    request.listener.onFrameLoaded(path, frame);
                }
                return;
            }

            case 1: {
                // Action 1 ends the stream with the Throwable in payload; the finally makes
                // dispose run even when onError itself throws.
                EmitterHolder holder = (EmitterHolder) target;
                DisposableHandle disposable = holder.disposable;
                try {
                    holder.downstream.onError((Throwable) payload);
                } finally {
                    disposable.dispose();
                }
                return;
            }

            case 2:
                ((EmitterHolder) target).downstream.onNext(payload);
                return;

            case 3:
                ((SubscribeHolder) target).source.subscribe((Observer) payload);
                return;

            case 4: {
                EventQueue eventQueue = (EventQueue) target;
                // The event is queued before the drain check so a drain begun by this call can see
                // it; drain runs only when enterDrain returns true, otherwise the event stays
                // queued.
                eventQueue.queue.offer(new Event((Message) payload, false));
                if (eventQueue.enterDrain()) {
                    eventQueue.drain();
                }
                return;
            }

            case 5:
                try {
                    ((Runnable) payload).run();
                } finally {
                    ((v_2) target).a();
                }
                return;

            case 6:
                ((Invoker) payload).invoke((Param) target);
                return;

            case 7:
                ((v0_2) ((ScreenDimensions) target).player).f.b((HashMap) payload);
                return;

            case 8: {
                // Action 8 reaches the same kind of ScreenDimensions through an ObjectHolder, and
                // skips the forward entirely when that reference is still null.
                ScreenDimensions dimensions = ((o1_2) ((ObjectHolder) target).target).a.c;
                if (dimensions != null) {
                    ((v0_2) dimensions.player).f.b((HashMap) payload);
                }
                return;
            }

            case 9:
                ((EditText) payload).removeTextChangedListener(((com.google.android.material.textfield.e_2) ((com.google.android.material.textfield.b_2) target).b).d);
                return;

            case 10: {
                // Action 10 reads the popup state once and both passes it to g and stores it in i,
                // so the two always receive the same value.
                boolean popupShowing = ((AutoCompleteTextView) payload).isPopupShowing();
                com.google.android.material.textfield.l_2 delegate = (com.google.android.material.textfield.l_2) ((com.google.android.material.textfield.h_2) target).b;
                delegate.g(popupShowing);
                delegate.i = popupShowing;
                return;
            }

            case 11:
                ((AutoCompleteTextView) payload).removeTextChangedListener(((com.google.android.material.textfield.l_2) ((com.google.android.material.textfield.b_2) target).b).d);
                return;

            case 12:
                ((EditText) payload).removeTextChangedListener(((com.google.android.material.textfield.p_2) ((com.google.android.material.textfield.b_2) target).b).d);
                return;

            case 13: {
                // Action 13 turns a decoded scan result into the activity's result Intent,
                // optionally saving a cropped image of the scanned area first.
                com.journeyapps.barcodescanner.g_2 manager = (com.journeyapps.barcodescanner.g_2) ((DeviceHelper) target).value;
                com.journeyapps.barcodescanner.a_2 result = (com.journeyapps.barcodescanner.a_2) payload;

                DecodeResult rawResult = result.a;

                Activity activity = manager.a;

                String barcodeImagePath = null;
                // The image is built only when manager.d is true; otherwise barcodeImagePath stays
                // null and the image path extra is left out.
                if (manager.d) {
                    com.journeyapps.barcodescanner.p_2 sourceData = result.b;
                    Rect rect = sourceData.f;
                    // A rotation of 90 or 270 leaves a nonzero remainder and takes the swap below;
                    // 0 or 180 keeps the rectangle as given.
                    int rotation = sourceData.e;
                    if (rotation % 180 != 0) {
                        // Picture will be rotated, so we need to reverse the dimensions of
                        // the clipping rectangle.
                        rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
                    }
                    YuvImage yuv = new YuvImage(sourceData.a, sourceData.d, sourceData.b, sourceData.c, null);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Only the area inside rect is encoded, at JPEG quality 90, so the saved image
                    // covers the scan area rather than the whole preview frame.
                    yuv.compressToJpeg(rect, 90, out);

                    byte[] rawData = out.toByteArray();
                    BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                    // A sample size of 2 halves each dimension on decode; a 640 by 480 crop, for
                    // example, becomes a 320 by 240 bitmap.
                    bitmapFactoryOptions.inSampleSize = 2;
                    Bitmap barcode = BitmapFactory.decodeByteArray(
                            rawData, 0, rawData.length, bitmapFactoryOptions);
                    // Rotation is applied after decoding so the saved picture appears upright; a
                    // rotation of 0 keeps the decoded bitmap as is.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        barcode = Bitmap.createBitmap(barcode, 0, 0, barcode.getWidth(),
                                barcode.getHeight(), matrix, false);
                    }

                    try {
                        // The temp file goes in the activity's cache directory with a generated
                        // unique name, so repeated scans do not overwrite one another.
                        File file = File.createTempFile(
                                "barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fos = new FileOutputStream(file);
                        barcode.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        barcodeImagePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        // On failure the path stays null and the result is still delivered, just
                        // without the image path extra.
                        Log.w("g", "Unable to create temporary file and store bitmap! " + e);
                    }
                }

                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", rawResult.text);
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.format.toString());
                byte[] rawBytes = rawResult.rawBytes;
                // The raw-bytes extra is added only when bytes exist and are non-empty, so a
                // receiver must handle its absence.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<MetadataKey, ?> metadata = rawResult.metadata;
                if (metadata != null) {
                    // Each metadata item becomes an extra only when present; the extension value
                    // is stored through toString, the orientation as an int.
                    if (metadata.containsKey(MetadataKey.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION",
                                metadata.get(MetadataKey.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) metadata.get(MetadataKey.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) metadata.get(MetadataKey.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(MetadataKey.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        int i = 0;
                        // Segments are numbered from 0 in iteration order, so three segments
                        // become the _0, _1 and _2 extras.
                        for (byte[] byteSegment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath);
                }
                // The result is set before manager.a() runs, so it is already in place when that
                // call proceeds.
                activity.setResult(Activity.RESULT_OK, intent);
                manager.a();
                return;
            }

            case 14: {
                try {
                    // Action 14 stores the outcome in a static field, so whichever report finishes
                    // last decides what later readers of lastReportResult see.
                    ReportClient.lastReportResult = ((DataReportService) ((ReportClient) target).extra).reportData((DataReportRequest) payload);
                    Log.d("APSecuritySdk", "rpc success");
                } catch (Throwable t) {
                    // Any Throwable, not only IO failures, is turned into a failed result whose
                    // resultCode carries the full stack trace after a fixed prefix.
                    DataReportResult result = new DataReportResult();
                    ReportClient.lastReportResult = result;
                    result.success = false;
                    StringWriter w = new StringWriter();
                    PrintWriter pw = new PrintWriter(w);
                    t.printStackTrace(pw);
                    result.resultCode = "static data rpc upload error, " + w.toString();
                    // The stack trace is printed again into a fresh writer for the log line, so
                    // the log and resultCode hold the same text.
                    w = new StringWriter();
                    pw = new PrintWriter(w);
                    t.printStackTrace(pw);
                    Log.d("APSecuritySdk", "rpc failed:" + w.toString());
                }
                return;
            }

            case 15: {
                PaymentRequest request = ((ActivityLauncher) target).request;
                // Action 15 acts only when the request was never created: it reports the error,
                // and when autoCancel is on it marks the request pending and gives the callback a
                // cancel result.
                if (!request.created) {
                    TrackingLogger.reportError(request, "biz", "ErrActNotCreated", "");
                    ConfigManager config = ConfigManager.getInstance();
                    if (config.autoCancel) {
                        request.pending = true;
                        String result = ComponentUtils.getCancelResult();
                        ((ResultCallback) payload).onResult(result);
                    }
                }
                return;
            }

            case 16:
                try {
                    ((Task) payload).run();
                } finally {
                    ((ConditionVariable) target).open();
                }
                return;

            case 17: {
                String response = null;
                // Action 17 checks one sink; a null payload leaves response null, which leads to
                // the code 5 report at the end.
                if (((SinkInfo) payload) != null) {
                    TvCheckItem item = new TvCheckItem();
                    item.uid = ((SinkInfo) payload).uid;
                    item.appId = ((SinkInfo) payload).appId;
                    item.token = ((SinkInfo) payload).token;
                    ArrayList<TvCheckItem> items = new ArrayList<>();
                    items.add(item);
                    // Type 2 sinks are checked with the device-state request and every other type
                    // with the uid-based request.
                    if (((SinkInfo) payload).type == 2) {
                        response = CastUtil.httpPostCheckDeviceState(items);
                    } else {
                        response = CastUtil.httpPostCheckTvStateByUid(items);
                    }
                } else {
                    AppLogger.info("KeepAliveUtitls", "getSinkServerInfo,value is invalid");
                }
                if (!TextUtils.isEmpty(response)) {
                    LogUtils.logWithPrefix("createZenlerenServiceInfo ", response, "Device");
                    try {
                        JSONObject jSONObject = new JSONObject(response);
                        JSONObject optJSONObject = jSONObject.optJSONObject("data");
                        if (optJSONObject != null) {
                            JSONArray tvList = optJSONObject.optJSONArray("tvList");
                            // Only the first entry of tvList is used even when the server returns
                            // more.
                            if (tvList != null && tvList.length() > 0) {
                                JSONObject tvInfo = tvList.optJSONObject(0);
                                if (tvInfo != null) {
                                    String dsn = tvInfo.optString("dsn");
                                    String deviceId = tvInfo.optString("ra");
                                    String imei = tvInfo.optString("u");
                                    String name = tvInfo.optString("name");
                                    String pt = tvInfo.optString("pt");
                                    String localip = tvInfo.optString("localip");
                                    String localport = tvInfo.optString("localport");
                                    boolean online = tvInfo.optBoolean("online");
                                    String tunnels = tvInfo.optString("tunnels");
                                    // An offline device yields code 10 and returns at once; with a
                                    // null target it returns silently.
                                    if (!online) {
                                        if (target != null) {
                                            ((ServiceInfoCallback) target).onResult(10, null);
                                            return;
                                        }
                                        return;
                                    } else if (TextUtils.isEmpty(deviceId) || (TextUtils.isEmpty(imei) && TextUtils.isEmpty(dsn))) {
                                        if (target != null)
                                            ((ServiceInfoCallback) target).onResult(9, null);
                                        return;
                                    } else {
                                        ConnectManager info = new ConnectManager();
                                        info.ra = deviceId;
                                        info.uid = imei;
                                        info.name = name;
                                        info.pt = pt;
                                        info.localIp = localip;
                                        info.localPort = localport;
                                        info.tunnels = tunnels;
                                        // Complete entries are copied into a ConnectManager and
                                        // resolution is handed to ServiceResolver, which then owns
                                        // calling back the target.
                                        new ServiceResolver(9).resolve(info, (ServiceInfoCallback) target);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.error("Device", e);
                    }
                } else {
                    LogUtils.logWithPrefix("createZenlerenServiceInfo *** ", response, "Device");
                }
                // Reached on an empty response, a parse failure or missing data.
                if (((ServiceInfoCallback) target) != null) {
                    ((ServiceInfoCallback) target).onResult(5, null);
                }
                return;
            }

            case 18: {
                ArrayList<ServiceInfoParseBean> list = new ArrayList<>();
                String response = null;
                // Action 18 checks a batch; an empty list leaves response null and the callback
                // gets a single bean with code 5.
                if (((ArrayList) payload).size() > 0) {
                    ArrayList<TvCheckItem> items = new ArrayList<>();
                    for (SinkInfo sinkInfo : (ArrayList<SinkInfo>) payload) {
                        TvCheckItem item = new TvCheckItem();
                        item.uid = sinkInfo.uid;
                        item.appId = sinkInfo.appId;
                        item.token = sinkInfo.token;
                        items.add(item);
                    }
                    // The first sink's type picks the request for the whole batch, so mixed types
                    // are all sent through the same request.
                    if (((ArrayList<SinkInfo>) payload).get(0).type == 2) {
                        response = CastUtil.httpPostCheckDeviceState(items);
                    } else {
                        response = CastUtil.httpPostCheckTvStateByUid(items);
                    }
                } else {
                    AppLogger.info("KeepAliveUtitls", "getSinkServerInfoList,value is invalid");
                }
                if (!TextUtils.isEmpty(response)) {
                    LogUtils.logWithPrefix("createZenlerenServiceInfoList ", response, "Device");
                    try {
                        JSONObject jSONObject = new JSONObject(response);
                        JSONObject optJSONObject = jSONObject.optJSONObject("data");
                        if (optJSONObject != null) {
                            JSONArray tvList = optJSONObject.optJSONArray("tvList");
                            if (tvList != null && tvList.length() > 0) {
                                // The shared counter is set to the entry count before the loop;
                                // each entry then either calls PendingCounter.complete directly or
                                // hands off to a ListResolveCallback that carries the same list.
                                PendingCounter.remaining.set(tvList.length());
                                for (int i = 0; i < tvList.length(); i++) {
                                    JSONObject tvInfo = tvList.optJSONObject(i);
                                    // A null entry adds no bean but still calls complete, so it is
                                    // counted like the other entries.
                                    if (tvInfo == null) {
                                        PendingCounter.complete(((ServiceInfoListCallback) target), list);
                                        continue;
                                    }
                                    String dsn = tvInfo.optString("dsn");
                                    String deviceId = tvInfo.optString("ra");
                                    String imei = tvInfo.optString("u");
                                    String name = tvInfo.optString("name");
                                    String pt = tvInfo.optString("pt");
                                    String localip = tvInfo.optString("localip");
                                    String localport = tvInfo.optString("localport");
                                    boolean online = tvInfo.optBoolean("online");
                                    String tunnels = tvInfo.optString("tunnels");
                                    String finalImei = imei;
                                    if (!online) {
                                        // An offline entry is recorded with code 10 and its u
                                        // value, so the caller can tell which device it was.
                                        list.add(new ServiceInfoParseBean(10, null, finalImei));
                                        PendingCounter.complete(((ServiceInfoListCallback) target), list);
                                    } else if (TextUtils.isEmpty(deviceId) || (TextUtils.isEmpty(finalImei) && TextUtils.isEmpty(dsn))) {
                                        // In the batch form an incomplete entry is recorded with
                                        // code 5, whereas the single-sink form uses 9 for the same
                                        // condition.
                                        list.add(new ServiceInfoParseBean(5, null, finalImei));
                                        PendingCounter.complete(((ServiceInfoListCallback) target), list);
                                    } else {
                                        ConnectManager info = new ConnectManager();
                                        info.ra = deviceId;
                                        info.uid = imei;
                                        info.name = name;
                                        info.pt = pt;
                                        info.localIp = localip;
                                        info.localPort = localport;
                                        info.tunnels = tunnels;
                                        new ServiceResolver(9).resolve(info, new ListResolveCallback(this, finalImei, list));
                                    }
                                }
                                // Once the loop has started, the final report is left to the
                                // completion paths rather than sent here.
                                return;
                            }
                            if (target != null) {
                                // Missing or empty tvList data is reported as one bean with code 5
                                // and no uid, and nothing is sent when target is null.
                                list.add(new ServiceInfoParseBean(5, null, null));
                                ((ServiceInfoListCallback) target).onResult(list);
                                return;
                            }
                            return;
                        }
                        if (target != null) {
                            list.add(new ServiceInfoParseBean(5, null, null));
                            ((ServiceInfoListCallback) target).onResult(list);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // A parse exception is logged and falls through to the same single code 5
                        // report below.
                        AppLogger.error("Device", e);
                    }
                } else {
                    LogUtils.logWithPrefix("createZenlerenServiceInfoList *** ", response, "Device");
                }

                if (((ServiceInfoListCallback) target) != null) {
                    list.add(new ServiceInfoParseBean(5, null, null));
                    ((ServiceInfoListCallback) target).onResult(list);
                }
                return;
            }

            case 19:
                ((Entry) payload).cancelled = true;
                ((Registry) target).entries.remove((Entry) payload);
                return;

            case 20: {
                CameraController controller = ((CameraTask) target).manager;
                Camera camera = controller.camera;
                // Action 20 does nothing unless a camera exists and preview is running; the frame
                // callback is stored first so it is in place before the single preview frame
                // arrives.
                if (camera != null && controller.previewing) {
                    FramePreviewCallback previewCallback = controller.previewCallback;
                    previewCallback.frameCallback = (FrameCallback) payload;
                    camera.setOneShotPreviewCallback(previewCallback);
                }
                return;
            }

            case 21:
                ((LifecycleCheckCallbacks) payload).token = target;
                return;

            case 22:
                ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) target);
                return;

            case 23: {
                Object rootObj = target;
                Object activity = payload;
                try {
                    // Action 23 prefers the stop method that takes a reason string and falls back
                    // to the older one without it when that method is null.
                    Method stopMethod = RecreateHelper.performStopWithReason;
                    if (stopMethod != null) {
                        stopMethod.invoke(activity, rootObj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStop.invoke(activity, rootObj, Boolean.FALSE);
                    }
                } catch (RuntimeException e2) {
                    // An exception thrown from onStop() is passed on
                    if (e2.getClass() == RuntimeException.class && e2.getMessage() != null && e2.getMessage().startsWith("Unable to stop")) {
                        throw e2;
                    }
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            }

            case 24: {
                // Action 24 first submits the record in target when there is one; an empty target
                // skips that step and goes straight to the stored records.
                if (TextUtils.isEmpty((String) target) || RecordStore.submit((Context) payload, (String) target)) {
                    String value;
                    // Submits up to four further stored records, stopping at the first failure
                    for (int i = 0; i < 4; i++) {
                        Context context = (Context) payload;
                        // The peek runs under the AndroidUtils class lock, so it does not overlap
                        // other code holding that lock.
                        synchronized (AndroidUtils.class) {
                            AndroidUtils.debug("RecordPref", "stat peek");
                            if (context == null) {
                                value = null;
                            } else {
                                DeviceHelper statRecordHelper = AndroidUtils.loadStatRecords(context);
                                LinkedHashMap<String, String> records = ((LinkedHashMap<String, String>) statRecordHelper.value);
                                if (records.isEmpty()) {
                                    value = null;
                                } else {
                                    try {
                                        // A LinkedHashMap iterates in its own order, so the first
                                        // entry's value is the record peeked each round.
                                        value = records.entrySet().iterator().next().getValue();
                                    } catch (Throwable e) {
                                        AndroidUtils.logException(e);
                                        value = null;
                                    }
                                }
                            }
                        }
                        // An empty peek or a failed submit ends the branch, so at most five
                        // submits happen in one run.
                        if (TextUtils.isEmpty(value) || !RecordStore.submit((Context) payload, value)) {
                            return;
                        }
                    }
                }
                return;
            }

            case 25: {
                SVGAImageView imageView = ((SVGAImageView) payload);
                VideoEntity entity = ((VideoEntity) target);
                // Action 25 copies the view's g onto the entity before setVideoItem, so the entity
                // already carries it when the view takes it.
                entity.viewOption = imageView.g;
                imageView.setVideoItem(entity);
                VideoDrawable drawable = SVGAImageView.a(imageView);
                if (drawable != null) {
                    ImageView.ScaleType scaleType = imageView.getScaleType();
                    // getClass() makes a null scale type fail here with an exception before it can
                    // reach the drawable.
                    scaleType.getClass();
                    drawable.scaleType = scaleType;
                }
                // d() runs only when the view's h flag is set.
                if (imageView.h) {
                    imageView.d();
                }
                return;
            }

            case 26: {
                // Action 26 writes the byte array in payload to the cache directory under the
                // request's cache key with a .svga suffix.
                String fileName = ((CacheRequest) target).cacheKey;
                StringBuilder sb = new StringBuilder();

                // Directory creation is skipped when the cache directory is the root path "/".
                if (!FileUtils2.cacheDir.equals("/")) {
                    File residenceFile = new File(FileUtils2.cacheDir);
                    if (!residenceFile.exists()) {
                        residenceFile.mkdirs();
                    }
                }
                // The path is joined with no separator, so cacheDir must end with one; "dir/" and
                // key "abc" give "dir/abc.svga".
                String filePath = sb.append(FileUtils2.cacheDir).append(fileName).append(".svga").toString();
                File file = new File(filePath);
                try {
                    File file2 = null;
                    if (!file.exists()) {
                        file2 = file;
                    }
                    if (file2 != null) {
                        file2.createNewFile();
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        fileOutputStream.write((byte[]) payload);
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Exception ex) {
                    // On any failure the file is deleted so a partly written cache entry is not
                    // left behind.
                    file.delete();
                }
                return;
            }

            case 27:
                ((ParseCompletion) payload).onComplete((VideoEntity) target);
                return;

            case 28: {
                PDFView pdfView = ((RenderHandler) target).pdfView;
                RenderedPart renderedPart = (RenderedPart) payload;
                // Action 28 moves K from 2 to 3 when it finds 2, so onRender is sent only on that
                // transition and not for every later part.
                if (pdfView.K == 2) {
                    pdfView.K = 3;
                    PdfCallbacks callbacks = pdfView.q;
                    int documentPageCount = pdfView.g.c;
                    RenderListener renderListener = (RenderListener) callbacks.renderListener;
                    if (renderListener != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        // The value sent as "pages" is read from pdfView.g.c.
                        params.put("pages", documentPageCount);
                        ((PdfPlugin) renderListener.plugin).channel.a("onRender", params, null);
                    }
                }

                if (renderedPart.thumbnail) {
                    RenderCache thumbnailCache = pdfView.d;
                    synchronized (thumbnailCache.thumbnails) {
                        // The thumbnail list is capped at 8; oldest entries are removed and
                        // recycled until there is room, so a full list of 8 drops to 7 before the
                        // new part is added.
                        while (((ArrayList) thumbnailCache.thumbnails).size() >= 8) {
                            ((RenderedPart) ((ArrayList) thumbnailCache.thumbnails).remove(0)).bitmap.recycle();
                        }
                        boolean cached = false;

                        for (RenderedPart cachedPart : ((ArrayList<RenderedPart>) thumbnailCache.thumbnails)) {
                            // A part equal to one already cached is not added and its own bitmap
                            // is recycled, so the list never holds duplicates.
                            if (cachedPart.equals(renderedPart)) {
                                cached = true;
                                renderedPart.bitmap.recycle();
                                break;
                            }
                        }
                        if (!cached) {
                            ((ArrayList<RenderedPart>) thumbnailCache.thumbnails).add(renderedPart);
                        }
                    }
                } else {
                    RenderCache partsCache = pdfView.d;
                    synchronized (partsCache.lock) {
                        // Regular parts are trimmed and queued under the cache's lock, separately
                        // from the thumbnail list's lock.
                        partsCache.trim();
                        ((PriorityQueue<RenderedPart>) partsCache.parts).offer(renderedPart);
                    }
                }
                // Invalidate runs for thumbnails and regular parts alike, so the view redraws with
                // the new part.
                pdfView.invalidate();
                return;
            }

            default: {
                // Any action outside 0 to 28 lands here and treats payload as a page render error.
                PDFView pdfView = ((RenderHandler) target).pdfView;
                PageRenderError error = (PageRenderError) payload;
                PdfCallbacks callbacks = pdfView.q;
                int pageNu = error.page;
                Throwable t = error.getCause();
                PageErrorListener errorListener = (PageErrorListener) callbacks.pageErrorListener;
                // With a listener the page number and error text go to the plugin channel as
                // onPageError; without one the error is only logged.
                if (errorListener != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("page", pageNu);
                    params.put("error", t.toString());
                    ((PdfPlugin) errorListener.plugin).channel.a("onPageError", params, null);
                } else {
                    Log.e("PDFView", "Cannot open page " + pageNu + "", error.getCause());
                }
                return;
            }
        }
    }
}
