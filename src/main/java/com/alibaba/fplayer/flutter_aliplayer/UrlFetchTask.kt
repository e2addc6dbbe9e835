/*
 * Runs one of two background jobs, chosen by the constructor and recorded in kind, with the inputs
 * kept in five untyped fields. Kind 0 packs two values into a JSON string and sends it over a
 * MessageBridge channel, together with a results array and a CountDownLatch. Kind 1 downloads a
 * URL with a blocking GET and buffers the whole body in memory while polling a flag. It then hands
 * the body to the load callback as a stream, or passes any exception to the failure callback. Kind
 * 1 blocks on the network, so run must not execute on the Android main thread.
 */
package com.alibaba.fplayer.flutter_aliplayer

import android.net.http.HttpResponseCache

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

import bridge.BridgeCall
import fetch.FailureCallback
import fetch.FetchHost
import fetch.StreamCallback

class UrlFetchTask : Runnable {
    @JvmField
    val kind: Int
    /**
     * What each field holds depends on kind. For kind 1: host, URL, flag object, load callback and
     * failure callback. For kind 0: the two parameters, results array, latch and bridge.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Serializable?
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?

    constructor(host: FetchHost, url: URL, cancelled: kotlin.jvm.internal.o_2, onLoaded: StreamCallback, onFailed: FailureCallback) {
        kind = 1
        first  = host
        second  = url
        third  = cancelled
        fourth =  onLoaded
        fifth = onFailed
    }

    constructor(bridge: MessageBridge, firstParam: Any?, secondParam: Any?, results: Array<Any?>, latch: CountDownLatch) {
        kind = 0
        first = firstParam
        second =  secondParam
        third =  results
        fourth = latch
        // Here fifth holds the bridge, whereas for kind 1 it holds the failure callback.
        fifth = bridge
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Each value goes through toString and JSONObject.quote, so quotes are escaped and
                // a null becomes "null" in quotes. For example, first = 3 and second = a"b give
                // {"param1": "3", "param2": "a\"b"}.
                val jsonString = String.format("{\"param1\": %s, \"param2\": %s}", JSONObject.quote(first.toString()), JSONObject.quote(second.toString()))
                ((fifth as MessageBridge).channel).send(jsonString, BridgeCall(
                    7,
                    third as Array<Any?>,
                    fourth as CountDownLatch,
                    false
                ))

            }
            else -> {
                val second = second as URL
                val third = third as kotlin.jvm.internal.o_2
                val fourth = fourth as StreamCallback
                val fifth = fifth as FailureCallback



                if(HttpResponseCache.getInstalled() == null){

                }

                var connection: HttpURLConnection? = null
                var inputStream: InputStream? = null
                try {
                    // A URL whose connection is not HTTP ends the task without calling either
                    // callback.
                    connection = second.openConnection() as? HttpURLConnection ?: return
                    connection.connectTimeout = 20000
                    connection.requestMethod = "GET"
                    // Asks the server not to keep the connection open after the response.
                    connection.setRequestProperty("Connection", "close")
                    connection.connect()
                    inputStream = connection.inputStream
                } catch (e: Exception) {
                    val response = e.message
                    e.printStackTrace()
                    // errorStream is non-null only when the server answered with an error status,
                    // so close is skipped otherwise.
                    connection?.errorStream?.close()
                    connection?.disconnect()
                    fifth.invoke(e)
                    return
                }

                // Reads the whole body unless the download is cancelled meanwhile.
                var delivered = false
                try {
                    inputStream.use { source ->
                        ByteArrayOutputStream().use { output ->
                            val buffer = ByteArray(4096)
                            var bytesRead: Int
                            // The loop runs only while third.a is false, and the flag is checked
                            // before every 4096-byte read. If it turns true, nothing is delivered
                            // and neither callback is called.
                            while (!third.a) {
                                bytesRead = source!!.read(buffer, 0, buffer.size)
                                if (bytesRead == -1) break
                                output.write(buffer, 0, bytesRead)
                            }
                            if (!third.a) {
                                ByteArrayInputStream(output.toByteArray()).use { input ->
                                    delivered = true
                                    fourth.invoke(input)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    val response = e.message
                    e.printStackTrace()
                    if (!delivered) fifth.invoke(e)
                }


            }
        }
    }
}
