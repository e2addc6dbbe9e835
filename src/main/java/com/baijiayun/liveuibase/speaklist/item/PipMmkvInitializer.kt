/*
 * Returns the MMKV instance with ID "pip" on every invoke.
 */
package com.baijiayun.liveuibase.speaklist.item

import com.tencent.mmkv.MMKV

object PipMmkvInitializer : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("pip")
    }
}
