@file:JvmName("TimeUtils")

package com.baijiayun.bjyutils

// The Kotlin top-level forms of the TimeUtilsKt functions that Kotlin callers use.

fun getDateFromSecond(format: String, second: Long): String = TimeUtilsKt.getDateFromSecond(format, second)

fun getSecondsBetweenCurrent(time: String): Long = TimeUtilsKt.getSecondsBetweenCurrent(time)
