/*
 * Gives thread checks and blocking hand-offs: a call for a handler's thread runs inline when
 * already on that thread, otherwise it is posted ahead of the queue while the caller waits on a
 * latch, restoring any interrupt afterwards and rethrowing the callable's exception inside a
 * RuntimeException.
 */
package com.baijiayun;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the WebRTC fork's ThreadUtils (closed SDK): thread checks and blocking hand-offs to
 * a handler's thread.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits at most timeoutMs; true when the latch reached zero. */
    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        boolean interrupted = false;
        boolean done = false;
        while (true) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                done = latch.await(left, java.util.concurrent.TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return done || latch.getCount() == 0;
    }

    /** Runs the callable on the handler's thread, ahead of its queue, and waits for the result. */
    public static <V> V invokeAtFrontUninterruptibly(Handler handler, Callable<V> callable) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        final Object[] result = new Object[1];
        final Exception[] error = new Exception[1];
        CountDownLatch latch = new CountDownLatch(1);
        handler.postAtFrontOfQueue(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                error[0] = e;
            }
            latch.countDown();
        });
        awaitUninterruptibly(latch);
        if (error[0] != null) {
            throw new RuntimeException(error[0]);
        }
        @SuppressWarnings("unchecked") V v = (V) result[0];
        return v;
    }

    public static void invokeAtFrontUninterruptibly(Handler handler, Runnable runnable) {
        invokeAtFrontUninterruptibly(handler, () -> {
            runnable.run();
            return null;
        });
    }
}
