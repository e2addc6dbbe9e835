/*
 * Serves many unrelated roles from one class, chosen by the kind each constructor sets: the
 * analytics reporter (kind 0), an HTTP call dispatcher with ready and running deques (15), a
 * bitmap subtitle decoder (the Int constructor's default), socket, preferences, volume and
 * brightness event handlers, EGL and bitmap-pool helpers, and more. Report methods build a query
 * string of event fields, prepend the device and app parameters from buildCommonParams, wrap the
 * result in a ReportTask and pass it to enqueueReport. enqueueReport queues the task on the
 * DataReport singleton and schedules sending. The companion keeps the reporter singleton, which
 * getInstance creates lazily through initDataReportStatic. Each method casts the four slots to the
 * types its own kind stores, so calling it on an instance of another kind throws.
 */
package app.device

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.AudioManager
import android.media.AudioTrack
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Base64
import android.view.Surface
import com.baijiayun.videoplayer.cache.VideoDatabase
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.bean.DaCastBean
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.hpplay.sdk.source.browse.data.BrowserInfo
import com.kurenai7968.volume_controller.VolumeBroadcastReceiver
import io.flutter.view.p_2
import io.flutter.view.r_2
import app.holder.ObjectHolder
import app.http.HttpPostClient
import app.http.ResultListener
import app.ipc.DaCastCallback
import app.ipc.DaPlayListener
import cast.util.CastUtil
import apputil.AppUtils
import build.BuildInfo
import buildlog.BuilderLog
import calls.NetCall
import calls.QueuedCall
import checks.Checks
import app.subtitle.ConnectManager
import connect.ServiceBinder
import cues.CueItem
import datareport.DataReport
import datareport.ReportJob
import deviceutil.DeviceUtil
import deviceutil.FileWriteTask
import emoji.EmojiEntry
import emoji.EmojiNode
import events.EventOutput
import events.EventStreamHandler
import events.MainEventOutput
import exec.QueryExecutor
import executors.DefaultExecutors
import files.LogFiles
import flatdata.MetadataList
import holders.TaggedValue
import job.JobCore
import job.PendingState
import job.ResultJob
import listeners.NewPlayerListener
import log.SdkLog
import maps.MapHolder
import mediautil.ByteReader
import mediautil.MediaUtil
import mediautil.ResultSink
import netutil.NamedThreadFactory
import netutil.NetUtil
import observers.SettingsObserver
import pgs.CueBuilder
import pool.PooledBitmap
import request.RequestParams
import result.TxtResult
import routing.RoutingChangeListener
import sdklog.CoreLog
import shared.OpenHelperFactory
import shared.SessionRecord
import sink.RoutingHandler
import sockets.SocketInputEnd
import sockets.SocketOutputEnd
import sorting.PoolComparator
import source.BinderRef
import source.SourceConfig
import source.SourcePreferences
import store.InitTasksBlock
import store.StoreCore
import store.StoreState
import streams.Failures
import streams.InputEnd
import streams.OutputEnd
import streams.StreamConnection
import subtitle.CueDecoder
import subtitle.DecodeOptions
import subtitle.TimedCues
import support.InstancePool
import support.Ordinals
import sync.SimpleMutex
import task.ReportConfig
import task.ReportTask
import textlog.JoinLog
import textutil.Texts
import txt.TxtInfoParser
import upload.UploadCallback
import zip.ZipUtil
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.PriorityQueue
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.Inflater
import org.json.JSONObject

/**
 * Multi-purpose holder; [kind] selects which role the four generic slots play.
 */
class CastDataReporter : CueDecoder, ResultListener, EventStreamHandler, StreamConnection {

    /**
     * Fixed at construction. buildCommonParams, handleResult, onListen, onCancel and toString
     * branch on it; every other method assumes the matching kind without checking.
     */
    @JvmField
    val kind: Int

    /**
     * Per kind: the Context for the reporter and for the preferences and event roles, the Socket
     * (12), the lazily built executor (15), the main ByteReader of the decoder, the metadata list
     * (7), the mutex (2), the AudioTrack (5), the service info for result handling, or the
     * EGLDisplay and current play info read by the EGL and stop methods.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Per kind: the SourceConfig for the reporter, the SharedPreferences (14), the ready-call
     * deque (15), the inflate buffer of the decoder, the emoji char array (7), the ResultJob (2),
     * the volume receiver (8) or event output (13), one bitmap queue (10), the model string for
     * result handling, or the EGLContext and PlayerCallback read elsewhere.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Per kind: the shared header map of the reporter, a lazily made preferences Editor (14), the
     * running async deque (15), the CueBuilder of the decoder, the EmojiNode root (7), the copied
     * task list (2), the AudioManager (8), the callback for result handling, or the EGLSurface and
     * NewPlayerListener read elsewhere.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Per kind: the reporter start time sent as the as parameter, the preferences file name (14),
     * the running sync deque (15), the lazily created Inflater, the Typeface (7), the StoreCore
     * (2), the pool lock (10), the SettingsObserver (13) or event output (8), the device name for
     * result handling, the text for toSpannable, or the Surface and BinderRef.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Builds the emoji lookup from flat metadata. The vector in field 6 gives the entry count,
     * which sizes a char array at two chars per entry, so 300 entries give 600 chars. For each
     * entry, the codepoint in field 4 (0 when absent) is written as UTF-16 at slot index*2. The
     * entry is then inserted into the root node over the codepoint vector in field 16, whose
     * length must be positive or Checks.argument rejects the metadata.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 7
        quaternary = typeface
        primary = metadataList
        tertiary = EmojiNode(1024)
        // A zero offset means the field is absent. Otherwise the int stored at that position is a
        // relative offset to the vector, and the vector's first int is its length.
        val listOffset = metadataList.fieldOffset(6)
        val count: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.tablePos
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            count = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        // Two chars per entry leave room for a surrogate pair, so a codepoint outside the Basic
        // Multilingual Plane still fits at slot index*2.
        secondary = CharArray(count * 2)
        // Reads the same vector length again to bound the loop, so the loop count equals the count
        // used to size the array.
        val sizeOffset = metadataList.fieldOffset(6)
        val size: Int
        if (sizeOffset != 0) {
            val position = sizeOffset + metadataList.tablePos
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            size = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            size = 0
        }
        for (index in 0 until size) {
            val entry = EmojiEntry(this, index)
            val idItem = entry.metadataItem()
            val idOffset = idItem.fieldOffset(4)
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.tablePos) else 0,
                secondary as CharArray,
                index * 2
            )
            val lengthItem = entry.metadataItem()
            val lengthOffset = lengthItem.fieldOffset(16)
            val codepointLength: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.tablePos
                val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(position) + position
                codepointLength = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointLength = 0
            }
            Checks.argument(codepointLength > 0, "invalid metadata codepoint length")
            val root = tertiary as EmojiNode
            val endItem = entry.metadataItem()
            val endOffset = endItem.fieldOffset(16)
            val endLength: Int
            if (endOffset != 0) {
                val position = endOffset + endItem.tablePos
                val vectorStart = (endItem.buffer as ByteBuffer).getInt(position) + position
                endLength = (endItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // Inserts the entry keyed by its codepoints from index 0 to the last index, so a
            // sequence of length 3 passes end index 2.
            root.put(entry, 0, endLength - 1)
        }
    }

    companion object {
        @JvmField
        var instance: CastDataReporter? = null

        /**
         * Creates both singletons when they are missing. The DataReport dispatcher starts with a
         * counter of 5 and an empty task list. The kind-0 reporter holds the application context,
         * the SourceConfig, a header map with Connection: close and a start time. Later calls keep
         * both instances but still replace the dispatcher's ReportConfig.
         */
        @JvmStatic
        fun initDataReportStatic(context: Context) {
            SdkLog.info("SourceDataReport", "initDataReport")
            context.applicationContext.applicationContext
            // Locking on the class objects lets concurrent first calls create only one instance of
            // each singleton.
            synchronized(DataReport::class.java) {
                synchronized(DataReport::class.java) {
                    if (DataReport.instance == null) {
                        val dataReport = DataReport(0)
                        dataReport.counter = AtomicInteger(5)
                        dataReport.tasks = ArrayList<Any?>()
                        DataReport.instance = dataReport
                    }
                    val dispatcher = DataReport.instance!!
                    if (!TextUtils.isEmpty("REPORT_APP_KEY")) {
                        val config = ReportConfig()
                        config.appKey = "REPORT_APP_KEY"
                        dispatcher.config = config
                    }
                }
            }
            val context1 = context.applicationContext
            synchronized(CastDataReporter::class.java) {
                synchronized(CastDataReporter::class.java) {
                    if (instance == null) {
                        val reporter = CastDataReporter(0, false)
                        val headerMap = HashMap<Any?, Any?>()
                        reporter.tertiary = headerMap
                        reporter.quaternary = ""
                        reporter.primary = context1
                        reporter.secondary = SourceConfig.getInstance()
                        headerMap["Connection"] = "close"
                        instance = reporter
                        // Stored as a decimal string of milliseconds and sent as the as value in
                        // every common parameter string.
                        reporter.quaternary = System.currentTimeMillis().toString()
                    }
                }
            }
        }

        /**
         * Writes the error text to a time-stamped .txt file, zips it beside the text file and
         * uploads the zip with UploadCallback, then deletes the .txt. An empty code or text
         * returns at once. The upload is throttled per error code through a timestamp in the
         * error-log preferences. Failures in writing, zipping or uploading are only logged, and
         * the timestamp is saved before they can happen, so even a failed upload blocks that code
         * for 86,400,000 ms.
         */
        @JvmStatic
        fun handleErrorCode(et: String?, logInfo: String?, logTime: String?) {
            if (TextUtils.isEmpty(et) || TextUtils.isEmpty(logInfo)) {
                return
            }
            val store = ErrorLogStore.getInstance()
            SdkLog.info("SourceErrorLog", "handleErrorCode et:$et")
            val preferences = store.preferences as SharedPreferences
            // A code never seen before reads 0, so its first call always passes the day check.
            val timeStamp = preferences.getLong(et, 0L)
            val currentTimeMillis = System.currentTimeMillis()
            // Each error code is uploaded at most once a day
            if (System.currentTimeMillis() - timeStamp > 1000 * 60 * 60 * 24) {
                preferences.edit().putLong(et, currentTimeMillis).apply()
                try {
                    val logPath: String = LogFiles.getLogDir() + File.separator + et
                    val simpleDateFormat: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault())
                    val date = Date()
                    date.time = System.currentTimeMillis()
                    // The name is the code joined to the time, in the form
                    // code_yyyy-MM-dd-HH-mm-ss-SSS under the log directory, and the .txt and .zip
                    // files share that base.
                    val fullPath = logPath + "_" + simpleDateFormat.format(date)
                    val logFile = "$fullPath.txt"
                    val logZip = "$fullPath.zip"
                    FileWriteTask(logFile, logInfo).run()
                    ZipUtil.compress(false, logFile, logZip)
                    SdkLog.info("LogUpload", "uploadErrorLogFile: $logZip")
                    CastUtil.uploadErrorLog(
                        SourceConfig.getInstance().appId, CastUtil.getAppUid(), et, "",
                        logTime, logZip, UploadCallback(logZip)
                    )
                    // Only the plain text file is deleted here; the zip path is handed to
                    // UploadCallback.
                    DeviceUtil.delete(File(logFile))
                } catch (e: Exception) {
                    SdkLog.info("LogUpload", "uploadErrorLogFile: $e")
                }
            } else {
                JoinLog.log("handleErrorCode ignore ", et, "SourceErrorLog")
            }
        }

        /**
         * Merges the common device parameters into params and posts them to the params endpoint,
         * with 5 s connect and read timeouts and one retry. The common string is split on & and
         * then on =, and only pieces with exactly two parts are copied. So tid=7 sets tid, a=b=c
         * (three parts) is skipped, and cu= is skipped because dropping trailing empty parts
         * leaves one part. Copied keys overwrite the caller's entries of the same name.
         */
        @JvmStatic
        fun reportParams(params: HashMap<Any?, Any?>) {
            val originPath = getInstance().buildCommonParams("")
            if (!TextUtils.isEmpty(originPath)) {
                val queryMap = originPath.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (kv in queryMap) {
                    if (!TextUtils.isEmpty(kv) && kv.contains("=")) {
                        val kvList = kv.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (kvList.size == 2) {
                            params[kvList[0]] = kvList[1]
                        }
                    }
                }
            }
            val request = ObjectHolder(ReportUrls.PARAMS, AppUtils.toQuery(params), 3)
            val requestParams = request.params as RequestParams
            requestParams.connectTimeout = 5000
            requestParams.readTimeout = 5000
            requestParams.retry = 1
            val listener = ParamsReportListener()
            HttpPostClient.getInstance().business(request, listener, false)
        }

        /**
         * Reports the error of the last EGL call on this thread, so it must run right after the
         * call it checks, on the same thread. The thrown message names the operation and the error
         * in hex.
         */
        @JvmStatic
        fun checkEglError(msg: String) {
            val error = EGL14.eglGetError()
            if (error != EGL14.EGL_SUCCESS) {
                throw RuntimeException(
                    msg + ": EGL error: 0x" + Integer.toHexString(error)
                )
            }
        }

        /**
         * Moves finished calls out of the running deques and appends a newly ready call. It then
         * promotes ready calls while fewer than 64 async calls run and fewer than 5 run per host.
         * The mask nulls arguments bit by bit: 1 clears call, 2 clears syncCall and 4 clears
         * asyncCall, so mask 3 keeps only asyncCall. Deque updates happen under the dispatcher
         * lock, while execution and failure callbacks run outside it. When the executor is shut
         * down, every ready call is drained and failed instead of run.
         */
        @JvmStatic
        fun dispatchCalls(
            dispatcher: CastDataReporter, call: QueuedCall?, syncCall: NetCall?,
            asyncCall: QueuedCall?, mask: Int = 0
        ) {
            var readyCall = call
            var finishedSyncCall = syncCall
            var finishedAsyncCall = asyncCall
            if (mask and 1 != 0) readyCall = null
            if (mask and 2 != 0) finishedSyncCall = null
            if (mask and 4 != 0) finishedAsyncCall = null
            // Read once before the lock, so the whole pass uses one view of shutdown; getExecutor
            // also creates the executor on first use.
            val isShutdown = (dispatcher.getExecutor() as ThreadPoolExecutor).isShutdown
            val promoted: TaggedValue = synchronized(dispatcher) {
                if (finishedSyncCall != null &&
                    !(dispatcher.quaternary as ArrayDeque<Any?>).remove(finishedSyncCall)
                ) {
                    // Finishing a call that is absent from its deque is treated as a caller error
                    // rather than ignored, which keeps the running counts exact.
                    throw IllegalStateException("Call wasn't in-flight!")
                }
                if (finishedAsyncCall != null) {
                    // Frees this call's slot in the per-host counter, which is shared by all calls
                    // to its host.
                    finishedAsyncCall.hostCallCount.decrementAndGet()
                    if (!(dispatcher.tertiary as ArrayDeque<Any?>).remove(finishedAsyncCall)) {
                        throw IllegalStateException("Call wasn't in-flight!")
                    }
                }
                if (readyCall != null) {
                    (dispatcher.secondary as ArrayDeque<Any?>).add(readyCall)
                    val netCall = readyCall.call
                    if (!netCall.isolated) {
                        // Calls that are not isolated share one AtomicInteger per host. Adopting
                        // the counter of any running or ready call with the same host makes the
                        // 5-per-host limit count them together.
                        val existingCall: QueuedCall? = dispatcher.findCallByHost(netCall.request.url.host)
                        if (existingCall != null) readyCall.hostCallCount = existingCall.hostCallCount
                    }
                }
                if ((finishedSyncCall != null || finishedAsyncCall != null) &&
                    (isShutdown || (dispatcher.tertiary as ArrayDeque<Any?>).isEmpty())
                ) {
                    (dispatcher.quaternary as ArrayDeque<Any?>).isEmpty()
                }
                if (!isShutdown) {
                    val calls = ArrayList<Any?>()
                    val iterator: MutableIterator<Any?> = (dispatcher.secondary as ArrayDeque<Any?>).iterator()
                    while (iterator.hasNext()) {
                        val queued = iterator.next() as QueuedCall
                        // Stops once 64 async calls are running; the remaining ready calls wait
                        // for a later dispatch, which happens after a call finishes.
                        if ((dispatcher.tertiary as ArrayDeque<Any?>).size >= 64) break
                        // Calls whose host already has 5 running are skipped but keep their place,
                        // so a later call to another host can still start. Example: with host A at
                        // 5 running and host B at 2, a ready A call stays queued, while the B call
                        // behind it is promoted and B's count becomes 3.
                        if (queued.hostCallCount.get() < 5) {
                            iterator.remove()
                            queued.hostCallCount.incrementAndGet()
                            calls.add(queued)
                            (dispatcher.tertiary as ArrayDeque<Any?>).add(queued)
                        }
                    }
                    TaggedValue(23, calls)
                } else {
                    // On shutdown all ready calls are taken, so each one is failed below instead
                    // of being left waiting.
                    val calls = (dispatcher.secondary as ArrayDeque<Any?>).toList()
                    (dispatcher.secondary as ArrayDeque<Any?>).clear()
                    TaggedValue(23, calls)
                }
            }
            val calls = promoted.value as List<*>
            val size = calls.size
            for (index in 0 until size) {
                val queued = calls[index] as QueuedCall
                if (queued !== readyCall) {
                    val pending: NetCall = queued.call
                }
                if (isShutdown) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(null)
                    // Both the call and its callback learn of the failure; the cause stays null
                    // because this path has no rejection exception.
                    val netCall: NetCall = queued.call
                    netCall.fail(ioException)
                    queued.callback.onFailure(netCall, ioException)
                } else {
                    val service = dispatcher.getExecutor()
                    val netCall: NetCall = queued.call
                    var success = false
                    // execute can throw RejectedExecutionException even when shutdown was not seen
                    // above; that case fails the call the same way, with the rejection as the
                    // cause.
                    try {
                        (service as ThreadPoolExecutor).execute(queued)
                        success = true
                    } catch (e: RejectedExecutionException) {
                        val ioException = InterruptedIOException("executor rejected")
                        ioException.initCause(e)
                        val rejectedCall: NetCall = queued.call
                        rejectedCall.fail(ioException)
                        queued.callback.onFailure(rejectedCall, ioException)
                    } finally {
                        // A call that could not start is finished through its own client's
                        // dispatcher with mask 3, so only the async-finish step runs. Its host
                        // count drops, it leaves the running deque and promotion runs again.
                        if (!success) {
                            dispatchCalls(netCall.client.dispatcher, null, null, queued, 3)
                        }
                    }
                }
            }
        }

        /**
         * Maps a play info to the p report value. Null gives 0. When e is 1 and CastUtil reports C
         * as a cloud service, the result is 5; otherwise e is returned unchanged, so e = 3 gives
         * 3.
         */
        @JvmStatic
        fun toPlayStatus(daBean: com.hpplay.sdk.source.bean.b_2?): Int {
            if (daBean == null) {
                return 0
            }
            if (daBean.e == 1 && CastUtil.isCloudService(daBean.C)) {
                return 5
            }
            return daBean.e
        }

        /**
         * Copies three fields of the play info into a new CastBean. Null gives an empty bean, so
         * listeners always receive a non-null value.
         */
        @JvmStatic
        fun toCastBean(daBean: com.hpplay.sdk.source.bean.b_2?): CastBean {
            if (daBean == null) {
                return CastBean()
            }
            val castBean = CastBean()
            castBean.a = daBean.b()
            castBean.b = daBean.i
            castBean.c = daBean.C
            return castBean
        }

        /**
         * Reads errCode from the JSON in artInfo as a string and passes it, with errMsg and
         * content as the log time, to handleErrorCode for a possible log upload. A missing errCode
         * gives "0", because optInt defaults to 0. An empty or null artInfo, or JSON that fails to
         * parse, gives an empty string.
         */
        @JvmStatic
        fun parseErrorCode(artInfo: String?, content: String?): String {
            var errCodeStr = ""
            if (!TextUtils.isEmpty(artInfo)) {
                try {
                    val jsonObject = JSONObject(artInfo)
                    errCodeStr = jsonObject.optInt("errCode").toString()
                    handleErrorCode(errCodeStr, jsonObject.optString("errMsg"), content)
                    return errCodeStr
                } catch (e: Exception) {
                    SdkLog.error("SourceDataReport", e)
                    return errCodeStr
                }
            }
            return errCodeStr
        }

        /**
         * Creates the singletons from the app-wide context on first use, so report calls work even
         * when initDataReportStatic was never called.
         */
        @JvmStatic
        fun getInstance(): CastDataReporter {
            if (instance == null) {
                initDataReportStatic(AppUtils.getContext())
            }
            return instance!!
        }

        @JvmStatic
        fun toDaCastBean(daBean: com.hpplay.sdk.source.bean.b_2?): DaCastBean {
            if (daBean == null) {
                return DaCastBean()
            }
            return DaCastBean()
        }
    }

    /**
     * Queues the removal of a key in a lazily created editor; nothing is written until
     * savePreferences commits. Empty names and the key t are ignored. With no preferences loaded,
     * no editor is made and the call does nothing.
     */
    fun removeKey(name: String?) {
        if (!Texts.isEmpty(name) && "t" != name) {
            if (tertiary as SharedPreferences.Editor? == null) {
                val preferences = secondary as SharedPreferences?
                if (preferences != null) {
                    tertiary = preferences.edit()
                }
            }
            val editor = tertiary as SharedPreferences.Editor?
            if (editor != null) {
                editor.remove(name)
            }
        }
    }

    /**
     * Sends a receiver-live event to the live endpoint. command goes in cs and message in dll,
     * together with the user id and the sc, hid and suc values from SourceConfig, all appended
     * after the common parameters.
     */
    fun reportReceiverLive(command: String?, message: String?) {
        SdkLog.info("SourceDataReport", "onReceiverLive")
        val params = StringBuffer("&cs=").append(command).append("&a=2004&cu=")
            .append(CastUtil.getUid(primary as Context))
            .append("&sc=").append(SourceConfig.getInstance().sc).append("&hid=")
            .append(SourceConfig.getInstance().getHid()).append("&suc=")
            .append(SourceConfig.getInstance().getSuc()).append("&rsv=4.37.00&dll=").append(message)
        val task = ReportTask(29)
        val paramsStr = buildCommonParams("") + params.toString()
        task.request = ObjectHolder(ReportUrls.LIVE, paramsStr, 3)
        enqueueReport(task)
    }

    /**
     * Returns null when quaternary holds no text. Each attribute in primary with ordinal 0 gets a
     * verbatim TtsSpan over its a..b range, ordinal 1 gets a LocaleSpan built from its d value,
     * and other ordinals are skipped. A non-empty URL in tertiary and a non-empty language tag in
     * secondary each span the whole text.
     */
    fun toSpannable(): SpannableString? {
        if (quaternary as String? == null) {
            return null
        }
        val string = SpannableString(quaternary as String)
        val attributes = primary as List<*>?
        if (attributes != null) {
            for (attribute in attributes as List<r_2>) {
                val type = Ordinals.indexOf(attribute.c)
                if (type != 0) {
                    if (type != 1) {
                        continue
                    }
                    val locale = Locale.forLanguageTag((attribute as p_2).d)
                    string.setSpan(LocaleSpan(locale), attribute.a, attribute.b, 0)
                    continue
                }
                string.setSpan(
                    TtsSpan.Builder<TtsSpan.Builder<*>>("android.type.verbatim").build(),
                    attribute.a, attribute.b, 0
                )
            }
        }
        val url = tertiary as String?
        if (url != null && !url.isEmpty()) {
            string.setSpan(URLSpan(tertiary as String), 0, (quaternary as String).length, 0)
        }
        val language = secondary as String?
        if (language != null && !language.isEmpty()) {
            val locale = Locale.forLanguageTag(secondary as String)
            string.setSpan(LocaleSpan(locale), 0, (quaternary as String).length, 0)
        }
        return string
    }

    /**
     * Creates the Room database for VideoDatabase. It fills in whichever executor is missing,
     * builds the configuration from the preset MapHolder, loads the implementation class by name
     * through reflection and calls init on it. Returns null when the constructor is inaccessible
     * or instantiation fails. With a null context it reports through Failures.argument and returns
     * null.
     */
    fun buildDatabase(): androidx.room.o_2? {
        val context = primary as Context?
        if (context != null) {
            val queryExecutor = secondary as QueryExecutor?
            if (queryExecutor == null && tertiary as QueryExecutor? == null) {
                tertiary = DefaultExecutors.ioExecutor
                secondary = tertiary
            } else if (queryExecutor != null && tertiary as QueryExecutor? == null) {
                tertiary = queryExecutor
            } else if (queryExecutor == null) {
                val transactionExecutor = tertiary as QueryExecutor?
                if (transactionExecutor != null) {
                    secondary = transactionExecutor
                }
            }
            val factory = OpenHelperFactory(27)
            val configuration = androidx.room.c_2(
                context, factory, quaternary as MapHolder,
                run {
                    // Passes 3 unless the ActivityManager is unavailable or reports a low-RAM
                    // device, in which case it passes 2.
                    val systemService = context.getSystemService("activity") as ActivityManager?
                    if (systemService != null && !systemService.isLowRamDevice) 3 else 2
                },
                secondary as QueryExecutor, tertiary as QueryExecutor
            )
            val name = VideoDatabase::class.java.`package`.name
            val canonicalName = VideoDatabase::class.java.canonicalName
            // The implementation name is the class path below the package, with dots turned into
            // underscores, plus _Impl. For package a.b and canonical name a.b.Outer.Db it is
            // Outer_Db_Impl, loaded as a.b.Outer_Db_Impl.
            val implName = (if (!name.isEmpty()) canonicalName.substring(name.length + 1) else canonicalName)
                .replace('.', '_') + "_Impl"
            val implementation: Any
            try {
                implementation = Class.forName(
                    if (name.isEmpty()) implName else "$name.$implName",
                    true,
                    VideoDatabase::class.java.classLoader
                ).newInstance()
            } catch (e: ClassNotFoundException) {
                // A missing implementation class throws. The access and instantiation failures
                // below return null instead.
                throw RuntimeException(
                    "cannot find implementation for " + VideoDatabase::class.java.canonicalName +
                        ". " + implName + " does not exist"
                )
            } catch (e: IllegalAccessException) {
                com.baijiayun.b_2.c(VideoDatabase::class.java.canonicalName, "Cannot access the constructor")
                return null
            } catch (e: InstantiationException) {
                com.baijiayun.b_2.c(VideoDatabase::class.java.canonicalName, "Failed to create an instance of ")
                return null
            }
            val database = implementation as androidx.room.o_2
            database.init(configuration)
            return database
        }
        Failures.argument("Cannot provide null context for the database.")
        return null
    }

    /**
     * Reports a BLE status event with st 11503, sn 102 and the given result, after the common
     * parameters, to the BLE endpoint.
     */
    fun reportBleStatus(result: Int) {
        val params = StringBuffer("&st=11503&sn=102&status=")
        params.append(result)
        if (!TextUtils.isEmpty("")) {
            params.append("&errorcode=")
        }
        val task = ReportTask(29)
        val paramsStr = buildCommonParams("") + params.toString()
        task.request = ObjectHolder(ReportUrls.BLE, paramsStr, 3)
        enqueueReport(task)
    }

    /**
     * Reports a local connect error for the browser info of the given start type, with type 1 and
     * the uri as content. A missing info, or an e value other than 2 or 5, reports with a first
     * argument of 3; e 2 reports 10 and e 5 reports 11.
     */
    fun reportLocalConnect(startType: Int, service: LelinkServiceInfo?, uri: String?) {
        SdkLog.info("SourceDataReport", "onLocalConnect $uri / $startType")
        val browserInfo: BrowserInfo? = CastUtil.getBrowserInfo(startType, service)
        if (browserInfo == null) {
            reportLocalError(3, 1, uri, startType, service)
            return
        }
        when (browserInfo.e) {
            2 -> reportLocalError(10, 1, uri, startType, service)
            5 -> reportLocalError(11, 1, uri, startType, service)
            else -> reportLocalError(3, 1, uri, startType, service)
        }
    }

    /**
     * Depth-first walk that appends [node] after all of its dependencies.
     */
    fun collectInOrder(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already placed are skipped, so a shared dependency appears only once.
        if (result.contains(node)) {
            return
        }
        // Reaching a node that is still on the visiting path means a cycle, which is passed to
        // Failures.state below.
        if (!visiting.contains(node)) {
            visiting.add(node)
            // The map gives each node its dependencies; a node missing from the map has none and
            // is appended at once.
            val edges = (secondary as androidx.collection.l_2<Any?, Any?>).get(node) as ArrayList<Any?>?
            if (edges != null) {
                val size = edges.size
                for (i in 0 until size) {
                    collectInOrder(edges[i], result, visiting)
                }
            }
            // Leaving visiting before appending lets diamonds pass. If A needs B and C and both
            // need D, the result is D, B, C, A.
            visiting.remove(node)
            result.add(node)
            return
        }
        Failures.state("This graph contains cyclic dependencies")
    }

    /**
     * When there are init tasks, runs InitTasksBlock exclusively through the store's coordinator;
     * otherwise reads the state directly. Either result is written to the store cache.
     */
    suspend fun runInitTasks() {
        val store = quaternary as StoreCore
        val state: StoreState
        val tasks = tertiary as List<*>?
        if (tasks != null && !tasks.isEmpty()) {
            val coordinator = store.coordinator()
            state = coordinator.runExclusive(InitTasksBlock(store, this, null)) as StoreState
        } else {
            state = StoreCore.readState(store, false) as StoreState
        }
        store.cache.update(state)
    }

    /**
     * Forwards a start event only while the device is connected. Info with q 1 goes only to the
     * DaCastCallback behind the BinderRef. Other info goes to the NewPlayerListener as a CastBean,
     * then to the remote DaPlayListener. Exceptions from remote callbacks are logged and not
     * rethrown, so a closed remote process does not break the dispatch.
     */
    fun dispatchStart(info: com.hpplay.sdk.source.bean.b_2?) {
        if (!ConnectManager.getInstance().isConnected(info)) {
            SdkLog.warn("ZenlerenPlayerListenerDispatcher", "onStart ignore, device is disconnect")
            return
        }
        if (info != null && info.q == 1) {
            val binderRef = quaternary as BinderRef?
            if (binderRef != null) {
                val bean = toDaCastBean(info)
                val callback: DaCastCallback? = (binderRef.binder as ServiceBinder).daCastCallback
                if (callback != null) {
                    try {
                        callback.onCastStart(bean)
                    } catch (e: Exception) {
                        SdkLog.warn("ZenlerenServiceBinder", "onStart: process may be closed")
                    }
                }
            }
            return
        }
        SdkLog.info(
            "ZenlerenPlayerListenerDispatcher",
            "onStart,mOuterNewPlayerListener: " + (tertiary as NewPlayerListener?) +
                " mOuterZenlerenPlayerListener: " + (secondary as PlayerCallback?)
        )
        val newListener = tertiary as NewPlayerListener?
        if (newListener != null) {
            newListener.onStart(toCastBean(info))
        }
        val playerCallback = secondary as PlayerCallback?
        if (playerCallback != null) {
            val listener: DaPlayListener? = (playerCallback.binder as ServiceBinder).playerListener
            if (listener != null) {
                try {
                    listener.onStart()
                } catch (e: Exception) {
                    SdkLog.warn("ZenlerenServiceBinder", "onStart: process may be closed")
                }
            }
        }
        val castType: Int = info!!.c
    }

    /**
     * Synchronized, so concurrent first calls build a single executor that every later call
     * returns.
     */
    @Synchronized
    fun getExecutor(): ExecutorService {
        if (primary as ThreadPoolExecutor? == null) {
            // Create an executor with the same settings as Executors.newCachedThreadPool().
            val unit = TimeUnit.SECONDS
            val queue = SynchronousQueue<Runnable>()
            // Thread names are NetUtil.clientName followed by " Dispatcher".
            val name = NetUtil.clientName + " Dispatcher"
            val factory = NamedThreadFactory(name, false)
            primary = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, factory)
        }
        return primary as ThreadPoolExecutor
    }

    /**
     * Forwards a stop event. Info with q 1 goes only to the DaCastCallback, and only when a
     * BinderRef is set. Other info must match the current play info in primary on g, c and d,
     * unless CastUtil.skipPlayCheck is set. A mismatch, or a null on either side, drops the event
     * with a warning. Matching events go to the NewPlayerListener and then to the remote
     * DaPlayListener, with remote exceptions logged.
     */
    fun dispatchStop(info: com.hpplay.sdk.source.bean.b_2?) {
        if (info != null && info.q == 1) {
            val binderRef = quaternary as BinderRef?
            if (binderRef != null) {
                val bean = toDaCastBean(info)
                val callback: DaCastCallback? = (binderRef.binder as ServiceBinder).daCastCallback
                if (callback != null) {
                    try {
                        callback.onCastStop(bean)
                    } catch (e: Exception) {
                        SdkLog.warn("ZenlerenServiceBinder", "onStop: process may be closed")
                    }
                }
                return
            }
        } else {
            if (!CastUtil.skipPlayCheck()) {
                val playInfo = primary as com.hpplay.sdk.source.bean.b_2?
                if (info == null || playInfo == null || !TextUtils.equals(info.g, playInfo.g) ||
                    info.c != playInfo.c || info.d != playInfo.d
                ) {
                    if (info != null && primary as com.hpplay.sdk.source.bean.b_2? != null) {
                        SdkLog.warn(
                            "ZenlerenPlayerListenerDispatcher",
                            "onStop ignore, unEqual playInfo " + info.g + "/" +
                                (primary as com.hpplay.sdk.source.bean.b_2).g
                        )
                        return
                    }
                    SdkLog.warn("ZenlerenPlayerListenerDispatcher", "onStop ignore, unEqual playInfo")
                    return
                }
            }
            val newListener = tertiary as NewPlayerListener?
            if (newListener != null) {
                newListener.onStop(toCastBean(info))
            }
            val playerCallback = secondary as PlayerCallback?
            if (playerCallback != null) {
                val listener: DaPlayListener? = (playerCallback.binder as ServiceBinder).playerListener
                if (listener != null) {
                    try {
                        listener.onStop()
                    } catch (e: Exception) {
                        SdkLog.warn("ZenlerenServiceBinder", "onStop: process may be closed")
                    }
                }
            }
        }
    }

    /**
     * Searches running async calls first, then ready ones, and returns the first whose URL host
     * matches, or null. dispatchCalls calls it while holding the dispatcher lock, which the deques
     * need because ArrayDeque is not thread-safe.
     */
    fun findCallByHost(host: String?): QueuedCall? {
        val running = (tertiary as ArrayDeque<*>).iterator()
        while (running.hasNext()) {
            val queued = running.next() as QueuedCall
            if (queued.call.request.url.host == host) {
                return queued
            }
        }
        val ready = (secondary as ArrayDeque<*>).iterator()
        while (ready.hasNext()) {
            val queued = ready.next() as QueuedCall
            if (queued.call.request.url.host == host) {
                return queued
            }
        }
        return null
    }

    /**
     * Recycles pooled bitmaps until the two queues together hold fewer than 120, polling primary
     * first and secondary only once primary is empty. Example: with 70 in primary and 60 in
     * secondary, 11 are polled from primary, leaving 59 plus 60 = 119. Which bitmap leaves first
     * follows the shared PoolComparator.
     */
    fun trimPool() {
        synchronized(quaternary!!) {
            while ((secondary as PriorityQueue<*>).size + (primary as PriorityQueue<*>).size >= 120 &&
                !(primary as PriorityQueue<*>).isEmpty()
            ) {
                ((primary as PriorityQueue<*>).poll() as PooledBitmap).bitmap.recycle()
            }
            while ((secondary as PriorityQueue<*>).size + (primary as PriorityQueue<*>).size >= 120 &&
                !(secondary as PriorityQueue<*>).isEmpty()
            ) {
                ((secondary as PriorityQueue<*>).poll() as PooledBitmap).bitmap.recycle()
            }
        }
    }

    /**
     * Binds the stored context to the calling thread, with the stored surface used for both
     * drawing and reading; a failure goes to Failures.state.
     */
    fun makeCurrent() {
        val display = primary as EGLDisplay?
        val surface = tertiary as EGLSurface?
        if (EGL14.eglMakeCurrent(display, surface, surface, secondary as EGLContext?)) {
            return
        }
        Failures.state("eglMakeCurrent failed")
    }

    /**
     * Unbinds any context and surface from the calling thread on the stored display, with the same
     * failure handling as makeCurrent.
     */
    fun releaseCurrent() {
        val display = primary as EGLDisplay?
        val surface = EGL14.EGL_NO_SURFACE
        if (EGL14.eglMakeCurrent(display, surface, surface, EGL14.EGL_NO_CONTEXT)) {
            return
        }
        Failures.state("eglMakeCurrent failed")
    }

    /**
     * Skips EGL teardown when the display is already EGL_NO_DISPLAY; otherwise it destroys the
     * surface and context and terminates the display. It then releases the Android Surface and
     * resets the slots to the EGL no-object values.
     */
    fun release() {
        if (!Objects.equals(primary as EGLDisplay?, EGL14.EGL_NO_DISPLAY)) {
            EGL14.eglDestroySurface(primary as EGLDisplay?, tertiary as EGLSurface?)
            EGL14.eglDestroyContext(primary as EGLDisplay?, secondary as EGLContext?)
            // Releases this thread's EGL state before the display is terminated.
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(primary as EGLDisplay?)
        }
        (quaternary as Surface).release()
        primary = EGL14.EGL_NO_DISPLAY
        secondary = EGL14.EGL_NO_CONTEXT
        tertiary = EGL14.EGL_NO_SURFACE
        quaternary = null
    }

    /**
     * A quick state check skips the lock once the job has left its pending state. The check is
     * repeated under the mutex, so two callers that both saw pending run the tasks only once. If
     * runInitTasks throws, the job stays pending and the mutex is still released, so a later call
     * tries again.
     */
    suspend fun runIfNeeded() {
        val job = secondary as ResultJob
        if (JobCore.STATE.get(job) !is PendingState) {
            return
        }
        val mutex = primary as SimpleMutex
        mutex.lock()
        try {
            if (JobCore.STATE.get(job) is PendingState) {
                runInitTasks()
                job.complete(Unit)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    override fun input(): InputEnd {
        return tertiary as SocketInputEnd
    }

    /**
     * Closing the socket also closes its streams, which the input and output ends of this instance
     * read and write.
     */
    override fun cancel() {
        (primary as Socket).close()
    }

    override fun output(): OutputEnd {
        return quaternary as SocketOutputEnd
    }

    /**
     * Decodes one sample of bitmap subtitle sections into cues. The data is inflated first when it
     * starts with 0x78, the usual zlib header byte, and inflation succeeds. Each section is a type
     * byte and a two-byte length. Sections of types 20, 21 and 22 fill the CueBuilder, and an end
     * section (128) turns a complete set into one bitmap cue and resets the builder. All cues are
     * emitted in a single TimedCues.
     */
    override fun decode(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: DecodeOptions,
        output: ResultSink<TimedCues>
    ) {
        val cueBuilder = tertiary as CueBuilder
        val inflated = secondary as ByteReader
        val reader = primary as ByteReader
        // The reader's limit is offset + length, so bytes after this sample in the shared array
        // are never read.
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        // Created on first use and reused by later calls.
        if (quaternary as Inflater? == null) {
            quaternary = Inflater()
        }
        val inflater = quaternary as Inflater
        if (reader.bytesLeft() > 0 && reader.peekUnsignedByte() == 120 &&
            MediaUtil.inflate(reader, inflated, inflater)
        ) {
            val inflatedData = inflated.data
            reader.reset(inflated.limit, inflatedData)
        }
        // Builder state is cleared for each sample, so a set left incomplete by an earlier sample
        // cannot yield a cue here.
        cueBuilder.planeWidth = 0
        val colors = cueBuilder.colors
        val bitmapData = cueBuilder.bitmapData
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        bitmapData.reset(0)
        cueBuilder.hasColors = false
        val cues = ArrayList<CueItem>()
        // A section header needs three bytes; fewer remaining bytes end the loop.
        while (reader.bytesLeft() >= 3) {
            val limit = reader.limit
            val sectionType = reader.readUnsignedByte()
            val sectionLength = reader.readUnsignedShort()
            val nextSectionPosition = reader.position + sectionLength
            val cue: CueItem?
            if (nextSectionPosition > limit) {
                reader.setPosition(limit)
                cue = null
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // Palette definition
                        20 -> if (sectionLength % 5 == 2) {
                            reader.skipBytes(2)
                            // Clearing first leaves indices absent from this section as 0, fully
                            // transparent black.
                            Arrays.fill(colors, 0)
                            val entryCount = sectionLength / 5
                            for (i in 0 until entryCount) {
                                val index = reader.readUnsignedByte()
                                val luma = reader.readUnsignedByte()
                                val colorR = reader.readUnsignedByte()
                                val colorB = reader.readUnsignedByte()
                                val alpha = reader.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (colorR - 128).toDouble()
                                val cb = (colorB - 128).toDouble()
                                // Example: Y 128 with both chroma bytes at 128 has zero chroma, so
                                // red, green and blue all come out as 128.
                                val upper = (alpha shl 24) or
                                    (MediaUtil.constrain((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                    (MediaUtil.constrain((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8)
                                colors[index] = MediaUtil.constrain((cb * 1.772 + y).toInt(), 0, 255) or upper
                            }
                            cueBuilder.hasColors = true
                        }
                        // Bitmap data, possibly spread over several sections
                        21 -> if (sectionLength >= 4) {
                            reader.skipBytes(3)
                            // A set top bit marks a base section, which carries a 24-bit total
                            // length and the bitmap width and height before its data. Other
                            // sections only append data to the buffer.
                            val isBaseSection = (0x80 and reader.readUnsignedByte()) != 0
                            var remaining = sectionLength - 4
                            var proceed = true
                            if (isBaseSection) {
                                if (remaining < 7) {
                                    proceed = false
                                } else {
                                    // The total includes the 4 bytes of width and height, so 4 is
                                    // subtracted to size the buffer; a total of 1004 leaves 1000
                                    // data bytes. The header takes 11 bytes (3 skipped, flag, 3
                                    // length, 2 width, 2 height), and the rest of the section is
                                    // data.
                                    var totalLength = reader.readUnsignedInt24()
                                    if (totalLength < 4) {
                                        proceed = false
                                    } else {
                                        cueBuilder.bitmapWidth = reader.readUnsignedShort()
                                        cueBuilder.bitmapHeight = reader.readUnsignedShort()
                                        totalLength -= 4
                                        bitmapData.reset(totalLength)
                                        remaining = sectionLength - 11
                                    }
                                }
                            }
                            if (proceed) {
                                val position = bitmapData.position
                                val dataLimit = bitmapData.limit
                                // Copies only what fits in the buffer. A section longer than the
                                // declared total is cut off, and a continuation arriving before
                                // any base section (limit 0) is ignored.
                                if (position < dataLimit && remaining > 0) {
                                    val min = Math.min(remaining, dataLimit - position)
                                    reader.readBytes(position, min, bitmapData.data)
                                    bitmapData.setPosition(position + min)
                                }
                            }
                        }
                        // Presentation / window definition
                        22 -> if (sectionLength >= 19) {
                            cueBuilder.planeWidth = reader.readUnsignedShort()
                            cueBuilder.planeHeight = reader.readUnsignedShort()
                            reader.skipBytes(11)
                            cueBuilder.bitmapX = reader.readUnsignedShort()
                            cueBuilder.bitmapY = reader.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                    cue = null
                } else {
                    // A cue is made only when the plane and bitmap sizes are known, all declared
                    // data has arrived (position equals limit) and a palette was seen; otherwise
                    // the end section yields no cue.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 &&
                        cueBuilder.bitmapWidth != 0 && cueBuilder.bitmapHeight != 0 &&
                        bitmapData.limit != 0 && bitmapData.position == bitmapData.limit &&
                        cueBuilder.hasColors
                    ) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val argb = IntArray(pixelCount)
                        var index = 0
                        // Run-length decoding: a nonzero byte is one pixel of that palette index.
                        // A zero byte is followed by a switch byte. A switch byte of 0 ends a line
                        // without advancing, bit 0x40 makes the run 14 bits long using the next
                        // byte, and bit 0x80 reads the run colour index from the next byte instead
                        // of using index 0. Example: 00 83 07 fills 3 pixels with colour 7.
                        while (index < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            val next: Int
                            if (colorIndex != 0) {
                                next = index + 1
                                argb[index] = colors[colorIndex]
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                if (switchBits == 0) {
                                    continue
                                }
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                }
                                val color = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                // Runs are clipped at the pixel count, so an overlong last run
                                // cannot write past the array.
                                next = Math.min(runLength + index, pixelCount)
                                Arrays.fill(argb, index, next, color)
                            }
                            index = next
                        }
                        val bitmap = Bitmap.createBitmap(
                            argb, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888
                        )
                        // Position and size become fractions of the plane. An x of 480 on a plane
                        // 1920 wide gives 0.25, and a bitmap 960 wide gives width 0.5.
                        val bitmapX = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val bitmapY = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        val width = cueBuilder.bitmapWidth / planeWidth
                        val height = cueBuilder.bitmapHeight / planeHeight
                        cue = CueItem(
                            null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                            Int.MIN_VALUE, -3.4028235E38f, width, height, false, -16777216, Int.MIN_VALUE, 0.0f, 0
                        )
                    } else {
                        cue = null
                    }
                    // Reset after every end section, whether or not a cue was made, so the next
                    // set starts clean.
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.reset(0)
                    cueBuilder.hasColors = false
                }
                // Jumping to the computed next position keeps the loop aligned even when a handler
                // read fewer bytes or ignored the section.
                reader.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    /**
     * For kind 0, builds the device and app query string that every report starts with. Other
     * kinds return the string stored in the preferences under content. For kind 0, aids is content
     * when that is non-empty. Otherwise it is a cached or derived id, tried in this order:
     * DeviceUtil.androidId, then the key_lb_new_ai preference, then a hash of the Base64 of the
     * system android_id, and last a double hash of a random UUID. A derived id is saved and
     * cached, so later calls skip these lookups.
     */
    fun buildCommonParams(content: String?): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder("tid=")
                val config = secondary as SourceConfig
                val builder1 = builder.append(config.tid).append("&cu=")
                val context = primary as Context
                val builder2 = builder1.append(CastUtil.getUid(context)).append("&suc=")
                    .append(SourceConfig.getInstance().getSuc())
                    .append("&v=2.1&a=2004&as=").append(quaternary as String?).append("&sc=").append(config.sc)
                    .append("&hid=").append(SourceConfig.getInstance().getHid()).append("&rav=")
                    .append(AppUtils.getVersion(context)).append("&rsv=4.37.00&j=")
                    .append(BuildInfo.rootFlag()).append("&br=")
                // The brand is cached in BuildInfo after the first call.
                if (TextUtils.isEmpty(BuildInfo.brand)) {
                    BuildInfo.brand = Build.BRAND
                }
                val builder3 = builder2.append(BuildInfo.brand)
                val oaid = DeviceUtil.oaid
                var aid = content
                if (TextUtils.isEmpty(aid)) {
                    CoreLog.debug("DeviceUtil", "getNewAID aid =" + DeviceUtil.androidId)
                    if (!TextUtils.isEmpty(DeviceUtil.androidId)) {
                        aid = DeviceUtil.androidId
                    } else {
                        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                        val stored = defaultSharedPreferences.getString("key_lb_new_ai", null)
                        var resolved = false
                        // A saved id wins over the system value, so once saved, even a random id
                        // stays the same on later calls.
                        if (!TextUtils.isEmpty(stored)) {
                            try {
                                DeviceUtil.androidId = stored
                                aid = stored
                                resolved = true
                            } catch (e: Exception) {
                                CoreLog.error("DeviceUtil", e)
                            }
                        }
                        if (!resolved) {
                            try {
                                // Settings.Secure is tried first; Settings.System is read only
                                // when that gives nothing. Both Exceptions and Errors from the
                                // lookups are only logged.
                                DeviceUtil.androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                                CoreLog.debug("DeviceUtil", "=========get aid 1 ===========")
                            } catch (e: Exception) {
                                CoreLog.warn("DeviceUtil", "getAndroidID Settings.Secure can not get aID")
                            } catch (e: Error) {
                                CoreLog.warn("DeviceUtil", "getAndroidID Settings.Secure can not get aID")
                            }
                            if (TextUtils.isEmpty(DeviceUtil.androidId)) {
                                try {
                                    DeviceUtil.androidId = Settings.System.getString(context.contentResolver, "android_id")
                                    CoreLog.debug("DeviceUtil", "=========get aid 2 ===========")
                                } catch (e: Exception) {
                                    CoreLog.warn("DeviceUtil", "getAndroidID Settings.System can not get aID")
                                } catch (e: Error) {
                                    CoreLog.warn("DeviceUtil", "getAndroidID Settings.System can not get aID")
                                }
                            }
                            if (!TextUtils.isEmpty(DeviceUtil.androidId)) {
                                try {
                                    // Only the uppercased hash of the Base64 of the system id is
                                    // saved and sent. If hashing throws, resolved stays false and
                                    // the random fallback below replaces it.
                                    aid = DeviceUtil.hash(
                                        Base64.encodeToString(DeviceUtil.androidId.toByteArray(), 0)
                                    ).uppercase(Locale.getDefault())
                                    defaultSharedPreferences.edit().putString("key_lb_new_ai", aid).apply()
                                    DeviceUtil.androidId = aid
                                    resolved = true
                                } catch (e: Exception) {
                                    CoreLog.error("DeviceUtil", e)
                                }
                            }
                            if (!resolved) {
                                // Fall back to a random id that is kept in preferences
                                DeviceUtil.androidId = ""
                                try {
                                    val randomAid = DeviceUtil.hash(
                                        DeviceUtil.hash(
                                            Base64.encodeToString(UUID.randomUUID().toString().toByteArray(), 0)
                                        )
                                    ).uppercase(Locale.getDefault())
                                    defaultSharedPreferences.edit().putString("key_lb_new_ai", randomAid).apply()
                                    DeviceUtil.androidId = randomAid
                                } catch (e: Exception) {
                                    CoreLog.error("DeviceUtil", e)
                                }
                                aid = DeviceUtil.androidId
                            }
                        }
                    }
                }
                // The oaid is sent only as a checksum and a signature, and aidc is written with no
                // value.
                return builder3.append("&sv=").append(Build.VERSION.SDK_INT)
                    .append("&oidc=").append(CastUtil.checksum(oaid))
                    .append("&oids=").append(CastUtil.sign(oaid))
                    .append("&aidc=&aids=").append(aid).toString()
            }

            else -> {
                // A null preferences object, or a missing or empty value, gives an empty string.
                val sp: SharedPreferences? = secondary as SharedPreferences?
                var value = ""
                if (sp != null) {
                    val time_list: String? = sp.getString(content, "")
                    if (!Texts.isEmpty(time_list)) {
                        value = time_list!!
                    }
                }
                return value
            }
        }
    }

    /**
     * Delegates to reportErrorDetail with zero duration and status 1, which leaves out the et
     * field.
     */
    fun reportLocalError(
        startType: Int,
        type: Int,
        content: String?,
        screenType: Int,
        reportInfo: LelinkServiceInfo?
    ) {
        reportErrorDetail(startType, type, content, screenType, reportInfo, 0L, 1, "", 0)
    }

    /**
     * Builds a connect report with start type, type, timestamp, duration, content, screen type,
     * status and the stored uuid. It adds lvpn for type 6, receiver fields when the service info
     * has them, and the app version. et is added only when status is not 1; parseErrorCode gets
     * null JSON here and returns empty, so et carries err. Types 10 and 410 add etp with the given
     * et, and etc 0.
     */
    fun reportErrorDetail(
        startType: Int,
        type: Int,
        content: String?,
        screenType: Int,
        reportInfo: LelinkServiceInfo?,
        duration: Long,
        status: Int,
        err: String?,
        et: Int
    ) {
        var ssid: String? = null
        val errorCode = parseErrorCode(null, content)
        val params = StringBuffer("&st=")
        params.append(startType)
        params.append("&sn=")
        params.append(type)
        params.append("&ls=")
        params.append(System.currentTimeMillis())
        params.append("&lt=")
        params.append(duration)
        params.append("&cs=")
        params.append(content)
        params.append("&p=")
        params.append(screenType)
        params.append("&sta=")
        params.append(status)
        params.append("&lbid=")
        params.append(SourcePreferences.getInstance().getString("key_uuid"))
        // For type 6 the session name is used when set, otherwise its alias formatted by CastUtil;
        // with neither, lvpn is left out.
        if (type == 6) {
            val manager: ConnectManager = ConnectManager.getInstance()
            val endSessionInfo: SessionRecord? = manager.session as SessionRecord?
            if (endSessionInfo != null) {
                val empty = TextUtils.isEmpty(endSessionInfo.name as String?)
                val session = manager.session as SessionRecord
                if (!empty) {
                    ssid = session.name as String?
                } else if (!TextUtils.isEmpty(session.alias as String?)) {
                    ssid = CastUtil.formatName((manager.session as SessionRecord).alias as String?)
                }
            }
            if (!TextUtils.isEmpty(ssid)) {
                params.append("&lvpn=")
                params.append(ssid)
            }
        }
        // Each receiver field is sent only when the service info holds a non-empty value for it.
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.a.c)) {
            params.append("&rli=")
            params.append(reportInfo.a.c)
        }
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.a.e)) {
            params.append("&ru=")
            params.append(reportInfo.a.e)
        }
        params.append("&rav=")
        params.append(AppUtils.getVersion(primary as Context?))
        if (status != 1) {
            if (!TextUtils.isEmpty(errorCode)) {
                params.append("&et=")
                params.append(errorCode)
            } else {
                params.append("&et=")
                params.append(err)
            }
        }
        if (type == 10 || type == 410) {
            params.append("&etp=")
            params.append(et)
            params.append("&etc=0")
        }
        val paramsStr = buildCommonParams("") + params.toString()
        val request = ObjectHolder(ReportUrls.CONNECT, paramsStr, 3)
        val task = ReportTask(29)
        task.request = request
        enqueueReport(task)
    }

    /**
     * Sends a cast report with st 2 and the given sn. It carries the ids, uri and mt from the play
     * info, cdi for sn 1, and etp with etc 0 for sn 110. When e is 4 it adds p 7 with the uuid and
     * mci; otherwise p comes from toPlayStatus. BSSID checksum fields are added when DeviceUtil
     * reports a BSSID.
     */
    fun reportPlayInfo(sn: Int, zenlerenInfo: com.hpplay.sdk.source.bean.b_2, etp: Int, cdi: Int) {
        val params = StringBuilder("&st=2&sn=").append(sn).append("&ls=")
        params.append(System.currentTimeMillis())
        params.append("&cs=")
        params.append(zenlerenInfo.a)
        params.append("&s=")
        params.append(zenlerenInfo.b)
        params.append("&uri=")
        params.append(zenlerenInfo.g)
        params.append("&sta=1&mt=")
        params.append(zenlerenInfo.d)
        params.append("&dt=100&rav=")
        val context = primary as Context?
        params.append(AppUtils.getVersion(context))
        // A failure computing the checksum is logged, and the report is still sent.
        try {
            params.append("&")
            params.append("cm=")
            params.append(CastUtil.checksum(""))
        } catch (e: Exception) {
            SdkLog.error("SourceDataReport", e)
        }
        if (sn == 1) {
            params.append("&cdi=")
            params.append(cdi)
        } else if (sn == 110) {
            params.append("&etp=")
            params.append(etp)
            params.append("&etc=0")
        }
        if (zenlerenInfo.e == 4) {
            params.append("&p=7&lnb=null&lbid=")
            params.append(SourcePreferences.getInstance().getString("key_uuid"))
            params.append("&mci=")
            params.append(zenlerenInfo.g)
        } else {
            params.append("&p=")
            params.append(toPlayStatus(zenlerenInfo))
        }
        if (DeviceUtil.hasBssid(context)) {
            params.append("&bssdc=")
            params.append(CastUtil.checksum(""))
            params.append("&bssds=")
            params.append(CastUtil.checksum(""))
        }
        val paramsStr = buildCommonParams("") + params.toString()
        val task = ReportTask(29)
        task.request = ObjectHolder(ReportUrls.CAST, paramsStr, 3)
        enqueueReport(task)
    }

    /**
     * Returns 2 for every kind.
     */
    override fun replacementBehavior(): Int {
        return 2
    }

    /**
     * Delegates to dispatchError with an empty message.
     */
    fun reportError(info: com.hpplay.sdk.source.bean.b_2?, type: Int, err: Int) {
        dispatchError(info, type, err, "")
    }

    /**
     * Passes an error on only when the info is null or its q is not 1; the q 1 path exists only in
     * dispatchStart and dispatchStop. The NewPlayerListener gets a CastBean carrying errMsg in d,
     * then the remote DaPlayListener gets the type and code, with its exceptions logged.
     */
    fun dispatchError(info: com.hpplay.sdk.source.bean.b_2?, type: Int, err: Int, errMsg: String?) {
        if (info == null || info.q != 1) {
            if (tertiary as NewPlayerListener? != null) {
                SdkLog.info("ZenlerenPlayerListenerDispatcher", " New  PlayerListener onError callback")
                val bean = toCastBean(info)
                bean.d = errMsg
                (tertiary as NewPlayerListener).onError(bean, type, err)
            }
            if (secondary as PlayerCallback? != null) {
                SdkLog.info("ZenlerenPlayerListenerDispatcher", " PlayerListener onError callback")
                val listener: DaPlayListener? =
                    ((secondary as PlayerCallback).binder as ServiceBinder).playerListener
                if (listener != null) {
                    try {
                        listener.onError(type, err)
                    } catch (e: Exception) {
                        SdkLog.warn("ZenlerenServiceBinder", "onError: process may be closed")
                    }
                }
            }
        }
    }

    /**
     * Undoes onListen, which must have run first because it creates and registers what is removed
     * here. Kind 8 unregisters the volume receiver and drops the event output; other kinds drop
     * the output and unregister the brightness observer.
     */
    override fun onCancel(arguments: Any?) {
        when (kind) {
            8 -> {
                val context = primary as Context
                val receiver = secondary as VolumeBroadcastReceiver
                context.unregisterReceiver(receiver)
                quaternary = null
            }

            else -> {
                secondary = null
                (primary as Context).contentResolver.unregisterContentObserver(quaternary as SettingsObserver)
            }
        }
    }

    /**
     * Kind 8 registers a receiver for VOLUME_CHANGED_ACTION that forwards changes to the event
     * output. It also sends the current music volume at once, so a listener gets a value before
     * any change. Other kinds keep the output for the SettingsObserver and watch screen_brightness
     * in system settings.
     */
    override fun onListen(arguments: Any?, events: EventOutput?) {
        when (kind) {
            8 -> {
                quaternary = events as MainEventOutput?
                val context = primary as Context
                val systemService = context.getSystemService("audio")
                tertiary = systemService as AudioManager
                secondary = VolumeBroadcastReceiver(quaternary as MainEventOutput?)
                val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
                context.registerReceiver(secondary as VolumeBroadcastReceiver, filter)
                val output = quaternary as MainEventOutput?
                if (output != null) {
                    val audioManager = tertiary as AudioManager
                    // Stream 3 is AudioManager.STREAM_MUSIC. Example: level 7 of 15 is 0.46666…,
                    // sent as 0.4667.
                    val streamVolume = audioManager.getStreamVolume(3)
                    val maxManager = tertiary as AudioManager
                    val volume = streamVolume.toDouble() / maxManager.getStreamMaxVolume(3)
                    val scale = 10000.0
                    // Volume as a fraction rounded to four decimals
                    output.send(Math.rint(volume * scale) / scale)
                }
            }

            else -> {
                secondary = events as MainEventOutput?
                (primary as Context).contentResolver.registerContentObserver(
                    Settings.System.getUriFor("screen_brightness"), false, quaternary as SettingsObserver
                )
            }
        }
    }

    /**
     * Forwards an info event with the same q filter as dispatchError: the NewPlayerListener gets a
     * CastBean and the remote DaPlayListener gets the type and message, with remote exceptions
     * logged.
     */
    fun dispatchInfo(info: com.hpplay.sdk.source.bean.b_2?, type: Int, msg: String?) {
        if (info == null || info.q != 1) {
            val newListener = tertiary as NewPlayerListener?
            if (newListener != null) {
                newListener.onInfo(toCastBean(info), type, msg)
            }
            val playerCallback = secondary as PlayerCallback?
            if (playerCallback != null) {
                val listener: DaPlayListener? = (playerCallback.binder as ServiceBinder).playerListener
                if (listener != null) {
                    try {
                        listener.onInfo(type, msg)
                    } catch (e: Exception) {
                        SdkLog.warn("ZenlerenServiceBinder", "onInfo: process may be closed")
                    }
                }
            }
        }
    }

    /**
     * Handles the reply to a TXT info request for the service in primary. Code 2 is only logged.
     * Code 0 parses the content using the browser info under key 1, or under key 4 when key 1 is
     * missing, plus the name in quaternary and the model in secondary (tv when empty). For other
     * codes, unless CastUtil.isDisableIM, key 1 is dropped from the protocol map when key 4 also
     * exists, so later lookups use key 4.
     */
    override fun handleResult(holder: ObjectHolder) {
        when (kind) {
            // Kind 4 answers through its ReportTask. A parsed info is delivered with 1. A parse
            // failure delivers 5 with null when IM is disabled, otherwise 1 with the bare service.
            // A failed request with IM enabled also sets g on the key-4 browser info.
            4 -> {
                val model = secondary as String?
                val fallbackKey = 4
                val task = tertiary as ReportTask
                val primaryKey = 1
                val service = primary as LelinkServiceInfo
                val result = holder.result as TxtResult
                val code = result.code
                if (code == 2) {
                    SdkLog.info("DevicePinParser", "requestZenlerenTxtInfo: cancel")
                } else if (code == 0) {
                    val content = result.content
                    var browserInfo = (service.a.i as Map<Any?, Any?>)[primaryKey] as BrowserInfo?
                    if (browserInfo == null) {
                        browserInfo = (service.a.i as Map<Any?, Any?>)[fallbackKey] as BrowserInfo?
                    }
                    // Requires a browser info under key 1 or key 4; with neither, the !! throws.
                    val info = TxtInfoParser.parse(
                        browserInfo!!.a, service.a.a, browserInfo.c, quaternary as String?,
                        if (TextUtils.isEmpty(model)) "tv" else model, content, 9
                    )
                    if (info != null) {
                        task.deliver(1, info)
                    } else if (CastUtil.isDisableIM()) {
                        SdkLog.info("DevicePinParser", "resolveZenlerenTxtInfo: failed ")
                        task.deliver(5, null)
                    } else {
                        task.deliver(1, service)
                    }
                } else if (CastUtil.isDisableIM()) {
                    SdkLog.info("DevicePinParser", "requestZenlerenTxtInfo: failed ")
                    task.deliver(5, null)
                } else {
                    try {
                        val protocols = service.a.i as MutableMap<Any?, Any?>
                        // Removal needs another protocol to remain: a map holding only key 1 keeps
                        // it, while one holding keys 1 and 4 drops key 1.
                        if (protocols.size > 1 && protocols.containsKey(fallbackKey)) {
                            (service.a.i as MutableMap<Any?, Any?>).remove(primaryKey)
                        }
                    } catch (ee: Exception) {
                        SdkLog.error("DevicePinParser", ee)
                    }
                    val connectInfo: BrowserInfo? = CastUtil.getBrowserInfo(4, service)
                    if (connectInfo != null) {
                        connectInfo.g = true
                    }
                    SdkLog.info("DevicePinParser", "requestZenlerenTxtInfo: failed $service")
                }
            }

            else -> {
                // Other kinds give a parsed info, renamed to the service's name, to the
                // RelationCallback with 1. A parse failure is only logged, and a failed request
                // only triggers the key removal.
                val params = secondary as String?
                val fallbackKey = 4
                val primaryKey = 1
                val service = primary as LelinkServiceInfo
                val result = holder.result as TxtResult
                if (result.code == 2) {
                    SdkLog.info("ConnectRelationManager", "requestZenlerenTxtInfo: cancel")
                } else {
                    BuilderLog.log(
                        StringBuilder("requestZenlerenTxtInfo result:"), result.content, "ConnectRelationManager"
                    )
                    if (result.code == 0) {
                        val content = result.content
                        var model = (service.a.i as Map<Any?, Any?>)[primaryKey] as BrowserInfo?
                        if (model == null) {
                            model = (service.a.i as Map<Any?, Any?>)[fallbackKey] as BrowserInfo?
                        }
                        val info = TxtInfoParser.parse(
                            model!!.a, service.a.a, model.c, quaternary as String?,
                            if (TextUtils.isEmpty(params)) "tv" else params, content, 9
                        )
                        if (info != null) {
                            val name = service.a.b
                            info.a.b = name
                            (tertiary as RelationCallback).onConnect(1, info)
                        } else {
                            SdkLog.info("ConnectRelationManager", "resolveZenlerenTxtInfo: failed ")
                        }
                    } else if (CastUtil.isDisableIM()) {
                        SdkLog.info("ConnectRelationManager", "requestZenlerenTxtInfo: isDisableIM")
                    } else {
                        try {
                            val protocols = service.a.i as MutableMap<Any?, Any?>
                            if (protocols.size > 1 && protocols.containsKey(fallbackKey)) {
                                (service.a.i as MutableMap<Any?, Any?>).remove(primaryKey)
                            }
                        } catch (ee: Exception) {
                            SdkLog.error("ConnectRelationManager", ee)
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes by the info's c value: 1 goes to the push report and 2 to the mirror report, both
     * with result false. Other values send nothing.
     */
    fun reportFailure(zenlerenInfo: com.hpplay.sdk.source.bean.b_2, errorCode: String?, isBackUri: Boolean, errorMsg: String?) {
        when (zenlerenInfo.c) {
            1 -> {
                SdkLog.info("SourceDataReport", "onPushFailed")
                reportPushResult(zenlerenInfo, false, errorCode, isBackUri, errorMsg)
            }

            2 -> {
                SdkLog.info("SourceDataReport", "onMirrorFailed")
                reportMirrorResult(zenlerenInfo, false, errorCode, errorMsg)
            }
        }
    }

    /**
     * Sends a mirror cast report with st 2, sn 2 and sta 1 or 2 for success or failure. An errCode
     * parsed from artInfo replaces the given code, and the parse may also trigger a log upload
     * through handleErrorCode. et is sent only when a code remains.
     */
    fun reportMirrorResult(zenlerenInfo: com.hpplay.sdk.source.bean.b_2, result: Boolean, errorCode: String?, artInfo: String?) {
        var errorCode = errorCode
        val errorCodeStr = parseErrorCode(artInfo, zenlerenInfo.g)
        if (!TextUtils.isEmpty(errorCodeStr)) {
            errorCode = errorCodeStr
        }
        val params = StringBuilder("&st=2&sn=2&ls=")
        params.append(System.currentTimeMillis())
        params.append("&cs=")
        params.append(zenlerenInfo.a)
        params.append("&s=")
        params.append(zenlerenInfo.b)
        params.append("&uri=")
        params.append(zenlerenInfo.g)
        params.append("&sta=")
        params.append(if (result) 1 else 2)
        params.append("&rav=")
        params.append(AppUtils.getVersion(primary as Context?))
        if (zenlerenInfo.e == 4) {
            params.append("&p=7&lnb=null&lbid=")
            params.append(SourcePreferences.getInstance().getString("key_uuid"))
            params.append("&mci=")
            params.append(zenlerenInfo.g)
        } else {
            params.append("&p=")
            params.append(toPlayStatus(zenlerenInfo))
        }
        if (!TextUtils.isEmpty(errorCode)) {
            params.append("&et=")
            params.append(errorCode)
        }
        val paramsStr = buildCommonParams("") + params.toString()
        val task = ReportTask(29)
        task.request = ObjectHolder(ReportUrls.CAST, paramsStr, 3)
        enqueueReport(task)
    }

    /**
     * Sends a push report with st 1 and sn 2, with one retry. When artInfo is non-empty JSON, its
     * sessionId, connectSessionId and uri replace the info's values, and missing keys become empty
     * strings. On failure, its error fields are also posted through reportParams, and errCode
     * becomes ec. errorCode is then replaced by parseErrorCode, which gives an empty string when
     * the JSON is bad.
     */
    fun reportPushResult(
        zenlerenInfo: com.hpplay.sdk.source.bean.b_2,
        result: Boolean,
        errorCode: String?,
        isBackUri: Boolean,
        artInfo: String?
    ) {
        var errorCode = errorCode
        var sessionId: String? = zenlerenInfo.b
        var connectSessionId: String? = zenlerenInfo.a
        var realUri: String? = zenlerenInfo.g
        var errno: String
        if (!TextUtils.isEmpty(artInfo)) {
            errno = ""
            try {
                val info = JSONObject(artInfo)
                sessionId = info.optString("sessionId")
                connectSessionId = info.optString("connectSessionId")
                realUri = info.optString("uri")
                if (!result) {
                    errno = info.optString("errCode")
                    val msg = info.optString("errMsg")
                    val location = info.optString("location_uri")
                    val desc = info.optString("desc")
                    val params = HashMap<Any?, Any?>()
                    params["desc"] = desc
                    params["location"] = location
                    params["event_id"] = realUri
                    params["er_msg"] = msg
                    params["er_code"] = "" + errno
                    // These details go out as a separate params report, before the push report
                    // built below.
                    reportParams(params)
                } else {
                    errno = ""
                }
            } catch (e: Exception) {
                SdkLog.error("SourceDataReport", e)
            }
            errorCode = parseErrorCode(artInfo, realUri)
        } else {
            errno = ""
        }
        val params = StringBuilder("&st=1&sn=2&ls=")
        params.append(System.currentTimeMillis())
        params.append("&cs=")
        params.append(connectSessionId)
        params.append("&s=")
        params.append(sessionId)
        params.append("&uri=")
        params.append(realUri)
        params.append("&p=")
        params.append(toPlayStatus(zenlerenInfo))
        params.append("&sta=")
        params.append(if (result) 1 else 2)
        params.append("&et=")
        params.append(errorCode)
        params.append("&ec=")
        params.append(errno)
        params.append("&ryf=")
        params.append(if (isBackUri) 1 else 0)
        params.append("&rav=")
        params.append(AppUtils.getVersion(primary as Context?))
        params.append("&ez=")
        params.append(zenlerenInfo.q)
        if (zenlerenInfo.j != null) {
            params.append("&ipl=1&plid=")
            params.append(zenlerenInfo.i)
        }
        // For q 2, the iez value is looked up by session id in the shared MapHolder; a missing
        // entry is appended as the text null.
        if (zenlerenInfo.q == 2) {
            params.append("&iez=")
            val holder = MapHolder.getInstance()
            val session = zenlerenInfo.b
            params.append((holder.map as Map<Any?, Any?>)[session] as String?)
        }
        val task = ReportTask(29)
        val paramsStr = buildCommonParams("") + params.toString()
        SdkLog.info("SourceDataReport", "onPushSend " + zenlerenInfo.g)
        val request = ObjectHolder(ReportUrls.PUSH, paramsStr, 3)
        task.request = request
        (request.params as RequestParams).retry = 1
        enqueueReport(task)
    }

    /**
     * Socket connections (kind 12) describe themselves by their socket; every other kind uses the
     * default.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> (primary as Socket).toString()

            else -> super.toString()
        }
    }

    /**
     * Sends a cast report with st 2 and sn 3 for an incoming cloud mirror request. uid goes in cs,
     * roomId in lnb and the uri also in mci, together with the stored uuid. BSSID checksum and
     * signature are added when available, and the app version last.
     */
    fun reportCloudMirrorRequest(uid: String?, sessionId: String?, uri: String?, roomId: String?) {
        SdkLog.info("SourceDataReport", "onReceiveCloudMirrorConnectRequest : $uid  uri :$uri  roomId :$roomId")
        val params = StringBuilder("&st=2&sn=3&ls=")
        params.append(System.currentTimeMillis())
        params.append("&cs=")
        params.append(uid)
        params.append("&s=")
        params.append(sessionId)
        params.append("&uri=")
        params.append(uri)
        params.append("&p=7&mt=102&dt=100&lnb=")
        params.append(roomId)
        params.append("&lbid=")
        params.append(SourcePreferences.getInstance().getString("key_uuid"))
        params.append("&mci=")
        params.append(uri)
        params.append("&sta=1")
        val context = primary as Context?
        if (DeviceUtil.hasBssid(context)) {
            params.append("&bssdc=")
            params.append(CastUtil.checksum(""))
            params.append("&bssds=")
            params.append(CastUtil.sign(""))
        }
        val withVersion = params.append("&rav=").append(AppUtils.getVersion(context))
        val paramsStr = buildCommonParams("") + withVersion.toString()
        SdkLog.info("SourceDataReport", "params = $paramsStr")
        val task = ReportTask(29)
        task.request = ObjectHolder(ReportUrls.CAST, paramsStr, 3)
        enqueueReport(task)
    }

    /**
     * Adds the task to the DataReport queue and schedules sending. Without initDataReport the task
     * is dropped with a warning. The queue is trimmed from the front to 50 before adding, so at
     * most 51 tasks wait: with 53 queued, the three oldest go and the new task makes 51.
     */
    fun enqueueReport(task: ReportTask) {
        val param = (task.request as ObjectHolder).params as RequestParams
        val headers = param.headers as MutableMap<Any?, Any?>?
        if (headers != null) {
            headers["Connection"] = "close"
        } else {
            // The reporter's header map holds Connection: close, so both paths send that header.
            param.headers = tertiary as HashMap<*, *>?
        }
        val method = ((task.request as ObjectHolder).params as RequestParams).method
        task.version = "2.1"
        val dataReport = DataReport.instance
        if (dataReport == null) {
            CoreLog.warn("DataReport", "onDataReport ignore,must call initDataReport first")
            return
        }
        val taskList = dataReport.tasks as ArrayList<Any?>
        // Keep only the most recent pending reports
        while (taskList.size > 50) {
            taskList.removeAt(0)
        }
        val wrapper = ReportJob(dataReport)
        wrapper.task = task
        try {
            taskList.add(wrapper)
        } catch (e: Exception) {
            CoreLog.warn("DataReport", "addTask $e")
        }
        dataReport.schedule()
    }

    /**
     * Reports a BLE publish with st 11502, sn 101 and status 0, after the common parameters, to
     * the BLE endpoint.
     */
    fun reportBlePublish() {
        SdkLog.info("SourceDataReport", "onBlePublish:0")
        val params = StringBuffer("&st=11502&sn=101&status=0")
        if (!TextUtils.isEmpty(null)) {
            params.append("&errorcode=null")
        }
        val task = ReportTask(29)
        val paramsStr = buildCommonParams("") + params.toString()
        task.request = ObjectHolder(ReportUrls.BLE, paramsStr, 3)
        enqueueReport(task)
    }

    /**
     * Commits pending edits synchronously, then reloads the preferences from the context by the
     * stored file name. The editor stays in tertiary, so later removeKey calls keep adding to it.
     */
    fun savePreferences() {
        System.currentTimeMillis()
        val editor = tertiary as SharedPreferences.Editor?
        if (editor != null) {
            editor.commit()
        }
        if (secondary as SharedPreferences? != null) {
            val context = primary as Context?
            if (context != null) {
                secondary = context.getSharedPreferences(quaternary as String?, 0)
            }
        }
    }

    /**
     * Sends a push report with st 1 and the given sn for a play start, with ids, uri, p, clip and
     * q. For sn 1 it adds the URL-encoded b() value as i, plus cdi; for sn 110 it adds etp with
     * etc 0. Either sn adds ipl and plid when j is set. Cast type 1 adds a cm checksum, and type 3
     * adds the DLNA mode description, mode name and manufacturer from the browser extras when
     * present. It ends with reu, mt, dt, the BSSID checksums and the app version, with one retry.
     */
    fun reportPlayStart(sn: Int, zenlerenInfo: com.hpplay.sdk.source.bean.b_2, etp: Int, cdi: Int) {
        val params = StringBuilder("&st=1&sn=").append(sn).append("&ls=")
        params.append(System.currentTimeMillis())
        params.append("&cs=")
        params.append(zenlerenInfo.a)
        params.append("&s=")
        params.append(zenlerenInfo.b)
        params.append("&uri=")
        params.append(zenlerenInfo.g)
        params.append("&p=")
        params.append(toPlayStatus(zenlerenInfo))
        params.append("&clip=")
        val context = primary as Context?
        params.append(DeviceUtil.getClip(context))
        params.append("&sta=1&ez=")
        params.append(zenlerenInfo.q)
        if (sn == 1) {
            try {
                if (!TextUtils.isEmpty(zenlerenInfo.b())) {
                    params.append("&")
                    params.append("i=")
                    params.append(URLEncoder.encode(zenlerenInfo.b(), "utf-8"))
                }
            } catch (e: Exception) {
                SdkLog.error("SourceDataReport", e)
            }
            params.append("&cdi=")
            params.append(cdi)
        } else if (sn == 110) {
            params.append("&etp=")
            params.append(etp)
            params.append("&etc=0")
        }
        if (zenlerenInfo.j != null && (sn == 1 || sn == 110)) {
            params.append("&ipl=1&plid=")
            params.append(zenlerenInfo.i)
        }
        val castType = zenlerenInfo.e
        if (castType == 1) {
            try {
                params.append("&")
                params.append("cm=")
                params.append(CastUtil.checksum(""))
            } catch (e: Exception) {
                SdkLog.error("SourceDataReport", e)
            }
        } else if (castType == 3) {
            val info: BrowserInfo? = CastUtil.getBrowserInfo(3, zenlerenInfo.C)
            if (info != null) {
                val extras = info.i as Map<Any?, Any?>?
                if (extras != null && extras.size > 0) {
                    val dlna_mode_desc = extras["dlna_mode_desc"] as String?
                    if (!TextUtils.isEmpty(dlna_mode_desc)) {
                        params.append("&mdd=")
                        params.append(dlna_mode_desc)
                    }
                    val dlna_mode_name = extras["dlna_mode_name"] as String?
                    if (!TextUtils.isEmpty(dlna_mode_name)) {
                        params.append("&mdn=")
                        params.append(dlna_mode_name)
                    }
                    val manufacturer = extras["manufacturer"] as String?
                    if (!TextUtils.isEmpty(manufacturer)) {
                        params.append("&rem=")
                        params.append(manufacturer)
                    }
                }
            }
        }
        if (zenlerenInfo.q == 2) {
            params.append("&iez=")
            val holder = MapHolder.getInstance()
            val session = zenlerenInfo.b
            params.append((holder.map as Map<Any?, Any?>)[session] as String?)
        }
        params.append("&reu=")
        params.append(zenlerenInfo.C.a.e)
        params.append("&mt=")
        params.append(zenlerenInfo.d)
        params.append("&dt=100")
        if (DeviceUtil.hasBssid(context)) {
            params.append("&bssdc=")
            params.append(CastUtil.checksum(""))
            params.append("&bssds=")
            params.append(CastUtil.checksum(""))
        }
        val withVersion = params.append("&rav=").append(AppUtils.getVersion(context))
        val task = ReportTask(29)
        val paramsStr = buildCommonParams("") + withVersion.toString()
        val request = ObjectHolder(ReportUrls.PUSH, paramsStr, 3)
        task.request = request
        (request.params as RequestParams).retry = 1
        enqueueReport(task)
    }

    /**
     * Instance for handleResult. Kind 4 needs a ReportTask as the callback and other kinds a
     * RelationCallback. The service, device name and model are used when parsing the reply.
     */
    constructor(callback: Any?, service: LelinkServiceInfo?, name: String?, model: String?, kind: Int) {
        this.kind = kind
        tertiary = callback
        primary = service
        quaternary = name
        secondary = model
    }

    /**
     * Preferences wrapper (kind 14). A null context leaves secondary null, so removeKey does
     * nothing and the preference lookup of buildCommonParams returns an empty string.
     */
    constructor(context: Context?, name: String?) {
        kind = 14
        secondary = null
        tertiary = null
        quaternary = name
        primary = context
        if (context != null) {
            secondary = context.getSharedPreferences(name, 0)
        }
    }

    /**
     * Brightness event handler (kind 13). The SettingsObserver runs on the main looper and is
     * registered only by onListen.
     */
    constructor(activity: Activity, delegate: com.baijiayun.flutter.bjy_playbackui_flutter.d_2?) {
        kind = 13
        primary = activity
        tertiary = delegate
        val handler = Handler(Looper.getMainLooper())
        quaternary = SettingsObserver(this, handler, 0)
    }

    /**
     * Socket connection (kind 12); the input and output ends each wrap this instance and reach the
     * socket through it.
     */
    @Throws(IOException::class)
    constructor(socket: Socket) {
        kind = 12
        primary = socket
        secondary = AtomicInteger()
        tertiary = SocketInputEnd(this)
        quaternary = SocketOutputEnd(this)
    }

    /**
     * Kind 6 prepares the dependency graph read by collectInOrder. Kind 10 sets up the two bitmap
     * pools and the lock used by trimPool. Kind 15 creates the ready, running async and running
     * sync deques of dispatchCalls. Any other kind becomes a subtitle decoder with two byte
     * readers and a CueBuilder.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                primary = InstancePool(10, 2)
                secondary = androidx.collection.l_2<Any?, Any?>(0)
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }

            10 -> {
                quaternary = Any()
                val comparator = PoolComparator(8)
                secondary = PriorityQueue(120, comparator)
                primary = PriorityQueue(120, comparator)
                tertiary = ArrayList<Any?>()
            }

            15 -> {
                secondary = ArrayDeque<Any?>()
                tertiary = ArrayDeque<Any?>()
                quaternary = ArrayDeque<Any?>()
            }

            else -> {
                primary = ByteReader()
                secondary = ByteReader()
                tertiary = CueBuilder()
            }
        }
    }

    /**
     * Leaves every slot null for the caller to fill, as initDataReportStatic does for kind 0.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 2 wires the store, a mutex and a pending ResultJob with no parent for runIfNeeded. The
     * task list is copied, so later changes to the caller's list have no effect.
     */
    constructor(store: StoreCore, tasks: List<*>) {
        kind = 2
        quaternary = store
        primary = SimpleMutex()
        val job: JobCore = ResultJob(true)
        job.attachParent(null)
        secondary = job
        tertiary = tasks.toList()
    }

    /**
     * Kind 5 registers a RoutingChangeListener on the track, delivered on the handler from
     * MediaUtil.createHandler, and keeps the track, handler and listener in the slots.
     */
    constructor(audioTrack: AudioTrack, routingHandler: RoutingHandler) {
        kind = 5
        primary = audioTrack
        secondary = routingHandler
        val handler = MediaUtil.createHandler(null)
        tertiary = handler
        val listener = RoutingChangeListener(this)
        quaternary = listener
        audioTrack.addOnRoutingChangedListener(listener, handler)
    }

    /**
     * Kind 8 keeps only the context, for volume events; other kinds also get an empty MapHolder in
     * quaternary.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = context
            }

            else -> {
                primary = context
                val holder = MapHolder()
                holder.map = HashMap<Any?, Any?>()
                quaternary = holder
            }
        }
    }
}
