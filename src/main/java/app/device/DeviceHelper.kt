/*
 * Bundles unrelated callback and helper roles into one class: each constructor picks a numeric
 * `type` and stores the object that role works on in the untyped `context` field. Most interface
 * methods cast `context` to the one type their role expects, so a method must only be called on an
 * instance built by the matching constructor. A call on any other instance fails with
 * ClassCastException. The companion object holds stand-alone device utilities: JSON error strings,
 * a lazily created singleton backed by shared preferences, and permission, storage, CPU, boot-time
 * and network-type queries.
 */
package app.device

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.StatFs
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.z0_2
import app.androidutil.AndroidUtils
import androidutil.RecipientStores
import asn1.Asn1Reader
import browse.BrowseCallback
import callback.CompleteListener
import cast.util.LogUploadCallback
import channel.ChannelSink
import channel.JsonCodec
import channel.PlatformChannel
import channel.Sink
import channel.StreamListener
import cms.CmsSupport
import cms.ContentException
import com.mobile.auth.gatewayauth.CustomInterface
import compat.ContentInfoHelper
import config.SwitchEntity
import crypto.CryptoUtils
import dispatch.Dispatcher
import envelope.ContentInfoData
import envelope.EnvelopeIds
import envelope.EnvelopedContent
import event.EventEmitter
import function.Acceptor
import function.Combiner
import app.holder.ObjectHolder
import app.http.ResultListener
import io.flutter.embedding.engine.dart.DartExecutor
import app.subtitle.DeviceManager
import app.subtitle.SdkBinder
import zenleren.ServiceBrowser
import listener.StatusListener
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.ResourceIdLoader
import logging.AppLogger
import login.CustomLoginPage
import login.LoginPage
import menu.MenuCallback
import menu.OptionsMenu
import model.Element
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parse.ParseListener
import app.plugin.PluginHandler
import report.ReportTask
import app.plugins.ResultData
import session.UserSession
import session.ValueHolder
import text.Strings
import view.ContentBuilder
import view.ContentPayload
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.Reader
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KProperty

/**
 * `type` tags the role and `context` carries that role's state; besides the constructors, only
 * `toString` reads `type`, and `context` stays mutable so constructor bodies and `getInstance` can
 * replace it after delegation.
 */
class DeviceHelper(
    @JvmField val type: Int,
    @JvmField var context: Any?
) : Combiner, MenuCallback, CustomInterface, ResultListener,
    StreamListener, LoaderFactory, CompleteListener, LogUploadCallback,
    BrowseCallback, ContentBuilder {

    /**
     * Type 23 gets an empty CopyOnWriteArrayList and every other type an empty LinkedHashMap; for
     * example `DeviceHelper(9)` starts with an empty map that `toJsonArrayString` can serialize as
     * "[]".
     */
    constructor(type: Int) : this(
        type,
        if (type == 23) CopyOnWriteArrayList<Any?>() else LinkedHashMap<Any?, Any?>()
    )

    /**
     * Installs a PluginHandler bound to this instance on the "flutter/scribe" channel using the
     * JSON codec, while `context` stays null.
     */
    constructor(executor: DartExecutor) : this(7, null) {
        val mMessageHandler = PluginHandler(this)
        PlatformChannel(executor, "flutter/scribe", JsonCodec.INSTANCE, null).setHandler(mMessageHandler)
    }

    /**
     * The Boolean only selects this overload and is otherwise ignored, leaving `context` null;
     * `DEFAULT` and `getInstance` are built through it.
     */
    constructor(type: Int, secondaryValue: Boolean) : this(type, null)

    /**
     * Stores a ContentInfo builder as `context`, which `build`, `setFlags`, `setExtras` and
     * `setLinkUri` later cast and use.
     */
    constructor(data: ClipData, type: Int) : this(
        19,
        ContentInfoHelper.newBuilder(data, type)
    )

    /**
     * An empty or missing "sw_list" returns early and leaves `context` null, but once a value is
     * present, `context` becomes a SwitchEntity even if decryption or parsing fails; then `sl`
     * keeps its default.
     */
    constructor(value: JSONObject) : this(24, null) {
        value.optInt("ver")
        val optString = value.optString("sw_list")
        if (optString == null || optString.isEmpty()) {
            return
        }
        val switchEntity = SwitchEntity()
        try {
            // The list is decrypted with the current session's secret key before being parsed as
            // JSON, so the session must already hold that key.
            val s2 = CryptoUtils.decrypt(optString, UserSession.getInstance().secretKey)
            val decodeValue = JSONObject(s2)
            if (decodeValue.has("sl")) {
                switchEntity.sl = decodeValue.optInt("sl")
            }
        } catch (e: Exception) {
            AppLogger.error("SwitchEntity", e)
        }
        context = switchEntity
    }

    @Suppress("UNCHECKED_CAST")
    constructor(str: String) : this(9, LinkedHashMap<String, String>()) {
        try {
            val jSONArray = JSONArray(str)
            for (i2 in 0 until jSONArray.length()) {
                val jSONArray2 = jSONArray.getJSONArray(i2)
                (context as LinkedHashMap<String, String>).put(jSONArray2.getString(0), jSONArray2.getString(1))
            }
        } catch (th: Throwable) {
            AndroidUtils.printError(th)
        }
    }

    constructor(serviceBrowser: ServiceBrowser) : this(10, serviceBrowser)

    // Reads an encoded enveloped content structure and keeps its recipient store.
    @Throws(ContentException::class)
    constructor(bs: ByteArray) : this(20, null) {
        CmsSupport.STATE
        val asn1Reader = Asn1Reader(bs)
        // Read failures are rethrown as ContentException: I/O errors as "IOException reading
        // content.", cast or argument errors as "Malformed content.", and a null content info as
        // "No content found.".
        val contentInfo = try {
            ContentInfoData.getInstance(asn1Reader.readObject()) ?: throw ContentException("No content found.")
        } catch (e: IOException) {
            throw ContentException("IOException reading content.", e)
        } catch (e: ClassCastException) {
            throw ContentException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw ContentException("Malformed content.", e)
        }
        try {
            // The enveloped structure's recipients, content algorithm, encrypted octets and
            // content type are extracted here; structural errors again become ContentException.
            val envelopedContent = EnvelopedContent.getInstance(contentInfo.content)
            val originatorInfo = envelopedContent.originatorInfo
            val recipientInfos = envelopedContent.recipientInfos
            val encryptedContentInfo = envelopedContent.encryptedContentInfo
            val algorithm = encryptedContentInfo.algorithm
            val encryptedBytes = encryptedContentInfo.encryptedContent.octets
            val envelopedId = EnvelopeIds.ENVELOPED_DATA
            // The encrypted bytes are placed in a ValueHolder so they travel with the content type
            // into the recipient store built below.
            val holder = ValueHolder()
            holder.value = encryptedBytes
            val contentType = encryptedContentInfo.contentType
            context = RecipientStores.build(recipientInfos, algorithm, ValueWrapper(contentType, holder))
        } catch (e: ClassCastException) {
            throw ContentException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw ContentException("Malformed content.", e)
        }
    }

    override fun dispatchComplete() {
        // Forwards completion only when the dispatcher has a listener; a null listener makes this
        // a no-op.
        val completeListener = (this.context as Dispatcher).completeListener
        completeListener?.dispatchComplete()
    }

    override fun apply(t: Any?, u: Any?): Any? {
        (this.context as Acceptor).accept(u as Element)
        return t
    }

    override fun onBrowseResult(i2: Int, list: MutableList<*>?) {
        // With no browse listener the result is dropped; an exception from the listener is logged
        // as a warning and swallowed.
        val mIPZenlerenServiceListener = (this.context as SdkBinder).browseListener
        if (mIPZenlerenServiceListener != null) {
            try {
                mIPZenlerenServiceListener.onBrowseResult(i2, list)
                return
            } catch (e2: Exception) {
                AppLogger.warn("ZenlerenServiceBinder", "onBrowse: process may be closed")
                return
            }
        }
    }

    override fun onUploadStatus(i2: Int) {
        AppLogger.info("ZenlerenSdkManager", "uploadStatus i =$i2")
        val bVar = this.context as DeviceManager
        // Maps the upload response code to the status reported to the listener.
        val i3 = when (i2) {
            // For example, 406 reports "3", while any code not listed, such as 500, reports "-1".
            200 -> 1
            400 -> 2
            406 -> 3
            405 -> 4
            else -> -1
        }
        val yVar: StatusListener? = bVar.statusListener
        // The status goes out as a string under the fixed event code 1179655, and only when a
        // status listener is set.
        yVar?.onStatus(1179655, i3.toString())
    }

    override fun build(): ContentPayload {
        // Builds the ContentInfo from the builder stored by the ClipData constructor and wraps it
        // in a payload.
        val builder2 = this.context as ContentInfo.Builder
        return ContentPayload(ValueWrapper(builder2.build()))
    }

    /**
     * Inverse of the String constructor: a map with a→1 becomes [["a","1"]]; if anything fails,
     * the error is printed and "[]" is returned.
     */
    fun toJsonArrayString(): String {
        return try {
            val jSONArray = JSONArray()
            for (entry in (this.context as LinkedHashMap<*, *>).entries) {
                jSONArray.put(JSONArray().put(entry.key).put(entry.value))
            }
            jSONArray.toString()
        } catch (th: Throwable) {
            AndroidUtils.printError(th)
            JSONArray().toString()
        }
    }

    override fun setFlags(i2: Int) {
        // Applies the flags to the stored builder, so they only take effect if set before `build`
        // is called.
        ContentInfoHelper.setFlags(this.context as ContentInfo.Builder, i2)
    }

    override fun onMenuItemClick(lVar: OptionsMenu, menuItem: MenuItem): Boolean {
        // Returns false for every item, so this callback never consumes a menu click.
        return false
    }

    override fun buildLoader(x: MultiLoaderFactory): Loader {
        // Creates a loader over the stored Resources whose inner loader, obtained from the
        // factory, turns a Uri into an InputStream.
        return ResourceIdLoader(this.context as Resources, x.build(Uri::class.java, InputStream::class.java))
    }

    /**
     * Property-delegate getter: returns the stored Float when set; otherwise it passes the
     * property name and message pieces to a helper and returns null if that helper returns.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val value = this.context as Float?
        if (value != null) {
            return value
        }
        androidx.fragment.app.a_2.q(property.name, "Property ", " should be initialized before get.")
        return null
    }

    override fun onCancel(obj: Any?) {
        // Clears the emitter's sink before `update`, so the update runs with no sink attached.
        val yVar = (this.context as ValueHolder).value as EventEmitter
        yVar.sink = null
        yVar.update()
    }

    override fun onClick(view: Context?) {
        // Quits the login page through its auth helper before finishing the hosting activity.
        val eVar: LoginPage = this.context as CustomLoginPage
        eVar.authHelper.quitLoginPage()
        eVar.activity.finish()
    }

    override fun onListen(j2: Any?, events: Sink?) {
        // Wraps the incoming sink and installs it before `update`, so the emitter sees the new
        // sink when it updates.
        val yVar2 = ValueWrapper(7, events as ChannelSink?)
        val yVar = (this.context as ValueHolder).value as EventEmitter
        yVar.sink = yVar2
        yVar.update()
    }

    override fun onResult(mVar: ObjectHolder) {
        // A state of 2 means the request was cancelled and ends handling without notifying anyone.
        val lVar = this.context as MultiRoleHolder
        val resultData = mVar.extra as ResultData
        if (resultData.state == 2) {
            AppLogger.warn("ZenlerenCodeParser", "parsePinCodeByNet cancel request")
            return
        }
        val optString = resultData.body
        val cVar = AppLogger.serviceBrowser
        // Nothing happens unless the holder's secondary value is a non-null ParseListener; an
        // empty or null body reports 5.
        if (lVar.secondary as ParseListener? != null) {
            if (optString?.isEmpty() == false) {
                try {
                    val jSONObject = JSONObject((mVar.extra as ResultData).body)
                    val optInt = jSONObject.optInt("status")
                    // Status 200 hands the "data" object to the report task, 211 reports 8, 221
                    // reports 7, and any other status or a parse error reports 5.
                    when (optInt) {
                        200 -> {
                            val data = jSONObject.getJSONObject("data")
                            val reportTask = lVar.extra as ReportTask
                            // The listener is attached before `handleData` so the task's results
                            // can reach it.
                            reportTask.parseListener = lVar.secondary as ParseListener?
                            reportTask.handleData(data.toString())
                        }
                        211 -> {
                            lVar.onDeviceConnected(8, null)
                        }
                        221 -> {
                            lVar.onDeviceConnected(7, null)
                        }
                        else -> lVar.onDeviceConnected(5, null)
                    }
                } catch (e: Exception) {
                    AppLogger.error("ZenlerenCodeParser", e)
                    lVar.onDeviceConnected(5, null)
                }
            } else {
                lVar.onDeviceConnected(5, null)
            }
        }
    }

    override fun onMenuInit(lVar: OptionsMenu) {
        val toolbar = this.context as Toolbar
        val presenter = toolbar.a.t
        // The providers in `toolbar.G.b` receive the menu only when the presenter is missing or
        // its check returns false; the toolbar's own callback is then always notified if present.
        if (presenter == null || !presenter.m()) {
            for (provider in toolbar.G.b) {
                (provider as z0_2).a.t(lVar)
            }
        }
        val sVar = toolbar.O
        sVar?.onMenuInit(lVar)
    }

    override fun setExtras(bundle: Bundle?) {
        // Attaches extras to the stored builder; like the flags, they must be set before `build`.
        ContentInfoHelper.setExtras(this.context as ContentInfo.Builder, bundle)
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoHelper.setLinkUri(this.context as ContentInfo.Builder, uri)
    }

    override fun toString(): String {
        // Type 4 renders e.g. "NotNullProperty(value=1.5)", or "NotNullProperty(value not
        // initialized yet)" when no Float is stored.
        return when (this.type) {
            4 -> {
                val d = this.context as Float?
                val value = if (d != null) "value=$d" else "value not initialized yet"
                "NotNullProperty($value)"
            }
            else -> {
                super.toString()
            }
        }
    }

    companion object {

        /**
         * Holds the singleton created by `getInstance`; it can also be reassigned directly.
         */
        @JvmField
        var INSTANCE: DeviceHelper? = null

        /**
         * Shared instance of type 22 with a null context.
         */
        @JvmField
        val DEFAULT = DeviceHelper(22, false)

        /**
         * For example, `errorJson(3, "x")` yields {"errCode":3,"errMsg":"x"}; a JSONException is
         * logged and whatever was put so far is returned.
         */
        @JvmStatic
        fun errorJson(i: Int, str: String): String {
            val jSONObject = JSONObject()
            try {
                jSONObject.put("errCode", i)
                jSONObject.put("errMsg", str)
            } catch (e: JSONException) {
                AppLogger.error("SourceErrorLog", e)
            }
            return jSONObject.toString()
        }

        /**
         * Synchronized so concurrent first calls create a single instance; it needs the session's
         * context and stores the private "source_error" preferences as `context`.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): DeviceHelper {
            var current = INSTANCE
            if (current == null) {
                val appContext = UserSession.getInstance().context
                val helper = DeviceHelper(0, false)
                helper.context = appContext.getSharedPreferences("source_error", 0)
                INSTANCE = helper
                current = helper
            }
            return current
        }

        @JvmStatic
        fun isPermissionDenied(context: Context, permission: String): Boolean {
            // Returns true when the package manager reports anything other than PERMISSION_GRANTED
            // (0).
            return context.packageManager.checkPermission(permission, context.packageName) != 0
        }

        @JvmStatic
        fun getSdcardAvailableSize(): String {
            var availableBytes: Long = 0
            try {
                val statFs = StatFs("/sdcard")
                // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4096000;
                // any failure leaves 0 before the value is passed to `Strings.join`.
                availableBytes = statFs.blockSize.toLong() * statFs.availableBlocks
            } catch (th: Throwable) {
            }
            return Strings.join(availableBytes, "")
        }

        // Returns the value part of the first line of /proc/cpuinfo, or "" when it can't be read.
        @JvmStatic
        fun getCpuInfo(): String {
            var reader: Reader? = null
            var bufferedReader: BufferedReader? = null
            try {
                reader = FileReader("/proc/cpuinfo")
                bufferedReader = BufferedReader(reader)
                val s2 = bufferedReader.readLine()
                // Splits once on a colon followed by whitespace, so "processor\t: 0" yields "0"; a
                // line without that separator, or an empty file, ends in "".
                val split = s2.split(":\\s+".toRegex(), 2).toTypedArray()
                if (split.size > 1) {
                    val str: String = split[1]
                    return str
                }
            } catch (th: Throwable) {
            } finally {
                // Each reader is closed in its own try, so a failure closing one does not skip the
                // other.
                try {
                    reader?.close()
                } catch (th2: Throwable) {
                }
                try {
                    bufferedReader?.close()
                } catch (th3: Throwable) {
                }
            }
            return ""
        }

        @JvmStatic
        fun getBootTime(): String {
            var s2 = ""
            try {
                // Boot time is wall-clock time minus elapsed realtime, truncated to whole seconds,
                // e.g. 1234567 ms becomes "1234000"; any failure returns "".
                val currentTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                s2 = "" + (currentTimeMillis - currentTimeMillis % 1000)
            } catch (th: Throwable) {
            }
            return s2
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            // A missing network-state permission returns "" rather than null, so callers can tell
            // it apart from having no network.
            if (isPermissionDenied(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                return ""
            }
            return try {
                val activeNetworkInfo = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo ?: return null
                // Type 1 (TYPE_WIFI) maps to "WIFI"; any type other than 0 (TYPE_MOBILE), no
                // active network, or an exception gives null.
                if (activeNetworkInfo.type == 1) {
                    return "WIFI"
                }
                if (activeNetworkInfo.type != 0) {
                    return null
                }
                val subtype = activeNetworkInfo.subtype
                // Mobile subtypes are grouped as listed into "2G", "3G" and "4G" (only 13), and
                // any other subtype returns "UNKNOW".
                if (subtype == 4 || subtype == 1 || subtype == 2 || subtype == 7 || subtype == 11) {
                    return "2G"
                }
                if (subtype == 3 || subtype == 5 || subtype == 6 || subtype == 8 || subtype == 9 || subtype == 10 || subtype == 12 || subtype == 14 || subtype == 15) {
                    return "3G"
                }
                if (subtype == 13) {
                    return "4G"
                }
                "UNKNOW"
            } catch (th: Throwable) {
                null
            }
        }
    }
}
