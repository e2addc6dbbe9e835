package com.baijiayun.liveuibase.base

import io.reactivex.functions.Consumer

/**
 * Adapter to convert Kotlin lambda to Consumer interface.
 */
internal class ConsumerAdapter(private val function: (Any?) -> Unit) :
    Consumer<Any?> {
    /**
     * Each emitted item, including null, is passed to the lambda unchanged.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
