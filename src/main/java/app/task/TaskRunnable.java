/*
 * Runs one deferred action, chosen by the mode given at construction, against a target whose type
 * that mode expects. Most modes cast the target and make one call, such as finishing an activity,
 * re-enabling a view, deleting a file, rebinding a service, sending a touch-channel status,
 * notifying listeners or completing an observer. Mode 13 is a worker loop that drains a
 * TaskRunner. It takes each task under the runner's lock and runs it outside the lock, with the
 * thread renamed after the task. It reports each outcome back to the runner and puts the thread's
 * original name back before leaving.
 */
package app.task;

import android.view.View;

import com.hpplay.sdk.source.permission.PermissionBridgeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.zenleren.callback.BrowseListener;

import app.subtitle.ConnectManager;
import app.subtitle.DeviceManager;
import app.subtitle.SdkServiceConnection;
import connect.ServiceBinder;

import device.BrowserDeviceView;

import disposables.Disposable;

import app.http.HttpJob;

import app.webview2.ImConnectTask;

import log.Logger2;

import logging.AppLogger;

import app.capture.MirrorBridge;

import org.json.JSONObject;

import refresh.RefreshListener;

import report.ReportTask;
import report.TransferManager;

import request.RequestContext;

import rx.DisposingObserver;

import screen.ActivityHolder;

import tasklog.TaskLogs;

import taskrunner.Task;
import taskrunner.TaskQueue;
import taskrunner.TaskRunner;

import app.cast.TouchState;

import ui.DeferredAction;

import view.StatefulView;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run. If target's type does not match the chosen mode, the cast there
     * throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    /**
     * The view argument is ignored; this constructor always selects mode 8 with the list as
     * target.
     */
    public TaskRunnable(BrowserDeviceView view, List list) {
        this.mode = 8;
        this.target = list;
    }

    public TaskRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((PermissionBridgeActivity) target).registerMediaProjectionPermission(1);
                return;
            case 1:
                Logger2.print("AsyncHttpJob", "http request timeout");
                ((HttpJob) target).onPostExecute(null);
                return;
            case 2:
                // 有刷新监听则回调，否则延迟结束刷新
                SmartRefreshLayout layout = (SmartRefreshLayout) target;
                RefreshListener listener = layout.W;
                if (listener != null) {
                    listener.onRefresh(layout);
                    return;
                } else {
                    layout.h(2000, true, false);
                    return;
                }
            case 3:
                ((ActivityHolder) target).activity.finish();
                return;
            case 4:
                ((View) target).setEnabled(true);
                return;
            case 5:
                // target is a file path. The result of delete is ignored.
                File file = new File((String) target);
                if (file.exists()) {
                    file.delete();
                }
                return;
            case 6:
                ServiceBinder binder = (ServiceBinder) target;
                SdkServiceConnection connection = binder.connection;
                if (connection != null) {
                    connection.startBind();
                }
                // The retry count is bumped and the reconnecting flag cleared whether or not there
                // was a connection to rebind.
                binder.retryCount++;
                binder.reconnecting = false;
                return;
            case 7:
                // If building the JSON throws, result stays null and send still runs with it.
                String result = null;
                TouchState instance = TouchState.getInstance();
                String sinkId = ((MirrorBridge) target).sinkInfo.id;
                ReportTask reportTask = ReportTask.getInstance();
                // The shared ReportTask gets a new callback before the status is sent.
                reportTask.callback = new RequestContext(14, instance);
                TransferManager transferManager = TransferManager.getInstance();
                JSONObject json = null;
                try {
                    json = new JSONObject();
                    json.put("manifestVer", 1);
                    json.put("status", 0);
                    json.put("tcpChannelPort", 0);
                    json.put("udpChannelPort", 0);
                    json.put("ip", "");
                    json.put("touchEventType", 0);
                    result = json.toString();
                } catch (Exception e) {
                    AppLogger.error("SinkTouchEventBean", e);
                }
                // Sends from this device's id to the sink id taken from the target's sink info.
                transferManager.send(ConnectManager.getInstance().getDeviceId(), sinkId, 11, 1, 2, result);
                return;
            case 8:
                List browseInfoList = (List) target;
                if (browseInfoList != null) {
                    try {
                        if (browseInfoList.size() > 0) {
                            throw null;
                        }
                    } catch (Exception e) {
                        Logger2.error("BrowserDeviceView", e);
                    }
                }
                return;
            case 9:
                int status = BrowserDeviceView.status;
                throw null;
            case 10:
                ImConnectTask connectTask = (ImConnectTask) target;
                BrowseListener browseListener = connectTask.browseListener;
                // The browse listener and the cloud listener are each optional and notified
                // independently. A failure while building the cloud payload is logged, not thrown.
                if (browseListener != null) {
                    browseListener.onServiceChanged(4, connectTask.serviceInfo);
                }
                if (DeviceManager.getInstance().cloudListener != null) {
                    try {
                        JSONObject payload = new JSONObject();
                        payload.put("plat", 107);
                        DeviceManager.getInstance().cloudListener.onEvent(101, payload.toString());
                        return;
                    } catch (Exception e) {
                        AppLogger.error("CloudConnectBridge", e);
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                DisposingObserver observer = (DisposingObserver) target;
                Disposable disposable = observer.disposable;
                // The finally disposes the upstream whether onComplete returns or throws.
                try {
                    observer.downstream.onComplete();
                    return;
                } finally {
                    disposable.dispose();
                }
            case 12:
                ((DeferredAction) target).perform();
                return;
            // Listed before case 13 but reached only by modes with no case label; mode 13 still
            // goes to its own case. Those modes need a StatefulView target.
            default:
                ((StatefulView) target).applyState(0);
                return;
            case 13:
                {
                    // 循环取出并执行任务，直到没有可执行的任务
                    TaskRunner runner = (TaskRunner) target;
                    Task task;
                    // runCount and the first nextTask happen under the runner's monitor.
                    // finishTask and later nextTask calls below use the same monitor.
                    synchronized (runner) {
                        runner.runCount++;
                        task = runner.nextTask();
                    }
                    // With no task ready, the thread name is never changed, so a plain return is
                    // enough.
                    if (task != null) {
                        Thread thread = Thread.currentThread();
                        // Saved so that every exit below can put the worker's name back.
                        String oldName = thread.getName();
                        while (true) {
                            Task current = task;
                            Throwable failure;
                            // Leaving this block by break means the current task failed, with
                            // failure holding the cause. The success path never falls out of it;
                            // it either returns or continues.
                            runFailed:
                            {
                                Logger logger;
                                TaskQueue queue;
                                boolean loggable;
                                long startNanos;
                                try {
                                    thread.setName(current.name);
                                    logger = runner.logger;
                                    queue = current.queue;
                                    // Elapsed time is measured only when FINE logging is on.
                                    // Otherwise startNanos is -1 and is never read.
                                    loggable = logger.isLoggable(Level.FINE);
                                    if (loggable) {
                                        startNanos = System.nanoTime();
                                        TaskLogs.log(logger, current, queue, "starting");
                                    } else {
                                        startNanos = -1L;
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break runFailed;
                                }
                                long delayNanos;
                                try {
                                    // The value returned here goes to finishTask with true. After
                                    // a failure, finishTask gets -1 and false instead.
                                    delayNanos = current.execute();
                                } catch (Throwable e) {
                                    failure = e;
                                    if (loggable) {
                                        try {
                                            TaskLogs.log(logger, current, queue,
                                                    "failed a run in " + TaskLogs.formatNanos(System.nanoTime() - startNanos));
                                        } catch (Throwable logError) {
                                            // If logging the failure itself throws, that error
                                            // replaces the task's throwable as the one handled
                                            // below.
                                            failure = logError;
                                        }
                                    }
                                    break runFailed;
                                }
                                try {
                                    if (loggable) {
                                        TaskLogs.log(logger, current, queue,
                                                "finished run in " + TaskLogs.formatNanos(System.nanoTime() - startNanos));
                                    }
                                    // Finishing this task and taking the next share one locked
                                    // section, so the runner's monitor is not released between
                                    // them.
                                    synchronized (runner) {
                                        TaskRunner.finishTask(runner, current, delayNanos, true);
                                        task = runner.nextTask();
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break runFailed;
                                }
                                // The loop keeps taking tasks until the runner has none ready,
                                // then restores the name and returns.
                                if (task == null) {
                                    thread.setName(oldName);
                                    return;
                                }
                                continue;
                            }
                            // 执行失败：结束该任务，中断则恢复中断标志，其它异常继续抛出
                            try {
                                // finishTask is called before the failure propagates, so the
                                // runner hears about the task even when it threw.
                                synchronized (runner) {
                                    TaskRunner.finishTask(runner, current, -1L, false);
                                }
                                // An InterruptedException is not rethrown: the interrupt flag is
                                // set again and the worker returns normally. Any other throwable,
                                // including errors, is thrown through sneakyThrow. The catch below
                                // then restores the name and rethrows it unchanged.
                                if (!(failure instanceof InterruptedException)) {
                                    throw sneakyThrow(failure);
                                }
                                Thread.currentThread().interrupt();
                            } catch (Throwable e) {
                                thread.setName(oldName);
                                throw sneakyThrow(e);
                            }
                            thread.setName(oldName);
                            return;
                        }
                    }
                    return;
                }
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime and the original throwable
        // propagates. The RuntimeException return type lets callers write throw sneakyThrow(e) to
        // end a path.
        throw (T) thrown;
    }
}
