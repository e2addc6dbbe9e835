/*
 * Adapts a ValueCallback to a Kotlin function, wrapping each value in Result.success as Boolean?
 * for kind 0, else String?.
 */
package app.webview2

import android.webkit.ValueCallback

@Suppress("UNCHECKED_CAST")
class ResultCallback(val callback: Function1<*, *>, val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> (callback as (Result<Boolean?>) -> Unit)(Result.success(value as Boolean?))
            else -> (callback as (Result<String?>) -> Unit)(Result.success(value as String?))
        }
    }
}
