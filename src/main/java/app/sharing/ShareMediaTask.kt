/*
 * Builds a WeChat file-share message from a Flutter method call. The image source is picked by the
 * schema argument and read into bytes. The bytes are then written to a uniquely named cache file
 * on the IO dispatcher, and the request is sent through the plugin. The plugin must also be a
 * ShareHandler, or the cast throws.
 */
package app.sharing

import app.bytesimage.BytesImage
import app.fileimage.FileImage
import app.resolvedimage.ResolvedImage
import app.shareimage.ShareImage
import app.stringimage.StringImage
import com.bumptech.glide.d_2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareMediaTask(val call: MethodCall, val plugin: SharePlugin, val result: MethodChannel.Result) {
    suspend operator fun invoke() {
        val media = WXFileObject()
        with(WXMediaMessage()) {
            mediaObject = media
            description = call.argument<String>("description")
            val source = call.argument<Map<String, Any?>>("source") ?: emptyMap()
            val handler = plugin as ShareHandler
            // Missing values fall back to an empty string or empty bytes, and the suffix defaults
            // to ".jpeg".
            val suffix = source["suffix"] as String? ?: ".jpeg"
            // Schema 0 and unknown values read a string source, 1 goes through the resolver, 2
            // reads a file and 3 uses raw bytes. For example, {"schema": 2, "source": "/a/b.png",
            // "suffix": ".png"} yields a FileImage.
            val image: ShareImage = when (source["schema"] as? Int ?: 0) {
                0-> StringImage(6,  source["source"] as? String ?: "", suffix, false)
                1-> ResolvedImage(handler.sourceResolver.invoke(source["source"] as? String ?: ""), suffix)
                2-> FileImage(6,  File(source["source"] as? String ?: ""), suffix)
                3-> BytesImage(source["source"] as? ByteArray ?: byteArrayOf(), suffix)
                else -> StringImage(6,  source["source"] as? String ?: "", suffix, false)
            }
            val data = image.readByteArray()
            // Below this WeChat API level the file is shared by its absolute path.
            val useExternalStorage = (d_2.a?.wxAppSupportAPI ?: 0) < 0x27000D00
            val saveDir =if (useExternalStorage) {
                handler.context.externalCacheDir
            } else {
                handler.context.cacheDir
            }
            // externalCacheDir can be null, for example when external storage is unavailable. In
            // that case nothing is written and the file path ends up null.
            val saved: File? = if (saveDir == null) {
                null
            } else {
                val app = File.separator
                val saveDirPath = saveDir.absolutePath
                val filesDirPath = "${saveDirPath}${app}fluwxSharedData"
                val filesDir = File(filesDirPath)
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                // A random UUID name keeps repeated shares from overwriting each other's files.
                val file = File("${filesDir.absolutePath}${app}${UUID.randomUUID()}${image.suffix}")
                val task = AsyncActionTask(3, file, data)
                // The code 3 action returns the file even if the write failed, so saved can point
                // at an incomplete file.
                withContext(Dispatchers.IO) {task.invoke() } as File?
            }
            if (useExternalStorage) {
                media.filePath = saved?.absolutePath
            } else {
                // On newer API levels the path is passed through plugin.shareableFilePath instead
                // of being used directly.
                media.setFilePath(plugin.shareableFilePath(saved))
            }
            val request = SendMessageToWX.Req()
            plugin.setCommonArguments(call, request, this)
            request.message = this
            plugin.sendRequest(result, request)
        }
    }

}
