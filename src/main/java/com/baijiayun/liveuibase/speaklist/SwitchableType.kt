package com.baijiayun.liveuibase.speaklist

/**
 * What a switchable shows: the courseware, the main video or a speaker.
 */
enum class SwitchableType {
    PPT, MainItem, SpeakItem
}
