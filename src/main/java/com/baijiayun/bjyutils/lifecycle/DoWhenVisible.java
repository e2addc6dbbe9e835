/*
 * Runs each posted Runnable at once while the lifecycle is resumed, and otherwise holds it in a
 * FIFO queue that is drained when ON_RESUME arrives. Each instance registers itself as an observer
 * when constructed, so post, onResume and onDestroy all share the queue. Destroying the lifecycle
 * discards whatever is still pending.
 */
package com.baijiayun.bjyutils.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.baijiayun.bjyutils.log.LPLogger;

import java.util.LinkedList;

/**
 * 1. 可视时做
 * 2. 非可视时时，加入队列，等 OnResume 时自动执行。
 * 3. 可选择是否执行最后一次动作
 */
public class DoWhenVisible implements LifecycleObserver {
    private static final String TAG = "DoWhenVisible";
    private Lifecycle lifecycle;
    private LinkedList<Runnable> queue = new LinkedList<>();
    /**
     * When true, every queued post first removes the current head, so at most one action waits and
     * only the latest runs on resume; the one-argument constructor leaves it false, so every
     * queued action runs.
     */
    private boolean resumeLastAction;

    public DoWhenVisible(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public DoWhenVisible(Lifecycle lifecycle, boolean resumeLastAction) {
        this.resumeLastAction = resumeLastAction;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void post(Runnable action) {
        // The lifecycle must be a LifecycleRegistry for this cast to succeed; RESUMED is the
        // highest state, so only a resumed lifecycle runs the action inline.
        if (((LifecycleRegistry) lifecycle).getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            LPLogger.i(TAG, "currentState is: " + ((LifecycleRegistry) lifecycle).getCurrentState() + " just do.");
            action.run();
        } else {
            LPLogger.i(TAG, "currentState is: " + ((LifecycleRegistry) lifecycle).getCurrentState() + " add to queue.");
            if (resumeLastAction) {
                queue.poll();
            }
            queue.offer(action);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        queue.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        LPLogger.i(TAG, "onResume action size:" + queue.size());
        Runnable runnable;
        while ((runnable = queue.poll()) != null) {
            runnable.run();
        }
    }
}
