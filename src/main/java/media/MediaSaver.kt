/*
 * Writes a bitmap as a full-quality JPEG into the shared Pictures collection through MediaStore.
 * It returns the new Uri, or null on failure.
 */
package media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * 保存图片到系统相册
 */
object MediaSaver {

    /**
     * 以 JPEG 写入媒体库的 Pictures 目录，返回图片的 Uri，失败返回 null
     */
    fun save(bitmap: Bitmap, context: Context, fileName: String): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // On Android 10 and later, the entry goes under Pictures by relative path and is marked
        // pending, so other apps don't see it until it is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
        } else {
            // Older versions need an absolute file path, so the directory is created first.
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
        }
        // fileName is stored as given; no extension is added.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = try {
            // A null stream, a false compress result or any exception all count as failure.
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        } catch (e: Exception) {
            false
        }
        if (!written) {
            // Deleting the inserted row keeps a failed save from leaving an empty gallery entry.
            resolver.delete(uri, null, null)
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            // Clearing the pending flag publishes the finished image.
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
        return uri
    }
}
