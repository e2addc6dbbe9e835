package com.baijiayun.liveuibase.speaklist

/**
 * Where a switchable is: nowhere, in the main video place, maximised, or in the speaker list.
 */
enum class SwitchableStatus {
    None, MainVideo, MaxScreen, SpeakList
}
