package com.baijiayun.liveuibase.speaklist

/**
 * What a speaker item plays: the presenter, this user's own camera, another speaker, the courseware.
 */
enum class SpeakItemType {
    Presenter, Record, Video, PPT
}
