/*
 * Holds a kind code and one untyped value, and serves many unrelated callback, factory and parser
 * interfaces by casting that value to whatever each method needs. The constructor used decides
 * what sits in value: a map of channel entries, an XML pull parser factory, a StateHolder, an
 * AtomicBoolean, a Context, an Envelope or any object passed in. Each method therefore works only
 * on a holder built for it and throws ClassCastException on any other. Among the instance methods
 * only createLoader reads kind. The only synchronization is the synchronized getInstance and the
 * compare-and-set loop in updateValue.
 */
package com.alibaba.fplayer.flutter_aliplayer

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.EditText

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

import java.io.IOException
import java.lang.reflect.Type
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import accessibility.NodeInfo
import accessibility.NodeProviderBridge
import appinfo.AppVersion
import bridge.BridgeCall
import cache.SessionRegistry
import calls.CallAdapterSpec
import calls.CallFuture
import calls.PendingCall
import capability.CapabilityFlags
import channel.CallHandler
import channel.CallResult
import channel.ChannelEntry
import channel.MethodInvocation
import checks.Checks
import datasource.SourceInputStream
import diagnostics.ErrorLog
import errors.Failures
import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.UriFetcherFactory
import loader.UriLoader
import log.Logger
import manifest.Manifest
import manifest.ManifestParser
import media.MimeTypeUtil
import media.ParseFailure
import menu.MenuCallback
import menu.MenuTree
import messaging.MessageSink
import model.Record
import net.RequestOptions
import parsing.StreamParser
import platform.DeviceInfo
import play.PlayController
import plugin.CursorChannel
import plugin.UploadResponse
import prepare.PreparedListener
import provider.ValueProvider
import records.RecordSource
import report.ReportUrls
import report.SourceReporter
import repository.DataRepository
import runtime.TaskScope
import sentinel.Sentinels
import service.ServiceBinder
import service.ServiceConfig
import service.ServiceHub
import settings.Preferences
import source.SourceConfig
import state.StateHolder
import storestate.ClosedState
import storestate.InitialState
import storestate.ResettableState
import storestate.RetainedState
import storestate.StoreState
import storestate.VersionedState
import subtitle.CueTimeline
import support.CursorController
import support.Envelope
import codec.transform.Transform
import upload.UploadCallback
import viewsupport.InsetsListener
import viewsupport.InsetsState
import viewsupport.ViewSupport

class TaggedHolder : CueTimeline, MenuCallback, InsetsListener, CallHandler, ValueProvider, CallAdapterSpec, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, PreparedListener, StreamParser, Transform, RecordSource, MessageSink {


    /**
     * Set by every constructor; the constructors without a code argument use fixed codes, e.g. 8
     * for the AtomicBoolean and 12 for a Context.
     */
    @JvmField
    val kind: Int

    /**
     * Payload whose type depends on kind. Methods cast it again on every call, so a holder built
     * with the wrong constructor fails at the first call.
     */
    @JvmField
    var value: Any? = null

    /**
     * Some codes get a default value. 18 gets an XmlPullParserFactory; if creation fails, the
     * failure is reported and a NullPointerException is thrown. 21 gets a NodeProviderBridge
     * wrapping this holder. 4 gets a StateHolder seeded with InitialState.instance. Any other
     * code, including the 0 used by getInstance, gets the empty HashMap that addIfAbsent, getEntry
     * and removeEntry cast value to.
     */
    constructor(kindCode: Int) :
            super() {
        kind = kindCode
        value = when (kindCode) {
            18 -> {
                try {
                    XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    Failures.fail("Couldn't create XmlPullParserFactory instance", e)
                    throw NullPointerException()
                }
            }
            21 -> {
                NodeProviderBridge(this)
            }
            4 -> {
                StateHolder(InitialState.instance)
            }
            else -> {
                HashMap<String?, ChannelEntry?>()
            }
        }
    }

    /**
     * Sets only kind and leaves value null.
     */
    constructor(kindCode: Int, flag: Boolean) {
        kind = kindCode
    }

    /**
     * Stores the value as given, for methods that cast value to types no dedicated constructor
     * builds, such as PlayController, ContentResolver, AssetManager, Record, Class or Type.
     */
    constructor(kindCode: Int, initialValue: Any?) {
        kind = kindCode
        value = initialValue
    }

    /**
     * Kind 8 wraps the flag in an AtomicBoolean, so it can be read and changed across threads.
     */
    constructor(enabled: Boolean) {
        kind = 8
        value = AtomicBoolean(enabled)
    }

    constructor(config: ServiceConfig) {
        kind = 10
        value = config
    }

    constructor(context: Context) {
        kind = 12
        value = context
    }

    constructor(uuid: UUID?, index: Int, bytes: ByteArray?, ids: Array<UUID>?) {
        kind = 22
        value = uuid
    }

    /**
     * Kind 11 wraps the EditText, which may be null, in an Envelope.
     */
    constructor(editText: EditText?) {
        kind = 11
        value = Envelope(editText)
    }

    companion object {

        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder {
            // The lock makes concurrent first calls create just one holder. It is built with code
            // 0, so it carries an empty entry map.
            return instance ?: TaggedHolder(0).also { instance = it }
        }

        // Image formats are fully supported, AVIF only from API 34 on.
        @JvmStatic
        fun imageSupportFlags(format: androidx.media3.common.b_2): Int {
            // A null or non-image MIME type yields of(0, 0, 0, 0). Unknown image types such as
            // image/gif yield of(1, 0, 0, 0), the same as AVIF below API 34.
            val mimeType = format.n
            return if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
                val deviceName: String? = DeviceInfo.name
                when (format.n) {
                    "image/avif" -> if (Build.VERSION.SDK_INT >= 34) {
                        CapabilityFlags.of(4, 0, 0, 0)
                    } else {
                        CapabilityFlags.of(1, 0, 0, 0)
                    }
                    "image/heic", "image/heif", "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                        CapabilityFlags.of(4, 0, 0, 0)
                    else -> CapabilityFlags.of(1, 0, 0, 0)
                }
            } else {
                CapabilityFlags.of(0, 0, 0, 0)
            }
        }
    }

    override fun onPrepared() {
        val controller = value as PlayController
        Logger.info("PlayController", "onPrepared, $controller")
        val playInfo = controller.playInfo
        val type = playInfo.c
        // Type 2 sets state 5. Type 1 maps mode 102, 101 or 103 to state 6, 7 or 8. Any other type
        // or mode leaves state unchanged.
        if (type != 1) {
            if (type == 2) {
                controller.state = 5
            }
        } else {
            val mode = playInfo.d
            if (mode == 102) {
                controller.state = 6
            } else if (mode == 101) {
                controller.state = 7
            } else if (mode == 103) {
                controller.state = 8
            }
        }
        // The report branches on the same info.c. Type 2 queues a query for ReportUrls.mirrorSend,
        // type 1 queues one for ReportUrls.pushRender, and any other type sends nothing.
        val reporter = SourceReporter.getInstance()
        val info = controller.playInfo
        val context = reporter.context as Context
        val reportType = info.c
        if (reportType != 1) {
            if (reportType == 2) {
                val builder = StringBuilder("&st=2&sn=108&ls=")
                builder.append(System.currentTimeMillis())
                builder.append("&cs=")
                builder.append(info.a)
                builder.append("&s=")
                builder.append(info.b)
                builder.append("&uri=")
                builder.append(info.g)
                builder.append("&sta=1&rav=")
                builder.append(AppVersion.of(context))
                // When info.e is 4, the protocol field is fixed as p=7, followed by the stored
                // key_uuid preference and info.g again. Otherwise p comes from
                // SourceReporter.protocolCode.
                if (info.e == 4) {
                    builder.append("&p=7&lnb=null&lbid=")
                    builder.append(Preferences.getInstance().getString("key_uuid"))
                    builder.append("&mci=")
                    builder.append(info.g)
                } else {
                    builder.append("&p=")
                    builder.append(SourceReporter.protocolCode(info))
                }
                // The fields are appended after the reporter's base parameters, giving for example
                // base + "&st=2&sn=108&ls=<current millis>&cs=<info.a>&s=<info.b>...".
                val params = reporter.baseParams("") + builder.toString()
                Logger.info("SourceDataReport", "onMirrorSend params :$params")
                val task = Envelope(29)
                task.payload = BridgeCall(ReportUrls.mirrorSend, params, 3)
                reporter.submit(task)
            }
        } else {
            val builder = StringBuilder("&st=1&sn=108&ls=")
            builder.append(System.currentTimeMillis())
            builder.append("&cs=")
            builder.append(info.a)
            builder.append("&s=")
            builder.append(info.b)
            builder.append("&uri=")
            builder.append(info.g)
            builder.append("&p=")
            builder.append(SourceReporter.protocolCode(info))
            builder.append("&sta=1&rav=")
            builder.append(AppVersion.of(context))
            builder.append("&ez=")
            builder.append(info.q)
            // plid is added only when info.j is non-null, but its value is taken from info.i.
            if (info.j != null) {
                builder.append("&ipl=1&plid=")
                builder.append(info.i)
            }
            // When info.q is 2, iez is looked up in SessionRegistry under session key info.b. A
            // missing entry appends the text "null".
            if (info.q == 2) {
                builder.append("&iez=")
                val registry = SessionRegistry.getInstance()
                val sessionKey = info.b
                builder.append(registry.values[sessionKey] as String?)
            }
            val params = reporter.baseParams("") + builder.toString()
            Logger.info("SourceDataReport", "onPushRender params " + info.g)
            val task = Envelope(29)
            val call = BridgeCall(ReportUrls.pushRender, params, 3)
            task.payload = call
            (call.options as RequestOptions).mode = 1
            reporter.submit(task)
        }
        // The controller's listener, if any, gets the play info only after the report has been
        // queued.
        val listener = controller.reporter
        if (listener != null) {
            listener.reportPrepared(controller.playInfo)
        }
        ServiceHub.getInstance()
        val serviceInfo: LelinkServiceInfo? = controller.playInfo.C
        if (controller.playInfo.q == 1) {
            SessionRegistry.getInstance()
        }
    }


    /**
     * Closing a submenu is handled as closing its root menu. The panel that owns the root is
     * passed to delegate.q, and closeAll is forced to true before delegate.t. If no panel owns the
     * menu, nothing is called.
     */
    override fun onMenuClosed(menu: MenuTree, allMenusAreClosing: Boolean) {
        val delegate = value as androidx.appcompat.app.g0_2
        val rootMenu = menu.rootMenu()
        var closedMenu = menu
        val isSubMenu = rootMenu !== menu
        if (isSubMenu) {
            closedMenu = rootMenu
        }

        val panels = delegate.L
        // A null panel list counts as empty, so the search below ends at once without a panel.
        val count = if (panels != null) panels.size else 0

        var index: Int = 0
        var panel: androidx.appcompat.app.f0_2? = null

        // Finds the panel that owns the menu being closed.
        while (true) {
            if (index >= count) {
                panel = null
                break
            }
            val candidate = panels!![index]
            // Panels are matched by identity, not equals, against the root or closed menu.
            if (candidate != null && candidate.h === closedMenu) {
                panel = candidate
                break
            }
            ++index
        }

        if (panel != null) {
            var closeAll = allMenusAreClosing

            if (isSubMenu) {
                delegate.q(panel.a, panel, rootMenu)
                closeAll = true
            }

            delegate.t(panel, closeAll)
        }
    }


    override fun build(uri: Uri): com.bumptech.glide.load.data.e_2 {
        // value must be a ContentResolver, e.g. from the Any? constructor.
        return com.bumptech.glide.load.data.n_2(1, uri, value as ContentResolver)
    }

    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        // Uses only its arguments; value is not read.
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }


    /**
     * value must be the factory created for code 18. Passing null as the encoding lets the parser
     * detect it from the stream. An XmlPullParserException that wraps an IOException is rethrown
     * as that IOException, so read failures stay distinct from malformed XML, which becomes
     * ParseFailure.malformed.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream): Any {
        try {
            val parser: XmlPullParser = (value as XmlPullParserFactory).newPullParser()
            parser.setInput(input, null)
            return ManifestParser(uri.toString()).parse(parser) as Manifest
        } catch (e: XmlPullParserException) {
            if (e.detail is IOException) {
                throw e.detail as IOException
            } else {
                throw ParseFailure.malformed(null, e)
            }
        }
    }

    override fun cancel() {

    }

    override fun cleanup() {

    }

    override fun create(): Any {
        // Builds a new DataRepository on every call from fields c and d of value.
        val roomHolder = value as androidx.room.r_2
        return DataRepository(roomHolder.c as TaskScope, roomHolder.d as SourceConfig)
    }

    /**
     * Keeps the first entry stored for a key. A later entry under the same key is ignored, even
     * when the stored entry is null. HashMap also accepts a null key.
     */
    fun addIfAbsent(key: String?, entry: ChannelEntry?) {
        val entries = value as HashMap<String?, ChannelEntry?>
        if (!entries.containsKey(key)) {
            entries[key] = entry
        }
    }

    /**
     * Returns null both for an absent key and for a key stored with a null entry.
     */
    fun getEntry(key: String?): ChannelEntry? {
        return ((value as HashMap<String?, ChannelEntry?>)[key])
    }

    /**
     * Code 15 loads assets through the AssetManager in value, with this holder as fetcher factory.
     * Every other kind gets a UriLoader that builds fetchers through this holder.
     */
    override fun createLoader(registry: LoaderRegistry): Loader {
        return when (kind) {
            15 -> AssetLoader(
                0,
                value as AssetManager,
                this
            )
            else -> UriLoader(this)
        }

    }

    override fun onSubMenuOpened(menu: MenuTree): Boolean {
        val delegate = value as androidx.appcompat.app.g0_2
        // Only the root menu reaches the window callback, and only when delegate.F is true, the
        // window has a callback and delegate.Q is false. Feature id 108 is passed as written. The
        // method returns true in every case.
        if (menu === menu.rootMenu()) {
            if (delegate.F) {
                val callback: Window.Callback? = delegate.l_3.callback
                if (callback != null) {
                    if (delegate.Q == false) {
                        callback.onMenuOpened(108, menu)
                    }
                }
            }
        }
        return true
    }

    override fun getCues(timeUs: Long): List<*> {
        // One cue list covers all times from 0 on; any negative time yields an empty list.
        return if (timeUs >= 0L) value as List<*> else Collections.EMPTY_LIST
    }

    override fun getEventTime(index: Int): Long {
        // The only event is index 0 at time 0; Checks.argument rejects any other index.
        Checks.argument(if (index == 0) true else false)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getId(): String {
        return (value as Record).id.toString()
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Before time 0 the next event is index 0; from 0 on there is none, signalled by -1.
        return if (timeUs < 0L) 0 else -1
    }


    fun findFactory(id: Int): NodeInfo? {
        return null
    }

    fun findAltFactory(id: Int): NodeInfo? {
        return null
    }


    /**
     * Forwards the message only while the binder has a remote end. With no remote the message is
     * dropped. An exception from the remote is logged, not thrown.
     */
    override fun dispatch(message: String?) {
        val remote = (value as ServiceBinder).remote
        if (remote != null) {
            try {
                remote.dispatch(message)
                return
            } catch (e: Exception) {
                Logger.error("ZenlerenServiceBinder", e)
                return
            }
        }
    }


    /**
     * Only valid on a holder built with code 4, whose value is the StateHolder.
     */
    fun getValue(): StoreState {
        return (value as StateHolder).get() as StoreState
    }

    //region[LogUpload]
    fun handleUploadResponse(task: Envelope) {
        // A null payload is ignored. Otherwise the body is logged, then the callback gets -1 for
        // an empty or non-string body and the parsed code for JSON with a non-empty code. A
        // non-numeric code makes parseInt throw, which also yields -1, e.g. {"code":"abc"} gives
        // -1 while {"code":"200"} gives 200. JSON without a code field produces no callback.
        val callback = value as UploadCallback
        val response = task.payload as UploadResponse?


        if (response != null) {
            val sb = StringBuilder("upload response :")

            var logged: Any?
            try {
                // Class.cast throws for a non-String body; the error is recorded and "null" is
                // logged instead.
                logged = String::class.java.cast(response.body)
            } catch (e: Exception) {
                ErrorLog.record("AsyncUploadFileParameter", e)
                logged = null
            }
            Logger.info("LogUpload", sb.append(logged).toString())

            try {
                var body: Any? = null
                try {
                    body = String::class.java.cast(response.body)
                } catch (e: Exception) {
                    ErrorLog.record("AsyncUploadFileParameter", e)
                }
                // A body whose cast failed stays null and is treated as empty.
                val content = body as String?
                if (TextUtils.isEmpty(content)) {
                    callback.onResult(-1)
                    return
                }
                try {
                    val code = JSONObject(content).optString("code")
                    if (!TextUtils.isEmpty(code)) {
                        callback.onResult(Integer.parseInt(code))
                        return
                    }
                } catch (e: Exception) {
                    callback.onResult(-1)
                    Logger.error("LogUpload", e)
                }
            } catch (e: Exception) {
                callback.onResult(-1)
                Logger.error("LogUpload", e)
            }
        }


    }

    //endregion

    fun onResult(id: Int, action: Int, data: Bundle?): Boolean {
        return false
    }

    fun removeEntry(key: String?) {
        val entries = value as HashMap<String?, ChannelEntry?>
        // An absent key leaves the map untouched.
        if (entries.containsKey(key)) {
            getEntry(key)
            entries.remove(key)
        }
    }

    fun updateValue(newState: StoreState) {
        // Swaps in newState when the current state is a ResettableState or InitialState.instance.
        // For a VersionedState, newState wins only with a higher version: current version 3 with
        // new version 5 swaps, while new version 3 or 2 writes the current state back. A
        // RetainedState is written back unchanged. ClosedState reports an illegal state and
        // returns without writing, and any other state type throws. Nulls are mapped to
        // Sentinels.NULL_VALUE before the compare-and-set.
        val holder = value as StateHolder

        var current: Any?
        var next: Any?

        // Retries until the state is swapped without a concurrent change.
        do {
            current = holder.get()
            next = current as StoreState?

            if (next !is ResettableState && next != InitialState.instance) {
                if (next !is VersionedState) {
                    if (next !is RetainedState) {
                        if (next !is ClosedState) {
                            throw androidx.fragment.app.g0_2(5)
                        }

                        Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return
                    }
                } else if (newState.version > next.version) {
                    next = newState
                }
            } else {
                next = newState
            }

            val nullValue = Sentinels.NULL_VALUE
            if (current == null) {
                current = nullValue
            }

            if (next == null) {
                next = nullValue
            }
        } while (!holder.compareAndSet(current, next))
    }

    override fun onApplyInsets(view: View, insets: InsetsState): InsetsState {
        // The layout's w field is set to the insets when the layout fits system windows, and to
        // null otherwise. requestLayout runs only when that value changes, so repeated equal
        // insets cause no new layout pass. The consumed form of the insets is returned.
        val toolbarLayout = value as CollapsingToolbarLayout
        val registry: WeakHashMap<*, *>? = ViewSupport.registry
        val applied: InsetsState? = if (toolbarLayout.getFitsSystemWindows()) insets else null
        if (!Objects.equals(toolbarLayout.w, applied)) {
            toolbarLayout.w = applied
            toolbarLayout.requestLayout()
        }

        return insets.impl.consumed()
    }

    override fun recordAt(position: Int): Any?
    {
        // position is ignored; the single Record in value is returned, null included.
        return value as Record?
    }

    override fun apply(input: Any?): Any? {
        // Class.cast passes null through and throws ClassCastException for an input of another
        // type.
        return (value as Class<*>).cast(input)
    }

    override fun adapt(call: PendingCall): Any {
        // The returned CallFuture is handed to the enqueued callback before enqueue runs, so it
        // exists before any response can arrive.
        val future = CallFuture(call, 0)
        call.enqueue(androidx.appcompat.app.v_2(11, future))
        return future
    }

    override fun responseType(): Type?
    {
        return value as Type?
    }

    override fun onMethodCall(methodCallHandler: MethodInvocation, result: CallResult) {
        // Acts only while the plugin has a controller, and only for activateSystemCursor, whose
        // arguments must be a HashMap with the cursor name under "kind". A controller failure
        // reports "Error when setting cursors". Any other failure, such as a non-map argument,
        // reports "Unhandled error". Success replies true. Other methods, or a missing controller,
        // leave result untouched.
        val plugin = this.value as CursorChannel


        if ((plugin.controller as CursorController?) != null) {
            try {
                if (methodCallHandler.method == "activateSystemCursor") {
                    val arguments = methodCallHandler.arguments as HashMap<*, *>

                    val name = arguments["kind"] as String?

                    try {
                        (plugin.controller as CursorController).activate(name)
                    } catch (e: Exception) {
                        result.error("error", "Error when setting cursors: ${e.message}", null)
                        return
                    }
                    result.success(true)
                }
            } catch (e: Exception) {
                result.error("error", "Unhandled error: ${e.message}", null)
            }
        }

    }

}
