/*
 * Gathers standalone helpers that don't depend on each other: rectangle geometry, asset bitmap
 * loading, cursor column lookup, class boxing, text sniffing, version parsing, screen-relative
 * sizing, encrypted preference access, argument and index checks, scroll metrics for a
 * RecyclerView layout, result-map building and message-channel wiring. Most functions are pure and
 * keep no state. The exceptions are the global screenWidth and screenHeight, which stay at -1
 * until the first relative-size call fills them through initScreenMetrics, and the private lock,
 * which serializes the two secure-preference functions against each other. The check helpers pass
 * their failures to Logger2, IndexErrors or a thrown IndexOutOfBoundsException.
 */
package app.util2

import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.bundle.Bundle2
import app.core.DataBuffer
import app.core.Logger2
import app.crypto.Toaster
import app.enums.ValueSets
import app.errors.IndexErrors
import app.messaging.BasicMessageChannel
import app.messaging.BinaryMessenger
import app.messaging.MessageCodec
import app.model.Entry
import app.prefs.SharedPrefs
import app.reflection.ClassRef
import app.strings.StringUtils2
import app.text.TextChecks
import app.textutil.StringChecks
import app.version.Version
import app.webview2.InstanceManager
import app.webview2.PigeonSupport
import app.whiteboard.listeners.ProtocolNames
import io.flutter.FlutterInjector
import java.io.EOFException
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.regex.Pattern
import kotlin.math.hypot

/**
 * Log tag used only by getColumnIndexOrThrow when the column names can't be read for the error
 * message.
 */
private const val CURSOR_TAG = "RoomCursorUtil"

/**
 * Returns the distance from point (p0x, p0y) to the farthest corner of the rectangle spanning
 * (0,0) to (size0x, size0y). For example, point (10,10) in a 100x50 rectangle gives corner
 * distances 14.1, 90.6, 41.2 and 98.5, so 98.5 is returned.
 */
fun maxDistance(p0x: Float, p0y: Float, size0x: Float, size0y: Float): Float {
    val dis11 = hypot(0.0f - p0x, 0.0f - p0y)
    val dis12 = hypot(size0x - p0x, 0.0f - p0y)
    val dis21 = hypot(0.0f - p0x, size0y - p0y)
    val dis22 = hypot(size0x - p0x, size0y - p0y)

    // The comparisons are strict, so on a tie control falls to a later check. That check returns a
    // distance equal to the maximum, so ties still yield the largest value.
    if (dis11 > dis12 && dis11 > dis22 && dis11 > dis21) return dis11
    if (dis12 > dis22 && dis12 > dis21) return dis12
    if (dis22 > dis21) return dis22
    return dis21

}

internal fun lookupAssetKey(asset: Any?): String {
    // Kotlin's Any?.toString() turns a null asset into the text "null", so a null asset is looked
    // up under that key rather than failing here.
    return FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(asset.toString())
}

@Throws(IOException::class)
internal fun loadAssetBitmap(injectedContext: Context, key: String): BitmapDrawable {
    // The use block closes the asset stream once decoding finishes, even if decodeStream throws.
    return injectedContext.assets.open(key).use { BitmapDrawable(injectedContext.resources, BitmapFactory.decodeStream(it)) }
}

internal fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
    val index = cursor.getColumnIndex(name)
    if (index >= 0) return index
    // Cursor#getColumnIndex returns -1 when the column is not found; try the name quoted with backticks.
    val escapedIndex = cursor.getColumnIndex("`$name`")
    if (escapedIndex >= 0) return escapedIndex
    // The column names are only needed for the failure message. If collecting them fails, an empty
    // string is put in the message instead.
    val columnNames = try {
        Arrays.toString(cursor.getColumnNames())
    } catch (e: Exception) {
        Log.d(CURSOR_TAG, "Cannot collect column names for debug purposes", e)
        ""
    }
    // Reached only when neither the plain nor the backtick-quoted name matches a column.
    Logger2.failArgument(StringUtils2.concat("column '", name, "' does not exist. Available columns: ", columnNames))
    return 0
}

internal fun getJavaClass(kClass: ClassRef<*>): Class<*> {
    return (kClass as kotlin.jvm.internal.c_2).b()
}

/**
 * Maps a primitive Java class to its boxed counterpart (int becomes java.lang.Integer, void
 * becomes java.lang.Void). Any non-primitive class is returned unchanged.
 */
internal fun getJavaObjectType(kClass: ClassRef<*>): Class<*> {
    val clazz = (kClass as kotlin.jvm.internal.c_2).b()
    return if (clazz.isPrimitive) {
        when (clazz.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.java

            else -> clazz
        }
    } else clazz
}


/** Checks the first 16 code points of at most 64 bytes for control characters other than whitespace. */
internal fun DataBuffer.isPlainText(): Boolean {
    return try {
        val prefix = DataBuffer()
        // Caps the sample at 64 bytes, so a larger buffer is judged only by its start.
        val byteCount = if (size <= 64L) size else 64L
        // Copying into a separate buffer leaves the receiver's own contents unread.
        copyTo(prefix, 0L, byteCount)
        for (i in 0 until 16) {
            // A buffer shorter than 16 code points ends the loop early and counts as plain text,
            // and an empty buffer is plain as well.
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))
                return false
        }
        true
    } catch (e: EOFException) {
        // readUtf8CodePoint can hit EOF when the 64-byte cut falls inside a multi-byte sequence.
        // That case is treated as not plain.
        false
    }
}



/**
 * Collections.singletonList returns a fixed-size, unmodifiable list holding exactly this element.
 */
internal fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

internal fun <T> asListOf(vararg elements: T): List<T>{
    // asList wraps the vararg array without copying, so the list reads through to that array. No
    // arguments gives EmptyList.
    return if (elements.isNotEmpty()) elements.asList() else EmptyList
}

internal fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList() else ArrayList(ClickListener(elements, true))

internal fun <T> mutableListOf(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList() else ArrayList(ClickListener(elements, true))

/**
 * Accepts only major.minor.patch with an optional "-suffix", because the minor and patch groups
 * aren't optional in the pattern. For example, "1.2.3-beta" gives (1, 2, 3, "beta"), while "1.2",
 * blank or null input gives null.
 */
fun parseVersion(versionString: String?): Version? {
    if (versionString != null && !StringChecks.isBlank(versionString)) {
        val matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(versionString)
        if (matcher.matches()) {
            val majorText = matcher.group(1)
            if (majorText != null) {
                val major = Integer.parseInt(majorText)
                val minorText = matcher.group(2)
                if (minorText != null) {
                    val minor = Integer.parseInt(minorText)
                    val patchText = matcher.group(3)
                    if (patchText != null) {
                        val patch = Integer.parseInt(patchText)
                        // A version without a suffix gets an empty string, so Version always
                        // receives a non-null fourth value.
                        val suffix = if (matcher.group(4) != null) matcher.group(4) else ""
                        return Version(major, minor, patch, Objects.requireNonNull(suffix))
                    }
                }
            }
        }
    }
    return null
}

/**
 * Shared only by readSecureStringPref and writeSecureStringPref, so a read and a write never
 * interleave.
 */
private val lock = Any()
@JvmField
var screenWidth = -1
@JvmField
var screenHeight = -1
private const val TAG = "DisplayMetricsUtil"

/**
 * Scales a design width against the longer screen side, taking 1624 as the reference. On a
 * 1080x2340 screen, a width of 100 gives 100 * 2340 / 1624, which truncates to 144.
 */
fun getRelativeWidth(context: Context?, width: Double): Int {
    // The context is needed only on the first call. A null context while the cache is still empty
    // throws a NullPointerException from the !! operator.
    if (screenWidth <= 0) initScreenMetrics(context!!)

    // 假如拿不到屏幕尺寸,直接返回业务侧传入值
    if (screenWidth <= 0) return width.toInt()
    app.log.Logger2.log(
        TAG,
        "getRelativeWidth SCREEN_WIDTH:$screenWidth, SCREEN_HEIGHT:$screenHeight"
    )
    val relWidth: Int = (width * Math.max(screenHeight, screenWidth)
            / 1624.0).toInt()

    return relWidth
}

/**
 * Scales a design height against the shorter screen side, taking 750 as the reference. On a
 * 1080x2340 screen, 100 gives 100 * 1080 / 750 = 144.
 */
fun getRelativeHeight(context: Context?, height: Double): Int {
    if (screenWidth <= 0) initScreenMetrics(context!!)

    // 假如拿不到屏幕尺寸,直接返回业务侧传入值
    if (screenWidth <= 0) return height.toInt()
    val relHeight: Int = (height * Math.min(screenHeight, screenWidth)
            / 750.0).toInt()

    return relHeight
}

/**
 * Overwrites both cached dimensions from the default display's metrics. It can be called again to
 * refresh them after the screen size changes.
 */
fun initScreenMetrics(context: Context) {
    val metric = DisplayMetrics()
    val wm: WindowManager = context.getSystemService(
        Context.WINDOW_SERVICE
    ) as WindowManager
    wm.defaultDisplay.getMetrics(metric)
    screenWidth = metric.widthPixels
    screenHeight = metric.heightPixels
}

/**
 * Returns the decrypted value stored under key, or null for an empty key, a null context, a
 * missing or empty stored value, or any failure during reading or decryption.
 */
fun readSecureStringPref(context: Context?, key: String?): String? {
    synchronized(lock) {
        var ret: String? = null
        if (TextChecks.isEmpty("vkeyid_settings") || TextChecks.isEmpty(key) || context == null) return null
        try {
            val shared = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE)
            val encryptValue = shared.getString(key, "")
            if (!TextChecks.isEmpty(encryptValue)) {
                // The stored string goes through Toaster.decrypt with Toaster.key(), the same key
                // writeSecureStringPref encrypts with, so the two functions must keep using the
                // same key.
                ret = Toaster.decrypt(Toaster.key(), encryptValue)
            }
        } catch (ignore: Throwable) {
        }
        return ret
    }
}

/**
 * Encrypts value with Toaster.key() and stores it under key in the same preferences file
 * readSecureStringPref reads. Empty keys, null contexts and all failures are silently ignored.
 */
fun writeSecureStringPref(context: Context?, key: String?, value: String?) {
    synchronized(lock) {
        if (TextChecks.isEmpty("vkeyid_settings") || TextChecks.isEmpty(key)
            || context == null
        ) return
        try {
            val encryptValue = Toaster.encrypt(Toaster.key(), value)
            val map: MutableMap<String?, String?> =
                HashMap<String?, String?>()
            // A single-entry map is built because SharedPrefs.putAll takes a map. Only this key is
            // written.
            map[key] = encryptValue
            SharedPrefs.putAll(context, "vkeyid_settings", map)
        } catch (ignore: Throwable) {
        }
    }
}

/**
 * Builds the message for an index already known to be out of range. A negative index is reported
 * whatever the size. Otherwise, with a non-negative size, the index is assumed to exceed the size,
 * and a negative size goes to Logger2.failArgument instead.
 */
fun badIndexMessage(index: Int, size: Int, desc: String): String? {
    if (index < 0) {
        return Maps.format("%s (%s) must not be negative", *arrayOf<Any>(desc, index))
    }
    if (size >= 0) {  // index > size
        return Maps.format("%s (%s) must not be greater than size (%s)", *arrayOf<Any>(desc, index, size))
    }
    Logger2.failArgument(ProtocolNames.appendInt(size, "negative size: "))
    return null
}

/**
 * Each check helper below does nothing when b is true. The message is formatted through
 * Maps.format only on failure, so passing arguments costs nothing on the success path.
 */
fun checkIntsFormat(o1: Int, o2: Int, format: String?, b: Boolean) {
    if(!b) Logger2.failArgument(Maps.format(format, o1, o2))
}

fun checkIntFormat(o: Int, format: String?, b: Boolean) {
    if(!b) Logger2.failArgument(Maps.format(format, o))
}

fun checkLongFormat(o: Long, format: String?, b: Boolean) {
    if(!b) Logger2.failArgument(Maps.format(format, o))
}

fun checkObjectFormat(o: Any?, format: String?, b: Boolean) {
    if(!b) Logger2.failArgument(Maps.format(format, o))
}

/**
 * Reports through Logger2.failArgumentNoMessage, so the failure carries no text.
 */
fun checkTrue(b: Boolean) {
    if(!b) Logger2.failArgumentNoMessage()
}

fun checkTrueWithMessage(b: Boolean, message: String?){
    if(!b) Logger2.failArgument(message)
}

fun checkTrueWithLongs(b: Boolean, format: String?, o1: Long, o2: Long) {
    if(!b) Logger2.failArgument(Maps.format(format, o1, o2))
}

fun checkTrueWithObjects(b: Boolean, format: String?, o1: Any?, o2: Comparable<*>?) {
    if(!b) Logger2.failArgument(Maps.format(format, o1, o2))
}

/**
 * Valid element indexes run from 0 to size - 1. For example, index 5 with size 5 throws "index (5)
 * must be less than size (5)", and index -1 throws the "must not be negative" message.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) return
    val desc: String?
    if (index >= 0) {
        // A negative size with a non-negative index goes to Logger2.failArgument rather than an
        // IndexOutOfBoundsException.
        if (size < 0) {
            Logger2.failArgument(
                ProtocolNames.appendInt(
                    size,
                    "negative size: "
                )
            )
            return
        }
        desc = Maps.format("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        desc = Maps.format("%s (%s) must not be negative", *arrayOf<Any>("index", index))
    }
    throw IndexOutOfBoundsException(desc)
}

fun requireNonNullObject(value: Entry) {
    // The non-null parameter type is the whole check.
}

fun checkNotNull(reference: Any?, format: String?) {
    // Only a null reference triggers Logger2.failNull with the given text.
    if (reference == null) Logger2.failNull(format)

}

/**
 * Position indexes may equal size, one past the last element, unlike checkElementIndex. For
 * example, index 5 with size 5 passes.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) IndexErrors.fail(
        badIndexMessage(index, size, "index")
    )
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        // The start index is blamed first, then the end index. Only when both lie within 0..size
        // is the order itself reported. For example, start 3, end 1, size 5 gives "end index (1)
        // must not be less than start index (3)".
        throw IndexOutOfBoundsException(if (start < 0 || start > size) badIndexMessage(
            start,
            size,
            "start index"
        ) else if (end < 0 || end > size) badIndexMessage(
            end,
            size,
            "end index"
        ) else  // end < start
            Maps.format(
                "end index (%s) must not be less than start index (%s)",
                *arrayOf<Any>(end, start)
            ))
    }
}

fun checkTrueWithText(text: String?, b: Boolean) {
    // Uses Logger2.failState, unlike the argument checks above, which use failArgument.
    if(!b) Logger2.failState(text)
}

fun checkTrueNoMessage(b: Boolean) {
    if(!b) Logger2.failStateNoMessage()
}

fun computeItemCountBetween(
    state: RecyclerView.State,
    helper: OrientationHelper,
    startView: View?,
    endView: View?,
    layoutManager: RecyclerView.LayoutManager,
    isInverted: Boolean
): Int {
    // No children, a zero state.b(), or a missing start or end view all give 0 before any position
    // is read.
    if (layoutManager.getChildCount() == 0 || state.b() == 0 || startView == null || endView == null) {
        return 0
    }

    // In the non-inverted case the result is an inclusive count of adapter positions. For example,
    // positions 10 and 19 give 10, in either order because of the absolute value.
    return if (!isInverted) Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1
    else {
        // In the inverted case the result is helper.b(endView) minus helper.e(startView), capped
        // at helper.l().
        val extent = helper.b(endView) - helper.e(startView)
        extent.coerceAtMost(helper.l())
    }
}

internal fun computeScrollOffset(
    state: RecyclerView.State,
    helper: OrientationHelper,
    startView: View?,
    endView: View?,
    layoutManager: RecyclerView.LayoutManager,
    isInverted: Boolean,
    alignNewItemVertically: Boolean
): Int {
    if (layoutManager.getChildCount() == 0 || state.b() == 0 || startView == null || endView == null) {
        return 0
    }

    val minPosition = Math.min(layoutManager.getPosition(startView), layoutManager.getPosition(endView))
    val maxPosition = Math.max(layoutManager.getPosition(startView), layoutManager.getPosition(endView))
    // With alignNewItemVertically, counts the positions after the later view: state.b() 100 and
    // max position 19 give 100 - 19 - 1 = 80. Otherwise it uses the earlier position, here 10.
    // Both are clamped at 0.
    val itemsBefore: Int =
        if (alignNewItemVertically) Math.max(0, state.b() - maxPosition - 1) else Math.max(
            0,
            minPosition
        )
    return if (!isInverted) itemsBefore
    else {
        // Number of items between the two views, inclusive.
        val itemsRange =
            Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1
        // The absolute value keeps the area non-negative when the views are out of order.
        val laidOutArea = Math.abs(helper.b(endView) - helper.e(startView))
        // Average size per laid-out item, for example 500 / 10 = 50.
        val itemSize = laidOutArea.toFloat() / itemsRange
        // Adds the skipped items at the average size to helper.k() minus helper.e(startView). With
        // 10 items before, the items add 10 * 50 = 500.
        Math.round(helper.k() - helper.e(startView) + itemsBefore * itemSize)
    }
}

internal fun computeScrollExtent(
    state: RecyclerView.State,
    helper: OrientationHelper,
    startView: View?,
    endView: View?,
    layoutManager: RecyclerView.LayoutManager,
    isInverted: Boolean
): Int {
    if (layoutManager.getChildCount() == 0 || state.b() == 0 || startView == null || endView == null) {
        return 0
    }

    // The non-inverted extent is simply state.b(), matching computeScrollOffset's item-count
    // units.
    if (!isInverted) return state.b()

    val itemsRange = Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1
    val laidOutArea = (helper.b(endView) - helper.e(startView)).toFloat()
    val itemRange = laidOutArea / itemsRange
    // The inverted extent scales the average item size by state.b(). For example, 500 across 10
    // items with state.b() 100 gives 5000.
    return ((itemRange * state.b()).toInt())
}

/**
 * What counts as valid depends on the value's type. Any Float or Int counts, even a negative one.
 * Double and other Number types must be above -1, true is the only Boolean that counts, and a
 * String must be non-empty. So Int -5 passes while Double -5.0 and Long -5 fail.
 */
fun hasValidValue(options: Bundle2, key: String): Boolean = (options.containsKey(key)
        && options.get(key) != null
        && (options.get(key) is Float
        || (options.get(key) is Double && options.get(key) as Double > -1)
        || options.get(key) is Int
        || (options.get(key) is Number && (options.get(key) as Number).toInt() > -1)
        || (options.get(key) is Boolean && options.get(key) as Boolean)
        || (options.get(key) is String && !(options.get(key) as String).equals(""))))

/**
 * Builds the result map with code, data and message; a missing or empty message is replaced
 * by the text known for the code, or null when the code is unknown.
 */
fun buildResultMap(resultCode: String?, msg: String?, data: Serializable?): Bundle2 {
    val resultMap =
        Bundle2(false)
    resultMap.putValue("code", resultCode)
    resultMap.putValue("data", data)
    var resultMsg = msg
    // An explicit non-empty msg is kept as given. Only a null or empty msg triggers the lookup.
    if (resultMsg == null || resultMsg.isEmpty()) {
        resultMsg = null
        // Each value from ValueSets.values(33) is turned into a code string and compared with
        // resultCode. When nothing matches, msg stays null.
        for (code in ValueSets.values(33)) {
            val codeString = when (code) {
                1 -> "500000"
                2 -> "500001"
                3 -> "500002"
                4 -> "500003"
                5 -> "500004"
                6 -> "600000"
                7 -> "600001"
                8 -> "600002"
                9 -> "600004"
                10 -> "600005"
                11 -> "600007"
                12 -> "600008"
                13 -> "600009"
                14 -> "600010"
                // Values 15 and 19 share the same code string, so whichever the sequence yields
                // first supplies the text.
                15, 19 -> "600011"
                16 -> "600012"
                17 -> "600013"
                18 -> "600014"
                20 -> "600016"
                21 -> "600017"
                22 -> "600018"
                23 -> "600019"
                24 -> "600021"
                25 -> "600023"
                26 -> "600024"
                27 -> "600025"
                28 -> "600026"
                29 -> "700000"
                30 -> "700001"
                31 -> "700002"
                32 -> "700003"
                33 -> "700004"
                else -> throw NullPointerException()
            }
            if (codeString == resultCode) {
                resultMsg = when (code) {
                    1 -> "\u53c2\u6570\u83b7\u53d6\u5f02\u5e38\uff01"
                    2 -> "\u8bf7\u5148\u5bf9\u63d2\u4ef6\u8fdb\u884c\u76d1\u542c\uff01"
                    3 -> "\u6821\u9a8c\u6210\u529f\uff0c\u53ef\u8fdb\u884c\u4e00\u952e\u767b\u5f55\uff01"
                    4 -> "\u8be5\u63a5\u53e3\u4e3a\u5ef6\u65f6\u767b\u5f55\u63a5\u53e3\uff0c\u8bf7\u5148\u521d\u59cb\u5316\u540e\u518d\u6b21\u8c03\u7528\u8be5\u63a5\u53e3\uff01"
                    5 -> "\u63d2\u4ef6\u542f\u52a8\u76d1\u542c\u6210\u529f, \u5f53\u524dSDK\u7248\u672c: %s"
                    6 -> "\u83b7\u53d6token\u6210\u529f\uff01"
                    7 -> "\u5524\u8d77\u6388\u6743\u9875\u6210\u529f\uff01"
                    8 -> "\u5524\u8d77\u6388\u6743\u2eda\u5931\u8d25\uff01\u5efa\u8bae\u5207\u6362\u5230\u5176\u4ed6\u767b\u5f55\u2f45\u5f0f"
                    9 -> "\u83b7\u53d6\u8fd0\u8425\u5546\u914d\u7f6e\u4fe1\u606f\u5931\u8d25\uff01\u521b\u5efa\u2f2f\u5355\u8054\u7cfb\u2f2f\u7a0b\u5e08"
                    10 -> "\u2f3f\u673a\u7ec8\u7aef\u4e0d\u5b89\u5168\uff01\u5207\u6362\u5230\u5176\u4ed6\u767b\u5f55\u2f45\u5f0f"
                    11 -> "\u672a\u68c0\u6d4b\u5230sim\u5361\uff01\u2f64\u6237\u68c0\u67e5 SIM \u5361\u540e\u91cd\u8bd5"
                    12 -> "\u8702\u7a9d\u2f79\u7edc\u672a\u5f00\u542f\uff01\u2f64\u6237\u5f00\u542f\u79fb\u52a8\u2f79\u7edc\u540e\u91cd\u8bd5"
                    13 -> "\u2f46\u6cd5\u5224\u65ad\u8fd0\u8425\u5546! \u521b\u5efa\u2f2f\u5355\u8054\u7cfb\u2f2f\u7a0b\u5e08"
                    14 -> "\u672a\u77e5\u5f02\u5e38\u521b\u5efa\uff01\u2f2f\u5355\u8054\u7cfb\u2f2f\u7a0b\u5e08"
                    15 -> "\u83b7\u53d6token\u5931\u8d25\uff01\u5207\u6362\u5230\u5176\u4ed6\u767b\u5f55\u2f45\u5f0f"
                    16 -> "\u9884\u53d6\u53f7\u5931\u8d25\uff01"
                    17 -> "\u8fd0\u8425\u5546\u7ef4\u62a4\u5347\u7ea7\uff01\u8be5\u529f\u80fd\u4e0d\u53ef\u2f64\u521b\u5efa\u2f2f\u5355\u8054\u7cfb\u2f2f\u7a0b\u5e08"
                    18 -> "\u8fd0\u8425\u5546\u7ef4\u62a4\u5347\u7ea7\uff01\u8be5\u529f\u80fd\u5df2\u8fbe\u6700\u2f24\u8c03\u2f64\u6b21\u521b\u5efa\u2f2f\u5355\u8054\u7cfb\u2f2f\u7a0b\u5e08"
                    19 -> "\u63a5\u2f1d\u8d85\u65f6\uff01\u5207\u6362\u5230\u5176\u4ed6\u767b\u5f55\u2f45\u5f0f"
                    20 -> "\u9884\u53d6\u53f7\u6210\u529f\uff01"
                    21 -> "AppID\u3001Appkey\u89e3\u6790\u5931\u8d25! \u79d8\u94a5\u672a\u8bbe\u7f6e\u6216\u8005\u8bbe\u7f6e\u9519\u8bef\uff0c\u8bf7\u5148\u68c0\u67e5\u79d8\u94a5\u4fe1\u606f\uff0c\u5982\u679c\u2f46\u6cd5\u89e3\u51b3\u95ee\u9898\u521b\u5efa\u2f2f\u5355\u8054\u7cfb\u2f2f\u7a0b\u5e08"
                    22 -> "\u8bf7\u5148\u521d\u59cb\u5316SDK\uff01"
                    23 -> "\u7528\u6237\u70b9\u51fb\u7b2c\u4e09\u65b9\u6309\u94ae\uff01"
                    24 -> "\u70b9\u51fb\u767b\u5f55\u65f6\u68c0\u6d4b\u5230\u8fd0\u8425\u5546\u5df2\u5207\u6362\uff01\u2f64\u6237\u9000\u51fa\u6388\u6743\u2eda\uff0c\u91cd\u65b0\u767b\u5f55"
                    25 -> "\u52a0\u8f7d\u2f83\u5b9a\u4e49\u63a7\u4ef6\u5f02\u5e38\uff01\u68c0\u67e5\u2f83\u5b9a\u4e49\u63a7\u4ef6\u6dfb\u52a0\u662f\u5426\u6b63\u786e"
                    26 -> "\u7ec8\u7aef\u73af\u5883\u68c0\u67e5\u2f40\u6301\u8ba4\u8bc1"
                    27 -> "\u7ec8\u7aef\u68c0\u6d4b\u53c2\u6570\u9519\u8bef\u68c0\u67e5\u4f20\u2f0a\u53c2\u6570\u7c7b\u578b\u4e0e\u8303\u56f4\u662f\u5426\u6b63\u786e"
                    28 -> "\u6388\u6743\u2eda\u5df2\u52a0\u8f7d\u65f6\u4e0d\u5141\u8bb8\u8c03\u2f64\u52a0\u901f\u6216\u9884\u53d6\u53f7\u63a5\u2f1d\u68c0\u67e5\u662f\u5426\u6709\u6388\u6743\u2eda\u62c9\u8d77\u540e\uff0c\u53bb\u8c03\u2f64preLogin\u6216\u8005accelerateAuthPage\u7684\u63a5\u2f1d\uff0c\u8be5\u2f8f\u4e3a\u4e0d\u5141\u8bb8"
                    29 -> "\u7528\u6237\u53d6\u6d88\u767b\u5f55"
                    30 -> "\u7528\u6237\u5207\u6362\u5176\u4ed6\u767b\u5f55\u65b9\u5f0f"
                    31 -> "\u7528\u6237\u70b9\u51fb\u767b\u5f55\u6309\u94ae"
                    32 -> "\u7528\u6237\u52fe\u9009\u534f\u8bae\u9009\u9879"
                    33 -> "\u7528\u6237\u70b9\u51fb\u534f\u8bae\u5bcc\u6587\u672c"
                    else -> throw NullPointerException()
                }
                // Stops at the first match, so later values with the same code string are never
                // reached.
                break
            }
        }
    }
    resultMap.putValue("msg", resultMsg)
    return resultMap
}

/**
 * Sets up the handlers of the instance manager message channels, or removes them when [api] is null.
 */
@Suppress("UNCHECKED_CAST")
fun setUp(
    binaryMessenger: BinaryMessenger,
    api: InstanceManager?,
) {
    // Both channels share this codec, and it is read once per setUp call.
    val codec = PigeonSupport.codec
    run {
        val channelName = "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference"
        // The channel is created with a null task queue. With a non-null api the handler is
        // installed, otherwise any existing handler is removed.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.getValue() as MessageCodec<Any?>, null)
        if (api != null) {
            channel.setMessageHandler { message, reply ->
                val args = message as List<Any?>
                // The message must be a list whose first element is a Long. Another shape throws a
                // ClassCastException before the try block, so it is not wrapped.
                val identifierArg = args[0] as Long
                var wrapped: MutableList<Any?>
                try {
                    api.remove(identifierArg)
                    // A one-element list holding null is the success reply. Failures from
                    // api.remove are replaced by PigeonSupport.wrapError.
                    wrapped = kotlin.collections.mutableListOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = PigeonSupport.wrapError(exception)
                }
                reply.reply(wrapped)
            }
        } else {
            channel.setMessageHandler(null)
        }
    }
    run {
        val channelName = "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.clear"
        val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec.getValue() as MessageCodec<Any?>, null)
        if (api != null) {
            // The clear channel ignores its message and always replies, with [null] or a wrapped
            // error.
            channel.setMessageHandler { _, reply ->
                var wrapped: MutableList<Any?>
                try {
                    api.clear()
                    wrapped = kotlin.collections.mutableListOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapped = PigeonSupport.wrapError(exception)
                }
                reply.reply(wrapped)
            }
        } else {
            channel.setMessageHandler(null)
        }
    }
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Returns exactly three strings: the exception's toString(), its simple class name, and one line
 * joining the cause with the full stack trace text.
 */
fun getExceptionInfo(exception: Throwable) : ArrayList<String>{
   val exceptionInfo = ArrayList<String>(3)
    exceptionInfo.add(exception.toString())
    exceptionInfo.add(exception.javaClass.simpleName)
    exceptionInfo.add("Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}")
    return exceptionInfo
}
