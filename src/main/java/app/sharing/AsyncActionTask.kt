/*
 * Runs one of several unrelated background actions chosen by taskId, casting the untyped receiver
 * and argument to whatever types that branch expects. A caller must pair each code with matching
 * receiver and argument types, or invoke throws a ClassCastException. Some branches return a value
 * (a File, a Boolean or a Map). Others report through a Flutter MethodChannel.Result, or post a
 * DispatchTask to the main looper. ShareMediaTask uses code 3 to write shared bytes into a cache
 * file on the IO dispatcher.
 */
package app.sharing

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.Host
import app.filesaver.Saver
import app.media.DispatchTask
import app.plugin.PluginHandler
import app.preferences.Storage
import c1.c_2
import com.alipay.sdk.app.AuthTask
import com.bumptech.glide.d_2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import saf.Files
import saf.Picker

// Runs one of several background actions, selected by taskId.
class AsyncActionTask(val taskId: Int, val receiver: Any?, val argument: Any?) {
    suspend operator fun invoke(): Any? = when (taskId) {
        // True only when the state holds data whose value is not above the given one.
        2 -> receiver is c_2<*> && receiver.a <= (argument as c_2<*>).a
        // Copies the receiver file into the directory named by argument, creating that directory
        // first. copyTo is called without overwrite, so it throws if a file with the same name
        // already exists there.
        1 -> {
            val file = (receiver as File)
            val oldPath = file.absolutePath
            val newPath = argument as String
            val dir = File(newPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val newFile = File(dir, file.name)
            File(oldPath).copyTo(newFile)
            newFile
        }
        0 -> {
            (receiver as MethodChannel.Result).success(d_2.a?.sendReq(argument as SendMessageToWX.Req))
        }
        // Streams the argument bytes into the receiver file through okio. An IOException is only
        // logged, so the file is returned even when it was written partly or not at all.
        3 -> {
            var stream: OutputStream? = null
            var writer: BufferedSink? = null
            var reader: Source? = null
            try {
                stream = FileOutputStream(receiver as File)
                writer = stream.sink().buffer()
                reader = ByteArrayInputStream(argument as ByteArray).source()
                writer.writeAll(reader)
                writer.flush()
            } catch (e: IOException) {
                Log.w("Fluwx", "failed to create cache files")
            } finally {
                // The buffered writer is closed before the raw stream, so buffered bytes are
                // pushed through before the stream closes.
                writer?.close()
                reader?.close()
                stream?.close()
            }
            receiver
        }
        4 -> {
            val preferences = (receiver as Storage).preferences
            // commit writes synchronously, and its Boolean outcome becomes the result of invoke.
            preferences.edit().remove(argument as String).commit()
        }
        5 -> {
            val cache = receiver as MutablePreferences
            // A null list clears every entry. Otherwise each string is removed as a string
            // preference key, and keys that are absent are simply skipped.
            when (val keys = argument as List<String>?) {
                null -> {
                    cache.clear()
                }
                else -> {
                    for (url in keys) {
                        cache.remove(stringPreferencesKey(url))
                    }
                }
            }
        }
        6 -> {
            val task = AuthTask((receiver as Host).activity)
            val result = task.authV2((argument as String), true)
            // A null auth result becomes an empty map, so this branch always returns a map.
            result ?: emptyMap<String, String>()
        }
        7 -> {
            (receiver as MethodChannel.Result).success(argument as String?)
        }
        // Writes the picker's bytes to the chosen document Uri, resolves a path for it and reports
        // that path on the main thread. A null stream or null bytes still count as success. Only
        // IOException is caught, so other exceptions propagate out of invoke.
        8 -> {
            val picker = receiver as Picker
            val context=(picker).context
            var error:IOException? = null
            var success = false
            try {
                val fileUri = argument as Uri
                val bytes = picker.bytes
                val outputStream: OutputStream? = context.contentResolver.openOutputStream(fileUri)
                outputStream?.use {
                    if (bytes != null) {
                        it.write(bytes)
                    }
                }
                val path=Files.resolveSavedUri(context, fileUri, picker.outputName, picker.outputType)
                // On success, report the saved file on main thread.
                Handler(Looper.getMainLooper()).post(DispatchTask(6, picker, path))
                success=true
            } catch (e: IOException) {
                error=e
            }
            if (!success) {
                Log.e("FilePickerDelegate", "Error while saving file", error)
                // On error, return an error on main thread.
                Handler(Looper.getMainLooper()).post(DispatchTask(7, picker, error))
            }
        }
        else -> {
            // Every code not matched above lands here and saves through the Saver to the given
            // Uri, replying with the resolved path.
            val fileUri=argument as Uri
            val saver=receiver as Saver
            try {
                saver.saveToFile(fileUri)
                val host = saver.activity
                val helper = PluginHandler()
                helper.delegate = host
                (saver.result as MethodChannel.Result?)?.success(helper.getPathFromUri(fileUri))
            } catch (e: SecurityException) {
                Log.d("Dialog Activity", "Security Exception while saving file" + e.message)
                (saver.result as MethodChannel.Result?)?.error("Security Exception", e.localizedMessage, e)
            } catch (e: Exception) {
                Log.d("Dialog Activity", "Exception while saving file" + e.message)
                (saver.result as MethodChannel.Result?)?.error("Error", e.localizedMessage, e)
            }
        }
    }

}
