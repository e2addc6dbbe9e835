/*
 * Extension wrappers that pass their receiver as the first argument to the top-level function of
 * the same name, so Kotlin code can write 12.getDp() or context.copy(text).
 */
package com.baijiayun.bjyutils.kt

import android.content.Context
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment

// The receiver forms of the UtilsKt functions that Kotlin callers use.

fun Int.getDp(): Int = getDp(this)

fun Float.getDp(): Float = getDp(this)

fun Context.copy(content: String): Boolean = copy(this, content)

fun String?.getEncodePhoneNumber(): String = getEncodePhoneNumber(this)

fun View?.removeViewFromParent() = removeViewFromParent(this)

fun Fragment.canShowDialog(): Boolean = canShowDialog(this)

fun Window.immersiveStatusBar() = immersiveStatusBar(this)

fun Context?.isBluetoothEnable(): Boolean = isBluetoothEnable(this)
