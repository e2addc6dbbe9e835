/*
 * Sends SDK error reports as HTTP GET requests from one background thread. getInstance creates the
 * singleton and starts ReportThread, blocking until its loop runs. setReportBaseParams must then
 * fill appId, roomId, userId and sig, because addReportTask drops any report while one of them is
 * empty. Each report becomes a ReportTask whose URL is fixed at construction, and the thread takes
 * these tasks from reportQueue one at a time. Server errors put a task back at the head after a
 * pause, and stop puts a StopTask at the head so the loop exits before any queued reports are
 * sent.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;
import android.text.TextUtils;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.HttpsUtils;
import org.jaltavia.sdk.utils.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


public class BRTCErrorReport {
    private static final String TAG = "BRTCSDKErrReport";
    private static final String DEFAULT_REPORT_URL = "https://report.example/sdkreport";
    private static final int TASK_EXECUTE_TIMEOUT_MS = 20000;
    /**
     * The pause sleeps on the report thread itself, so no other report is sent meanwhile.
     */
    private static int RETRY_INTERVAL_MS = 8000;
    private static BRTCErrorReport brtcErrorReport;

    /**
     * Unbounded deque: new reports join the tail, while retries and StopTask go to the head.
     */
    private BlockingDeque<Task> reportQueue;

    /**
     * One mutable object shared by all reports; addReportTask overwrites its error fields on each
     * call.
     */
    private BRTCReportParams reportParams;

    private ReportThread reportThread;

    private String sdkDomain;

    public static synchronized BRTCErrorReport getInstance() {
        if (brtcErrorReport == null) {
            brtcErrorReport = new BRTCErrorReport();
            brtcErrorReport.init();
        }
        return brtcErrorReport;
    }

    public BRTCErrorReport() {
        sdkDomain = DEFAULT_REPORT_URL;
        this.reportQueue = new LinkedBlockingDeque<Task>();
    }

    /**
     * The task is built at once, so its URL captures this errCode and errMsg before the next call
     * overwrites them. When params are incomplete, the report is discarded without any log.
     */
    public void addReportTask(int errCode, String errMsg) {
        if (reportQueue != null && reportParams != null && reportParams.isValid()) {
            reportParams.errCode = errCode;
            reportParams.errMsg = errMsg;
            reportQueue.addLast(new ReportTask(reportParams));
        }
    }

    /**
     * The report thread is started only once, and init waits until its loop has begun. A fresh
     * params object replaces any base params set earlier.
     */
    public void init(){
        reportParams = new BRTCReportParams();
        if (reportThread == null) {
            reportThread = new ReportThread();
            reportThread.start();
            reportThread.waitForReady();
        }
        LogUtil.i(TAG, "BRTCReport init");
    }

    // 重置SDK错误上传域名
    public void resetReportUrl(String reportUrl) {
        // An empty URL keeps the current endpoint, and reportUrl must not be null. Only tasks
        // created after this call use the new endpoint.
        if (!reportUrl.isEmpty()) {
            sdkDomain = reportUrl;
        }
    }

    public void setReportBaseParams(BRTCRoomConfig config) {
        reportParams.appId = config.appId;
        reportParams.roomId = config.roomId;
        reportParams.userId = config.userId;
        reportParams.rtcType = config.getEngineType().getEngineIndex();
        reportParams.sig = config.sign;
    }

    public void stop() {
        // Because StopTask goes to the head, a thread blocked in take wakes and exits before
        // sending the reports still queued; those reports stay in the deque.
        reportQueue.addFirst(new StopTask());
        if (reportThread != null) {
            reportThread.quit();
            reportThread = null;
        }
        LogUtil.i(TAG, "BRTCReport dispose");
    }

    public class BRTCReportParams {
        public String appId;
        public String roomId;
        public String userId;
        public String sig;
        public int rtcType;
        public int errCode;
        public String errMsg;

        public BRTCReportParams() {
            rtcType = 0;
            errCode = -1;
            errMsg = "Undefined";
        }

        /**
         * All four identity fields must be non-null and non-empty; rtcType and the error fields
         * are not checked.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(this.appId)
                    && !TextUtils.isEmpty(this.roomId)
                    && !TextUtils.isEmpty(this.userId)
                    && !TextUtils.isEmpty(this.sig);
        }
    }

    public class ReportTask implements Task {
        private String reportURL;
        private int errCode;

        /**
         * buildReportURL
         */
        public ReportTask(BRTCReportParams reportParams) {
            if (null != reportParams) {
                buildReportURL(reportParams);
            }
        }

        /**
         * Runs on the report thread: it sleeps, then puts this same task, URL unchanged, at the
         * head so it is retried before newer reports. It is re-queued even when the sleep is
         * interrupted.
         */
        private void addToQueueAfterFailed() {
            LogUtil.w(TAG, "Failed to send error report, try after " + RETRY_INTERVAL_MS + " ms");
            try {
                Thread.sleep(RETRY_INTERVAL_MS);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "addToQueueAfterFailed catch InterruptedException: " + e.getMessage());
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            reportQueue.addFirst(this);
        }

        private String encode(String value) {
            try {
                // String.valueOf turns a null field into the text "null" before encoding. UTF-8 is
                // a required charset, so the raw-text fallback is not reached in practice.
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return String.valueOf(value);
            }
        }

        private void buildReportURL(BRTCReportParams reportParams) {
            // The ext parameter carries a JSON object whose err_msg is "" when errMsg is null.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("err_msg", reportParams.errMsg == null ? "" : reportParams.errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            errCode = reportParams.errCode;
            // Identity and text fields are percent-encoded, while rtc_type, sdk_ver, os_ver,
            // err_code and network_type are appended as they are.
            reportURL = sdkDomain
                    + "?appid=" + encode(reportParams.appId)
                    + "&rid=" + encode(reportParams.roomId)
                    + "&uid=" + encode(reportParams.userId)
                    + "&rtc_type=" + reportParams.rtcType
                    + "&sig=" + encode(reportParams.sig)
                    + "&sdk_ver=" + BRTCUtility.getSdkVersion()
                    + "&os=Android"
                    + "&os_ver=" + Build.VERSION.RELEASE
                    + "&err_code=" + reportParams.errCode
                    + "&network_type=" + NetworkUtils.getNetworkType()
                    + "&carrier_name=" + encode(NetworkUtils.getSimOperatorName())
                    + "&device=" + encode(Build.MANUFACTURER + Build.MODEL)
                    + "&ext=" + encode(jsonObject.toString());

            // the signature is masked in the log
            LogUtil.i(TAG, reportURL.replace("&sig=" + encode(reportParams.sig), "&sig=***"));
        }

        @Override
        public boolean doTask(final TaskEvents events) {
            // onError releases the thread's latch, and no request is sent.
            if (reportURL.isEmpty()) {
                events.onError();
                return false;
            }
            OkHttpClient httpClient = HttpsUtils.getX509TrustHttpsClientBuilder().build();
            Request request = new Request.Builder().url(reportURL).get().build();
            Call call = httpClient.newCall(request);
            try {
                // A server error (5xx) or any non-IO exception re-queues the task. A refused
                // report (4xx, such as a rejected signature) is dropped, as sending it again is
                // refused again. An IOException is only logged.
                try (Response response = call.execute()) {
                    if (response.code() >= 500) {
                        addToQueueAfterFailed();
                    }
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "ReportTask catch IOException: " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                addToQueueAfterFailed();
                e.printStackTrace();
            } finally {
                // onFinished fires after any retry pause, so the latch is already released when
                // this synchronous call returns.
                events.onFinished();
            }
            return true;
        }

        @Override
        public String getTaskName() {
            return "ReportTask";
        }
    }

    public class StopTask implements Task {
        private StopTask() {
        }

        @Override
        public boolean doTask(TaskEvents events) {
            return false;
        }

        @Override
        public String getTaskName() {
            return "StopTask";
        }
    }

    public class ReportThread extends Thread {
        private volatile boolean running;

        private ReportThread() {
        }

        @Override
        public void run() {
            super.run();
            // Set only once run starts; waitForReady polls this flag.
            running = true;

            // The loop ends on interrupt, on quit, or on a StopTask. The quit flag is checked only
            // before each take.
            while (!isInterrupted()) {
                if (!running) {
                    break;
                }
                try {
                    Task task = reportQueue.take();
                    if (task != null) {
                        // Stop is recognised by name, so any task named "StopTask", ignoring case,
                        // ends the loop.
                        if (task.getTaskName().compareToIgnoreCase("StopTask") == 0) {
                            LogUtil.i(TAG, "Receive stop task, quit thread loop");
                            break;
                        }
                        // Each task gets a fresh one-count latch that onError or onFinished
                        // releases. The wait is capped at TASK_EXECUTE_TIMEOUT_MS, so a task that
                        // never calls back holds up the queue for at most 20 s.
                        final CountDownLatch latch = new CountDownLatch(1);
                        task.doTask(new TaskEvents() {
                            @Override
                            public void onError() {
                                latch.countDown();
                            }

                            @Override
                            public void onFinished() {
                                latch.countDown();
                            }
                        });
                        ThreadUtils.awaitUninterruptibly(latch, TASK_EXECUTE_TIMEOUT_MS);
                    }
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    // Restoring the interrupt flag makes the while condition false, which ends the
                    // loop.
                    Thread.currentThread().interrupt();
                }
            }
            LogUtil.i(TAG, "BRTCReport thread finished");
        }

        public final void waitForReady() {
            // Called from init on the starting thread; it polls every 20 ms, logging on each pass,
            // until run sets running.
            while (!running) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "ReportThread waitForReady catch InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                LogUtil.i(TAG, "wait for BRTCErrorReport");
            }
        }

        public boolean isRunning() {
            return running;
        }

        public final void quit() {
            // Only clears the flag. A thread blocked in take stays blocked until a task arrives,
            // such as the StopTask that stop queues first.
            running = false;
        }
    }

    /**
     * A task must call one of these for ReportThread to stop waiting on that task's latch.
     */
    public interface TaskEvents {
        void onError();

        void onFinished();
    }

    public interface Task {
        boolean doTask(TaskEvents events);

        String getTaskName();
    }
}
