/*
 * Fakes the device media store for Robolectric tests. `install` registers `GalleryProvider` under
 * the MediaStore authority. `addPicture` renders a JPEG onto disk and passes it to `addFile`,
 * which inserts a row through the application's content resolver. The provider keeps one in-memory
 * SQLite table, `files`, that every URI shares. `where()` turns a URI's path segments into a
 * filter (images only, one id) and ANDs it with the caller's selection; query, update, delete,
 * getType and openFile all build their filter this way. Size, width and height are read from the
 * file on disk at insert and again after every update, so they stay zero until the file exists.
 */
package com.qb.camera

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * The device gallery for tests and the start command: Robolectric has no MediaStore, so this registers a small
 * SQLite-backed provider for the `media` authority (`content://media/external/file`, `.../images/media`, single
 * items by id) holding real files under the shadow external storage. It answers what `media.MediaSaver` and
 * PictureSelector's page loader ask: insert, query with selection/sort and the limit/offset query-arg bundle,
 * update, delete and openFile.
 */
object TestGallery {

    /** Registers a fresh, empty gallery for the running test (Robolectric resets providers between tests). */
    fun install(): GalleryProvider = Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)

    /** Writes a [width]x[height] JPEG of [color] with a darker disc in the middle to Pictures/[name] and adds it. */
    fun addPicture(name: String, color: Int, width: Int = 480, height: Int = 640): Uri {
        // The disc is drawn at alpha 160 over the fill, so the centre is darker than the edges and
        // the picture is not one flat colour.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = Color.argb(160, 0, 0, 0) }
        // The radius is a third of the shorter side, centred: for the default 480x640 that is a
        // radius of 160 at (240, 320).
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 3f, paint)
        // `mkdirs()` returns false when the folder already exists; the result is ignored, so
        // repeated calls in one test are fine.
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val file = File(dir, name)
        // `use` closes the stream before `addFile` runs, so the provider's `putFileFacts` reads a
        // complete file and records its real size and dimensions.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return addFile(file)
    }

    /** Adds an existing picture file to the gallery. */
    fun addFile(file: File, mime: String = "image/jpeg"): Uri {
        // `DATA` is set, so the provider keeps this path instead of building one from
        // `relative_path` and the display name.
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime)
        // The row goes in through the resolver rather than the provider object, so URI routing and
        // change notification happen as they do for app code. `!!` throws if the provider returns
        // null, which happens when the SQLite insert fails.
        return RuntimeEnvironment.getApplication().contentResolver
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    }

    /**
     * The column names below match the MediaStore constants. Callers' projections, selections and
     * sort orders therefore run against this table unchanged.
     */
    class GalleryProvider : ContentProvider() {
        /**
         * `create(null)` gives an in-memory database that lives only as long as this provider
         * instance. Being lazy, the table is created on the first call that touches `db`.
         */
        private val db: SQLiteDatabase by lazy {
            SQLiteDatabase.create(null).apply {
                execSQL(
                    "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, " +
                        "mime_type TEXT, media_type INTEGER, relative_path TEXT, is_pending INTEGER DEFAULT 0, " +
                        "width INTEGER DEFAULT 0, height INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, " +
                        "_size INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0, bucket_id INTEGER, " +
                        "bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER)"
                )
            }
        }

        /**
         * Returning true tells the framework the provider loaded; no work is done here because the
         * database is opened lazily.
         */
        override fun onCreate() = true

        /**
         * Reads `mime_type` from the first row the URI's own filter matches. For a single-item URI
         * that is that item; for a collection it is whichever row comes first; with no match it is
         * null.
         */
        override fun getType(uri: Uri): String? = row(uri, "mime_type")

        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // Works on a copy so the caller's `ContentValues` are left untouched when defaults are
            // filled in below.
            val v = ContentValues(values ?: ContentValues())
            val mime = v.getAsString("mime_type") ?: "image/jpeg"
            val name = v.getAsString("_display_name") ?: "IMG_${System.currentTimeMillis()}.jpg"
            // Without `_data` the path is built as storage root / relative_path (or Pictures) /
            // name. For example, relative_path "DCIM/Camera" and name "a.jpg" give
            // `<storage>/DCIM/Camera/a.jpg`. The file need not exist yet; `openFile` can create it
            // later.
            val path = v.getAsString("_data") ?: File(
                File(Environment.getExternalStorageDirectory(), v.getAsString("relative_path") ?: Environment.DIRECTORY_PICTURES),
                name
            ).absolutePath
            val parent = File(path).parentFile!!
            val now = System.currentTimeMillis()
            v.put("_data", path)
            v.put("_display_name", name)
            v.put("mime_type", mime)
            // The media type comes from the MIME prefix: "image/png" gives the image type,
            // "video/mp4" the video type, and anything else none. `where()` relies on this to keep
            // images-collection queries to pictures.
            v.put("media_type", if (mime.startsWith("image/")) MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                else if (mime.startsWith("video/")) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_NONE)
            // Files in the same folder share a bucket because the id is the hash of the lowercased
            // parent path. Paths differing only in letter case fall in one bucket.
            v.put("bucket_id", parent.absolutePath.lowercase().hashCode().toLong())
            v.put("bucket_display_name", parent.name)
            // `date_added` and `date_modified` are stored in seconds, while `datetaken` keeps
            // milliseconds.
            v.put("date_added", now / 1000)
            v.put("date_modified", now / 1000)
            v.put("datetaken", now)
            // If the file does not exist yet, size, width and height keep their column defaults of
            // 0 until an update refreshes them.
            putFileFacts(v, File(path))
            val id = db.insert("files", null, v)
            // `SQLiteDatabase.insert` returns -1 on failure, and null is what the resolver hands
            // back to the caller.
            if (id < 0) return null
            context?.contentResolver?.notifyChange(uri, null)
            // The returned URI is always under the images collection, whatever URI was inserted
            // into. Row id 3, for example, becomes `.../images/media/3`, which `where()` maps back
            // to `_id=3`.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            select(uri, projection, selection, selectionArgs, sortOrder, null)

        /**
         * The limit is taken from the raw SQL-limit string if present, or else built from
         * `QUERY_ARG_LIMIT` and `QUERY_ARG_OFFSET`. A missing offset reads as 0, so limit 60 with
         * offset 60 becomes "60 offset 60", which SQLite accepts after LIMIT.
         */
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
            val args = queryArgs ?: Bundle.EMPTY
            val limit = args.getString("android:query-arg-sql-limit")
                ?: if (args.containsKey(android.content.ContentResolver.QUERY_ARG_LIMIT))
                    "${args.getInt(android.content.ContentResolver.QUERY_ARG_LIMIT)} offset ${args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET)}"
                else null
            return select(
                uri, projection,
                args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit
            )
        }

        /**
         * Applies the caller's values first, then re-reads file facts for every row that the same
         * filter still matches.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
            val (where, args) = where(uri, selection, selectionArgs)
            val changed = db.update("files", values ?: ContentValues(), where, args)
            // MediaStore scans the file again when it is published: refresh size and dimensions.
            db.query("files", arrayOf("_id", "_data"), where, args, null, null, null).use { c ->
                while (c.moveToNext()) {
                    val facts = ContentValues().also { putFileFacts(it, File(c.getString(1))) }
                    // Each row is updated by its own id so it gets the facts of its own file, not
                    // those of the first match.
                    db.update("files", facts, "_id=?", arrayOf(c.getLong(0).toString()))
                }
            }
            // The count comes from the caller's update alone; the fact refresh is not added to it.
            return changed
        }

        /**
         * Removes the files on disk before the rows, since the paths are lost once the rows are
         * gone. `File.delete` failures are ignored.
         */
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
            val (where, args) = where(uri, selection, selectionArgs)
            db.query("files", arrayOf("_data"), where, args, null, null, null).use { c ->
                while (c.moveToNext()) File(c.getString(0)).delete()
            }
            // The return value is the number of rows removed, whether or not their files were
            // present.
            return db.delete("files", where, args)
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // A URI with no matching row gives `FileNotFoundException`, which is what the resolver
            // expects from `openFile`.
            val file = File(row(uri, "_data") ?: throw FileNotFoundException(uri.toString()))
            // The parent folder is created so that writing to a freshly inserted, not yet written
            // path succeeds.
            file.parentFile?.mkdirs()
            // `parseMode` turns the mode string ("r", "w", "rw", ...) into the flags `open` needs.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }

        private fun select(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sort: String?, limit: String?): Cursor {
            // no thumbnails are kept: callers (Glide) then read the picture itself
            if (uri.pathSegments.contains("thumbnails")) return MatrixCursor(projection ?: arrayOf("_id", "_data"))
            val (where, args) = where(uri, selection, selectionArgs)
            // The query runs without DISTINCT, GROUP BY or HAVING; `limit` is placed after LIMIT
            // verbatim.
            return db.query(false, "files", projection, where, args, null, null, sort, limit)
        }

        /** The URI's own filter (images only, one id) joined with the caller's selection. */
        private fun where(uri: Uri, selection: String?, selectionArgs: Array<String>?): Pair<String?, Array<String>?> {
            val parts = ArrayList<String>()
            val args = ArrayList<String>()
            val segments = uri.pathSegments
            // Any URI with an "images" segment is limited to image rows.
            if (segments.contains("images")) parts.add("media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}")
            // A numeric last segment selects one row. `.../images/media/7` gives "media_type=1 AND
            // _id=?" with args ["7"]. `external/file` ends in "file", so it adds no id filter.
            segments.lastOrNull()?.toLongOrNull()?.let { parts.add("_id=?"); args.add(it.toString()) }
            if (!selection.isNullOrBlank()) {
                // The parentheses keep an OR inside the caller's selection from escaping the AND
                // with the URI's own filter.
                parts.add("($selection)")
                // The caller's args go after the id arg, matching the order of the `?` marks in
                // the joined clause.
                selectionArgs?.let { args.addAll(it) }
            }
            // Empty parts and args become null, so SQLite gets no WHERE clause or bind array.
            return (if (parts.isEmpty()) null else parts.joinToString(" AND ")) to (if (args.isEmpty()) null else args.toTypedArray())
        }

        private fun row(uri: Uri, column: String): String? {
            val (where, args) = where(uri, null, null)
            // Only the first matching row is read; with no match the result is null.
            return db.query("files", arrayOf(column), where, args, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
        }

        private fun putFileFacts(values: ContentValues, file: File) {
            if (!file.exists()) return
            // `inJustDecodeBounds` reads only the image header, so no pixels are allocated.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, options)
            values.put("_size", file.length())
            // `BitmapFactory` leaves the width at -1 when the file cannot be decoded, which is
            // stored as 0.
            values.put("width", options.outWidth.coerceAtLeast(0))
            values.put("height", options.outHeight.coerceAtLeast(0))
        }
    }
}
