/*
 * Resolves a Uri to a readable file path in three tiers. Plain or file Uris use their path. Media
 * Uris use the DATA column when that file is readable. Anything else is copied into the cache
 * directory.
 */
package fileutil

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Uri 转为压缩器可读的文件路径
 */
object PathUtils {

    fun getPath(context: Context, uri: Uri): String {
        // A null scheme is treated as a bare path.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path ?: uri.toString()
        }
        // 媒体库的 Uri 先取真实路径
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && cursor.moveToFirst()) {
                val path = cursor.getString(index)
                if (!path.isNullOrEmpty() && File(path).canRead()) return path
            }
        }
        // 取不到路径时复制到缓存目录
        val file = File(context.cacheDir, "picture_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file.absolutePath
    }
}
