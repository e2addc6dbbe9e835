/*
 * Runs one of many small jobs chosen by an integer task type, each acting on one payload object
 * that is cast to whatever type that case expects. The constructor fixes both values, and run()
 * switches on the type. Most cases make a single call on the payload, while a few hold longer
 * logic: a heartbeat loop, a CPU sampling subprocess, a Room invalidation refresh, a drawer peek,
 * a list auto-scroll step and a pen data reader. The pen reader, parseDeviceData, loops on a
 * stream from the payload, carries partial byte frames across reads in a shared buffer, and turns
 * complete frames into PenDataPoint callbacks and status events. queryInvalidatedTables serves the
 * invalidation case and runs inside the transaction that case opens.
 */
package app.ble;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.j_2;
import androidx.viewpager.widget.ViewPager;

import app.androidutil.AndroidUtils;

import cache.CacheEntry;

import callback.ErrorCallback;

import app.capture.CaptureBridge;

import cleanup.DisposeHandler;

import com.aliyun.utils.HttpClientHelper;
import com.baijiayun.livecore.viewmodels.impl.LPZXYBViewModel;
import com.baijiayun.livecore.viewmodels.impl.e0_2;
import com.cicada.player.utils.Logger;
import com.journeyapps.barcodescanner.CameraPreview;

import connect.ConnectionConfig;
import connect.PasswordConfirmListener;
import connect.PasswordRequest;

import connection.ConnectionHolder;

import disposables.Disposable;

import download.DownloadTask2;

import errorlog.ErrorLogger;

import failure.Failures;

import hardware.PenConnection;

import imclient.ClientState;
import imclient.HeartbeatTask;

import imlog.Logger2;

import media.CodecHolder;
import media.WaitHolder;

import menus.MenuBuilder;

import pen.PenDataPoint;
import pen.PenEntry;
import pen.PenInfo;
import pen.PenStatusEvent;

import app.plugin.PluginHandler;

import reactive.CompletionWrapper;
import reactive.DisposableHolder;

import sqlitedb.SqlDb;

import sqlquery.SqlStatement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import javax.net.ssl.HttpsURLConnection;

/**
 * A Runnable whose behaviour depends entirely on the pair (taskType, payload), so one class can be
 * posted to executors, handlers and views for unrelated jobs.
 */
public final class PenDataTask
        implements Runnable {

    /**
     * Selects the branch in run(); any value without its own case, including negative ones, falls
     * to the default branch, which treats the payload as a DisposeHandler.
     */
    public final int taskType;

    /**
     * Must be of the type the chosen case casts it to, otherwise run() throws ClassCastException;
     * the holder's own fields carry all the state each job needs.
     */
    public final Object payload;

    /**
     * Each case returns straight after its work, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        Disposable disposable2;
        int nlNumber = 0;
        switch (taskType) {
            // Reached for every type not listed below.
            default: {
                ((DisposeHandler) payload).onDispose();
                return;
            }
            // Blocks until the holder is released; any exception simply ends the task.
            case 28: {
                WaitHolder holder = (WaitHolder) payload;
                try {
                    holder.awaitRelease();
                    return;
                } catch (Exception e2) {
                    return;
                }
            }
            // Ends the encoder's input stream only when a codec has been created; a null codec
            // makes this a no-op.
            case 27: {
                MediaCodec codec = ((CodecHolder) payload).encoder.codec;
                if (codec != null) {
                    codec.signalEndOfInputStream();
                }
                return;
            }
            // Blocks on the reference queue and passes each entry it yields to onEntryRemoved,
            // forever; only an interrupt ends the loop, and the interrupt flag is restored so the
            // owning thread can still see it.
            case 26: {
                while (true) {
                    CaptureBridge captureBridge = (CaptureBridge) payload;
                    try {
                        captureBridge.onEntryRemoved((CacheEntry) ((ReferenceQueue) captureBridge.handler).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            // Priority 10 is Android's background priority, so the wrapped runnable runs at low
            // priority on whatever thread runs this task.
            case 25: {
                android.os.Process.setThreadPriority(10);
                ((Runnable) payload).run();
                return;
            }
            // Runs the pen reading loop on the current thread; it returns only when the connection
            // stops, the stream ends or a read fails.
            case 24: {
                parseDeviceData();
                return;
            }
            // A null callback is tolerated and nothing happens.
            case 23: {
                ErrorCallback errorCallback = (ErrorCallback) payload;
                if (errorCallback != null) {
                    errorCallback.onError();
                }
                return;
            }
            case 22: {
                return;
            }
            // Shows a password prompt; the confirm listener receives the entered text field
            // together with the connection config, and cancel just closes the dialog.
            case 21: {
                ConnectionConfig connectionConfig = (ConnectionConfig) ((PasswordRequest) payload).config;
                EditText editText = new EditText((Context) null);
                new AlertDialog.Builder(null)
                        .setTitle("请输入密码").setView(editText).setPositiveButton("确定", new PasswordConfirmListener(connectionConfig, editText))
                        .setNegativeButton("取消", null)
                        .show();
                return;
            }
            case 20: {
                ConnectionHolder conn = (ConnectionHolder) payload;
                conn.task.closed = false;
                conn.task.destroy();
                return;
            }
            // Keeps sending heartbeats while the shared state stays RUNNING, waiting
            // heartbeatInterval milliseconds before each write, so the first write comes one
            // interval after the start.
            case 19: {
                HeartbeatTask heartbeatTask = (HeartbeatTask) payload;
                AtomicReference state = heartbeatTask.state;
                while (state.get() == ClientState.RUNNING) {
                    try {
                        // An interrupt or other failure during the wait breaks the loop at once,
                        // without changing the shared state.
                        Thread.sleep(heartbeatTask.heartbeatInterval);
                    } catch (Exception e) {
                        Logger2.log("IM_AbstractBlockingClient", "HeartbeatTask Exception " + e);
                        break;
                    }
                    try {
                        heartbeatTask.heartBeatWrite();
                    } catch (Exception e) {
                        Logger2.log("IM_AbstractBlockingClient", "heartBeatWrite Exception " + e);
                        // A failed write marks the client STOPPED, which ends this loop at the
                        // next condition check and is visible to anyone else reading the same
                        // reference.
                        state.set(ClientState.STOPPED);
                    }
                }
                Logger2.log("IM_AbstractBlockingClient", "heartBeatWrite end");
                return;
            }
            case 18: {
                CameraPreview.a((CameraPreview) ((PluginHandler) payload).delegate);
                return;
            }
            // Flag 1 is SHOW_IMPLICIT, so the keyboard is requested for this field as an implicit
            // request rather than a forced one.
            case 17: {
                ((InputMethodManager) ((EditText) payload).getContext().getSystemService("input_method")).showSoftInput((View) payload, 1);
                return;
            }
            case 16: {
                com.bumptech.glide.k_2 requestHolder = (com.bumptech.glide.k_2) payload;
                requestHolder.c.b(requestHolder);
                return;
            }
            // Disconnects the helper's connection whatever its HTTP flavour; any other object type
            // is ignored, and an exception is logged, not rethrown.
            case 15: {
                HttpClientHelper httpClientHelper = (HttpClientHelper) payload;
                try {
                    // HttpsURLConnection is a subclass of HttpURLConnection, so it is tested first
                    // to log the more specific message.
                    if (httpClientHelper.a instanceof HttpsURLConnection) {
                        Logger.i("d", "HttpClientHelper stop().... HttpsURLConnection.disconnect ");
                        ((HttpsURLConnection) httpClientHelper.a).disconnect();
                        return;
                    }
                    if (httpClientHelper.a instanceof HttpURLConnection) {
                        Logger.i("d", "HttpClientHelper stop().... HttpURLConnection.disconnect ");
                        ((HttpURLConnection) httpClientHelper.a).disconnect();
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    Logger.e("d", e5.getMessage());
                    return;
                }
            }
            // Samples this process's CPU usage by running top for the current pid, and writes the
            // latest per-core share into the payload's field a.
            case 14: {
                com.aliyun.utils.g_2 cpuUsage = (com.aliyun.utils.g_2) payload;
                int nPid = android.os.Process.myPid();
                String pid = "top -p " + nPid + " -o %CPU";
                java.lang.Process mProcess = null;
                InputStreamReader guideByConfig = null;
                BufferedReader bufferedReader = null;

                try {
                    Runtime rt = Runtime.getRuntime();
                    // The command is built from the pid, for example "top -p 1234 -o %CPU"; top's
                    // output is read line by line until the process closes its stream.
                    mProcess = rt.exec(pid);
                    guideByConfig = new InputStreamReader(mProcess.getInputStream());
                    bufferedReader = new BufferedReader(guideByConfig);

                    String str;
                    int numOfCores;
                    int cpuRate;
                    float myCpuPer;
                    while ((str = bufferedReader.readLine()) != null) {
                        try {
                            // Only lines that parse as a number are used; headers and blank lines
                            // throw and are skipped by the inner catch, so the last numeric line
                            // wins.
                            myCpuPer = Float.parseFloat(str);
                            numOfCores = 1;
                            try {
                                // Counts the entries under the CPU sysfs directory that pass the
                                // given filter; if listing fails, the count stays at 1.
                                File dir = new File("/sys/devices/system/cpu/");
                                File[] files = dir.listFiles(new com.aliyun.utils.f_2(0));
                                numOfCores = files.length;
                            } catch (Exception e) {
                                // Falls back to a single core
                            }
                            // Divides the total percentage by the core count; for example, 180.0
                            // with 4 cores gives 45, truncated to an int.
                            cpuRate = (int) (myCpuPer / (float) numOfCores);
                            cpuUsage.a = cpuRate;
                            Logger.v("c", "getCpuUsageAfter25 mMyPidPercent update " + cpuUsage.a);
                        } catch (Exception e1) {
                            // Lines that are not a number are skipped
                        }
                    }

                } catch (Exception e) {

                } finally {
                    // Readers are closed and the process destroyed whether or not reading failed;
                    // errors during cleanup are ignored.
                    try {
                        if (guideByConfig != null) {
                            guideByConfig.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                        if (mProcess != null) {
                            mProcess.destroy();
                        }
                    } catch (Throwable e) {
                    }

                }
                return;
            }
            case 13: {
                com.aliyun.utils.e_2 localBackgroundTask = (com.aliyun.utils.e_2) payload;
                localBackgroundTask.runInBackground();
                return;
            }
            // Download failures are logged and swallowed, so the thread running this task keeps
            // going.
            case 12: {
                try {
                    DownloadTask2.execute((DownloadTask2) payload);
                } catch (Exception localException) {
                    ErrorLogger.logError(localException);
                }
                return;
            }
            // Scroll state 0 is idle; the pager then rebuilds its page views for the current
            // position.
            case 11: {
                ViewPager localViewPager = (ViewPager) payload;
                localViewPager.setScrollState(0);
                localViewPager.populate();
                return;
            }
            // Refreshes Room's invalidation state while holding the database close lock, so the
            // database cannot be closed during the query.
            case 10: {
                Lock localLock = ((InvalidationTracker) payload).mDatabase.getCloseLock();
                localLock.lock();
                HashSet observers1 = null;
                try {
                    InvalidationTracker le = (InvalidationTracker) payload;
                    // compareAndSet consumes the pending flag, so only one run handles a refresh
                    // request; returning here still passes through finally and releases the lock.
                    if (!le.ensureInitialization() || !le.mPendingRefresh.compareAndSet(true, false)) {
                        return;
                    }
                    // Skips the refresh while a transaction is open on this database; the flag is
                    // already cleared, so this request is not retried by this run.
                    if (le.mDatabase.inTransaction()) {
                        return;
                    }
                    // The read of invalidated tables and the cleanup update run in one
                    // transaction, so rows marked after the read are not reset by the same
                    // cleanup.
                    SqlDb localSupportSQLiteDatabase = le.mDatabase.getOpenHelper().getWritableDb();
                    localSupportSQLiteDatabase.beginTransaction();
                    try {
                        observers1 = queryInvalidatedTables();
                        localSupportSQLiteDatabase.setTransactionSuccessful();
                    } finally {
                        localSupportSQLiteDatabase.endTransaction();
                    }
                } catch (IllegalStateException localIllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", localIllegalStateException);
                } catch (SQLiteException localSQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", localSQLiteException);
                } finally {
                    // The lock is released before observers are notified, so observer callbacks
                    // never run while the close lock is held.
                    localLock.unlock();
                }
                // Each registered observer receives the whole set of invalidated table ids and
                // decides for itself whether its tables are included.
                if (observers1 != null && !observers1.isEmpty()) {
                    synchronized (((InvalidationTracker) payload).mObserverMap) {
                        Iterator iterator = ((InvalidationTracker) payload).mObserverMap.iterator();
                        while (iterator.hasNext()) {
                            j_2 observerWrapper = (j_2) ((Map.Entry) iterator.next()).getValue();
                            observerWrapper.notifyByTableInvalidStatus(observers1);
                        }
                    }
                }
                return;
            }
            // Takes the pending value and resets it to NOT_SET under the data lock, then publishes
            // it outside the lock; a later post made in the meantime sees NOT_SET and schedules
            // its own delivery.
            case 9: {
                Object pendingValue;
                synchronized (((LiveData) payload).mDataLock) {
                    pendingValue = ((LiveData) payload).mPendingData;
                    ((LiveData) payload).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) payload).setValue(pendingValue);
                return;
            }
            // Moves a drawer to a peek position a set distance into view if it is further out than
            // that, then closes the drawer on the opposite side.
            case 8: {
                androidx.drawerlayout.widget.f_2 localDrawerCloseTask = (androidx.drawerlayout.widget.f_2) payload;
                DrawerLayout localDrawerLayout = localDrawerCloseTask.e;
                int i1 = localDrawerCloseTask.c.o;
                int i2 = localDrawerCloseTask.b;
                int i3;
                // Gravity 3 is left and 5 is right; i3 records whether the left drawer is the
                // target.
                if (i2 == 3) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                View localView2;
                // For the left drawer the target left edge is the offset minus the drawer width;
                // for example, width 300 and offset 20 give -280.
                if (i3 != 0) {
                    localView2 = localDrawerLayout.findDrawerWithGravity(3);
                    if (localView2 != null) {
                        nlNumber = -localView2.getWidth();
                    }
                    nlNumber += i1;
                } else {
                    // For the right drawer the target left edge is the parent width minus the
                    // offset; for example, parent 1080 and offset 20 give 1060.
                    localView2 = localDrawerLayout.findDrawerWithGravity(5);
                    nlNumber = localDrawerLayout.getWidth() - i1;
                }
                // The drawer moves only when it is further out than the target (left edge below it
                // for the left drawer, above it for the right one) and its lock mode is 0, which
                // is unlocked.
                if ((localView2 != null) && (((i3 != 0) && (localView2.getLeft() < nlNumber)) || ((i3 == 0) && (localView2.getLeft() > nlNumber))) && ((localDrawerLayout.getDrawerLockMode(localView2)) == 0)) {
                    DrawerLayout.LayoutParams localLayoutParams = (DrawerLayout.LayoutParams) localView2.getLayoutParams();
                    localDrawerCloseTask.c.u(localView2, nlNumber, localView2.getTop());
                    localLayoutParams.c = true;
                    localDrawerLayout.invalidate();
                    // Swaps gravity 3 and 5, so the drawer on the other side is the one closed.
                    if (i2 == 3) {
                        i2 = 5;
                    } else {
                        i2 = 3;
                    }
                    localView2 = localDrawerLayout.findDrawerWithGravity(i2);
                    if (localView2 != null) {
                        localDrawerLayout.closeDrawer(localView2);
                    }
                    localDrawerLayout.cancelChildViewTouch();
                }
                return;
            }
            // Clears the pending-rebind flag before binding, so a change arriving during binding
            // can schedule another rebind.
            case 7: {
                synchronized (this) {
                    ((ViewDataBinding) payload).mPendingRebind = false;
                }
                ViewDataBinding._access$300();
                // A detached root does not bind now; the listener is removed first so re-adding it
                // never registers it twice, and binding happens when the view is attached again.
                if (!((ViewDataBinding) payload).mRoot.isAttachedToWindow()) {
                    ((ViewDataBinding) payload).mRoot.removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                    ((ViewDataBinding) payload).mRoot.addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                } else {
                    ((ViewDataBinding) payload).executePendingBindings();
                }
                return;
            }
            // One frame of list auto-scroll; while scrolling should go on, it reposts itself for
            // the next animation frame.
            case 6: {
                androidx.core.widget.e_2 anonymousInnerClass = (androidx.core.widget.e_2) payload;
                DropDownListView host = anonymousInnerClass.c;
                androidx.core.widget.a_2 mScroller = anonymousInnerClass.a;
                // When auto-scroll is not active, the frame does nothing and is not reposted.
                if (!anonymousInnerClass.o) {
                    return;
                }
                // On the first frame after a start, the scroller's start and last-frame times are
                // set to now and its g field to -1, so the first delta is measured from this
                // moment.
                if (anonymousInnerClass.m) {
                    anonymousInnerClass.m = false;
                    mScroller.e = AnimationUtils.currentAnimationTimeMillis();
                    mScroller.g = -1;
                    mScroller.f = mScroller.e;
                    mScroller.h = 0.5f;
                }
                // Keeps scrolling while g is at or below zero, or the current time is within i
                // milliseconds after g, and the e() check holds; otherwise auto-scroll is switched
                // off.
                if ((mScroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= mScroller.g + (long) mScroller.i) && anonymousInnerClass.e()) {
                    // The first scrolling frame sends one ACTION_CANCEL to the list, so a touch
                    // already in progress does not also act on the content.
                    if (anonymousInnerClass.n) {
                        anonymousInnerClass.n = false;
                        long mCurTime = SystemClock.uptimeMillis();
                        final MotionEvent event = MotionEvent.obtain(mCurTime, mCurTime, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                        host.onTouchEvent(event);
                        event.recycle();
                    }
                    // A zero last-frame time means the start step above never ran, and fail() is
                    // reached instead of computing a delta.
                    if (mScroller.f != 0L) {
                        long nextTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = mScroller.a(nextTime);
                        // Maps the value v to 4v - 4v², a curve that is 0 at v = 0 and v = 1 and
                        // peaks at 1 when v = 0.5; for example, v = 0.25 gives 0.75.
                        final float nextVelocity = 4.0f * value + -4.0f * value * value;
                        final long elapsedMillis = nextTime - mScroller.f;
                        mScroller.f = nextTime;
                        // The scroll amount is the eased speed times the milliseconds since the
                        // last frame times the scroller's d field; for example, 0.75 × 16 ms × 2
                        // gives 24, cast to int before scrolling.
                        final float delta = nextVelocity * elapsedMillis * mScroller.d;
                        anonymousInnerClass.q.scrollListBy((int) delta);
                        host.postOnAnimation(this);
                    } else {
                        Failures.fail("Cannot compute scroll delta before calling start()");
                    }
                } else {
                    anonymousInnerClass.o = false;
                }
                return;
            }
            case 5: {
                Toolbar localToolbar = (Toolbar) payload;
                localToolbar.u();
                return;
            }
            // Clears the pending hover runnable before refreshing the drawable state, so the state
            // update does not see a stale reference to this task.
            case 4: {
                DropDownListView localDropDownListView = (DropDownListView) payload;
                localDropDownListView.mResolveHoverRunnable = null;
                localDropDownListView.drawableStateChanged();
                return;
            }
            // Rebuilds the toolbar's options menu through the window callback, with item-change
            // notifications held back until the rebuild ends.
            case 3: {
                final Window.Callback windowCallback = ((ToolbarActionBar) payload).mWindowCallback;
                Menu menu = ((ToolbarActionBar) payload).getMenu();
                MenuBuilder builder;
                if (menu instanceof MenuBuilder) {
                    builder = (MenuBuilder) menu;
                } else {
                    builder = null;
                }
                // Dispatch is stopped only when the menu is a MenuBuilder; the finally block
                // restarts it on every path, including an exception.
                if (builder != null) {
                    builder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Feature id 0 is the options panel; if the callback refuses either to create
                    // or to prepare it, the menu is cleared again so no half-built items stay.
                    if (windowCallback.onCreatePanelMenu(0, menu) && windowCallback.onPreparePanel(0, null, menu)) {
                        return;
                    }
                    menu.clear();
                    return;
                } finally {
                    if (builder != null) {
                        builder.startDispatchingItemsChanged();
                    }
                }
            }
            case 2: {
                ((DisposableHolder) payload).disposable.dispose();
                return;
            }
            // The held disposable is disposed in finally, so it is released even when onComplete
            // throws.
            case 1: {
                CompletionWrapper disposeLand = (CompletionWrapper) payload;
                disposable2 = disposeLand.disposable;
                try {
                    disposeLand.observer.onComplete();
                    return;
                } finally {
                    disposable2.dispose();
                }
            }
            case 0: {
                BooleanSementic adnErrorUtil = (BooleanSementic) payload;
                adnErrorUtil.start();
                return;
            }
        }
    }

    /**
     * Stores the job selector and its payload; nothing runs until run() is called.
     */
    public PenDataTask(final int value, final Object object) {
        super();
        taskType = value;
        payload = object;
    }

    /**
     * Reads bytes from the pen connection until it stops, joining each read onto any leftover from
     * the previous one in p.buffer and splitting the result into coordinate and control frames.
     * p.writePos holds how many leftover bytes sit at the start of the buffer between reads.
     */
    private void parseDeviceData() {
        PenConnection p = (PenConnection) payload;
        HashMap<?, PenEntry> entries = p.entries;
        byte[] mRawBuffer = p.buffer;
        System.out.println("进入");
        // The loop re-checks p.running only between reads, so a blocking read must return before a
        // stop takes effect.
        while (p.running) {
            try {

                // Each read takes at most 1024 bytes into a fresh array before it is copied into
                // the shared buffer.
                byte[] readbuffer = new byte[1024];
                InputStream is = p.stream;
                if (is == null) {
                    return;
                }
                // A negative count means end of stream, which leaves the loop; a null stream
                // returns at once without the exit message.
                int result = is.read(readbuffer);
                if (result < 0) {
                    break;
                }
                // Logs each byte as its unsigned decimal value with no separator.
                StringBuffer sBuffer = new StringBuffer();
                for (int i = 0; i < result; i++) {
                    int v = readbuffer[i] & 0xFF;
                    sBuffer.append(v);
                }
                Log.e("test", "run: " + sBuffer.toString());
                // When the leftover plus the new bytes would pass the buffer's end, the leftover
                // is dropped and the new data starts at 0.
                if (p.writePos + result > mRawBuffer.length) {
                    p.writePos = 0;
                }
                // End of the data to parse, taken after the write position may be reset
                int dataEnd = p.writePos + result;
                System.arraycopy(readbuffer, 0, mRawBuffer, p.writePos, result);

                int f = 0;
                // End of the last frame that was handled
                int consumed = 0;
                // A frame needs at least 5 bytes to read its header and, for control frames, its
                // length; shorter tails are kept as leftover for the next read.
                while (f + 5 <= dataEnd) {
                    boolean flag = false;
                    int cmd = AndroidUtils.bytesToUnsignedShort(mRawBuffer[f], mRawBuffer[f + 1]);
                    // Frames start with one of two 16-bit header values, 65022 for coordinates and
                    // 65278 for control; any other value moves the scan on by one byte.
                    if (cmd == 65022) {
                        // Coordinate frame of 10 bytes, taken when it ends the data or another frame follows it
                        if ((f + 10 == dataEnd) ||
                                ((f + 12 <= dataEnd) && (AndroidUtils.bytesToUnsignedShort(mRawBuffer[f + 10], mRawBuffer[f + 11]) == 65022
                                        ||
                                        AndroidUtils.bytesToUnsignedShort(mRawBuffer[f + 10], mRawBuffer[f + 11]) == 65278))
                        ) {

                            flag = true;
                            // Byte 2 is the stage and byte 3 its sub-value; x, y and pressure are
                            // 16-bit little-endian, so bytes 0x34 and 0x12 give 0x1234, or 4660.
                            int stage = mRawBuffer[f + 2] & 0xff;
                            int stageIdLen = mRawBuffer[f + 3] & 0xff;
                            int xPos = mRawBuffer[f + 4] & 0xff | (mRawBuffer[f + 5] & 0xff) << 8;
                            int yPos = mRawBuffer[f + 6] & 0xff | (mRawBuffer[f + 7] & 0xff) << 8;
                            int pressure = mRawBuffer[f + 8] & 0xff | (mRawBuffer[f + 9] & 0xff) << 8;
                            int penStatus = 0;
                            int btnIndex = 0;
                            int softKey = 0;
                            // In stage 1 the x bytes carry the button index and soft key instead,
                            // and each callback fires only for a non-zero value with sub-value 1.
                            if (stage == 1) {
                                //智能笔功能按键
                                btnIndex = mRawBuffer[f + 4] & 0xff;
                                softKey = mRawBuffer[f + 5] & 0xff;
                                if (btnIndex > 0 && stageIdLen == 1 && p.listener != null) {
                                    p.listener.onBtnIndexCallBack(btnIndex);
                                }
                                if (softKey > 0 && stageIdLen == 1 && p.listener != null) {
                                    p.listener.onSoftKeyCallBack(softKey);
                                }
                            } else if (stage == 2) {
                                // 笔状态
                                if (stageIdLen == 1) {
                                    if (p.lastState != 0 && p.lastState != 4) {
                                        penStatus = 2;
                                    } else {
                                        penStatus = 1;
                                    }
                                } else if (stageIdLen == 2) {
                                    if (p.lastState == 1 || p.lastState == 2) {
                                        penStatus = 3;
                                    }
                                } else if (stageIdLen == 0) {
                                    if (p.lastState == 1 || p.lastState == 2) {
                                        penStatus = 3;
                                    } else {
                                        penStatus = 4;
                                    }
                                }
                            }
                            Log.e("SSpenStatus   ", "run:penStatus: " + Thread.currentThread().getName() + "---" + penStatus + "---cmd:" + stageIdLen + "--bleX:" + xPos + "--bleY:" + yPos);
                            // Status 0 or 2 frames that moved 4 units or less on both axes are
                            // dropped entirely: no callback, and the last position and state stay
                            // unchanged.
                            if (!(penStatus == 0 && Math.abs(xPos - p.lastX) <= 4 &&
                                    Math.abs(yPos - p.lastY) <= 4)) {

                                if (!(penStatus == 2 && Math.abs(xPos - p.lastX) <= 4 &&
                                        Math.abs(yPos - p.lastY) <= 4)) {
                                    // pendingDown pairs status events: a first 1 sets it, a second
                                    // 1 becomes 3 at the last position and clears it, a 2 without
                                    // it becomes 1 and sets it, and any other status clears it,
                                    // replacing a non-positive coordinate with the last position
                                    // and status 3.
                                    if (penStatus == 1) {
                                        if (p.pendingDown) {
                                            xPos = p.lastX;
                                            yPos = p.lastY;
                                            penStatus = 3;
                                            p.pendingDown = false;
                                        } else {
                                            p.pendingDown = true;
                                        }
                                    } else if (penStatus == 2) {
                                        if (!p.pendingDown) {
                                            p.pendingDown = true;
                                            penStatus = 1;
                                        }
                                    } else if (p.pendingDown) {
                                        if (xPos <= 0 || yPos <= 0) {
                                            xPos = p.lastX;
                                            yPos = p.lastY;
                                            penStatus = 3;
                                        }
                                        p.pendingDown = false;
                                    }

                                    PenDataPoint penDataPoint = new PenDataPoint();
                                    penDataPoint.y = yPos;
                                    penDataPoint.x = xPos;
                                    // Coordinates are scaled by the sensor size the device
                                    // reported; for example, x 1000 with width 4000 gives normX
                                    // 0.25, and with an area left of 100 and width 800 gives viewX
                                    // 300.
                                    penDataPoint.normX = xPos * 1.0f / p.sensorWidth;
                                    penDataPoint.normY = yPos * 1.0f / p.sensorHeight;
                                    penDataPoint.viewX = p.area.left + (int) (xPos * p.area.width() / p.sensorWidth);
                                    penDataPoint.viewY = p.area.top + (int) (penDataPoint.y * p.area.height() / p.sensorHeight);
                                    penDataPoint.pressure = pressure * 1.0f / p.pressureScale;
                                    penDataPoint.penState = penStatus;
                                    penDataPoint.btnIndex = btnIndex;
                                    penDataPoint.softKey = softKey;
                                    if (p.listener != null) {
                                        p.listener.onXYPackDataProc(penDataPoint);

                                    }

                                    // Only delivered points update the last position and state
                                    // used by the filters and status rules above.
                                    p.lastX = xPos;
                                    p.lastY = yPos;
                                    p.lastState = penStatus;
                                }
                            }
                            // consumed marks the end of the last accepted frame, so bytes after it
                            // survive to the next read.
                            f += 10;
                            consumed = f;
                        }

                    } else if (cmd == 65278) {
                        // Control frame: 7 header bytes followed by len payload bytes
                        int commd = mRawBuffer[f + 2] & 0xff;//类型对应
                        // Control frames carry a 16-bit payload length at bytes 3 and 4 and a
                        // 7-byte header before the payload.
                        int len = AndroidUtils.bytesToUnsignedShort(mRawBuffer[f + 3], mRawBuffer[f + 4]);
                        // Frames with a type of 200 or more, a length of 512 or more, or a payload
                        // not yet fully received are not accepted, and the scan moves on by one
                        // byte.
                        if (commd < 200 && len < 512 && f + 7 + len <= dataEnd) {
                            flag = true;
                            switch (commd) {
                                case 5:
                                case 97: {
                                    // The payload gives a code, the sensor width and height, and
                                    // the maximum pressure; these are stored only the first time,
                                    // when no PenInfo exists yet.
                                    int code = mRawBuffer[f + 7] & 0xff;
                                    int pointX = AndroidUtils.bytesToUnsignedShort(mRawBuffer[f + 8], mRawBuffer[f + 9]);
                                    int pointY = AndroidUtils.bytesToUnsignedShort(mRawBuffer[f + 10], mRawBuffer[f + 11]);
                                    int max = AndroidUtils.bytesToUnsignedShort(mRawBuffer[f + 12], mRawBuffer[f + 13]);
                                    Log.e("aaaa", "onBLECharacteristicChanged: 0x61");
                                    if (p.info == null) {
                                        p.pressureScale = max;
                                        p.sensorWidth = pointX;
                                        p.sensorHeight = pointY;
                                        p.info = new PenInfo(code, pointX, pointY, max);
                                        Log.e("aaaa", "onBLECharacteristicChanged: commd:" + commd);
                                    }
                                    // The command is sent on every such frame, even when the info
                                    // was already set.
                                    p.sendCommand("FEFE0200000000");
                                    break;
                                }
                                case 3: {
                                    // Every payload byte is one character of the device id
                                    StringBuilder mId = new StringBuilder();
                                    // Each payload byte becomes the character with that code; for
                                    // example, byte 65 becomes "65" and then 'A'.
                                    for (int k = f + 7; k < f + 7 + len; k++) {
                                        String idd = String.valueOf(mRawBuffer[k] & 0xff);
                                        StringBuffer ids = new StringBuffer();
                                        String[] split = idd.split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            ids.append((char) Integer.parseInt(split[i]));
                                        }
                                        mId.append(ids.toString());
                                    }
                                    Log.e("mId", "mId: " + mId);
                                    PenInfo info = p.info;
                                    if (info != null) {
                                        info.deviceId = mId.toString();
                                    }
                                    // An id frame marks the board awake, and a new
                                    // PenStatusEvent(1) is passed for each registered entry.
                                    p.boardSleep = false;
                                    for (Object key : entries.keySet()) {
                                        PenStatusEvent statusEvent = new PenStatusEvent(1);
                                        LPZXYBViewModel.c(((e0_2) entries.get(key)).a, statusEvent);
                                    }
                                    break;
                                }
                                case 113: {
                                    byte chargStatus = mRawBuffer[f + 7];
                                    byte chargItemFirst = mRawBuffer[f + 8];
                                    byte chargItemSecond = mRawBuffer[f + 9];
                                    byte quantityFirst = mRawBuffer[f + 10];
                                    break;
                                }
                                case 83: {
                                    byte statusByte = mRawBuffer[f + 7];
                                    break;
                                }
                                case 119: {
                                    // A zero payload byte means the board reports sleep.
                                    boolean isSleep = (mRawBuffer[f + 7] & 0xff) == 0;
                                    Log.e("isSleep", "isSleep: " + isSleep + "----" + "isBoardSleep:" + p.boardSleep);
                                    // With keepAwake set, a sleep report is answered by sending
                                    // the same command twice, and no status event is raised.
                                    if (p.keepAwake) {
                                        if (isSleep) {
                                            p.sendCommand("FEFE7600000000");
                                            p.sendCommand("FEFE7600000000");
                                        }
                                    } else if (isSleep != p.boardSleep) {
                                        // A change in sleep state is recorded and one shared event
                                        // carrying it is passed for every entry.
                                        p.boardSleep = isSleep;
                                        PenStatusEvent statusEvent = new PenStatusEvent();
                                        statusEvent.sleeping = isSleep;
                                        for (Object key : entries.keySet()) {
                                            LPZXYBViewModel.c(((e0_2) entries.get(key)).a, statusEvent);
                                        }
                                    } else {
                                        p.boardSleep = false;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            f += 7 + len;
                            consumed = f;
                        }
                    }

                    // Unaccepted positions advance the scan by one byte, which lets it
                    // resynchronise after corrupt or partial data.
                    if (!flag) {
                        f++;
                    }
                }
                // The unconsumed tail becomes the leftover; for example, data ending at 25 with 20
                // consumed leaves 5 bytes, moved to the start of the buffer.
                p.writePos = dataEnd - consumed;
                if ((consumed < dataEnd) && (p.writePos > 0)) {
                    System.arraycopy(mRawBuffer, consumed, mRawBuffer, 0, p.writePos);
                }
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("run: 数据读取异常：" + e.toString());
                return;
            }
        }
        System.out.println("退出");
    }

    /**
     * Collects the ids in column 0 of every row marked invalidated, and runs the cleanup statement
     * only when at least one was found.
     */
    public HashSet queryInvalidatedTables() {
        HashSet invalidatedTablesIds = new HashSet<>();
        // The cursor is closed in finally even when reading a row fails.
        Cursor cursor = ((InvalidationTracker) payload).mDatabase
                .query(new SqlStatement(1, (Object) "SELECT * FROM room_table_modification_log WHERE invalidated = 1;",
                (Object) null));
        try {
            while (cursor.moveToNext()) {
                invalidatedTablesIds.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }

        if (!invalidatedTablesIds.isEmpty()) {
            ((InvalidationTracker) payload).mCleanupStatement.executeUpdateDelete();
        }

        return invalidatedTablesIds;
    }
}
