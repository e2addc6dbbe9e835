/*
 * Provides standalone Android helpers: network checks through the active network's capabilities,
 * foreground and multi-window checks, status bar styling, formatting and masking of counts, times,
 * phone numbers and names, clipboard, sound, URL launching and unit conversion. The functions
 * share no state; each reads system services, resources or views from its arguments. A null
 * context, view, activity or input string makes them return false, null or an empty string, or do
 * nothing, instead of throwing. The JvmName lets Java callers reach them as static methods of
 * UtilsKt.
 */
@file:JvmName("UtilsKt")

package com.baijiayun.bjyutils.kt

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.AudioManager
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

import com.baijiayun.bjyutils.reactivex.RxUtils

import java.util.regex.Pattern

import io.reactivex.Observer

@Suppress("DEPRECATION")
fun isMobileData(context: Context?): Boolean {
        val context = context ?: return false
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the active network is inspected, so with Wi-Fi active this is false even if
        // cellular is also up; no active network or no capabilities also gives false.
        val n = cm.activeNetwork
        return cm.getNetworkCapabilities(n)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false

}

@Suppress("DEPRECATION")
fun isWifiConnected(context: Context?): Boolean {
    if (context == null)
        return false
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val n = cm.activeNetwork
    return cm.getNetworkCapabilities(n)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null)
        return false
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val n = cm.activeNetwork
    val capabilities = cm.getNetworkCapabilities(n)
    // The return inside run exits the whole function, so the elvis false is reached only when
    // capabilities is null; Wi-Fi, cellular or Ethernet counts, and any other transport does not.
    return capabilities?.run {
        return hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } ?: false
}

fun canShowDialog(fragment: Fragment): Boolean {
    val activity = fragment.activity
    // A dialog needs a live host: this is false when the fragment is detached or its activity is
    // finishing or destroyed.
    return activity != null && !activity.isFinishing && !activity.isDestroyed
}

fun checkMainThread(v: Observer<*>): Boolean {
    // Off the main thread the observer receives onError instead of an exception being thrown, and
    // false tells the caller not to go on.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        v.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
fun clicks(view: View) = RxUtils.clicks(view)
/**
 * 是否只有表情
 */
fun isOnlyEmojis(text: String) = filterEmoji(text, "").isEmpty()

/**
 * 是否是手机号
 */
fun isMobileNumber(str: String?): Boolean {
    // matches() needs the whole string to fit: either exactly 11 digits or a landline form of 7–8
    // digits, with an optional 3–4 digit area code and hyphen before it and an optional hyphen and
    // 1–4 digit extension after it. "010-12345678" passes; "138 1234 5678" with spaces does not.
    val regex =
        "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)"

    val p = Pattern.compile(regex)
    val m = str?.let { p.matcher(it) }
    return if (m != null) m.matches() else false
}

/**
 * 过滤emoji或者其他非文字类型的字符
 */
fun filterEmoji(source: String, replace: String?): String {
    // Blank input comes back unchanged without touching replace, so isOnlyEmojis is true for ""
    // but false for whitespace-only text.
    if (source.isBlank()) {
        return source
    }
    // The pattern is compiled as code points, so the class covers every supplementary character
    // (U+10000 and up, where most emoji sit) plus lone surrogates. Each such character is replaced
    // once: "a😀b" with "" gives "ab". Emoji in the Basic Multilingual Plane are kept.
    val emoji = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]"
    val emojiMatcher = Pattern.compile(emoji).matcher(source)
    // replace must be non-null whenever source has non-blank text.
    return emojiMatcher.replaceAll(replace!!)
}

fun convertLikeCount(cnt: Int): String {
    var s = cnt.toString()
    // The thresholds are strict, so 10000 stays "10000". 12345 gives "1.23w", 150000 "15.0w",
    // 2500000 "250w", 20000000 "2.0kw", 150000000 "1.5亿" and 1500000000 "15亿". The integer
    // branches truncate, the %.f branches round, and the decimal separator follows the default
    // locale.
    if (cnt > 1000000000) {
        s = (cnt / 100000000).toString() + "亿"
    } else if (cnt > 100000000) s = String.format("%.1f", (cnt * 1.0f / 100000000)) + "亿" else if (cnt > 10000000) s =
        String.format(
            "%.1f",
            (cnt * 1.0f / 10000000)
        ) + "kw" else if (cnt > 1000000) s =
        (cnt / 10000).toString() + "w" else if (cnt > 100000) s =
        String.format("%.1f", (cnt * 1.0f / 10000)) + "w" else if (cnt > 10000) s =
        String.format("%.2f", (cnt * 1.0f / 10000)) + "w"
    return s
}

fun getEncodePhoneNumber(str: String?): String {
    var encodeStr = ""
    if (str != null) {
        encodeStr = str
        if (isMobileNumber(str)) {
            // Masking applies only to the 11-digit form: "13812345678" becomes "138****5678".
            // Landline forms pass isMobileNumber but don't match this pattern, so they come back
            // unchanged.
            val pattern = Pattern.compile("^(\\d{3})\\d{4}(\\d{4})$")
            encodeStr = pattern.matcher(str).replaceAll("$1****$2")
        }
    }
    return encodeStr
}

fun getEncodeName(str: String?): String {
    // Keeps only the first UTF-16 char: "ab" gives "a***", and null or empty gives "".
    return if (TextUtils.isEmpty(str)) "" else str!!.substring(0, 1) + "***"
}

fun isFocus(context: Context?): Boolean {
    var isMultiMode = false
    // Only an Activity can report multi-window mode; any other context goes straight to the
    // foreground check.
    if (context is Activity) {
        isMultiMode = context.isInMultiWindowMode
    }
    return if (isMultiMode) {
        false
    } else isAppForeground(context)
}

fun getFormatterTime(time: Int): String {
    // Splits a count of seconds: 3725 gives "01:02:05". Hours are not wrapped, so 90000 gives
    // "25:00:00".
    return String.format("%02d", time / 3600) + ":" + String.format(
        "%02d",
        time / 60 % 60
    ) +
            ":" + String.format("%02d", time % 60)
}

/**
 * 当前应用是否处于前台
 */
fun isAppForeground(context: Context?): Boolean {
    val activityManager =
        context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val appProcesses = activityManager?.runningAppProcesses ?: return false
    // True only when a process named after this package runs at foreground importance; a null
    // context or a null process list gives false.
    for (appProcess in appProcesses) {
        // The name of the process that this object is associated with.
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == context?.packageName) {
            return true
        }
    }
    return false
}

fun isOrientationLandscape(context: Context): Boolean {
    return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun isInMultiMode(activity: Activity): Boolean {
    if (activity.isInMultiWindowMode) {
        return true
    }
    return false
}

@Suppress("DEPRECATION")
fun immersiveStatusBar(window: Window) {
    // The translucent flag has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for
    // statusBarColor to take effect; LAYOUT_FULLSCREEN then lets content draw under the
    // transparent bar.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
/**
 * 获取View的父View
 */
fun getParentViewGroup(view: View?): ViewGroup? {
    val parent = view?.parent
    // Null for a null or detached view, or one whose parent is not a ViewGroup, such as a window's
    // root view.
    return if (parent is ViewGroup) {
        parent
    } else {
        null
    }
}
@Suppress("DEPRECATION")
fun setStatusBarWithTheme(mActivity: Activity?, color: Int) {
    if (mActivity != null) {
        val window = mActivity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        // The assignment replaces any system UI flags set earlier; LIGHT_STATUS_BAR asks for dark
        // status bar icons, which suit a light color.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
/**
 * 复制文本
 * @param context Context
 * @param content 待复制文本
 */
fun copy(context: Context, content: String): Boolean {
    try {
        // Any exception from the clipboard service is swallowed and reported only as false.
        val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", content)
        clip.setPrimaryClip(mClipData)
        return true
    } catch (e: Exception) {

    }
    return false
}

@Suppress("DEPRECATION")
fun setLinearGradient(textView: TextView, @ColorInt start: Int, @ColorInt end: Int) {
    // The gradient spans the width the view has at call time, so call this after layout; CLAMP
    // extends the end colors beyond that span.
    val shader = LinearGradient(0f, 0f, textView.width.toFloat(), 0f, intArrayOf(start, end), null, Shader.TileMode.CLAMP)
    with(textView) {
        paint.shader = shader
        invalidate()
    }
}

@Suppress("DEPRECATION")
fun playAudio(context: Context, resourceId: Int): SoundPool {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    // The pool plays one stream at a time. Playback starts asynchronously once loading completes,
    // and the pool is returned so the caller can release it.
    val soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
    val sound = soundPool.load(context, resourceId, 1)
    soundPool.setOnLoadCompleteListener { _: SoundPool?, _: Int, _: Int -> soundPool.play(sound, currentVolumn.toFloat(), currentVolumn.toFloat(), 0, 0, 1.0f) }
    return soundPool
}

/**
 * 删除view的父布局里面的自己
 */
fun removeViewFromParent(view: View?) {
    val parent = view?.parent
    if (parent is ViewGroup) {
        parent.removeView(view)
    }
}

/**
 * Truncates toward zero at two decimals: 3.149f gives 3.14, and -1.239f gives -1.23.
 */
fun getTwo(value: Float) = (value * 100).toInt() / 100f

fun getTotalMemory(context: Context): Long {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    // totalMem is in bytes.
    return memoryInfo.totalMem
}

inline fun <V> isEmptySet(collection: Set<V>?): Boolean {
    return collection == null || collection.isEmpty()
}

inline fun <V> isEmptyList(collection: List<V>?): Boolean {
    return collection == null || collection.isEmpty()
}

/**
 * Empty text gives 0; any other non-numeric text throws NumberFormatException, and getLong below
 * behaves the same way.
 */
fun getInt(str: String): Int {
    if (TextUtils.isEmpty(str)) {
        return 0
    }
    return str.toInt()
}

fun getLong(str: String): Long {
    if (TextUtils.isEmpty(str)) {
        return 0
    }
    return str.toLong()
}
fun isBluetoothEnable(context: Context?): Boolean {
     val bluetoothAdapter = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
   // False when the context is null, the device has no Bluetooth adapter, or Bluetooth is off.
   return bluetoothAdapter != null && bluetoothAdapter.isEnabled
}

/**
 * 判断两个字符串列表中每个字符串的出现次数是否相同
 */
fun areListsEqual(list1: List<String?>?, list2: List<String?>?): Boolean {
        // 检查两个 List 是否都是 null
        if (list1 == null && list2 == null) {
            return false
        }

        // 如果两个都不是 null，则进行进一步检查
        if (list1 != null && list2 != null) {
            // 检查两个 List 的长度是否相同
            if (list1.size != list2.size) {
                return false
            }

            // 如果都是空 List，返回 false
            if (list1.isEmpty() && list2.isEmpty()) {
                return false
            }

            // 检查每个字符串在两个列表中的出现次数是否相同
            val count1: Map<String?, Int> = list1.groupBy { it }.mapValues { it.value.size }
            val count2: Map<String?, Int> = list2.groupBy { it }.mapValues { it.value.size }
            return count1 == count2
        }

        // 如果其中一个是 null 而另一个不是，则返回 false
        return false
    }

fun startActivityByUrl(context: Context?, url: String) {
    if (context == null || TextUtils.isEmpty(url)) {
        return
    }
    var url1 = url
    if (!url.startsWith("http://") && !url.startsWith("https://") && !TextUtils.isEmpty(url)) {
        url1 = "http://$url"
    }

    try {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url1)
        intent.data = content_url
        // Failures, such as no activity handling the URI, are caught and only printed.
        context.startActivity(intent)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

@Suppress("DEPRECATION")
fun sp(spValue: Int, context: Context): Int {
    // Rounds to the nearest pixel: 15 sp at a scale of 1.5 gives 22.5 + 0.5, which is 23 px.
    val fontScale = context.resources.displayMetrics.scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

/**
 * 获取dp
 */
fun getDp(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
/**
 * Both overloads use the system display metrics rather than a context's. The Int overload
 * truncates, so 3 dp at density 1.5 gives 4 px.
 */
fun getDp(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

fun deleteLastChar(text: EditText){
    // Deletes the one char before the cursor. Nothing happens at the start of the text or when
    // there is no selection (start is -1). If a range is selected, only the char before its start
    // is deleted.
    val start = text.selectionStart //获取光标位置
    if (start > 0) {
        text.text.delete(start -1,start)
    }
}
