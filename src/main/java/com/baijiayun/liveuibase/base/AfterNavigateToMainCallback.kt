/*
 * Singleton error callback whose invoke receives a Throwable and takes no action on it.
 */
package com.baijiayun.liveuibase.base

object AfterNavigateToMainCallback : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
