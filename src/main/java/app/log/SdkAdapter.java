/*
 * A single class that implements many unrelated callback, stream and loader interfaces, each
 * method casting the one delegate field to the type it needs. The constructor decides which role
 * an instance plays: a supplied object, a type code that creates a fresh collection, read buffer
 * or error-correction helper, or nothing for getInstance and parseConfig. A method whose cast does
 * not match the delegate throws ClassCastException, so an instance should only be used through the
 * interface it was built for. The stream helpers getUInt8, getUInt16, read and skip share the
 * InputStream delegate, and parse relies on the ReadBuffer built by type code 4.
 */
package app.log;

import android.animation.Animator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.n0_2;
import androidx.viewpager2.widget.ViewPager2;

import a0.StringUtils2;

import c3.StreamSource;
import c3.Sync;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.v_2;
import com.google.android.material.internal.w_2;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import app.holder.ObjectHolder;

import dh.AppRuntime;

import e2.SearchConfig;

import ed.InstanceCreator;
import ed.ObjectCreator;

import eg.Utils;

import g2.Sink;

import app.transform.Decoder;

import app.plugins.ResultData;

import app.ble.DebugFlags;

import jh.AppLogger;

import kf.BitmapPool;

import ld.FormatException;

import mp.Logger2;

import ne.ToastConfig;

import app.cast.TransferConfig;

import or.Call;
import or.CallCompletion;
import or.MenuCallback;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import app.ipc.PlayerCallback;
import app.ipc.SinkTouchEventListener;

import org.json.JSONArray;
import org.json.JSONObject;

import p.DataReader;
import p.MenuBuilder;

import app.zenleren.callback.DeviceCallback;
import app.zenleren.callback.PositionListener;

import q3.TagParser;

import q9.AssetLoader;
import q9.DataFetcher;
import q9.LoaderArgs;
import q9.ModelLoader;
import q9.ModelLoaderFactory;

import app.http.ResultListener;

import qg.SearchReceiverConfig;

import r8.LogFormatter;

import rh.ResultCallback;

import rm.Function2;

import app.subtitle.ConnectManager;
import app.subtitle.SdkBinder;

import t9.EndOfStreamException;
import t9.StreamReader;

import util.Preconditions;

import app.capture.CaptureBridge;

import u0.WindowInsetsData;

import ud.ReedSolomon;
import ud.ReedSolomonException;

import v0.ResourceOpener;

import w1.Id3Tag;

import y2.Flusher;

import jf.Resource;

import rf.BitmapResource;

import ef.BitmapTask;

import xg.PlayController;

import app.device.CastDataReporter;
import app.device.FavoriteDeviceManager;
import app.device.ServiceHolder;

import z1.ReadBuffer;

public final class SdkAdapter implements
        DataReader,
        ResourceOpener,
        v_2,
        ObjectCreator,
        Flusher,
        MenuCallback, ModelLoaderFactory, DataFetcher, Decoder, DeviceCallback, StreamReader, Function2, ResultCallback, ResultListener {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed object.
     */
    public static volatile SdkAdapter instance;
    /**
     * Its runtime type depends on the constructor used and must match the casts of the methods
     * that are called.
     */
    public Object delegate;

    public SdkAdapter(Object object) {
        delegate = object;
    }

    /**
     * Flushes the wrapped sink and then rethrows any IOException the Sink recorded earlier.
     * rethrow lets that checked exception escape a method that does not declare it.
     */
    @Override
    public void flush() {
        try {
            Sink sink = (Sink) this.delegate;
            sink.sink.flush();
            IOException iOException = sink.error;
            if (iOException != null) {
                throw iOException;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the wrapper at once, and the call completes through the enqueued callback. The
     * wrapper is built before enqueue so the callback already holds it.
     */
    @Override
    public Object adapt(Call call) {
        CallCompletion defaultCallAdapter$ExecutorCallbackCall = new CallCompletion(call, 1);
        call.enqueue(new AppRuntime(15, defaultCallAdapter$ExecutorCallbackCall));
        return defaultCallAdapter$ExecutorCallbackCall;
    }

    /**
     * Records the bottom inset when s0 is set, and the left and right insets when t0 and u0_3 are
     * set. Only a changed left or right value cancels the running animators a0 and W and then
     * calls G and F. For example, with A0 at 0 and a new left inset of 24, bl3 becomes true and
     * that path runs. The insets are returned unchanged.
     */
    @Override
    public WindowInsetsData b(View view, WindowInsetsData insets,
                              w_2 padding) {
        final BottomAppBar bottomAppBar = (BottomAppBar) delegate;
        if (bottomAppBar.s0) {
            bottomAppBar.y0 = insets.systemWindowInsetBottom();
        }
        final boolean bl = bottomAppBar.t0;
        boolean bl2 = false;
        boolean bl3 = false;
        if (bl) {
            bl3 = bottomAppBar.A0 != insets.systemWindowInsetLeft();
            bottomAppBar.A0 = insets.systemWindowInsetLeft();
        }
        if (bottomAppBar.u0_3) {
            bl2 = bottomAppBar.z0 != insets.systemWindowInsetRight();
            bottomAppBar.z0 = insets.systemWindowInsetRight();
        }
        if (bl3 || bl2) {
            final Animator animator = bottomAppBar.a0;
            if (animator != null) {
                animator.cancel();
            }
            final Animator animator2 = bottomAppBar.W;
            if (animator2 != null) {
                animator2.cancel();
            }
            bottomAppBar.G();
            bottomAppBar.F();
        }
        return insets;
    }

    @Override
    public void onPositionUpdate(int progress, int duration) {
        final PlayController playController = (PlayController) this.delegate;
        AppLogger.debug("PlayController", "onPositionUpdate duration:" + progress + "/" + duration);
        // Duration only grows. For example, a stored 120000 stays when an update reports 0.
        playController.duration = Math.max(playController.duration, (long) duration);
        playController.position = (long) progress;

        final CastDataReporter reporter = playController.reporter;
        if (reporter != null) {
            final com.hpplay.sdk.source.bean.b_2 playInfo = playController.playInfo;
            // Listeners are notified only when playInfo is absent or its q field is not 1.
            if (playInfo == null || playInfo.q != 1) {
                final PositionListener positionListener = (PositionListener) reporter.tertiary;
                if (positionListener != null) {
                    positionListener.onPositionUpdate(CastDataReporter.toCastBean(playInfo), (long) progress, (long) duration);
                }
                final ServiceHolder secondary = (ServiceHolder) reporter.secondary;
                if (secondary != null) {
                    final PlayerCallback playerCallback = ((SdkBinder) secondary.binder).setBrowseResultListener;
                    if (playerCallback != null) {
                        try {
                            // A failure in the remote callback is logged and swallowed, so
                            // position updates continue.
                            playerCallback.onProgress((long) progress, (long) duration);
                        } catch (Exception ex) {
                            AppLogger.warn("ZenlerenServiceBinder", "onPositionUpdate: process may be closed");
                        }
                    }
                }
            }
        }
        final ConnectManager connectManager = ConnectManager.getInstance();
        LelinkServiceInfo info = playController.playInfo != null ? playController.playInfo.C : null;
    }

    @Override
    public void close(Object o) throws IOException {
        ((AssetFileDescriptor) o).close();
    }

    /**
     * The theme argument is ignored. The result is an AssetFileDescriptor, matching getDataClass
     * and close.
     */
    @Override
    public Object openRawResource(int i, Resources.Theme theme, Resources resources) {
        return resources.openRawResourceFd(i);
    }

    /**
     * Returns an adapter whose delegate is null when "data" is absent, and null when the string is
     * not valid JSON. Missing string keys become empty strings through optString. Each nested
     * section object is created only if its key is present.
     */
    public static SdkAdapter parseConfig(String str) {
        try {
            final JSONObject jSONObject = new JSONObject(str);
            final SdkAdapter config = new SdkAdapter();
            jSONObject.optInt("status");
            final JSONObject optJSONObject = jSONObject.optJSONObject("data");
            if (optJSONObject != null) {
                config.delegate = new com.google.android.material.datepicker.c_2();
                optJSONObject.optInt("switch_netadapt");
                ((com.google.android.material.datepicker.c_2) config.delegate).a = optJSONObject.optString("notuploadlog_channel");
                ((com.google.android.material.datepicker.c_2) config.delegate).b = optJSONObject.optString("Switch_CollectionDev");
                ((com.google.android.material.datepicker.c_2) config.delegate).c = optJSONObject.optString("Switch_HistoricalDev");
                ((com.google.android.material.datepicker.c_2) config.delegate).d = optJSONObject.optString("APP_TVDevName_Prompt");
                final JSONObject optJSONObject2 = optJSONObject.optJSONObject("data_search");
                if (optJSONObject2 != null) {
                    ((com.google.android.material.datepicker.c_2) config.delegate).e = new SearchConfig(11);
                    ((SearchConfig) ((com.google.android.material.datepicker.c_2) config.delegate).e).enable = optJSONObject2.optInt("enable");
                    ((SearchConfig) ((com.google.android.material.datepicker.c_2) config.delegate).e).searchTime = optJSONObject2.optInt("searchtime");
                }
                final JSONObject optJSONObject3 = optJSONObject.optJSONObject("data_connect");
                if (optJSONObject3 != null) {
                    ((com.google.android.material.datepicker.c_2) config.delegate).f = new ToastConfig(21);
                    optJSONObject3.optInt("enable");
                    optJSONObject3.optInt("upload_interval");
                }
                final JSONObject optJSONObject4 = optJSONObject.optJSONObject("data_transfer");
                if (optJSONObject4 != null) {
                    ((com.google.android.material.datepicker.c_2) config.delegate).g = new TransferConfig(21);
                    optJSONObject4.optInt("enable");
                    optJSONObject4.optInt("upload_interval");
                    optJSONObject4.optInt("netdetect_time");
                    optJSONObject4.optInt("videoquality_time");
                }
                final JSONObject optJSONObject5 = optJSONObject.optJSONObject("sdk_limit_search_receiver");
                if (optJSONObject5 != null) {
                    ((com.google.android.material.datepicker.c_2) config.delegate).h = new SearchReceiverConfig();
                    ((SearchReceiverConfig) ((com.google.android.material.datepicker.c_2) config.delegate).h).model = optJSONObject5.optInt("model");
                    final JSONArray optJSONArray = optJSONObject5.optJSONArray("channel_id");
                    if (optJSONArray != null) {
                        // An empty channel_id array leaves channelIds unset rather than creating
                        // an empty list.
                        if (optJSONArray.length() > 0) {
                            ((SearchReceiverConfig) ((com.google.android.material.datepicker.c_2) config.delegate).h).channelIds = new ArrayList();
                            for (int length = optJSONArray.length(), i = 0; i < length; ++i) {
                                ((SearchReceiverConfig) ((com.google.android.material.datepicker.c_2) config.delegate).h).channelIds.add(optJSONArray.optInt(i));
                            }
                        }
                    }
                }
                return config;
            }
            return config;
        } catch (Exception ex) {
            AppLogger.error("SDKConfigBean", ex);
            return null;
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returns false, leaving every menu selection unhandled.
        return false;
    }

    @Override
    public final ModelLoader createLoader(LoaderArgs multiModelLoaderFactory) {
        // The argument is ignored. The loader is built from the Context delegate and this adapter.
        return new AssetLoader((Context) delegate, this);
    }

    @Override
    public final boolean scrollToNextPage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        CaptureBridge captureBridge = (CaptureBridge) this.delegate;
        int nextItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 targetPager = (ViewPager2) captureBridge.extra;
        // The next index is read from the passed view, but it is applied to the pager held by the
        // bridge, and only when that pager's r flag is set. True is returned either way.
        if (targetPager.r) {
            targetPager.c(nextItem);
        }
        return true;
    }

    @Override
    public Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public String getId() {
        return "FileDescriptorBitmapDecoder.com.bumptech.glide.load.data.bitmap";
    }

    @Override
    public int getUInt16() throws IOException {
        // Big-endian: Java evaluates operands left to right, so the first byte is the high one.
        // Bytes 0x12 and 0x34 give 0x1234, which is 4660.
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public short getUInt8() throws IOException {
        // Returns 0 to 255, and signals the end of the stream with EndOfStreamException instead of
        // -1.
        int read = ((InputStream) this.delegate).read();
        if (read != -1) {
            return (short) read;
        }
        throw new t9.EndOfStreamException();
    }

    /**
     * Mode 0 corrects the block as one codeword sequence. Modes 1 and 2 take every second codeword
     * starting at index mode-1 and correct that half alone. For example, with 4 data and 6 EC
     * codewords in mode 2, odd positions 1, 3, 5, 7 and 9 fill a 5-entry array, 3 EC codewords are
     * passed, and only data positions 1 and 3 are written back.
     */
    public void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws FormatException {
        int codewords = dataCodewords + ecCodewords;
        int divisor = 1;
        if (mode != 0) {
            divisor = 2;
        }
        int[] codewordsInts = new int[codewords / divisor];
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                // Masking with 255 turns signed bytes into values from 0 to 255 before correction.
                codewordsInts[i / divisor] = codewordBytes[i + start] & 255;
            }
        }
        try {
            ((androidx.appcompat.app.s) delegate).a(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException reedSolomonException) {
            // A decoding failure is reported as a FormatException, and codewordBytes is then left
            // untouched.
            throw FormatException.create();
        }
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }
    }

    @Override
    public Object createInstance() {
        // The delegate must be a Class. On failure the cause is logged and null is returned
        // instead of throwing.
        Class cls = (Class) delegate;
        try {
            return InstanceCreator.instance.newInstance(cls);
        } catch (Exception e) {
            Logger2.error(StringUtils2.concat(cls, "Unable to create instance of ",
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."),
                    e);
            return null;
        }
    }

    /**
     * Walks consecutive ID3 tags at the current peek position. It decodes only the first one
     * through TagParser and skips the frames of any later ones. peekedBytes totals the tag bytes,
     * so every return rewinds the peek position to just past the tags. For example, a header
     * declaring 100 frame bytes gives tagLength 110, and the next window starts 110 bytes further
     * on.
     */
    public Id3Tag parse(StreamSource input, Logger2 framePredicate, int maxSearchBytes) {
        ReadBuffer buffer = (ReadBuffer) delegate;
        Id3Tag tag = null;
        int peekedBytes = 0;
        while (true) {
            int searched = 0;
            while (true) {
                // After the first 10-byte read, each miss peeks one more byte into a 10-byte
                // window that slides through the buffer.
                int offset = searched % 10;
                int end = offset + 10;
                if (offset == 0 && searched != 0) {
                    byte[] data = buffer.data;
                    // When the window wraps back to offset 0, its last 9 bytes are moved to the
                    // front so the window stays contiguous.
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int length;
                if (searched == 0) {
                    length = 10;
                } else {
                    length = 1;
                }
                try {
                    // peekFully throws EOFException without declaring it
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peekFully(end - length, length, buffer.data);
                } catch (EOFException e) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedBytes);
                    return tag;
                }
                buffer.setPosition(offset);
                buffer.setLimit(end);
                if (buffer.bytesLeft() < 3) {
                    androidx.fragment.app.a_2.c(buffer.position, buffer.limit);
                    // Returns null here, dropping any tag already decoded.
                    return null;
                }
                int header = buffer.readUnsignedInt24();
                int headerStart = buffer.position -= 3;
                // 0x494433 is the "ID3" tag header
                if (header == 4801587) {
                    buffer.skipBytes(6);
                    int framesLength = buffer.readSynchSafeInt();
                    // The 10 added bytes are the tag header, which the synch-safe size excludes.
                    int tagLength = framesLength + 10;
                    if (tag == null) {
                        byte[] tagData = new byte[tagLength];
                        System.arraycopy(buffer.data, headerStart, tagData, 0, 10);
                        input.peekFully(10, framesLength, tagData);
                        tag = new TagParser(framePredicate).decode(tagLength, tagData);
                    } else {
                        input.advancePeekPosition(framesLength);
                    }
                    peekedBytes += tagLength;
                    break;
                }
                // The scan stops, returning the tag, once a sync pattern is found in the next four
                // bytes or more than maxSearchBytes single-byte steps have been tried.
                if (Sync.findSync(buffer.readInt()) == -1) {
                    if (searched == 0) {
                        // Only the first miss calls reset(20). Later windows reuse that buffer,
                        // and the wrap copy from index 10 needs at least 19 bytes.
                        buffer.reset(20);
                    }
                    if (++searched <= maxSearchBytes) {
                        continue;
                    }
                }
                input.resetPeekPosition();
                input.advancePeekPosition(peekedBytes);
                return tag;
            }
        }
    }

    /**
     * Synchronized because the task pool in delegate is shared. References are cleared before the
     * task is pooled for reuse. The bitmap goes back to the bitmap pool, or is recycled only if
     * that pool refuses it.
     */
    public synchronized void releaseBitmap(BitmapTask task) {
        task.listener = null;
        task.dataSource = null;
        task.fetcher = null;
        final Bitmap bitmap = task.bitmap;
        if (bitmap != null && !((BitmapPool) task.bitmapHolder.pool).offer(bitmap)) {
            bitmap.recycle();
        }
        task.bitmap = null;
        task.target = null;
        ((ArrayDeque) delegate).offer(task);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        final SinkTouchEventListener touchListener = ((SdkBinder) delegate).setPlayerListener;
        if (touchListener != null) {
            try {
                // Exceptions from the listener are logged rather than propagated, so event
                // delivery continues if the receiving process has gone.
                touchListener.onTouchEvent(motionEvent);
            } catch (Exception ex) {
                AppLogger.warn("ZenlerenServiceBinder", "onTouchEvent: process may be closed");
            }
        }

    }

    /**
     * Width and height are ignored. The finally block releases the retriever and closes the
     * descriptor even when extraction throws, so the caller's descriptor is always closed. A null
     * frame yields a null resource instead of an empty one.
     */
    @Override
    public Resource decode(int width, int height, Object obj) throws IOException {
        final ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        final Bitmap frameAtTime;
        try {
            final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            retriever.setDataSource(fileDescriptor);
            frameAtTime = retriever.getFrameAtTime();
        } finally {
            retriever.release();
            parcelFileDescriptor.close();
        }
        BitmapPool mBitmapPool = (BitmapPool) this.delegate;
        if (frameAtTime == null) {
            return null;
        }
        return new BitmapResource(frameAtTime, mBitmapPool);
    }

    @Override
    public void onResult(final ObjectHolder objectHolder) {
        final FavoriteDeviceManager favoriteDeviceManager = (FavoriteDeviceManager) delegate;
        if (DebugFlags.hasError(objectHolder)) {
            // A failed request is reported with code -104 before the response content is examined.
            favoriteDeviceManager.notifyResult(false, -104);
            return;
        }
        LogFormatter.log(new StringBuilder("addFavoriteDevice result: "), ((ResultData) objectHolder.extra).content, "FavoriteDeviceManager");
        final int code = DebugFlags.getCode(((ResultData) objectHolder.extra).content);
        // Success means the response code is exactly 200. The code is passed on either way.
        favoriteDeviceManager.notifyResult(code == 200, code);
    }

    @Override
    public void openOptionsPanel(MenuBuilder menu) {
        final n0_2 menuCallback = (n0_2) delegate;
        // If o() returns true, panel 108 is closed. Otherwise panel 108 is opened only when
        // preparing panel 0 with this menu succeeds.
        boolean b = menuCallback.a.a.o();
        final Window.Callback windowCallback = menuCallback.b;
        if (b) {
            windowCallback.onPanelClosed(108, menu);
        } else if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu);
        }
    }

    /**
     * Keeps reading until length bytes arrive or the stream ends. For example, with length 8 and a
     * stream that yields 5 bytes and then -1, it returns 5. End of stream is thrown only when
     * nothing was read, and a length of 0 returns 0.
     */
    @Override
    public int read(byte[] arr, int length) throws IOException {
        int bytesRead = 0;
        int totalRead = 0;
        for (totalRead = 0; totalRead < length; totalRead += bytesRead) {
            bytesRead = ((InputStream) delegate).read(arr, totalRead, length - totalRead);
            if (bytesRead == -1) {
                break;
            }
        }
        if (totalRead == 0 && bytesRead == -1) {
            throw new t9.EndOfStreamException();
        }
        return totalRead;
    }

    @Override
    public Type responseType() {
        return (Type) delegate;
    }

    /**
     * Negative requests skip nothing. When InputStream.skip makes no progress, a single byte is
     * read instead, so streams that refuse to skip still advance. Asking for 100 bytes on a
     * 30-byte stream returns 30.
     */
    @Override
    public long skip(long j) throws IOException {
        InputStream inputStream = (InputStream) delegate;
        if (j < 0L) {
            return 0L;
        }
        long read;
        long j2 = j;
        while (j2 > 0) {
            long skip = inputStream.skip(j2);
            if (skip <= 0L) {
                int read2 = inputStream.read();
                if (read2 == -1) {
                    break;
                }
                read = 1L;
            } else {
                read = skip;
            }
            j2 -= read;
        }
        return j - j2;
    }

    @Override
    public boolean test(Object obj) {
        // Matches objects equal to the delegate.
        return Preconditions.objectsEqual(obj, delegate);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check keeps two racing threads from both creating one.
     */
    public static SdkAdapter getInstance() {
        if (instance == null) {
            synchronized (SdkAdapter.class) {
                if (instance == null) {
                    instance = new SdkAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * 14 creates a HashMap delegate, 22 an ArrayDeque task pool for releaseBitmap, 27 a
     * LinkedHashSet, and 4 the ReadBuffer that parse needs. Any other code creates the helper that
     * correctErrors calls.
     */
    public SdkAdapter(int type) {
        switch (type) {
            case 14:
                this.delegate = new HashMap();
                new HashMap();
                return;
            case 22:
                char[] chars = Utils.CHARS;
                this.delegate = new ArrayDeque(0);
                return;
            case 27:
                this.delegate = new LinkedHashSet();
                return;
            case 4:
                this.delegate = new ReadBuffer(10);
                return;
            default:
                ReedSolomon reedSolomon = ReedSolomon.DEFAULT;
                this.delegate = new androidx.appcompat.app.s(17, reedSolomon);
                return;
        }
    }

    /**
     * Leaves delegate null. getInstance and parseConfig use this constructor.
     */
    public SdkAdapter() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased, so nothing is checked at run time and the original exception
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }
}
