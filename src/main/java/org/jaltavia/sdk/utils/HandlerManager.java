/*
 * Holds one process-wide background HandlerThread for API work, plus an optional main-thread
 * Handler. Callers can post to either one, run a task through ThreadUtils on the API handler, or
 * log when code runs on an unexpected thread. The thread and its Handler are static, so every
 * instance, getter and run method shares them; destroyInstance stops and clears them, and
 * instance() or a getter builds new ones. mainHandler stays null until setContext, and until then
 * the main-thread methods do nothing.
 */
package org.jaltavia.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;


import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.util.Random;
import java.util.concurrent.Callable;


public class HandlerManager {

    private static final String TAG = "HandlerManager";

    private static Handler apiTask;
    private static HandlerThread apiTaskThread;
    private static HandlerManager handlerManager;
    private static final Object apiTaskObj = new Object();

    private Context context;
    private Handler mainHandler;

    @SuppressLint("NewApi")
    public static synchronized void destroyInstance() {
        if (apiTaskThread != null && apiTaskThread.isAlive()) {
            apiTaskThread.quitSafely();
            try {
                apiTaskThread.join(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        apiTaskThread = null;
        apiTask = null;
        handlerManager = null;
    }

    private void init() {
        // A thread is built only when none exists, so after destroyInstance the next instance()
        // starts a fresh one whose name ends in a random number from 0 to 999.
        if (apiTaskThread == null) {
            Random random = new Random();
            apiTaskThread = new HandlerThread("APIThread_" + random.nextInt(1000));
            apiTaskThread.start();
            apiTask = new Handler(apiTaskThread.getLooper());
        }
    }

    public static synchronized HandlerManager instance() {
        if (handlerManager == null) {
            handlerManager = new HandlerManager();
            handlerManager.init();
        }
        return handlerManager;
    }

    /**
     * Only logs when called from another thread. It never throws, and with the flag set it also
     * logs it as an error.
     */
    public void checkIsOnApiTaskThread(boolean uncaughtErrorOnDebugVersion) {
        if (apiTaskThread != null) {
            if (Thread.currentThread() != apiTaskThread) {
                String error = "Current task run on thread '" + Thread.currentThread().getName() + "', expected: '" + apiTaskThread.getName() + "'";
                LogUtil.w(TAG, error);
                if (uncaughtErrorOnDebugVersion) {
                    LogUtil.e(TAG, error);
                }
            }
        }
    }

    public void checkIsOnMainThread() {
        if (mainHandler != null) {
            if (Thread.currentThread() != mainHandler.getLooper().getThread()) {
                LogUtil.e(TAG, "Current task run on thread (" + Thread.currentThread().getName() + "), expected manin thread");
            }
        }
    }

    public void checkIsOnThread(Thread thread) {
        if (thread != null) {
            if (Thread.currentThread() != thread) {
                LogUtil.e(TAG, "Current function executed on thread(" + Thread.currentThread().getName() + "), expected on thread(" + thread.getName() + ")");
            }
        }
    }

    /**
     * Recreates the thread when it died or was cleared. The check runs under the class lock and
     * apiTaskObj, so two callers cannot each start a new thread.
     */
    public Handler getApiTask() {
        synchronized (HandlerManager.class) {
            synchronized (apiTaskObj) {
                if (apiTaskThread == null || !apiTaskThread.isAlive()) {
                    LogUtil.w(TAG, "api task handler is invalid, reset new api task handler");
                    apiTaskThread = new HandlerThread("APITaskThread");
                    apiTaskThread.start();
                    apiTask = new Handler(apiTaskThread.getLooper());
                }
                return apiTask;
            }
        }
    }

    public synchronized HandlerThread getApiTaskThread() {
        // The unlocked check is repeated under apiTaskObj. This method locks the instance while
        // getApiTask locks the class, so apiTaskObj is the lock both share when they replace the
        // thread.
        if (apiTaskThread == null || !apiTaskThread.isAlive()) {
            synchronized (apiTaskObj) {
                if (apiTaskThread == null || !apiTaskThread.isAlive()) {
                    LogUtil.w(TAG, "api task thread is invalid, reset new api task handler");
                    apiTaskThread = new HandlerThread("APITaskThread");
                    apiTaskThread.start();
                    apiTask = new Handler(apiTaskThread.getLooper());
                }
            }
        }
        return apiTaskThread;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public boolean isAlive() {
        // The run methods drop the task silently when this is false, and unlike the getters they
        // never rebuild the thread.
        return apiTask != null && apiTaskThread != null && apiTaskThread.isAlive();
    }

    public void runDelayedTaskOnApiTaskThread(Runnable runnable, long delayMillis) {
        if (isAlive()) {
            apiTask.postDelayed(runnable, delayMillis);
        }
    }

    public void runTaskOnApiTaskThread(Runnable runnable) {
        if (isAlive()) {
            apiTask.post(runnable);
        }
    }

    public void runTaskOnMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public void runTaskUntilFinished(Runnable runnable) {
        if (isAlive()) {
            ThreadUtils.invokeAtFrontUninterruptibly(apiTask, runnable);
        } else {
            Log.w(TAG, "api task thread is invalid, run task directly");
            runnable.run();
        }
    }

    public <V> V runTaskUntilFinished(Callable<V> callable) {
        if (isAlive()) {
            return ThreadUtils.invokeAtFrontUninterruptibly(apiTask, callable);
        } else {
            try {
                // Here an exception is logged and null is returned; the live path does not catch
                // exceptions in this method.
                return callable.call();
            } catch (Exception e) {
                LogUtil.e(TAG, "task failed: " + e);
            }
        }
        return null;
    }

    public void setContext(Context context) {
        this.context = context;
        // The context must be non-null, and each call replaces mainHandler.
        mainHandler = new Handler(context.getMainLooper());
    }
}
