package com.baijiayun.bjyutils.kt

/** This many dp in pixels, as getDp gives it. */
val Int.dp: Int
    get() = getDp(this)

val Float.dp: Float
    get() = getDp(this)

val Int.getDp: Int
    get() = getDp(this)
