/*
 * Maps a deployment type code to an API host base URL that ends in a slash, so relative endpoint
 * paths can be appended.
 */
package com.baijiayun.blive.network

import kotlin.jvm.JvmStatic

object BLiveConstants {

    /**
     * 0: production, 1: beta, anything else: test
     */
    @JvmStatic
    fun getHostUrl(deployType: Int = 0): String {
        // The default 0 selects production; any other value, such as 2 or -1, falls through to the
        // test host.
        return when (deployType) {
            0 -> {
                "https://api.example/"
            }

            1 -> {
                "https://api-beta.example/"
            }

            else -> {
                "https://api-test.example/"
            }
        }
    }

}
