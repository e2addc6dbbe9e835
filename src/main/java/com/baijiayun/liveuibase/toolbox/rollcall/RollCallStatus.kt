package com.baijiayun.liveuibase.toolbox.rollcall

/**
 * A roll call's steps, in order: none, started, students answering, cooling down before the next
 * one, ended.
 */
enum class RollCallStatus {
    None, Start, Going, CoolDown, End
}
